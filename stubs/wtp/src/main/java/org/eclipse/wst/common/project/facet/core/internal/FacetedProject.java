/* Stand-in for the Web Tools Platform project facet framework: only what the callers use. */
package org.eclipse.wst.common.project.facet.core.internal;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.project.facet.core.ActionConfig;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.events.IFacetedProjectEvent;
import org.eclipse.wst.common.project.facet.core.events.IFacetedProjectListener;
import org.eclipse.wst.common.project.facet.core.events.IProjectFacetActionEvent;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A faceted project: its installed facet versions, fixed facets and targeted runtimes are kept in
 * .settings/org.eclipse.wst.common.project.facet.core.xml; facet actions run the registered delegates.
 */
public final class FacetedProject implements IFacetedProject {
	public static final String PLUGIN_ID = "org.eclipse.wst.common.project.facet.core";
	public static final String NATURE_ID = "org.eclipse.wst.common.project.facet.core.nature";
	public static final String SETTINGS = ".settings/org.eclipse.wst.common.project.facet.core.xml";

	private static final Map<IProject, FacetedProject> CACHE = new HashMap<>();
	private static final List<Object[]> GLOBAL = new CopyOnWriteArrayList<>();
	private static boolean globalLoaded;

	private final IProject project;
	private final Set<IProjectFacetVersion> facets = new LinkedHashSet<>();
	private final Set<IProjectFacet> fixed = new LinkedHashSet<>();
	private final List<String> runtimes = new ArrayList<>();
	private final List<Object[]> listeners = new CopyOnWriteArrayList<>();
	private long stamp = -2;

	private FacetedProject(IProject project) {
		this.project = project;
	}

	public static FacetedProject get(IProject project, boolean create) throws CoreException {
		IFile f = project.getFile(SETTINGS);
		if (!project.isAccessible() || (!create && !f.exists())) {
			return null;
		}
		FacetedProject fp;
		// the cache alone is locked: writing the file waits for the workspace, which a caller may hold
		synchronized (FacetedProject.class) {
			// a project without its settings (made again under the name of a deleted one) starts with no facets
			fp = CACHE.compute(project, (p, old) -> old != null && f.exists() ? old : new FacetedProject(p));
		}
		if (!f.exists()) {
			fp.save();
		}
		fp.reload();
		return fp;
	}

	/** A runtime renamed: the projects that target it target it under its new name. */
	public static void renameRuntime(String oldName, String newName) throws CoreException {
		for (IProject p : org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot().getProjects()) {
			FacetedProject fp = get(p, false);
			if (fp != null) {
				synchronized (fp) {
					fp.reload();
					int i = fp.runtimes.indexOf(oldName);
					if (i >= 0) {
						fp.runtimes.set(i, newName);
						fp.save();
					}
				}
			}
		}
	}

	private synchronized void reload() {
		IFile f = project.getFile(SETTINGS);
		if (f.getModificationStamp() == stamp) {
			return;
		}
		stamp = f.getModificationStamp();
		facets.clear();
		fixed.clear();
		runtimes.clear();
		try (java.io.InputStream in = f.getContents(true)) {
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
			NodeList l = root.getElementsByTagName("*");
			for (int i = 0; i < l.getLength(); i++) {
				Element e = (Element) l.item(i);
				String facet = e.getAttribute("facet");
				FacetRegistry reg = FacetRegistry.get();
				if (e.getTagName().equals("runtime")) {
					runtimes.add(e.getAttribute("name"));
				} else if (e.getTagName().equals("fixed") && reg.facets.containsKey(facet)) {
					fixed.add(reg.facets.get(facet));
				} else if (e.getTagName().equals("installed") && reg.facets.containsKey(facet)) {
					ProjectFacet pf = reg.facets.get(facet);
					String v = e.getAttribute("version");
					facets.add(pf.hasVersion(v) ? pf.getVersion(v) : pf.addVersion(v, PLUGIN_ID));
				}
			}
		} catch (Exception e) {
			org.eclipse.core.runtime.Platform.getLog(FacetedProject.class).log(new Status(IStatus.ERROR, PLUGIN_ID, e.getMessage(), e));
		}
	}

	private synchronized void save() throws CoreException {
		StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<faceted-project>\n");
		for (String r : runtimes) {
			b.append("  <runtime name=\"").append(r.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;")).append("\"/>\n");
		}
		for (IProjectFacet f : fixed) {
			b.append("  <fixed facet=\"").append(f.getId()).append("\"/>\n");
		}
		for (IProjectFacetVersion fv : facets) {
			b.append("  <installed facet=\"").append(fv.getProjectFacet().getId()).append("\" version=\"")
					.append(fv.getVersionString()).append("\"/>\n");
		}
		b.append("</faceted-project>\n");
		IFile f = project.getFile(SETTINGS);
		ByteArrayInputStream in = new ByteArrayInputStream(b.toString().getBytes(StandardCharsets.UTF_8));
		if (f.exists()) {
			f.setContents(in, true, false, null);
		} else {
			if (!f.getParent().exists()) {
				((org.eclipse.core.resources.IFolder) f.getParent()).create(true, true, null);
			}
			f.create(in, true, null);
		}
		stamp = f.getModificationStamp();
		if (!project.hasNature(NATURE_ID)) {
			IProjectDescription d = project.getDescription();
			String[] n = d.getNatureIds();
			String[] m = java.util.Arrays.copyOf(n, n.length + 1);
			m[n.length] = NATURE_ID;
			d.setNatureIds(m);
			project.setDescription(d, null);
		}
	}

	public IProject getProject() { return project; }

	public synchronized Set<IProjectFacetVersion> getProjectFacets() {
		reload();
		return Collections.unmodifiableSet(new LinkedHashSet<>(facets));
	}

	public IProjectFacetVersion getInstalledVersion(IProjectFacet facet) {
		for (IProjectFacetVersion fv : getProjectFacets()) {
			if (fv.getProjectFacet().equals(facet)) {
				return fv;
			}
		}
		return null;
	}

	public IProjectFacetVersion getProjectFacetVersion(IProjectFacet facet) { return getInstalledVersion(facet); }
	public boolean hasProjectFacet(IProjectFacet facet) { return getInstalledVersion(facet) != null; }
	public boolean hasProjectFacet(IProjectFacetVersion fv) { return getProjectFacets().contains(fv); }
	public Set<IProjectFacet> getFixedProjectFacets() { reload(); return Collections.unmodifiableSet(new LinkedHashSet<>(fixed)); }

	public void setFixedProjectFacets(Set<IProjectFacet> f) throws CoreException {
		fixed.clear();
		fixed.addAll(f);
		save();
		notifyListeners(new Event(IFacetedProjectEvent.Type.FIXED_FACETS_CHANGED, this, null, null));
	}

	public Set<IRuntime> getTargetedRuntimes() {
		reload();
		Set<IRuntime> result = new LinkedHashSet<>();
		for (String name : runtimes) {
			if (RuntimeManager.isRuntimeDefined(name)) {
				result.add(RuntimeManager.getRuntime(name));
			}
		}
		return result;
	}

	public IRuntime getPrimaryRuntime() {
		Set<IRuntime> t = getTargetedRuntimes();
		return t.isEmpty() ? null : t.iterator().next();
	}

	public IRuntime getRuntime() { return getPrimaryRuntime(); }
	public boolean isTargeted(IRuntime runtime) { reload(); return runtime != null && runtimes.contains(runtime.getName()); }

	/**
	 * The monitor argument is ignored here, as it is in addTargetedRuntime, removeTargetedRuntime,
	 * setPrimaryRuntime and setRuntime, which pass it on only to this method or not at all.
	 */
	public void setTargetedRuntimes(Set<IRuntime> rts, IProgressMonitor monitor) throws CoreException {
		String primary = runtimes.isEmpty() ? null : runtimes.get(0);
		List<String> names = new ArrayList<>();
		for (IRuntime r : rts) {
			names.add(r.getName());
		}
		if (primary != null && names.remove(primary)) {
			names.add(0, primary);
		}
		runtimes.clear();
		runtimes.addAll(names);
		save();
		notifyListeners(new Event(IFacetedProjectEvent.Type.TARGETED_RUNTIMES_CHANGED, this, null, null));
		if (!java.util.Objects.equals(primary, runtimes.isEmpty() ? null : runtimes.get(0))) {
			notifyListeners(new Event(IFacetedProjectEvent.Type.PRIMARY_RUNTIME_CHANGED, this, null, null));
		}
	}

	public void addTargetedRuntime(IRuntime runtime, IProgressMonitor monitor) throws CoreException {
		Set<IRuntime> t = getTargetedRuntimes();
		t.add(runtime);
		setTargetedRuntimes(t, monitor);
	}

	public void removeTargetedRuntime(IRuntime runtime, IProgressMonitor monitor) throws CoreException {
		Set<IRuntime> t = getTargetedRuntimes();
		t.remove(runtime);
		setTargetedRuntimes(t, monitor);
	}

	public void setPrimaryRuntime(IRuntime runtime, IProgressMonitor monitor) throws CoreException {
		reload();
		if (runtime != null) {
			runtimes.remove(runtime.getName());
			runtimes.add(0, runtime.getName());
		}
		save();
		notifyListeners(new Event(IFacetedProjectEvent.Type.PRIMARY_RUNTIME_CHANGED, this, null, null));
	}

	public void setRuntime(IRuntime runtime, IProgressMonitor monitor) throws CoreException {
		Set<IRuntime> t = new LinkedHashSet<>();
		if (runtime != null) {
			t.add(runtime);
		}
		runtimes.clear();
		setTargetedRuntimes(t, monitor);
	}

	public void installProjectFacet(IProjectFacetVersion fv, Object config, IProgressMonitor monitor) throws CoreException {
		modify(Collections.singleton(new Action(Action.Type.INSTALL, fv, config)), monitor);
	}

	public void uninstallProjectFacet(IProjectFacetVersion fv, Object config, IProgressMonitor monitor) throws CoreException {
		modify(Collections.singleton(new Action(Action.Type.UNINSTALL, fv, config)), monitor);
	}

	/** Installs go after the installs of the facets their constraint requires. */
	private static int rank(Action a, Set<Action> actions) {
		String id = a.getProjectFacetVersion().getProjectFacet().getId();
		int order = id.equals("jst.java") ? 0 : id.startsWith("wst.") || id.startsWith("jst.") ? 1 : 2;
		return a.getType() == Action.Type.UNINSTALL ? -10 + order : a.getType() == Action.Type.VERSION_CHANGE ? -5
				: 3 * depth(((ProjectFacetVersion) a.getProjectFacetVersion()).constraint, actions, 0) + order;
	}

	private static int depth(IConfigurationElement constraint, Set<Action> actions, int level) {
		int d = 0;
		for (IConfigurationElement c : constraint == null || level > 8 ? new IConfigurationElement[0] : constraint.getChildren()) {
			d = Math.max(d, depth(c, actions, level + 1));
			for (Action a : "requires".equals(c.getName()) ? actions : Collections.<Action>emptySet()) {
				if (a.getType() == Action.Type.INSTALL && a.getProjectFacetVersion().getProjectFacet().getId().equals(c.getAttribute("facet"))) {
					d = Math.max(d, 1 + depth(((ProjectFacetVersion) a.getProjectFacetVersion()).constraint, actions, level + 1));
				}
			}
		}
		return d;
	}

	/**
	 * Unlike the library's modify, which checks the action set against the facet constraints and
	 * throws a CoreException when it is not valid, this stub checks nothing: it only sorts the
	 * actions by rank and facet id and runs them.
	 */
	public void modify(Set<Action> actions, IProgressMonitor monitor) throws CoreException {
		List<Action> list = new ArrayList<>(actions);
		list.sort(Comparator.<Action>comparingInt(a -> rank(a, actions))
				.thenComparing(a -> a.getProjectFacetVersion().getProjectFacet().getId()));
		IProgressMonitor pm = monitor == null ? new NullProgressMonitor() : monitor;
		pm.beginTask("", list.size());
		try {
			for (Action a : list) {
				perform(a);
				pm.worked(1);
			}
		} finally {
			pm.done();
		}
		notifyListeners(new Event(IFacetedProjectEvent.Type.PROJECT_MODIFIED, this, null, null));
	}

	/** Runs an action: its config, events, handlers and delegate, then records it. */
	private void perform(Action a) throws CoreException {
		reload();
		IProjectFacetVersion fv = a.getProjectFacetVersion();
		Object config = a.getConfig();
		ActionDefinition def = ((ProjectFacetVersion) fv).findAction(a.getType());
		if (config == null && def != null) {
			config = def.createConfigObject();
		}
		String wcKey = org.eclipse.wst.common.componentcore.datamodel.properties.IFacetDataModelProperties.FACETED_PROJECT_WORKING_COPY;
		org.eclipse.wst.common.frameworks.datamodel.IDataModel dm = config instanceof org.eclipse.wst.common.frameworks.datamodel.IDataModel
				&& ((org.eclipse.wst.common.frameworks.datamodel.IDataModel) config).isProperty(wcKey) ? (org.eclipse.wst.common.frameworks.datamodel.IDataModel) config : null;
		if (config instanceof ActionConfig && ((ActionConfig) config).getFacetedProjectWorkingCopy() == null || dm != null && !dm.isPropertySet(wcKey)) {
			FacetedProjectWorkingCopy wc = new FacetedProjectWorkingCopy(this);
			if (a.getType() == Action.Type.UNINSTALL) {
				wc.removeProjectFacet(fv);
			} else {
				wc.addProjectFacet(fv);
			}
			if (dm != null) {
				// a facet data model learns its project as the action config does
				String nameKey = org.eclipse.wst.common.componentcore.datamodel.properties.IFacetDataModelProperties.FACET_PROJECT_NAME;
				if (!dm.isPropertySet(nameKey)) {
					dm.setProperty(nameKey, project.getName());
				}
				dm.setProperty(wcKey, wc);
			} else {
				((ActionConfig) config).setFacetedProjectWorkingCopy(wc);
			}
		}
		if (config instanceof ActionConfig) {
			((ActionConfig) config).setProjectFacetVersion(fv);
		}
		String versionKey = org.eclipse.wst.common.componentcore.datamodel.properties.IFacetDataModelProperties.FACET_VERSION_STR;
		if (dm != null && !dm.isPropertySet(versionKey)) {
			// a facet data model learns the version it installs
			dm.setProperty(versionKey, fv.getVersionString());
		}
		IFacetedProjectEvent.Type pre = a.getType() == Action.Type.INSTALL ? IFacetedProjectEvent.Type.PRE_INSTALL
				: a.getType() == Action.Type.UNINSTALL ? IFacetedProjectEvent.Type.PRE_UNINSTALL : IFacetedProjectEvent.Type.PRE_VERSION_CHANGE;
		notifyListeners(new Event(pre, this, fv, config));
		((ProjectFacetVersion) fv).handle(pre.name(), project, config);
		IDelegate delegate = def == null ? null : def.createDelegate();
		if (delegate != null) {
			// The delegate gets a fresh NullProgressMonitor, not part of the caller's monitor, so
			// its work never shows in the progress the caller passed to modify.
			delegate.execute(project, fv, config, new NullProgressMonitor());
		}
		apply(a);
		save();
		IFacetedProjectEvent.Type post = IFacetedProjectEvent.Type.values()[pre.ordinal() + 1];
		((ProjectFacetVersion) fv).handle(post.name(), project, config);
		notifyListeners(new Event(post, this, fv, config));
	}

	/** Records an action's facet change without running it (for callers that did its work themselves, then save). */
	private void apply(Action a) {
		reload();
		IProjectFacetVersion old = getInstalledVersion(a.getProjectFacetVersion().getProjectFacet());
		if (old != null) {
			facets.remove(old);
		}
		if (a.getType() != Action.Type.UNINSTALL) {
			facets.add(a.getProjectFacetVersion());
		}
	}

	/** The stand-in records each change at once: a modification needs no bracket. */
	private void beginModification() {
	}

	private void endModification() {
	}

	public IFacetedProjectWorkingCopy createWorkingCopy() {
		return new FacetedProjectWorkingCopy(this);
	}

	public void addListener(IFacetedProjectListener listener, IFacetedProjectEvent.Type... types) {
		listeners.add(new Object[] { listener, types });
	}

	public void removeListener(IFacetedProjectListener listener) {
		listeners.removeIf(o -> o[0] == listener);
	}

	public static void addGlobalListener(IFacetedProjectListener listener, IFacetedProjectEvent.Type... types) {
		GLOBAL.add(new Object[] { listener, types });
	}

	public static void removeGlobalListener(IFacetedProjectListener listener) {
		GLOBAL.removeIf(o -> o[0] == listener);
	}

	private static synchronized void loadGlobal() {
		if (globalLoaded) {
			return;
		}
		globalLoaded = true;
		for (IConfigurationElement e : FacetRegistry.elements(FacetRegistry.LISTENERS_EP)) {
			try {
				List<IFacetedProjectEvent.Type> types = new ArrayList<>();
				String t = e.getAttribute("eventTypes");
				if (t != null) {
					for (String s : t.split(",")) {
						types.add(IFacetedProjectEvent.Type.valueOf(s.trim()));
					}
				}
				addGlobalListener((IFacetedProjectListener) e.createExecutableExtension("class"),
						types.toArray(new IFacetedProjectEvent.Type[0]));
			} catch (Exception x) {
				org.eclipse.core.runtime.Platform.getLog(FacetedProject.class).log(new Status(IStatus.ERROR, PLUGIN_ID, x.getMessage(), x));
			}
		}
	}

	private void notifyListeners(IFacetedProjectEvent event) {
		loadGlobal();
		List<Object[]> all = new ArrayList<>(listeners);
		all.addAll(GLOBAL);
		for (Object[] l : all) {
			IFacetedProjectEvent.Type[] types = (IFacetedProjectEvent.Type[]) l[1];
			if (types.length == 0 || java.util.Arrays.asList(types).contains(event.getType())) {
				try {
					((IFacetedProjectListener) l[0]).handleEvent(event);
				} catch (RuntimeException x) {
					org.eclipse.core.runtime.Platform.getLog(FacetedProject.class).log(new Status(IStatus.ERROR, PLUGIN_ID, x.getMessage(), x));
				}
			}
		}
	}

	public String toString() { return project.getName() + " " + facets; }

	/** The events this project sends. */
	static final class Event implements IProjectFacetActionEvent {
		private final Type type;
		private final FacetedProject project;
		private final IProjectFacetVersion fv;
		private final Object config;

		Event(Type type, FacetedProject project, IProjectFacetVersion fv, Object config) {
			this.type = type;
			this.project = project;
			this.fv = fv;
			this.config = config;
		}

		public Type getType() { return type; }
		public IFacetedProject getProject() { return project; }
		public IFacetedProjectWorkingCopy getWorkingCopy() { return null; }
		public IProjectFacet getProjectFacet() { return fv == null ? null : fv.getProjectFacet(); }
		public IProjectFacetVersion getProjectFacetVersion() { return fv; }
		public Object getActionConfig() { return config; }
	}

	static Map<String, Object> newContext() { return new LinkedHashMap<>(); }
}
