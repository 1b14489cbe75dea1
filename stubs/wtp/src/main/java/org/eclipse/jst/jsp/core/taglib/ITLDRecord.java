/* Stand-in for the Web Tools Platform JSP core: only what the callers use. */
package org.eclipse.jst.jsp.core.taglib;

import org.eclipse.core.runtime.IPath;

public interface ITLDRecord extends ITaglibRecord {
	IPath getPath();
}
