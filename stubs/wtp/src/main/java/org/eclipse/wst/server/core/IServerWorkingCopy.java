/* Stand-in for the Web Tools Platform server framework: only what the callers use. */
package org.eclipse.wst.server.core;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public interface IServerWorkingCopy extends IServerAttributes {
	void setName(String name);
	void setHost(String host);
	void setRuntime(IRuntime runtime);
	void setAttribute(String name, int value);
	void setAttribute(String name, boolean value);
	void setAttribute(String name, String value);
	void setAttribute(String name, java.util.List<String> value);
	void setAttribute(String name, java.util.Map<?, ?> value);
	boolean isDirty();
	IServer getOriginal();
	void modifyModules(IModule[] add, IModule[] remove, IProgressMonitor monitor) throws CoreException;
	IServer save(boolean force, IProgressMonitor monitor) throws CoreException;
	IServer saveAll(boolean force, IProgressMonitor monitor) throws CoreException;
}
