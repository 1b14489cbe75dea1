package oracle.eclipse.tools.xml.edit.ui.propeditor;

import org.eclipse.jface.viewers.ILabelProvider;

/**
 * Implemented by any object that wishes to supply a tool tip text to its
 * PropertyEditor button.
 * 
 */
public interface IDialogButtonLabelProvider extends ILabelProvider {
    /**
     * Gets the tool tip text associated with the dialog button.
     * 
     * @param at - model for which the property is bound.
     * @return tool tip text
     */
    public String getToolTipText(Object at);
}
