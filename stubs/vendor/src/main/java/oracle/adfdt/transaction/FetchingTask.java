/* Stand-in for the vendor's ADF design-time library (FetchingTask): a read of a document that returns what it found. */
package oracle.adfdt.transaction;

public abstract class FetchingTask {
	public abstract Object run();
}
