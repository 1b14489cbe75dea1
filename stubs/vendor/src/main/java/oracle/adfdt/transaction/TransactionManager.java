/* Stand-in for the vendor's ADF design-time library (TransactionManager): only what the project's callers use. */
package oracle.adfdt.transaction;

public interface TransactionManager {
}
