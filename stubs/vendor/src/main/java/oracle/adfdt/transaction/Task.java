/* Stand-in for the vendor's ADF design-time library (Task): work done on a document under the transaction
 * manager; override run, or runHandlingExceptions when the work may throw. */
package oracle.adfdt.transaction;

public class Task {
	public void run() {
		try {
			runHandlingExceptions();
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public void runHandlingExceptions() throws Exception {
	}
}
