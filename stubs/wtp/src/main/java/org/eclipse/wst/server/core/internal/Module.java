/* Stand-in for the Web Tools Platform server framework: only what the callers use. */
package org.eclipse.wst.server.core.internal;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IModuleType;

/** A module made from a workspace project; its type is the project's module facet. */
public class Module implements IModule {
	private final String id;
	private final String name;
	private final IModuleType type;
	private final IProject project;

	public Module(String id, String name, IModuleType type, IProject project) {
		this.id = id;
		this.name = name;
		this.type = type;
		this.project = project;
	}

	public static IModuleType type(final String id, final String version) {
		return new IModuleType() {
			public String getId() { return id; }
			public String getName() { return id; }
			public String getVersion() { return version; }
		};
	}

	public String getId() { return id; }
	public String getName() { return name; }
	public IModuleType getModuleType() { return type; }
	public IProject getProject() { return project; }
	public boolean isExternal() { return project == null; }
	public boolean exists() { return project == null || project.exists(); }
	/**
	 * This only calls getAdapter, so unlike the Web Tools Platform's Module, it never loads a
	 * plug-in to find an adapter.
	 */
	public Object loadAdapter(Class<?> adapter, IProgressMonitor monitor) { return getAdapter(adapter); }

	public <T> T getAdapter(Class<T> adapter) {
		if (adapter.isInstance(project)) {
			return adapter.cast(project);
		}
		if (project != null && (adapter == org.eclipse.jst.server.core.IEnterpriseApplication.class && "jst.ear".equals(type.getId())
				|| adapter == org.eclipse.jst.server.core.IWebModule.class && "jst.web".equals(type.getId()))) {
			return adapter.cast(new J2EEModuleAdapter(project));
		}
		return Platform.getAdapterManager().getAdapter(this, adapter);
	}

	public boolean equals(Object o) { return o instanceof IModule && id.equals(((IModule) o).getId()); }
	public int hashCode() { return id.hashCode(); }
	public String toString() { return name; }
}
