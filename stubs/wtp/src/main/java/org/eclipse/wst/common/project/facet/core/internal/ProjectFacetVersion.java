/* Stand-in for the Web Tools Platform project facet framework: only what the callers use. */
package org.eclipse.wst.common.project.facet.core.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.wst.common.project.facet.core.ActionConfig;
import org.eclipse.wst.common.project.facet.core.IActionDefinition;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public final class ProjectFacetVersion implements IProjectFacetVersion {
	private final ProjectFacet facet;
	private final String version;
	private final String pluginId;
	final List<ActionDefinition> actions = new ArrayList<>();
	IConfigurationElement constraint;
	/** The event-handler elements of this version: a type (POST_INSTALL ...) and a delegate. */
	final List<IConfigurationElement> handlers = new ArrayList<>();

	ProjectFacetVersion(ProjectFacet facet, String version, String pluginId) {
		this.facet = facet;
		this.version = version;
		this.pluginId = pluginId;
	}

	public IProjectFacet getProjectFacet() { return facet; }
	public String getVersionString() { return version; }
	public String getPluginId() { return pluginId; }

	public boolean supports(Set<IProjectFacetVersion> base, IFacetedProject.Action.Type type) {
		return findAction(type) != null;
	}

	ActionDefinition findAction(IFacetedProject.Action.Type type) {
		for (ActionDefinition d : actions) {
			if (d.getActionType() == type) {
				return d;
			}
		}
		return null;
	}

	public IActionDefinition getActionDefinition(Set<IProjectFacetVersion> base, IFacetedProject.Action.Type type) throws CoreException {
		ActionDefinition d = findAction(type);
		if (d == null) {
			throw new CoreException(new org.eclipse.core.runtime.Status(4, FacetedProject.PLUGIN_ID,
					"No " + type + " action for " + this));
		}
		return d;
	}

	public Object createActionConfig(IFacetedProject.Action.Type type, String projectName) throws CoreException {
		ActionDefinition d = findAction(type);
		Object config = d == null ? null : d.createConfigObject();
		if (config instanceof ActionConfig) {
			((ActionConfig) config).setProjectFacetVersion(this);
		}
		return config;
	}

	/**
	 * Only another version of the same facet counts as a conflict in this stub; WTP also checks
	 * the conflicts entries in the version's constraint.
	 */
	public boolean conflictsWith(IProjectFacetVersion fv) {
		return fv.getProjectFacet() == facet && fv != this;
	}

	public int compareTo(IProjectFacetVersion o) {
		if (o.getProjectFacet() != facet) {
			return facet.getId().compareTo(o.getProjectFacet().getId());
		}
		return VersionUtil.compare(version, o.getVersionString());
	}

	/** Runs the delegates of the event handlers registered for this event type, as the facet action's own delegate runs. */
	void handle(String type, org.eclipse.core.resources.IProject project, Object config) throws CoreException {
		for (IConfigurationElement h : handlers) {
			if (type.equals(h.getAttribute("type"))) {
				IConfigurationElement[] d = h.getChildren("delegate");
				((org.eclipse.wst.common.project.facet.core.IDelegate) d[0].createExecutableExtension("class"))
						.execute(project, this, config, new org.eclipse.core.runtime.NullProgressMonitor());
			}
		}
	}

	/** Why the chosen facets break this version's constraint (requires, conflicts, and, or), or null when they meet it. */
	public String unmet(Set<IProjectFacetVersion> chosen) {
		return constraint == null ? null : unmet(constraint, chosen);
	}

	private String unmet(IConfigurationElement c, Set<IProjectFacetVersion> chosen) {
		String first = null;
		for (IConfigurationElement k : "requires".equals(c.getName()) || "conflicts".equals(c.getName()) ? new IConfigurationElement[0] : c.getChildren()) {
			String m = unmet(k, chosen);
			if (m == null && "or".equals(c.getName())) {
				return null;
			}
			first = first == null ? m : first;
		}
		String id = c.getAttribute("facet");
		String v = c.getAttribute("version");
		boolean has = false;
		for (IProjectFacetVersion fv : chosen) {
			has |= fv.getProjectFacet().getId().equals(id) && VersionUtil.matches(v, fv.getVersionString());
		}
		String other = (FacetRegistry.get().facets.containsKey(id) ? FacetRegistry.get().facets.get(id).getLabel() : id)
				+ (v == null ? "" : v.startsWith("[") && v.indexOf('-') < 0 ? " " + v.substring(1) + " or newer" : " " + v);
		if ("requires".equals(c.getName()) && !has && !"true".equals(c.getAttribute("soft"))) {
			return facet.getLabel() + " " + version + " requires " + other + ".";
		}
		if ("conflicts".equals(c.getName()) && has) {
			return facet.getLabel() + " " + version + " cannot be installed with " + other + ".";
		}
		return first;
	}

	public String toString() { return facet.getId() + " " + version; }
}
