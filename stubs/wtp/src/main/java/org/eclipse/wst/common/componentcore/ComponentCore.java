/* Stand-in for the Web Tools Platform component core: only what the callers use. */
package org.eclipse.wst.common.componentcore;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.internal.resources.VirtualArchiveComponent;
import org.eclipse.wst.common.componentcore.internal.resources.VirtualComponent;
import org.eclipse.wst.common.componentcore.internal.resources.VirtualFile;
import org.eclipse.wst.common.componentcore.internal.resources.VirtualFolder;
import org.eclipse.wst.common.componentcore.internal.resources.VirtualReference;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;

public class ComponentCore {
	private static final String RESOURCE = "module:/resource/";
	private static final String CLASSPATH = "module:/classpath/";

	/** The project's component, or null if the project has none. */
	public static IVirtualComponent createComponent(IProject project) {
		return createComponent(project, true);
	}

	public static IVirtualComponent createComponent(IProject project, boolean checkSettings) {
		if (project == null || !project.isAccessible() || (checkSettings && !ModuleCoreNature.isFlexibleProject(project))) {
			return null;
		}
		return new VirtualComponent(project);
	}

	public static IVirtualFolder createFolder(IProject project, IPath runtimePath) {
		return new VirtualFolder(new VirtualComponent(project), runtimePath);
	}

	public static IVirtualFile createFile(IProject project, IPath runtimePath) {
		return new VirtualFile(new VirtualComponent(project), runtimePath);
	}

	public static IVirtualReference createReference(IVirtualComponent enclosing, IVirtualComponent referenced) {
		return new VirtualReference(enclosing, referenced, new Path("/"));
	}

	public static IVirtualReference createReference(IVirtualComponent enclosing, IVirtualComponent referenced, IPath runtimePath) {
		return new VirtualReference(enclosing, referenced, runtimePath);
	}

	/** The handle a component file uses for a referenced component. */
	public static String handle(IVirtualComponent c) {
		if (c instanceof VirtualArchiveComponent) {
			return CLASSPATH + c.getName();
		}
		return RESOURCE + c.getProject().getName() + "/" + c.getProject().getName();
	}

	public static IVirtualComponent componentForHandle(String handle) {
		if (handle.startsWith(CLASSPATH)) {
			return new VirtualArchiveComponent(null, handle.substring(CLASSPATH.length()), new Path("/"));
		}
		if (handle.startsWith(RESOURCE)) {
			IPath p = new Path(handle.substring(RESOURCE.length()));
			return new VirtualComponent(ResourcesPlugin.getWorkspace().getRoot().getProject(p.segment(0)));
		}
		return null;
	}
}
