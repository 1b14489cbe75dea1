/* Stand-in for the Web Tools Platform project facet framework: only what the callers use. */
package org.eclipse.wst.common.project.facet.core.runtime.internal;

import org.eclipse.wst.common.project.facet.core.internal.VersionUtil;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponentType;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponentVersion;

public final class RuntimeComponentVersion implements IRuntimeComponentVersion {
	private final RuntimeComponentType type;
	private final String version;

	RuntimeComponentVersion(RuntimeComponentType type, String version) {
		this.type = type;
		this.version = version;
	}

	public IRuntimeComponentType getRuntimeComponentType() { return type; }
	public String getVersionString() { return version; }

	public int compareTo(IRuntimeComponentVersion o) {
		return VersionUtil.compare(version, o.getVersionString());
	}

	public <T> T getAdapter(Class<T> adapter) {
		return RuntimeComponent.adapt(this, type.getId(), adapter);
	}

	public String toString() { return type.getId() + " " + version; }
}
