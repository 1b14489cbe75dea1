/* Stand-in for the Web Tools Platform component core: only what the callers use. */
package org.eclipse.wst.common.componentcore.resources;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;

public interface IVirtualResource {
	int FILE = 0x1;
	int FOLDER = 0x2;
	int COMPONENT = 0x20;

	String getName();
	int getType();
	boolean exists();
	IPath getRuntimePath();
	IPath getProjectRelativePath();
	IPath getWorkspaceRelativePath();
	IProject getProject();
	IVirtualComponent getComponent();
	IResource getUnderlyingResource();
	IResource[] getUnderlyingResources();
}
