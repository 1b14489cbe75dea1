/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.platform;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.sapphire.modeling.Status;

public final class StatusBridge
{
    private StatusBridge()
    {
    }

    public static IStatus create( final Status status )
    {
        final int severity = status.severity() == Status.Severity.ERROR ? IStatus.ERROR : status.severity() == Status.Severity.WARNING ? IStatus.WARNING : IStatus.OK;
        return new org.eclipse.core.runtime.Status( severity, "org.eclipse.sapphire", status.message(), status.exception() );
    }

    public static Status create( final IStatus status )
    {
        if( status.isOK() ) return Status.createOkStatus();
        if( status.getSeverity() == IStatus.ERROR ) return Status.createErrorStatus( status.getMessage(), status.getException() );
        return Status.createWarningStatus( status.getMessage() );
    }
}
