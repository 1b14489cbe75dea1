/*
 * Singleton that hands out transactions collecting deferred actions. On commit it runs them one by
 * one in the order added, logs any that throw and reports one unit of progress per action.
 */
package oracle.eclipse.tools.common.services.transaction;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.common.services.Activator;
import oracle.eclipse.tools.common.util.ProgressMonitorUtil;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Creates and commits transactions.
 */
public final class TransactionService
{
    private static final TransactionService INSTANCE = new TransactionService();

    private TransactionService()
    {
    }

    public static TransactionService getInstance()
    {
        return INSTANCE;
    }

    public ITransactionContext createTransaction()
    {
        return new Transaction();
    }

    /** Runs the transaction's deferred actions in the order they were added. */
    public void commit( final ITransactionContext context, final IProgressMonitor monitor )
    {
        // The context must come from createTransaction, or the cast fails. Actions are taken and
        // cleared first, so each runs at most once, and any added while committing wait for a
        // later commit.
        final List<Runnable> actions = ( (Transaction) context ).take();
        ProgressMonitorUtil.beginTask( monitor, actions.size() );
        try
        {
            for( Runnable r : actions )
            {
                try
                {
                    r.run();
                }
                catch( RuntimeException e )
                {
                    // Logged so that later actions still run.
                    Activator.log( e );
                }
                ProgressMonitorUtil.worked( monitor, 1 );
            }
        }
        finally
        {
            ProgressMonitorUtil.done( monitor );
        }
    }

    private static final class Transaction implements ITransactionContext
    {
        private final List<Runnable> actions = new ArrayList<Runnable>();

        public synchronized void addCommitAction( final Runnable action )
        {
            this.actions.add( action );
        }

        /**
         * Copies and clears under the same lock as addCommitAction.
         */
        synchronized List<Runnable> take()
        {
            final List<Runnable> result = new ArrayList<Runnable>( this.actions );
            this.actions.clear();
            return result;
        }
    }
}
