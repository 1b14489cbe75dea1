/* Stand-in for the Web Tools Platform component core: only what the callers use. */
package org.eclipse.wst.common.componentcore.internal.resources;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.ModuleCoreNature;
import org.eclipse.wst.common.componentcore.internal.ComponentModel;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;

/** The component of a workspace project, read from its component file. */
public class VirtualComponent implements IVirtualComponent {
	private final IProject project;

	public VirtualComponent(IProject project) {
		this.project = project;
	}

	public ComponentModel model() { return ComponentModel.read(project); }

	void save(ComponentModel m) {
		try {
			m.save();
		} catch (CoreException e) {
			Platform.getLog(VirtualComponent.class).log(e.getStatus());
		}
	}

	public String getName() { return project.getName(); }
	public String getDeployedName() { return model().deployName; }
	public IProject getProject() { return project; }
	public boolean exists() { return ComponentModel.exists(project); }
	public boolean isBinary() { return false; }
	public IVirtualComponent getComponent() { return this; }

	public void create(int updateFlags, IProgressMonitor monitor) throws CoreException {
		if (!exists()) {
			model().save();
		}
		ModuleCoreNature.addModuleCoreNatureIfNecessary(project, monitor);
	}

	public IVirtualFolder getRootFolder() { return new VirtualFolder(this, Path.ROOT); }

	public IVirtualReference[] getReferences() {
		List<IVirtualReference> l = new ArrayList<>();
		for (ComponentModel.Ref r : model().refs) {
			IVirtualComponent c = ComponentCore.componentForHandle(r.handle);
			if (c != null) {
				VirtualReference v = new VirtualReference(this, c, new Path(r.deployPath));
				v.setArchiveName(r.archiveName);
				l.add(v);
			}
		}
		return l.toArray(new IVirtualReference[0]);
	}

	public IVirtualReference getReference(String componentName) {
		for (IVirtualReference r : getReferences()) {
			if (r.getReferencedComponent().getName().equals(componentName)) {
				return r;
			}
		}
		return null;
	}

	public void addReferences(IVirtualReference[] references) {
		ComponentModel m = model();
		for (IVirtualReference r : references) {
			m.refs.removeIf(x -> x.handle.equals(ComponentCore.handle(r.getReferencedComponent())));
			ComponentModel.Ref x = new ComponentModel.Ref();
			x.handle = ComponentCore.handle(r.getReferencedComponent());
			x.deployPath = r.getRuntimePath() == null ? "/" : r.getRuntimePath().toString();
			x.archiveName = r.getArchiveName();
			m.refs.add(x);
		}
		save(m);
		// as the reference operation does, the projects of the referenced components become referenced projects
		try {
			org.eclipse.core.resources.IProjectDescription d = project.getDescription();
			java.util.Set<IProject> projects = new java.util.LinkedHashSet<>(java.util.Arrays.asList(d.getReferencedProjects()));
			for (IVirtualReference r : references) {
				IProject p = r.getReferencedComponent().getProject();
				if (p != null && !p.equals(project)) {
					projects.add(p);
				}
			}
			if (projects.size() != d.getReferencedProjects().length) {
				d.setReferencedProjects(projects.toArray(new IProject[0]));
				project.setDescription(d, null);
			}
		} catch (CoreException e) {
			Platform.getLog(VirtualComponent.class).log(e.getStatus());
		}
	}

	public void setReferences(IVirtualReference[] references) {
		ComponentModel m = model();
		m.refs.clear();
		save(m);
		addReferences(references);
	}

	public IVirtualComponent[] getReferencingComponents() {
		List<IVirtualComponent> l = new ArrayList<>();
		for (IProject p : ResourcesPlugin.getWorkspace().getRoot().getProjects()) {
			if (!p.equals(project) && ComponentModel.exists(p)) {
				VirtualComponent c = new VirtualComponent(p);
				for (IVirtualReference r : c.getReferences()) {
					if (equals(r.getReferencedComponent())) {
						l.add(c);
						break;
					}
				}
			}
		}
		return l.toArray(new IVirtualComponent[0]);
	}

	public Properties getMetaProperties() {
		Properties p = new Properties();
		for (Map.Entry<String, String> e : model().properties.entrySet()) {
			p.setProperty(e.getKey(), e.getValue());
		}
		return p;
	}

	public void setMetaProperty(String name, String value) {
		ComponentModel m = model();
		m.properties.put(name, value);
		save(m);
	}

	public void setMetaProperties(Properties properties) {
		ComponentModel m = model();
		for (String n : properties.stringPropertyNames()) {
			m.properties.put(n, properties.getProperty(n));
		}
		save(m);
	}

	public <T> T getAdapter(Class<T> adapter) { return Platform.getAdapterManager().getAdapter(this, adapter); }
	public boolean equals(Object o) { return o instanceof VirtualComponent && project.equals(((VirtualComponent) o).project); }
	public int hashCode() { return project.hashCode(); }
	public String toString() { return getName(); }
}
