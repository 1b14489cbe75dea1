/* Stand-in for the vendor's ADF design-time library (ConditionalTask): decides whether a transaction runs. */
package oracle.adfdt.transaction;

public abstract class ConditionalTask {
	public abstract boolean canRun();
}
