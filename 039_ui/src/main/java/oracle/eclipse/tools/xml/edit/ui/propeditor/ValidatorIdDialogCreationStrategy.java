/*
 * Supplies a browse tool item that opens a validator selection dialog. The dialog's class is
 * loaded by plug-in id and name and created through its (Shell,
 * ValidatorSelectionDialogCreationAdvisor) constructor. getDialog first settles the model
 * observable, then builds an advisor from a new DataBindingContext, the document's Eclipse
 * project, a false flag and that model, and passes it with the parent's shell. When the class does
 * not load or construction fails, getDialog returns null.
 */
package oracle.eclipse.tools.xml.edit.ui.propeditor;

import java.lang.reflect.Constructor;

import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.ui.CommonImages;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.util.PluginUtil;
import oracle.eclipse.tools.xml.edit.ui.Messages;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.ValidatorSelectionDialogCreationAdvisor;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

/**
 * Strategy for creating dialog that returns validator ID
 */
public class ValidatorIdDialogCreationStrategy 
  extends AbstractBindDialogCreationStrategy
{
  /**
   * The constructor
   * @param modelValue the model observable value
   * @param iDocument the context wrapped document
   */
  public ValidatorIdDialogCreationStrategy(IObservableValue modelValue, IDocument iDocument)
  {
    // The document is required later by getIProject. The model may be replaced by getDialog.
    _modelValue = modelValue;
    _iDocument = iDocument;
  }
  
  /**
   * Loads and creates the validator selection dialog
   */
  @Override 
  protected Dialog getDialog(final Control parent, final IObservableValue modelObservable)
  {
    Dialog dialog = null;
    
    // A non-null observable replaces the stored model, and the previous one is disposed only if it
    // is a different object. With null, the model from the constructor is kept.
    if (modelObservable != null)
    {
      if (_modelValue != null && _modelValue != modelObservable)
      {
        _modelValue.dispose();
      }
      _modelValue = modelObservable;
    }
    
    // The advisor is built on every call, before class loading, so getIProject runs even when the
    // dialog class turns out to be unavailable.
    ValidatorSelectionDialogCreationAdvisor advisor =
      new ValidatorSelectionDialogCreationAdvisor(
        new DataBindingContext(), getIProject(), false, _modelValue);
  
    // A null class skips construction and returns null without logging.
    final Class<?> clazz = PluginUtil.loadClass(CLASS_PLUGIN_ID, DIALOG_CLASS_NAME);
    
    if (clazz != null)
    {
      final Class<?>[] parameterTypes =
      {
        Shell.class, ValidatorSelectionDialogCreationAdvisor.class
      };
      
      try
      {
        // Requires a public constructor whose parameter types match exactly, in this order.
        final Constructor<?> ctor =
          clazz.getConstructor(parameterTypes);
        
        final Object[] arguments =
        {
          parent.getShell(),  advisor
        };
        
        // A failed lookup, a failed construction or a failed cast is caught below and logged, and
        // dialog stays null.
        dialog = (Dialog) ctor.newInstance(arguments);
      }
      catch (final Exception ex)
      {
        LoggingService.logException(
            "oracle.eclipse.tools.xml.edit.ui", //$NON-NLS-1$
            ex, 
            Messages.bind(Messages.UnableToInstanceBindDialog,
                DIALOG_CLASS_NAME));
      }
    }
    
    return dialog;
  }
  
  /**
   * Gets the tooltip text
   * @return the tooltip text
   */
  public String doGetToolTipText()
  {
    return TOOL_TIP_TEXT;
  }
  
  /**
   * Implementation MUST return a wrapped document for context resolution
   */
  public IDocument getBaseDocument()
  {
    return _iDocument;
  }
  
  /**
   * Creates the tool item that opens the dialog
   */
  public ToolItem createToolItem(ToolBar parent, WidgetAdapter widgetAdapter)
  {
    return createToolItem(parent, widgetAdapter, LABEL_PROVIDER);
  }
  
  /**
   * @return a browse (...) button gif image
   */
  public Image getToolItemImage()
  {
    return CommonImages.createImage(CommonImages.DESC_BUTTON_BROWSE);
  }
  
  /**
   * Return a IProject for wrapped document
   * @return a IProject
   */
  public IProject getIProject()
  {
    // Dereferences the document and then its project, so a null at either step throws.
    return _iDocument.getProject().getEclipseProject();
  }
  
  private static final String TOOL_TIP_TEXT = Messages.SelectAValue;    
  
  private static final String DIALOG_CLASS_NAME = 
    "oracle.eclipse.tools.webtier.jsf.ui.wizard.ValidatorSelectionDialog"; //$NON-NLS-1$
  private static final String CLASS_PLUGIN_ID =
    "oracle.eclipse.tools.webtier.jsf.ui"; //$NON-NLS-1$  
  
 
  /**
   * Protected and non-final, so getDialog and subclasses can replace it.
   */
  protected IObservableValue _modelValue;
  protected final IDocument _iDocument;
}
