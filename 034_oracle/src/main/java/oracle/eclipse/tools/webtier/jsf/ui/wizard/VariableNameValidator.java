/*
 * Checks that a variable name is present, but only once initialization has finished. While the
 * observable reports initializing, every value passes; afterwards a null or blank string yields an
 * error status.
 */
package oracle.eclipse.tools.webtier.jsf.ui.wizard;

import oracle.eclipse.tools.webtier.jsf.ui.Messages;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.databinding.validation.ValidationStatus;
import org.eclipse.core.runtime.IStatus;

public class VariableNameValidator implements IValidator
{
    
    /**
     * Expected to hold a Boolean; a null value would fail when it is unboxed in isIniting.
     */
    private IObservableValue _initializationObservable;

    public VariableNameValidator(IObservableValue initializationObservable)
    {
        this._initializationObservable = initializationObservable;
    }
    
    public IStatus validate(Object value) {
            
        if (!isIniting()) {
            String input = (String) value;

            // Whitespace-only input such as "   " trims to empty and is rejected like null.
            if (input == null
                    || input.trim().equals("")) { //$NON-NLS-1$
                return ValidationStatus.error(Messages.VariableNameValidator_validation); 
            }
        }
        return ValidationStatus.OK_STATUS;
    } 

    private boolean isIniting() {
        return ((Boolean) _initializationObservable.getValue()).booleanValue();
    }
    
}
