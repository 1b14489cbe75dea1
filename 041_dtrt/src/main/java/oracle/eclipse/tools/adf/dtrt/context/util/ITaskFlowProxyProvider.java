package oracle.eclipse.tools.adf.dtrt.context.util;

import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileFeatureContext;

/**
 * Gives the task flows of the mobile features (the task flow model lives outside of the core).
 */
public interface ITaskFlowProxyProvider {

	IMobileFeatureContext.ITaskFlowProvider getDefaultMobileTaskFlowProxyProvider();
}
