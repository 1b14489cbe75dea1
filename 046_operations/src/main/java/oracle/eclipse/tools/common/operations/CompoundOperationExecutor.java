/*
 * Runs a compound operation after asking one yes/no question about the delete steps that are
 * marked for confirmation and whose files exist. The question is shown on the UI thread through
 * Display.syncExec, which blocks the caller until the user answers. That single answer applies to
 * all listed files at once. A new CompoundOperation is then built in the original order, leaving
 * out the declined steps. Any ExecutionException is logged and returned as an ERROR status instead
 * of being thrown.
 */
package oracle.eclipse.tools.common.operations;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

/**
 * Runs a compound operation after asking the user about the files it would delete that were
 * marked for confirmation; declined files are kept, the other steps run.
 */
public final class CompoundOperationExecutor
{
    private CompoundOperationExecutor()
    {
    }

    public static IStatus executeWithPrompt( final IProgressMonitor monitor, final ICompoundOperation operation )
    {
        final List<DeleteFileOperation> toConfirm = new ArrayList<DeleteFileOperation>();
        for( IOperation op : operation.getOperationList() )
        {
            // Steps whose files are null or already gone are not listed, so the user is asked only
            // when something would really be deleted; with nothing listed, no dialog opens and
            // every step runs.
            if( op instanceof DeleteFileOperation && ( (DeleteFileOperation) op ).needsConfirmation() && ( (DeleteFileOperation) op ).getFile() != null
                && ( (DeleteFileOperation) op ).getFile().exists() )
            {
                toConfirm.add( (DeleteFileOperation) op );
            }
        }
        boolean delete = true;
        if( !toConfirm.isEmpty() )
        {
            final StringBuilder msg = new StringBuilder( "Delete these files?\n" ); //$NON-NLS-1$
            for( DeleteFileOperation op : toConfirm )
            {
                msg.append( '\n' ).append( op.getFile().getFullPath().toString() );
            }
            // A one-element array lets the lambda running on the UI thread hand the answer back to
            // this thread.
            final boolean[] answer = new boolean[ 1 ];
            final Display display = Display.getDefault();
            // syncExec returns only after the dialog closes, so answer[0] holds the user's choice
            // on the next line.
            display.syncExec( () -> answer[ 0 ] = MessageDialog.openQuestion( display.getActiveShell(), operation.getLabel(), msg.toString() ) );
            delete = answer[ 0 ];
        }
        final CompoundOperation run = new CompoundOperation( operation.getLabel() );
        for( IOperation op : operation.getOperationList() )
        {
            if( delete || !toConfirm.contains( op ) )
            {
                run.add( op );
            }
        }
        try
        {
            return run.execute( monitor, null );
        }
        catch( ExecutionException e )
        {
            LoggingService.logException( "oracle.eclipse.tools.common.operations", e ); //$NON-NLS-1$
            return new Status( IStatus.ERROR, "oracle.eclipse.tools.common.operations", e.getMessage(), e ); //$NON-NLS-1$
        }
    }
}
