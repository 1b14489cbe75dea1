/* Stand-in for the Web Tools Platform server framework: only what the callers use. */
package org.eclipse.wst.server.core.internal.facets;

import java.util.List;

import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;
import org.eclipse.wst.server.core.IRuntime;

/** Registered with org.eclipse.jst.server.core.runtimeFacetComponentProviders: adds facet runtime components. */
public abstract class RuntimeFacetComponentProviderDelegate {
	public abstract List<IRuntimeComponent> getRuntimeComponents(IRuntime runtime);
}
