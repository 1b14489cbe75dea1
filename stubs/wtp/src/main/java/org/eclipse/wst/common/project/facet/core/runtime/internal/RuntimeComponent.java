/* Stand-in for the Web Tools Platform project facet framework: only what the callers use. */
package org.eclipse.wst.common.project.facet.core.runtime.internal;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.common.project.facet.core.internal.FacetRegistry;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponentType;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponentVersion;

public final class RuntimeComponent implements IRuntimeComponent {
	private final IRuntimeComponentVersion version;
	private final Map<String, String> properties;
	IRuntime runtime;

	public RuntimeComponent(IRuntimeComponentVersion version, Map<String, String> properties) {
		this.version = version;
		this.properties = properties == null ? new HashMap<>() : new HashMap<>(properties);
	}

	/** Asks the adapter factories registered for a runtime component type, then the platform. */
	static <T> T adapt(Object o, String typeId, Class<T> adapter) {
		if (adapter.isInstance(o)) {
			return adapter.cast(o);
		}
		for (IConfigurationElement e : FacetRegistry.get().adapters) {
			IConfigurationElement[] rc = e.getChildren("runtime-component");
			IConfigurationElement[] type = e.getChildren("type");
			if (rc.length > 0 && typeId.equals(rc[0].getAttribute("id")) && type.length > 0
					&& adapter.getName().equals(type[0].getAttribute("class"))) {
				try {
					IAdapterFactory f = (IAdapterFactory) e.getChildren("factory")[0].createExecutableExtension("class");
					T a = f.getAdapter(o, adapter);
					if (a != null) {
						return a;
					}
				} catch (Exception x) {
					Platform.getLog(RuntimeComponent.class).error(x.getMessage(), x);
				}
			}
		}
		return adapter.cast(Platform.getAdapterManager().loadAdapter(o, adapter.getName()));
	}

	public IRuntime getRuntime() { return runtime; }
	public IRuntimeComponentType getRuntimeComponentType() { return version.getRuntimeComponentType(); }
	public IRuntimeComponentVersion getRuntimeComponentVersion() { return version; }
	public Map<String, String> getProperties() { return Collections.unmodifiableMap(properties); }
	public String getProperty(String name) { return properties.get(name); }

	public <T> T getAdapter(Class<T> adapter) {
		return adapt(this, getRuntimeComponentType().getId(), adapter);
	}

	public String toString() { return version.toString(); }
}
