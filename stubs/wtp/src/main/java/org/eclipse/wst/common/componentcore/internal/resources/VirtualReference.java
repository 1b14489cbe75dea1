/* Stand-in for the Web Tools Platform component core: only what the callers use. */
package org.eclipse.wst.common.componentcore.internal.resources;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;

public class VirtualReference implements IVirtualReference {
	private final IVirtualComponent enclosing;
	private final IVirtualComponent referenced;
	private IPath runtimePath;
	private String archiveName;

	public VirtualReference(IVirtualComponent enclosing, IVirtualComponent referenced, IPath runtimePath) {
		this.enclosing = enclosing;
		this.referenced = referenced;
		this.runtimePath = runtimePath;
	}

	public IVirtualComponent getEnclosingComponent() { return enclosing; }
	public IVirtualComponent getReferencedComponent() { return referenced; }
	public IPath getRuntimePath() { return runtimePath; }
	public void setRuntimePath(IPath path) { runtimePath = path; }
	public String getArchiveName() { return archiveName; }
	public void setArchiveName(String name) { archiveName = name; }
	/**
	 * In this stub the type is always uses and cannot be set, unlike WTP, whose references keep
	 * the dependency type they were created or set with.
	 */
	public int getDependencyType() { return DEPENDENCY_TYPE_USES; }

	public boolean exists() {
		for (IVirtualReference r : enclosing.getReferences()) {
			if (r.getReferencedComponent().equals(referenced)) {
				return true;
			}
		}
		return false;
	}

	/** Adds this reference to the enclosing component's file. */
	public void create(int updateFlags, IProgressMonitor monitor) {
		enclosing.addReferences(new IVirtualReference[] { this });
	}
}
