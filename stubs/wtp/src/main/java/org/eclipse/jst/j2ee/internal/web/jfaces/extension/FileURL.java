/* Stand-in for the Web Tools Platform: only what the callers use. */
package org.eclipse.jst.j2ee.internal.web.jfaces.extension;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;

public interface FileURL {
	IPath getFileURL(IFile file, IPath existingURL);
}
