/* Stand-in for the Web Tools Platform project facet framework: only what the callers use. */
package org.eclipse.wst.common.project.facet.core.runtime;

import java.util.Set;

public interface IRuntimeComponentType {
	String getId();
	String getPluginId();
	IRuntimeComponentVersion getVersion(String version);
	boolean hasVersion(String version);
	Set<IRuntimeComponentVersion> getVersions();
	Set<IRuntimeComponentVersion> getVersions(String expr);
}
