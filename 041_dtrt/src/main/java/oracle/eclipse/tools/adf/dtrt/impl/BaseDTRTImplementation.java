package oracle.eclipse.tools.adf.dtrt.impl;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContextFactory;

/**
 * An ADF design-time implementation (one a supported ADF runtime version), contributed to the
 * <code>oracle.eclipse.tools.adf.dtrt.implementations</code> extension point.
 */
public abstract class BaseDTRTImplementation {

	/**
	 * @return the factory creating the contexts of this implementation.
	 */
	public abstract IOEPEContextFactory getContextFactory();
}
