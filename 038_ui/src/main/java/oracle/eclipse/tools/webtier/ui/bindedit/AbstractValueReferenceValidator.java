/*
 * Rejects any value that is not a ValueReference with an error status, and this includes null
 * because the instanceof test fails. Every other value is passed to the subclass's doValidation.
 */
package oracle.eclipse.tools.webtier.ui.bindedit;

import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.webtier.ui.internal.Messages;

import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public abstract class AbstractValueReferenceValidator implements IValidator
{
    @Override
    public IStatus validate( Object value )
    {
        if( ! ( value instanceof ValueReference ) )
        {
            return new Status( IStatus.ERROR, "oracle.eclipse.tools.webtier.ui", Messages.AbstractValueReferenceValidator_mustBeBeanOrBeanProperty ); //$NON-NLS-1$
        }

        return doValidation( (ValueReference) value );
    }

    /**
     * This only ever receives a ValueReference that is not null; the cast above ensures it.
     */
    protected abstract IStatus doValidation( ValueReference value );
}
