/* Stand-in for the Web Tools Platform server framework: only what the callers use. */
package org.eclipse.wst.server.core;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

public interface IServerAttributes extends IAdaptable {
	String getId();
	String getName();
	String getHost();
	IRuntime getRuntime();
	IServerType getServerType();
	boolean isWorkingCopy();
	IModule[] getModules();
	IModule[] getChildModules(IModule[] module, IProgressMonitor monitor);
	IModule[] getRootModules(IModule module, IProgressMonitor monitor) throws CoreException;
	IStatus canModifyModules(IModule[] add, IModule[] remove, IProgressMonitor monitor);
	int getAttribute(String name, int def);
	boolean getAttribute(String name, boolean def);
	String getAttribute(String name, String def);
	@SuppressWarnings("rawtypes")
	java.util.List getAttribute(String name, java.util.List def);
	@SuppressWarnings("rawtypes")
	java.util.Map getAttribute(String name, java.util.Map def);
	Object loadAdapter(Class<?> adapter, IProgressMonitor monitor);
	IServerWorkingCopy createWorkingCopy();
	void delete() throws CoreException;
}
