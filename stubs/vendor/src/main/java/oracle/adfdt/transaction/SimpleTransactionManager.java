/* Stand-in for the vendor's ADF design-time library (SimpleTransactionManager): a read-write lock around tasks. */
package oracle.adfdt.transaction;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public class SimpleTransactionManager implements TransactionManager {
	private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

	public void runTaskUnderReadLock(Task task) {
		lock.readLock().lock();
		try {
			task.run();
		} finally {
			lock.readLock().unlock();
		}
	}

	public Object fetchUnderReadLock(FetchingTask task) {
		lock.readLock().lock();
		try {
			return task.run();
		} finally {
			lock.readLock().unlock();
		}
	}

	public void runTaskUnderTransaction(String name, Task task) {
		runTaskUnderTransactionForCondition(name, null, task);
	}

	public boolean runTaskUnderTransactionForCondition(String name, ConditionalTask condition, Task task) {
		lock.writeLock().lock();
		try {
			if (condition != null && !condition.canRun()) return false;
			task.run();
			return true;
		} finally {
			lock.writeLock().unlock();
		}
	}
}
