/* Stand-in for the vendor's ADF design-time library (Task): work done on a document under the transaction manager. */
package oracle.adfdt.transaction;

public abstract class Task {
	public abstract void run();
}
