/* Stand-in for the Web Tools Platform library provider framework: only what the callers use. */
package org.eclipse.jst.common.project.facet.core.libprov;

import java.util.Map;

import org.eclipse.wst.common.project.facet.core.IFacetedProjectBase;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public interface ILibraryProvider {
	String getId();
	String getLabel();
	boolean isAbstract();
	int getPriority();
	ILibraryProvider getBaseProvider();
	Map<String, String> getParams();
	boolean isEnabledFor(IFacetedProjectBase fproj, IProjectFacetVersion fv);
}
