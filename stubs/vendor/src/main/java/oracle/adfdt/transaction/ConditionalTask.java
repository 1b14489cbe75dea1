/* Stand-in for the vendor's ADF design-time library (ConditionalTask): only what the project's callers use. */
package oracle.adfdt.transaction;

public class ConditionalTask {
}
