/* Stand-in for the Web Tools Platform component core: only what the callers use. */
package org.eclipse.wst.common.componentcore.resources;

import org.eclipse.core.resources.IFile;

public interface IVirtualFile extends IVirtualResource {
	IFile getUnderlyingFile();
	IFile[] getUnderlyingFiles();
}
