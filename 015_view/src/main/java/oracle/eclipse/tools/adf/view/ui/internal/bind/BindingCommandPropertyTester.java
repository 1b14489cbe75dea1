/*
 * Answers the enablement test for the bind-to-data-control and edit-binding commands from flags
 * that the shared selection validator computed at the last selection change. Each of the two
 * property names reads one flag. A missing validator or an unknown property name gives false.
 */
package oracle.eclipse.tools.adf.view.ui.internal.bind;

import oracle.eclipse.tools.adf.view.ui.internal.Activator;

import org.eclipse.core.expressions.PropertyTester;

/**
 * <p>
 * Property tester used to enable data control and edit drag bind commands.
 */
public class BindingCommandPropertyTester extends PropertyTester {

    private final static String DC_PROPERTY_NAME2 = "isValidDCRebind2"; //$NON-NLS-1$
    private final static String COMPONENT_PROPERTY_NAME2 = "isValidComponentEdit2"; //$NON-NLS-1$

    @Override
    public boolean test(final Object receiver, final String property, final Object[] args, final Object expectedValue) {
        // property is dereferenced directly, so the expression framework must pass a non-null
        // name.
        if (property.equals(DC_PROPERTY_NAME2)) {
            BindingSelectionValidator validator = Activator.getDefault().getSelectionValidator();
            // True only when the last selection was an element that can be bound and the page has
            // at least one data control.
            if ((validator != null) && validator.getValidationDCBindState()) {
                return true;
            }

            return false;
        } else if (property.equals(COMPONENT_PROPERTY_NAME2)) {
            BindingSelectionValidator validator = Activator.getDefault().getSelectionValidator();
            // True only when the last selected element's binding can be edited.
            if ((validator != null) && validator.getValidationComponentState()) {
                return true;
            }
            
            return false;
        }

        return false;
    }
}
