package oracle.eclipse.tools.common.services.transaction;

/**
 * A group of model changes whose notifications are sent together when it is committed.
 */
public interface ITransactionContext
{
    /** Adds work to run when the transaction is committed. */
    void addCommitAction( Runnable action );
}
