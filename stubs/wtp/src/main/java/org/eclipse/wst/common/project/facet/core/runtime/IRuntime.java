/* Stand-in for the Web Tools Platform project facet framework: only what the callers use. */
package org.eclipse.wst.common.project.facet.core.runtime;

import java.util.List;
import java.util.Map;

import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public interface IRuntime extends org.eclipse.core.runtime.IAdaptable {
	String getName();
	String getLocalizedName();
	List<IRuntimeComponent> getRuntimeComponents();
	Map<String, String> getProperties();
	String getProperty(String name);
	boolean supports(IProjectFacet facet);
	boolean supports(IProjectFacetVersion fv);
}
