/* Stand-in for the Web Tools Platform component core: only what the callers use. */
package org.eclipse.wst.common.componentcore.internal.resources;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualResource;

/** A path in a component's runtime layout, mapped to project resources through the component's mappings. */
public abstract class VirtualResource implements IVirtualResource {
	protected final VirtualComponent component;
	protected final IPath runtimePath;

	VirtualResource(VirtualComponent component, IPath runtimePath) {
		this.component = component;
		this.runtimePath = runtimePath.makeAbsolute();
	}

	/** The project-relative paths the runtime path maps to; a component without mappings maps to the project root. */
	List<IPath> mapped() {
		List<IPath> l = component.model().sourcesFor(runtimePath);
		if (l.isEmpty() && component.model().resources.isEmpty()) {
			l = new ArrayList<>();
			l.add(runtimePath.makeRelative());
		}
		return l;
	}

	abstract IResource resource(IPath projectRelative);

	public IResource[] getUnderlyingResources() {
		List<IResource> l = new ArrayList<>();
		for (IPath p : mapped()) {
			l.add(resource(p));
		}
		return l.toArray(new IResource[0]);
	}

	public IResource getUnderlyingResource() {
		IResource[] all = getUnderlyingResources();
		for (IResource r : all) {
			if (r.exists()) {
				return r;
			}
		}
		return all.length > 0 ? all[0] : null;
	}

	public String getName() { return runtimePath.segmentCount() == 0 ? component.getName() : runtimePath.lastSegment(); }
	public IPath getRuntimePath() { return runtimePath; }

	/** The mapped resource's project path; "/" when it is the project itself. */
	public IPath getProjectRelativePath() {
		IResource r = getUnderlyingResource();
		return r == null ? Path.EMPTY : r instanceof org.eclipse.core.resources.IProject ? Path.ROOT : r.getProjectRelativePath();
	}

	public IPath getWorkspaceRelativePath() {
		IResource r = getUnderlyingResource();
		return r == null ? component.getProject().getFullPath() : r.getFullPath();
	}

	public boolean exists() { IResource r = getUnderlyingResource(); return r != null && r.exists(); }
	public IProject getProject() { return component.getProject(); }
	public IVirtualComponent getComponent() { return component; }
	public String toString() { return component.getName() + runtimePath; }
}
