/* Stand-in for the Web Tools Platform project facet framework: only what the callers use. */
package org.eclipse.wst.common.project.facet.core;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.project.facet.core.internal.FacetRegistry;
import org.eclipse.wst.common.project.facet.core.internal.FacetedProject;

public final class ProjectFacetsManager {
	private ProjectFacetsManager() {
	}

	public static Set<IProjectFacet> getProjectFacets() {
		return new LinkedHashSet<IProjectFacet>(FacetRegistry.get().facets.values());
	}

	public static boolean isProjectFacetDefined(String id) {
		return FacetRegistry.get().facets.containsKey(id);
	}

	public static IProjectFacet getProjectFacet(String id) {
		IProjectFacet f = FacetRegistry.get().facets.get(id);
		if (f == null) {
			throw new IllegalArgumentException("Project facet " + id + " is not defined.");
		}
		return f;
	}

	public static IGroup getGroup(final String id) {
		// An undefined id gives a group with no members in this stub, while the framework's
		// getGroup throws IllegalArgumentException.
		return new IGroup() {
			public String getId() { return id; }

			public Set<IProjectFacetVersion> getMembers() {
				Set<IProjectFacetVersion> result = new LinkedHashSet<>();
				for (IConfigurationElement e : FacetRegistry.get().groups.getOrDefault(id, List.of())) {
					result.add(getProjectFacet(e.getAttribute("facet")).getVersion(e.getAttribute("version")));
				}
				return result;
			}
		};
	}

	public static IFacetedProjectTemplate getTemplate(final String id) {
		final IConfigurationElement e = FacetRegistry.get().templates.get(id);
		if (e == null) {
			throw new IllegalArgumentException("Template " + id + " is not defined.");
		}
		return new IFacetedProjectTemplate() {
			public String getId() { return id; }

			public Set<IProjectFacet> getFixedProjectFacets() {
				Set<IProjectFacet> result = new LinkedHashSet<>();
				for (IConfigurationElement f : e.getChildren("fixed")) {
					result.add(getProjectFacet(f.getAttribute("facet")));
				}
				return result;
			}
		};
	}

	/** The project's faceted view, or null if the project is not faceted. */
	public static IFacetedProject create(IProject project) throws CoreException {
		return FacetedProject.get(project, false);
	}

	/** Makes the project faceted if it is not yet, when asked to. */
	public static IFacetedProject create(IProject project, boolean convertIfNecessary, IProgressMonitor monitor) throws CoreException {
		return FacetedProject.get(project, convertIfNecessary);
	}

	/** Creates a new faceted project in the workspace (at the given location, if any). */
	public static IFacetedProject create(String name, IPath location, IProgressMonitor monitor) throws CoreException {
		IProject p = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		if (p.exists()) {
			throw new CoreException(new Status(IStatus.ERROR, FacetedProject.PLUGIN_ID, "Project " + name + " already exists."));
		}
		IProjectDescription d = ResourcesPlugin.getWorkspace().newProjectDescription(name);
		d.setLocation(location);
		p.create(d, monitor);
		p.open(monitor);
		return FacetedProject.get(p, true);
	}

	public static IStatus check(Set<IProjectFacetVersion> base, Set<IFacetedProject.Action> actions) {
		// This stub only checks that each action's version supports its action type on the base
		// set, and it stops at the first failure; the framework's check also weighs facet
		// constraints and conflicts across the whole change.
		for (IFacetedProject.Action a : actions) {
			if (!a.getProjectFacetVersion().supports(base, a.getType())) {
				return new Status(IStatus.ERROR, FacetedProject.PLUGIN_ID, a + " is not supported.");
			}
		}
		return Status.OK_STATUS;
	}
}
