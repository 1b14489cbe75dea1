/* Stand-in for the Web Tools Platform server framework: only what the callers use. */
package org.eclipse.wst.server.core;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

public interface IRuntimeWorkingCopy extends IRuntime {
	void setName(String name);
	void setLocation(IPath location);
	void setStub(boolean stub);
	boolean isDirty();
	IRuntime getOriginal();
	IRuntime save(boolean force, IProgressMonitor monitor) throws CoreException;
}
