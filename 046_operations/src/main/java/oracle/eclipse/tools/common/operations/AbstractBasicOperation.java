/*
 * Base for operations that only run: canUndo and canRedo answer false, undo returns the cancel
 * status without doing anything, and redo runs execute again.
 */
package oracle.eclipse.tools.common.operations;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * An operation that can be run but, unless a subclass says otherwise, not undone or redone.
 */
public abstract class AbstractBasicOperation extends AbstractOperation implements IOperation
{
    protected AbstractBasicOperation( final String label )
    {
        super( label );
    }

    @Override
    public boolean canUndo()
    {
        return false;
    }

    @Override
    public boolean canRedo()
    {
        return false;
    }

    @Override
    public IStatus undo( final IProgressMonitor monitor, final IAdaptable info ) throws ExecutionException
    {
        return Status.CANCEL_STATUS;
    }

    @Override
    public IStatus redo( final IProgressMonitor monitor, final IAdaptable info ) throws ExecutionException
    {
        // Redo simply re-executes, so a subclass that turns canRedo on gets a second run of
        // execute with the same monitor and info.
        return execute( monitor, info );
    }
}
