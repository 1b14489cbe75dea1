/* Stand-in for the vendor's ADF design-time library (TransactionManager): runs reads and changes of a document under its locks. */
package oracle.adfdt.transaction;

public interface TransactionManager {
	void runTaskUnderReadLock(Task task);

	Object fetchUnderReadLock(FetchingTask task);

	void runTaskUnderTransaction(String name, Task task);

	/** Runs the task under a transaction when the condition, checked under the same lock, allows it. */
	boolean runTaskUnderTransactionForCondition(String name, ConditionalTask condition, Task task);
}
