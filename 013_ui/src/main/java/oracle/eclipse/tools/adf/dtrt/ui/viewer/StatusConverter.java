package oracle.eclipse.tools.adf.dtrt.ui.viewer;

import org.eclipse.core.databinding.conversion.Converter;
import org.eclipse.core.databinding.conversion.IConverter;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.fieldassist.FieldDecoration;
import org.eclipse.jface.fieldassist.FieldDecorationRegistry;
import org.eclipse.swt.graphics.Image;

/**
 * Various {@link IConverter} implementations that are intended to provide
 * default conversions from {@link IStatus} objects to various SWT types
 * (Booleans, Images, etc.) for use in databinding scenarios.
 * 
 */
public class StatusConverter {
  /**
   * This method will return a usable {@link IConverter} for mapping
   * {@link IStatus} objects to image instances. The converter returns null if
   * nothing could be resolved.
   * 
   * @return A usable {@link IConverter} for mapping {@link IStatus} objects to
   *         image instances, or null if nothing could be resolved for the
   *         status object.
   */
  public static IConverter statusToImage() {
    return new StatusToImageConverter();
  }

  /**
   * Converts an {@link IStatus} object instance to an image instance.
   */
  static class StatusToImageConverter extends Converter {
    /**
     * Constructs the superclass with the from and to conditions.
     */
    public StatusToImageConverter() {
      super(IStatus.class, Image.class);
    }

    /**
     * Convert this status to an image instance.
     * 
     * @see org.eclipse.core.databinding.conversion.Converter#convert(java.lang.Object)
     * 
     * @param fromObject The from object instance.
     * @return An image instance (or null).
     */
    public Object convert(Object fromObject) {
      if (!(fromObject instanceof IStatus)) {
        return null;
      }
      IStatus status = (IStatus)fromObject;
      String fieldDecorationID = null;
      // OK and any other severity leave the ID null; the lookup is then expected to give no
      // decoration, and the converter returns null.
      switch (status.getSeverity()) {
        case IStatus.INFO:
          fieldDecorationID = FieldDecorationRegistry.DEC_INFORMATION;
          break;
        case IStatus.WARNING:
          fieldDecorationID = FieldDecorationRegistry.DEC_WARNING;
          break;
        case IStatus.ERROR:
        // Cancel is shown with the same error image.
        case IStatus.CANCEL:
          fieldDecorationID = FieldDecorationRegistry.DEC_ERROR;
          break;
      }
      FieldDecoration fieldDecoration = FieldDecorationRegistry.getDefault().getFieldDecoration(fieldDecorationID);
      return (fieldDecoration == null ? null : fieldDecoration.getImage());
    }
  }

  /**
   * This method will return a usable {@link IConverter} for mapping
   * {@link IStatus} objects to appropriate boolean instances for use as the
   * "enable" condition.
   * 
   * @return A usable {@link IConverter} for mapping {@link IStatus} objects to
   *         appropriate boolean instances.
   */
  public static IConverter statusToEnableBoolean() {
    return new StatusToEnableBooleanConverter();
  }

  /**
   * Converts an {@link IStatus} object instance to an enable state.
   */
  static class StatusToEnableBooleanConverter extends Converter {
    /**
     * Constructs the superclass with the from and to conditions.
     */
    StatusToEnableBooleanConverter() {
      super(IStatus.class, Boolean.class);
    }

    /**
     * Convert this status to an enable boolean state.
     * 
     * @see org.eclipse.core.databinding.conversion.Converter#convert(java.lang.Object)
     * 
     * @param fromObject The from object instance.
     * @return A boolean instance.
     */
    public Object convert(Object fromObject) {
      // We only disable as an error, everything else we keep enabled...
      if (((IStatus)fromObject).getSeverity() != IStatus.ERROR) {
        return Boolean.TRUE;
      }
      return Boolean.FALSE;
    }
  }

  /**
   * This method will return a usable {@link IConverter} for mapping
   * {@link IStatus} objects to appropriate string instances for use as the
   * error-message.
   * 
   * @return A usable {@link IConverter} for mapping {@link IStatus} objects to
   *         appropriate string instances as error-messages.
   */
  public static IConverter statusToErrorMessageConverter() {
    return new StatusToErrorMessageConverter();
  }

  /**
   * Converts an {@link IStatus} object instance to an appropriate error-message string.
   */
  static class StatusToErrorMessageConverter extends Converter {
    /**
     * Constructs the superclass with the from and to conditions.
     */
    public StatusToErrorMessageConverter() {
      super(IStatus.class, String.class);
    }

    /**
     * Convert this status to an error-message string.
     * 
     * @see org.eclipse.core.databinding.conversion.Converter#convert(java.lang.Object)
     * 
     * @param fromObject The from object instance.
     * @return The error-message string.
     */
    public Object convert(Object fromObject) {
      // The cast fails on non-status input.
      IStatus status = (IStatus)fromObject;
      if (status.isMultiStatus()) {
        StringBuilder builder = new StringBuilder();
        // Only direct children are read, and their messages are joined with no separator; the
        // multi-status's own message is not included.
        for (IStatus child : status.getChildren()) {
          builder.append(child.getMessage());
        }
        return builder.toString();
      }
      return status.getMessage();
    }
  }
}
