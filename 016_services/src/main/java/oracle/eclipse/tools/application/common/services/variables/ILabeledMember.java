package oracle.eclipse.tools.application.common.services.variables;

/**
 * A field or method of a variable's data type that gives its own image and tool tip in the
 * variables views.
 */
public interface ILabeledMember
{
    /**
     * @return the image (an SWT image) or null
     */
    Object getImage();

    String getToolTipText();
}
