/* Stand-in for the Web Tools Platform JSP core: only what the callers use. */
package org.eclipse.jst.jsp.core.taglib;

public interface ITaglibIndexListener {
	void indexChanged(ITaglibIndexDelta delta);
}
