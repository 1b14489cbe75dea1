/* Stand-in for the vendor's ADF design-time library (FetchingTask): only what the project's callers use. */
package oracle.adfdt.transaction;

public class FetchingTask {
}
