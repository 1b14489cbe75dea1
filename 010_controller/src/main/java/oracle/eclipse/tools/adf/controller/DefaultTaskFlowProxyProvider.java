/*
 * Hands out the single mobile task flow provider stored as a static constant on TaskFlowProxy, so
 * every call returns that same shared instance.
 */
package oracle.eclipse.tools.adf.controller;

import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileFeatureContext;
import oracle.eclipse.tools.adf.dtrt.context.util.ITaskFlowProxyProvider;

public class DefaultTaskFlowProxyProvider implements ITaskFlowProxyProvider {
	public DefaultTaskFlowProxyProvider() {
	}

	public IMobileFeatureContext.ITaskFlowProvider getDefaultMobileTaskFlowProxyProvider() {
		return TaskFlowProxy.MOBILE_TASK_FLOW_PROVIDER;
	}
}
