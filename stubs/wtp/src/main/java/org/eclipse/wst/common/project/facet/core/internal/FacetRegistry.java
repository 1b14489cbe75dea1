/* Stand-in for the Web Tools Platform project facet framework: only what the callers use. */
package org.eclipse.wst.common.project.facet.core.internal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.common.project.facet.core.runtime.internal.RuntimeComponentType;

/** Reads the facets, actions, presets and runtime components that bundles register. */
public final class FacetRegistry {
	public static final String FACETS_EP = "org.eclipse.wst.common.project.facet.core.facets";
	public static final String RUNTIMES_EP = "org.eclipse.wst.common.project.facet.core.runtimes";
	public static final String PRESETS_EP = "org.eclipse.wst.common.project.facet.core.presets";
	public static final String LISTENERS_EP = "org.eclipse.wst.common.project.facet.core.listeners";

	private static FacetRegistry instance;

	public final Map<String, ProjectFacet> facets = new LinkedHashMap<>();
	public final Map<String, List<IConfigurationElement>> groups = new LinkedHashMap<>();
	public final Map<String, IConfigurationElement> templates = new LinkedHashMap<>();
	public final Map<String, IConfigurationElement> presets = new LinkedHashMap<>();
	public final Map<String, RuntimeComponentType> componentTypes = new LinkedHashMap<>();
	public final List<IConfigurationElement> supported = new ArrayList<>();
	public final List<IConfigurationElement> adapters = new ArrayList<>();

	public static synchronized FacetRegistry get() {
		if (instance == null) {
			instance = new FacetRegistry();
			instance.load();
		}
		return instance;
	}

	static IConfigurationElement[] elements(String point) {
		return Platform.getExtensionRegistry() == null ? new IConfigurationElement[0]
				: Platform.getExtensionRegistry().getConfigurationElementsFor(point);
	}

	static String text(IConfigurationElement e, String name) {
		String v = e.getAttribute(name);
		if (v == null) {
			IConfigurationElement[] c = e.getChildren(name);
			v = c.length > 0 ? c[0].getValue() : null;
		}
		return v == null ? null : v.trim();
	}

	private void load() {
		IConfigurationElement[] all = elements(FACETS_EP);
		for (IConfigurationElement e : all) {
			if ("project-facet".equals(e.getName())) {
				String id = e.getAttribute("id");
				String label = text(e, "label");
				facets.put(id, new ProjectFacet(id, label == null ? id : label, e.getContributor().getName()));
			}
		}
		for (IConfigurationElement e : all) {
			String name = e.getName();
			if ("project-facet-version".equals(name)) {
				ProjectFacet f = facets.get(e.getAttribute("facet"));
				if (f != null) {
					ProjectFacetVersion fv = f.addVersion(e.getAttribute("version"), e.getContributor().getName());
					for (IConfigurationElement g : e.getChildren("group-member")) {
						groups.computeIfAbsent(g.getAttribute("id"), k -> new ArrayList<>()).add(e);
					}
					for (IConfigurationElement c : e.getChildren("constraint")) {
						fv.constraint = c;
					}
					for (IConfigurationElement a : e.getChildren("action")) {
						fv.actions.add(new ActionDefinition(a, fv));
					}
					fv.handlers.addAll(java.util.Arrays.asList(e.getChildren("event-handler")));
				}
			} else if ("template".equals(name)) {
				templates.put(e.getAttribute("id"), e);
			} else if ("preset".equals(name) || "static-preset".equals(name) || "dynamic-preset".equals(name)) {
				presets.put(e.getAttribute("id"), e);
			}
		}
		for (IConfigurationElement e : all) {
			boolean handler = "event-handler".equals(e.getName());
			if ("action".equals(e.getName()) || handler) {
				ProjectFacet f = facets.get(e.getAttribute("facet"));
				if (f != null) {
					for (ProjectFacetVersion fv : f.versions.values()) {
						if (VersionUtil.matches(e.getAttribute("version"), fv.getVersionString())) {
							if (handler) {
								fv.handlers.add(e);
							} else {
								fv.actions.add(new ActionDefinition(e, fv));
							}
						}
					}
				}
			}
		}
		for (IConfigurationElement e : elements(PRESETS_EP)) {
			presets.put(e.getAttribute("id"), e);
		}
		for (IConfigurationElement e : elements(RUNTIMES_EP)) {
			if ("runtime-component-type".equals(e.getName())) {
				componentTypes.put(e.getAttribute("id"), new RuntimeComponentType(e.getAttribute("id"), e.getContributor().getName()));
			}
		}
		for (IConfigurationElement e : elements(RUNTIMES_EP)) {
			if ("runtime-component-version".equals(e.getName())) {
				RuntimeComponentType t = componentTypes.get(e.getAttribute("type"));
				if (t != null) {
					t.addVersion(e.getAttribute("version"));
				}
			} else if ("supported".equals(e.getName())) {
				supported.add(e);
			} else if ("adapter".equals(e.getName())) {
				adapters.add(e);
			}
		}
	}
}
