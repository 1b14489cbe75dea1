/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling.validators;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.annotations.ModelPropertyValidator;

/** Reports a value that is not unique, as subclasses decide. */
public abstract class UniqueValueValidator extends ModelPropertyValidator<Value<?>>
{
    @Override
    public IStatus validate( final Value<?> value )
    {
        if( value.getText() != null && ! isUniqueValue( value ) )
        {
            return new Status( IStatus.ERROR, "org.eclipse.sapphire", "Multiple occurrences of \"" + value.getText() + "\" were found." );
        }
        return Status.OK_STATUS;
    }

    protected abstract boolean isUniqueValue( Value<?> value );
}
