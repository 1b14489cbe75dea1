/* Stand-in for the Web Tools Platform component core: only what the callers use. */
package org.eclipse.wst.common.componentcore.resources;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

public interface IVirtualFolder extends IVirtualResource {
	IContainer getUnderlyingFolder();
	IContainer[] getUnderlyingFolders();
	IVirtualResource findMember(String path);
	IVirtualResource findMember(IPath path);
	IVirtualFile getFile(String path);
	IVirtualFile getFile(IPath path);
	IVirtualFolder getFolder(String path);
	IVirtualFolder getFolder(IPath path);
	IVirtualResource[] members() throws CoreException;
	void create(int updateFlags, IProgressMonitor monitor) throws CoreException;
	void createLink(IPath projectRelativePath, int updateFlags, IProgressMonitor monitor) throws CoreException;
	void removeLink(IPath projectRelativePath, int updateFlags, IProgressMonitor monitor) throws CoreException;
}
