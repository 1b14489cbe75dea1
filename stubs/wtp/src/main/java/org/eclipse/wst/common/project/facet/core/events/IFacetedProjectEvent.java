/* Stand-in for the Web Tools Platform project facet framework: only what the callers use. */
package org.eclipse.wst.common.project.facet.core.events;

import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy;

public interface IFacetedProjectEvent {
	enum Type {
		PROJECT_MODIFIED, PRE_INSTALL, POST_INSTALL, PRE_UNINSTALL, POST_UNINSTALL, PRE_VERSION_CHANGE,
		POST_VERSION_CHANGE, FIXED_FACETS_CHANGED, TARGETED_RUNTIMES_CHANGED, PRIMARY_RUNTIME_CHANGED,
		PROJECT_NAME_CHANGED, PROJECT_FACETS_CHANGED, SELECTED_PRESET_CHANGED
	}

	Type getType();
	IFacetedProject getProject();
	IFacetedProjectWorkingCopy getWorkingCopy();
}
