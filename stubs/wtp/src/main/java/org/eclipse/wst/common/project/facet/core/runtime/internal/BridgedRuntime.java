/* Stand-in for the Web Tools Platform project facet framework: only what the callers use. */
package org.eclipse.wst.common.project.facet.core.runtime.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.internal.FacetRegistry;
import org.eclipse.wst.common.project.facet.core.internal.VersionUtil;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;
import org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager;
import org.eclipse.wst.server.core.internal.facets.RuntimeFacetComponentProviderDelegate;

/**
 * The facet runtime of a server runtime. Its components come from the runtime facet mappings and the
 * component provider delegates registered for the server runtime's type.
 */
public final class BridgedRuntime implements IRuntime {
	public static final String MAPPINGS_EP = "org.eclipse.jst.server.core.runtimeFacetMappings";
	public static final String PROVIDERS_EP = "org.eclipse.jst.server.core.runtimeFacetComponentProviders";

	private final org.eclipse.wst.server.core.IRuntime runtime;

	public BridgedRuntime(org.eclipse.wst.server.core.IRuntime runtime) {
		this.runtime = runtime;
	}

	public String getName() { return runtime.getName(); }
	public String getLocalizedName() { return runtime.getName(); }
	public Map<String, String> getProperties() { return Collections.singletonMap("id", runtime.getId()); }
	public String getProperty(String name) { return getProperties().get(name); }

	private static boolean typeMatches(String ids, String typeId) {
		if (ids == null) {
			return false;
		}
		for (String id : ids.split(",")) {
			id = id.trim();
			if (id.equals(typeId) || (id.endsWith("*") && typeId.startsWith(id.substring(0, id.length() - 1)))) {
				return true;
			}
		}
		return false;
	}

	private Map<String, String> location() {
		Map<String, String> m = new HashMap<>();
		if (runtime.getLocation() != null) {
			m.put("location", runtime.getLocation().toOSString());
		}
		return m;
	}

	public List<IRuntimeComponent> getRuntimeComponents() {
		List<IRuntimeComponent> result = new ArrayList<>();
		String typeId = runtime.getRuntimeType() == null ? "" : runtime.getRuntimeType().getId();
		for (IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor(MAPPINGS_EP)) {
			String rc = e.getAttribute("runtime-component");
			if (typeMatches(e.getAttribute("runtimeTypeId"), typeId) && RuntimeManager.isRuntimeComponentTypeDefined(rc)) {
				result.add(RuntimeManager.createRuntimeComponent(
						RuntimeManager.getRuntimeComponentType(rc).getVersion(e.getAttribute("version")), location()));
			}
		}
		for (IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor(PROVIDERS_EP)) {
			if (typeMatches(e.getAttribute("runtimeTypeIds"), typeId)) {
				try {
					List<IRuntimeComponent> l = ((RuntimeFacetComponentProviderDelegate) e.createExecutableExtension("class"))
							.getRuntimeComponents(runtime);
					if (l != null) {
						result.addAll(l);
					}
				} catch (Exception x) {
					Platform.getLog(BridgedRuntime.class).error(x.getMessage(), x);
				}
			}
		}
		for (IRuntimeComponent c : result) {
			if (c instanceof RuntimeComponent) {
				((RuntimeComponent) c).runtime = this;
			}
		}
		return result;
	}

	public boolean supports(IProjectFacet facet) {
		for (IProjectFacetVersion fv : facet.getVersions()) {
			if (supports(fv)) {
				return true;
			}
		}
		return false;
	}

	/** A facet no supported element names is supported by every runtime. */
	public boolean supports(IProjectFacetVersion fv) {
		boolean named = false;
		List<IRuntimeComponent> components = getRuntimeComponents();
		for (IConfigurationElement s : FacetRegistry.get().supported) {
			boolean facetMatch = false;
			for (IConfigurationElement f : s.getChildren("facet")) {
				if (fv.getProjectFacet().getId().equals(f.getAttribute("id"))) {
					named = true;
					facetMatch |= VersionUtil.matches(f.getAttribute("version"), fv.getVersionString());
				}
			}
			if (facetMatch) {
				for (IConfigurationElement r : s.getChildren("runtime-component")) {
					String any = r.getAttribute("any");
					if ("true".equals(any)) {
						return true;
					}
					for (IRuntimeComponent c : components) {
						if (c.getRuntimeComponentType().getId().equals(r.getAttribute("id"))
								&& VersionUtil.matches(r.getAttribute("version"), c.getRuntimeComponentVersion().getVersionString())) {
							return true;
						}
					}
				}
			}
		}
		return !named;
	}

	public <T> T getAdapter(Class<T> adapter) {
		if (adapter.isInstance(runtime)) {
			return adapter.cast(runtime);
		}
		return Platform.getAdapterManager().getAdapter(this, adapter);
	}

	public boolean equals(Object o) { return o instanceof BridgedRuntime && ((BridgedRuntime) o).runtime.equals(runtime); }
	public int hashCode() { return runtime.hashCode(); }
	public String toString() { return getName(); }
}
