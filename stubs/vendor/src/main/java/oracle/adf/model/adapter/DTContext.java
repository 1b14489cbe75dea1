/* Stand-in for the vendor's ADF model library (DTContext): the design-time context of data control adapters. */
package oracle.adf.model.adapter;

import oracle.adf.share.logging.ADFLogger;

public class DTContext {
	private static final DTContext INSTANCE = new DTContext();
	private final ADFLogger logger = ADFLogger.createADFLogger("oracle.adf.model.adapter");

	public static DTContext getInstance() { return INSTANCE; }

	public ADFLogger getLogger() { return logger; }
}
