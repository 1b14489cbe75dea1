/* Stand-in for the vendor's ADF design-time library (SimpleTransactionManager): a read-write lock around tasks; it records the names of the transactions run. */
package oracle.adfdt.transaction;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class SimpleTransactionManager implements TransactionManager {
	private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
	private final List<String> done = new ArrayList<>();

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
			done.add(name);
			return true;
		} finally {
			lock.writeLock().unlock();
		}
	}

	/** The names of the transactions run so far. */
	public List<String> getTransactions() { return done; }
}
