/* Stand-in for the Web Tools Platform project facet framework: only what the callers use. */
package org.eclipse.wst.common.project.facet.core.internal;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TreeMap;

import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public final class ProjectFacet implements IProjectFacet {
	private final String id;
	private final String label;
	final String pluginId;
	final TreeMap<String, ProjectFacetVersion> versions = new TreeMap<>(VersionUtil::compare);

	ProjectFacet(String id, String label, String pluginId) {
		this.id = id;
		this.label = label;
		this.pluginId = pluginId;
	}

	ProjectFacetVersion addVersion(String v, String plugin) {
		return versions.computeIfAbsent(v, k -> new ProjectFacetVersion(this, k, plugin));
	}

	public String getId() { return id; }
	public String getLabel() { return label; }

	public IProjectFacetVersion getVersion(String version) {
		IProjectFacetVersion fv = versions.get(version);
		if (fv == null) {
			throw new IllegalArgumentException("Version " + version + " of facet " + id + " is not defined.");
		}
		return fv;
	}

	public boolean hasVersion(String version) { return versions.containsKey(version); }
	public Set<IProjectFacetVersion> getVersions() { return new LinkedHashSet<IProjectFacetVersion>(versions.values()); }
	public java.util.List<IProjectFacetVersion> getSortedVersions(boolean ascending) {
		java.util.List<IProjectFacetVersion> l = new java.util.ArrayList<>(versions.values());
		if (!ascending) {
			java.util.Collections.reverse(l);
		}
		return l;
	}

	public IProjectFacetVersion getLatestVersion() { return versions.isEmpty() ? null : versions.lastEntry().getValue(); }
	/**
	 * Always the highest defined version in this stub, or null when none is defined; WTP can
	 * instead use a default version declared for the facet.
	 */
	public IProjectFacetVersion getDefaultVersion() { return getLatestVersion(); }

	public IProjectFacetVersion getLatestSupportedVersion(IRuntime runtime) throws org.eclipse.core.runtime.CoreException {
		for (IProjectFacetVersion fv : versions.descendingMap().values()) {
			if (runtime == null || runtime.supports(fv)) {
				return fv;
			}
		}
		return null;
	}

	public String toString() { return id; }
}
