/* Stand-in for the Web Tools Platform project facet framework: only what the callers use. */
package org.eclipse.wst.common.project.facet.core;

import java.util.Set;

import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public interface IProjectFacet {
	String getId();
	String getLabel();
	IProjectFacetVersion getVersion(String version);
	boolean hasVersion(String version);
	Set<IProjectFacetVersion> getVersions();
	java.util.List<IProjectFacetVersion> getSortedVersions(boolean ascending) throws org.eclipse.core.runtime.CoreException;
	IProjectFacetVersion getLatestVersion();
	IProjectFacetVersion getDefaultVersion();
	IProjectFacetVersion getLatestSupportedVersion(IRuntime runtime) throws org.eclipse.core.runtime.CoreException;
}
