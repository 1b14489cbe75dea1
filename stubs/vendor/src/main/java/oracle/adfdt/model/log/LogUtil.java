/* Stand-in for the vendor's ADF design-time library (LogUtil): only what the project's callers use. */
package oracle.adfdt.model.log;

public class LogUtil {
	public static Object getLogger() { return null; }
}
