/* Stand-in for the vendor's ADF model library (ADFLogger): only what the project's callers use. */
package oracle.adf.share.logging;

public class ADFLogger {
	public Object fine(String a0) { return null; }
	public void severe(String a0) { }
}
