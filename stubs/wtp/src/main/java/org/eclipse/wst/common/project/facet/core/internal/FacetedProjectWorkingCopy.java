/* Stand-in for the Web Tools Platform project facet framework: only what the callers use. */
package org.eclipse.wst.common.project.facet.core.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.project.facet.core.ActionConfig;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IFacetedProject.Action;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy;
import org.eclipse.wst.common.project.facet.core.IPresetFactory;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.PresetDefinition;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.events.IFacetedProjectEvent;
import org.eclipse.wst.common.project.facet.core.events.IFacetedProjectListener;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

/** Edits a faceted project (or a project still to be created) and commits the facet actions. */
public final class FacetedProjectWorkingCopy implements IFacetedProjectWorkingCopy {
	private IFacetedProject original;
	private String name;
	private final Set<IProjectFacetVersion> facets = new LinkedHashSet<>();
	private final Set<IProjectFacet> fixed = new LinkedHashSet<>();
	private final List<IRuntime> runtimes = new ArrayList<>();
	private final Map<String, Object> configs = new HashMap<>();
	private final List<Object[]> listeners = new CopyOnWriteArrayList<>();
	private String preset;
	private org.eclipse.core.runtime.IPath location;

	public FacetedProjectWorkingCopy(IFacetedProject original) {
		this.original = original;
		if (original != null) {
			name = original.getProject().getName();
			facets.addAll(original.getProjectFacets());
			fixed.addAll(original.getFixedProjectFacets());
			runtimes.addAll(original.getTargetedRuntimes());
		}
	}

	public String getProjectName() { return name; }

	public void setProjectName(String name) {
		this.name = name;
		fire(IFacetedProjectEvent.Type.PROJECT_NAME_CHANGED);
	}

	/** Where a project still to be created goes; null for the default location. */
	public void setProjectLocation(org.eclipse.core.runtime.IPath location) { this.location = location; }

	public IProject getProject() {
		if (original != null) {
			return original.getProject();
		}
		IProject p = name == null || name.isEmpty() ? null : ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		return p != null && p.exists() ? p : null;
	}

	public IFacetedProject getFacetedProject() { return original; }
	public Set<IProjectFacetVersion> getProjectFacets() { return Collections.unmodifiableSet(new LinkedHashSet<>(facets)); }

	public IProjectFacetVersion getProjectFacetVersion(IProjectFacet facet) {
		for (IProjectFacetVersion fv : facets) {
			if (fv.getProjectFacet().equals(facet)) {
				return fv;
			}
		}
		return null;
	}

	public boolean hasProjectFacet(IProjectFacet facet) { return getProjectFacetVersion(facet) != null; }
	public boolean hasProjectFacet(IProjectFacetVersion fv) { return facets.contains(fv); }

	public void setProjectFacets(Set<IProjectFacetVersion> f) {
		facets.clear();
		facets.addAll(f);
		fire(IFacetedProjectEvent.Type.PROJECT_FACETS_CHANGED);
	}

	public void addProjectFacet(IProjectFacetVersion fv) {
		removeQuietly(fv.getProjectFacet());
		facets.add(fv);
		fire(IFacetedProjectEvent.Type.PROJECT_FACETS_CHANGED);
	}

	private void removeQuietly(IProjectFacet facet) {
		IProjectFacetVersion old = getProjectFacetVersion(facet);
		if (old != null) {
			facets.remove(old);
		}
	}

	public void removeProjectFacet(IProjectFacet facet) {
		removeQuietly(facet);
		fire(IFacetedProjectEvent.Type.PROJECT_FACETS_CHANGED);
	}

	public void removeProjectFacet(IProjectFacetVersion fv) { removeProjectFacet(fv.getProjectFacet()); }
	public void changeProjectFacetVersion(IProjectFacetVersion fv) { addProjectFacet(fv); }
	public Set<IProjectFacet> getFixedProjectFacets() { return Collections.unmodifiableSet(new LinkedHashSet<>(fixed)); }

	public void setFixedProjectFacets(Set<IProjectFacet> f) {
		fixed.clear();
		fixed.addAll(f);
		fire(IFacetedProjectEvent.Type.FIXED_FACETS_CHANGED);
	}

	public Set<IRuntime> getTargetedRuntimes() { return new LinkedHashSet<>(runtimes); }
	public IRuntime getPrimaryRuntime() { return runtimes.isEmpty() ? null : runtimes.get(0); }

	public void setTargetedRuntimes(Set<IRuntime> rts) {
		IRuntime primary = getPrimaryRuntime();
		runtimes.clear();
		runtimes.addAll(rts);
		if (primary != null && runtimes.remove(primary)) {
			runtimes.add(0, primary);
		}
		fire(IFacetedProjectEvent.Type.TARGETED_RUNTIMES_CHANGED);
		if (primary != getPrimaryRuntime()) {
			fire(IFacetedProjectEvent.Type.PRIMARY_RUNTIME_CHANGED);
		}
	}

	public void addTargetedRuntime(IRuntime runtime) {
		if (!runtimes.contains(runtime)) {
			runtimes.add(runtime);
			fire(IFacetedProjectEvent.Type.TARGETED_RUNTIMES_CHANGED);
		}
	}

	public void setPrimaryRuntime(IRuntime runtime) {
		runtimes.remove(runtime);
		if (runtime != null) {
			runtimes.add(0, runtime);
		}
		fire(IFacetedProjectEvent.Type.PRIMARY_RUNTIME_CHANGED);
	}

	public String getSelectedPreset() { return preset; }

	/** Selects a registered preset: a static one lists its facets, a dynamic one asks its factory. */
	public void setSelectedPreset(String presetId) {
		preset = presetId;
		IConfigurationElement e = presetId == null ? null : FacetRegistry.get().presets.get(presetId);
		if (e != null) {
			try {
				Set<IProjectFacetVersion> set = new LinkedHashSet<>();
				IConfigurationElement[] factory = e.getChildren("factory");
				if (factory.length > 0) {
					Map<String, Object> ctx = FacetedProject.newContext();
					ctx.put(IPresetFactory.CONTEXT_KEY_FIXED_FACETS, getFixedProjectFacets());
					ctx.put(IPresetFactory.CONTEXT_KEY_PRIMARY_RUNTIME, getPrimaryRuntime());
					PresetDefinition d = ((IPresetFactory) factory[0].createExecutableExtension("class")).createPreset(presetId, ctx);
					if (d != null) {
						set.addAll(d.getProjectFacets());
					}
				}
				for (IConfigurationElement f : e.getChildren("facet")) {
					IProjectFacet pf = ProjectFacetsManager.getProjectFacet(f.getAttribute("id"));
					set.add(pf.getVersion(f.getAttribute("version")));
				}
				setProjectFacets(set);
			} catch (CoreException | RuntimeException x) {
				org.eclipse.core.runtime.Platform.getLog(getClass()).log(new Status(IStatus.ERROR, FacetedProject.PLUGIN_ID, x.getMessage(), x));
			}
		}
		fire(IFacetedProjectEvent.Type.SELECTED_PRESET_CHANGED);
	}

	private Object config(Action.Type type, IProjectFacetVersion fv) {
		return configs.computeIfAbsent(fv.getProjectFacet().getId() + "#" + type, k -> {
			try {
				Object c = fv.createActionConfig(type, name);
				if (c instanceof ActionConfig) {
					((ActionConfig) c).setFacetedProjectWorkingCopy(this);
				}
				return c;
			} catch (CoreException x) {
				return null;
			}
		});
	}

	/** The configuration the facet's action will get. */
	public void setActionConfig(IProjectFacet facet, Action.Type type, Object config) {
		configs.put(facet.getId() + "#" + type, config);
	}

	public Set<Action> getProjectFacetActions() {
		Set<Action> result = new LinkedHashSet<>();
		Set<IProjectFacetVersion> base = original == null ? Collections.emptySet() : original.getProjectFacets();
		for (IProjectFacetVersion fv : facets) {
			if (!base.contains(fv)) {
				boolean change = false;
				for (IProjectFacetVersion b : base) {
					change |= b.getProjectFacet().equals(fv.getProjectFacet());
				}
				Action.Type t = change ? Action.Type.VERSION_CHANGE : Action.Type.INSTALL;
				result.add(new Action(t, fv, config(t, fv)));
			}
		}
		for (IProjectFacetVersion b : base) {
			if (!hasProjectFacet(b.getProjectFacet())) {
				result.add(new Action(Action.Type.UNINSTALL, b, config(Action.Type.UNINSTALL, b)));
			}
		}
		return result;
	}

	public Action getProjectFacetAction(IProjectFacet facet) {
		for (Action a : getProjectFacetActions()) {
			if (a.getProjectFacetVersion().getProjectFacet().equals(facet)) {
				return a;
			}
		}
		return null;
	}

	/**
	 * Nothing validates the facet set before the commit: whatever the copy holds becomes actions
	 * for modify, which in this stub runs them unchecked.
	 */
	public void commitChanges(IProgressMonitor monitor) throws CoreException {
		IFacetedProject fp = original;
		if (fp == null) {
			// once made, the project is the base of the working copy: a second commit changes nothing
			fp = original = ProjectFacetsManager.create(name, location, monitor);
		}
		fp.setFixedProjectFacets(fixed);
		fp.setTargetedRuntimes(getTargetedRuntimes(), monitor);
		fp.setPrimaryRuntime(getPrimaryRuntime(), monitor);
		fp.modify(getProjectFacetActions(), monitor);
	}

	public void addListener(IFacetedProjectListener listener, IFacetedProjectEvent.Type... types) {
		listeners.add(new Object[] { listener, types });
	}

	public void removeListener(IFacetedProjectListener listener) { listeners.removeIf(o -> o[0] == listener); }

	public void dispose() {
		listeners.clear();
		configs.clear();
	}

	private void fire(IFacetedProjectEvent.Type type) {
		IFacetedProjectEvent ev = new IFacetedProjectEvent() {
			public Type getType() { return type; }
			public IFacetedProject getProject() { return original; }
			public IFacetedProjectWorkingCopy getWorkingCopy() { return FacetedProjectWorkingCopy.this; }
		};
		for (Object[] l : listeners) {
			IFacetedProjectEvent.Type[] types = (IFacetedProjectEvent.Type[]) l[1];
			if (types.length == 0 || java.util.Arrays.asList(types).contains(type)) {
				((IFacetedProjectListener) l[0]).handleEvent(ev);
			}
		}
	}
}
