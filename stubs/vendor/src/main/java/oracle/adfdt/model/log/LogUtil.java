/* Stand-in for the vendor's ADF design-time library (LogUtil): the design-time logger. */
package oracle.adfdt.model.log;

import oracle.adf.share.logging.ADFLogger;

public class LogUtil {
	private static final ADFLogger LOGGER = ADFLogger.createADFLogger("oracle.adfdt.model");

	public static ADFLogger getLogger() { return LOGGER; }
}
