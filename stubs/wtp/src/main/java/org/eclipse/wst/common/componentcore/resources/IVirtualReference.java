/* Stand-in for the Web Tools Platform component core: only what the callers use. */
package org.eclipse.wst.common.componentcore.resources;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

public interface IVirtualReference {
	int DEPENDENCY_TYPE_USES = 0;
	int DEPENDENCY_TYPE_CONSUMES = 1;

	IVirtualComponent getEnclosingComponent();
	IVirtualComponent getReferencedComponent();
	IPath getRuntimePath();
	void setRuntimePath(IPath path);
	String getArchiveName();
	void setArchiveName(String name);
	int getDependencyType();
	boolean exists();
	void create(int updateFlags, IProgressMonitor monitor);
}
