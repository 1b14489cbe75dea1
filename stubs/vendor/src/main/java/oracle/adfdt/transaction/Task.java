/* Stand-in for the vendor's ADF design-time library (Task): only what the project's callers use. */
package oracle.adfdt.transaction;

public class Task {
}
