/* Stand-in for the Web Tools Platform server framework: only what the callers use. */
package org.eclipse.wst.server.core;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

public interface IRuntime extends IAdaptable {
	String getId();
	String getName();
	IPath getLocation();
	IRuntimeType getRuntimeType();
	boolean isWorkingCopy();
	boolean isStub();
	IRuntimeWorkingCopy createWorkingCopy();
	IStatus validate(IProgressMonitor monitor);
	Object loadAdapter(Class<?> adapter, IProgressMonitor monitor);
	void delete() throws CoreException;
}
