/* Stand-in for the Web Tools Platform project facet framework: only what the callers use. */
package org.eclipse.wst.common.project.facet.core;

import java.util.Set;

public interface IGroup {
	String getId();
	Set<IProjectFacetVersion> getMembers();
}
