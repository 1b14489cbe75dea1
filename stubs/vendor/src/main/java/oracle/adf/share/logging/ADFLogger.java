/* Stand-in for the vendor's ADF share library (ADFLogger): a java.util.logging logger. */
package oracle.adf.share.logging;

import java.util.logging.Logger;

public class ADFLogger extends Logger {
	protected ADFLogger(String name) { super(name, null); }

	public static ADFLogger createADFLogger(String name) {
		ADFLogger l = new ADFLogger(name);
		l.setParent(Logger.getLogger(""));
		return l;
	}

	public void info(Throwable t) { log(java.util.logging.Level.INFO, String.valueOf(t.getMessage()), t); }
	public void fine(Throwable t) { log(java.util.logging.Level.FINE, String.valueOf(t.getMessage()), t); }
}
