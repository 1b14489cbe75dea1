/* Stand-in for the Web Tools Platform component core: only what the callers use. */
package org.eclipse.wst.common.componentcore.internal.resources;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.internal.ComponentModel;
import org.eclipse.wst.common.componentcore.resources.IVirtualFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.eclipse.wst.common.componentcore.resources.IVirtualResource;

public class VirtualFolder extends VirtualResource implements IVirtualFolder {
	public VirtualFolder(VirtualComponent component, IPath runtimePath) {
		super(component, runtimePath);
	}

	IResource resource(IPath p) {
		return p.segmentCount() == 0 ? component.getProject() : component.getProject().getFolder(p);
	}

	public int getType() { return runtimePath.segmentCount() == 0 ? COMPONENT : FOLDER; }
	public IContainer getUnderlyingFolder() { return (IContainer) getUnderlyingResource(); }

	public IContainer[] getUnderlyingFolders() {
		IResource[] r = getUnderlyingResources();
		IContainer[] c = new IContainer[r.length];
		System.arraycopy(r, 0, c, 0, r.length);
		return c;
	}

	public IVirtualResource findMember(String path) { return findMember(new Path(path)); }

	public IVirtualResource findMember(IPath path) {
		IVirtualFolder folder = getFolder(path);
		if (folder.exists()) {
			return folder;
		}
		IVirtualFile file = getFile(path);
		return file.exists() ? file : null;
	}

	public IVirtualFile getFile(String path) { return getFile(new Path(path)); }
	public IVirtualFile getFile(IPath path) { return new VirtualFile(component, runtimePath.append(path)); }
	public IVirtualFolder getFolder(String path) { return getFolder(new Path(path)); }
	public IVirtualFolder getFolder(IPath path) { return new VirtualFolder(component, runtimePath.append(path)); }

	public IVirtualResource[] members() throws CoreException {
		Map<String, IVirtualResource> result = new LinkedHashMap<>();
		for (IContainer c : getUnderlyingFolders()) {
			if (c.exists()) {
				for (IResource r : c.members()) {
					IPath p = runtimePath.append(r.getName());
					result.putIfAbsent(r.getName(), r instanceof IContainer ? new VirtualFolder(component, p) : new VirtualFile(component, p));
				}
			}
		}
		return result.values().toArray(new IVirtualResource[0]);
	}

	public void create(int updateFlags, IProgressMonitor monitor) throws CoreException {
		IContainer c = getUnderlyingFolder();
		if (c instanceof IFolder) {
			mkdirs((IFolder) c, monitor);
		}
	}

	public static void mkdirs(IFolder f, IProgressMonitor monitor) throws CoreException {
		if (!f.exists()) {
			if (f.getParent() instanceof IFolder) {
				mkdirs((IFolder) f.getParent(), monitor);
			}
			f.create(true, true, monitor);
		}
	}

	/** Maps this runtime path to the project folder (a path of the project's, whatever its leading slashes), creating the folder if needed. */
	public void createLink(IPath projectRelativePath, int updateFlags, IProgressMonitor monitor) throws CoreException {
		ComponentModel m = component.model();
		String src = projectRelativePath.makeAbsolute().makeUNC(false).toString();
		for (String[] r : m.resources) {
			if (new Path(r[0]).makeAbsolute().equals(runtimePath) && new Path(r[1]).makeAbsolute().toString().equals(src)) {
				return;
			}
		}
		m.resources.add(new String[] { runtimePath.toString(), src });
		m.save();
		if (projectRelativePath.segmentCount() > 0) {
			mkdirs(component.getProject().getFolder(projectRelativePath), monitor);
		}
	}

	public void removeLink(IPath projectRelativePath, int updateFlags, IProgressMonitor monitor) throws CoreException {
		ComponentModel m = component.model();
		String src = projectRelativePath.makeAbsolute().toString();
		m.resources.removeIf(r -> new Path(r[0]).makeAbsolute().equals(runtimePath) && new Path(r[1]).makeAbsolute().toString().equals(src));
		m.save();
	}
}
