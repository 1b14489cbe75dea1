/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling.annotations;

import org.eclipse.core.runtime.IStatus;

/** Checks an older-style value; T is the value type. */
public abstract class ModelPropertyValidator<T>
{
    public void init( final String[] args )
    {
    }

    public abstract IStatus validate( T value );

    protected static IStatus createErrorStatus( final String message )
    {
        return new org.eclipse.core.runtime.Status( IStatus.ERROR, "org.eclipse.sapphire", message );
    }

    protected static IStatus createWarningStatus( final String message )
    {
        return new org.eclipse.core.runtime.Status( IStatus.WARNING, "org.eclipse.sapphire", message );
    }
}
