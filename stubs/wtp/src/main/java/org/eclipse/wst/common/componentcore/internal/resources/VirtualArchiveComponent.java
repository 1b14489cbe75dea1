/* Stand-in for the Web Tools Platform component core: only what the callers use. */
package org.eclipse.wst.common.componentcore.internal.resources;

import java.io.File;
import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;

/** A component that is an archive: "lib/PATH" for a workspace or disk jar, "var/PATH" for a classpath variable one. */
public class VirtualArchiveComponent implements IVirtualComponent {
	public static final String LIBARCHIVETYPE = "lib";
	public static final String VARARCHIVETYPE = "var";

	private final IProject project;
	private final String name;
	private final IPath runtimePath;

	public VirtualArchiveComponent(IProject project, String name, IPath runtimePath) {
		this.project = project;
		this.name = name;
		this.runtimePath = runtimePath;
	}

	public IPath getArchivePath() { return new Path(name.substring(name.indexOf('/') + 1)); }

	public File getUnderlyingDiskFile() {
		IPath p = getArchivePath();
		if (name.startsWith(VARARCHIVETYPE + "/")) {
			IPath v = org.eclipse.jdt.core.JavaCore.getResolvedVariablePath(p);
			return v == null ? null : v.toFile();
		}
		IResource r = ResourcesPlugin.getWorkspace().getRoot().findMember(p);
		return r != null && r.getLocation() != null ? r.getLocation().toFile() : p.toFile();
	}

	public IPath getRuntimePath() { return runtimePath; }
	public String getName() { return name; }
	public String getDeployedName() { return getArchivePath().lastSegment(); }
	public IProject getProject() { return project; }
	public boolean exists() { File f = getUnderlyingDiskFile(); return f != null && f.exists(); }
	public boolean isBinary() { return true; }
	public void create(int updateFlags, IProgressMonitor monitor) {
	}
	public IVirtualFolder getRootFolder() { return null; }
	public IVirtualComponent getComponent() { return this; }
	public IVirtualReference[] getReferences() { return new IVirtualReference[0]; }
	public IVirtualReference getReference(String componentName) { return null; }
	public void addReferences(IVirtualReference[] references) {
	}
	public void setReferences(IVirtualReference[] references) {
	}
	public IVirtualComponent[] getReferencingComponents() { return new IVirtualComponent[0]; }
	public Properties getMetaProperties() { return new Properties(); }
	public void setMetaProperty(String n, String value) {
	}
	public void setMetaProperties(Properties properties) {
	}
	public <T> T getAdapter(Class<T> adapter) { return Platform.getAdapterManager().getAdapter(this, adapter); }
	public boolean equals(Object o) { return o instanceof VirtualArchiveComponent && name.equals(((VirtualArchiveComponent) o).name); }
	public int hashCode() { return name.hashCode(); }
	public String toString() { return name; }
}
