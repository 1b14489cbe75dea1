/* Stand-in for the Web Tools Platform project facet framework: only what the callers use. */
package org.eclipse.wst.common.project.facet.core.runtime.internal;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TreeMap;

import org.eclipse.wst.common.project.facet.core.internal.VersionUtil;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponentType;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponentVersion;

public final class RuntimeComponentType implements IRuntimeComponentType {
	private final String id;
	private final String pluginId;
	private final TreeMap<String, RuntimeComponentVersion> versions = new TreeMap<>(VersionUtil::compare);

	public RuntimeComponentType(String id, String pluginId) {
		this.id = id;
		this.pluginId = pluginId;
	}

	public void addVersion(String v) { versions.computeIfAbsent(v, k -> new RuntimeComponentVersion(this, k)); }
	public String getId() { return id; }
	public String getPluginId() { return pluginId; }
	public boolean hasVersion(String version) { return versions.containsKey(version); }

	public IRuntimeComponentVersion getVersion(String version) {
		IRuntimeComponentVersion v = versions.get(version);
		if (v == null) {
			throw new IllegalArgumentException("Version " + version + " of runtime component " + id + " is not defined.");
		}
		return v;
	}

	public Set<IRuntimeComponentVersion> getVersions() { return new LinkedHashSet<IRuntimeComponentVersion>(versions.values()); }

	public Set<IRuntimeComponentVersion> getVersions(String expr) {
		Set<IRuntimeComponentVersion> result = new LinkedHashSet<>();
		for (RuntimeComponentVersion v : versions.values()) {
			if (VersionUtil.matches(expr, v.getVersionString())) {
				result.add(v);
			}
		}
		return result;
	}

	public String toString() { return id; }
}
