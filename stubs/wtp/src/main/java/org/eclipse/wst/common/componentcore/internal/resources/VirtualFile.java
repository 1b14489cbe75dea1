/* Stand-in for the Web Tools Platform component core: only what the callers use. */
package org.eclipse.wst.common.componentcore.internal.resources;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.common.componentcore.resources.IVirtualFile;

public class VirtualFile extends VirtualResource implements IVirtualFile {
	public VirtualFile(VirtualComponent component, IPath runtimePath) {
		super(component, runtimePath);
	}

	IResource resource(IPath p) { return component.getProject().getFile(p); }
	public int getType() { return FILE; }
	public IFile getUnderlyingFile() { return (IFile) getUnderlyingResource(); }

	public IFile[] getUnderlyingFiles() {
		IResource[] r = getUnderlyingResources();
		IFile[] f = new IFile[r.length];
		System.arraycopy(r, 0, f, 0, r.length);
		return f;
	}
}
