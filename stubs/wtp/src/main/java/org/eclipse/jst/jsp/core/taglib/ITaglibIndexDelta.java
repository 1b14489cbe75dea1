/* Stand-in for the Web Tools Platform JSP core: only what the callers use. */
package org.eclipse.jst.jsp.core.taglib;

import org.eclipse.core.resources.IProject;

public interface ITaglibIndexDelta {
	int ADDED = 1;
	int REMOVED = 2;
	int CHANGED = 4;

	int getKind();
	IProject getProject();
	ITaglibRecord getTaglibRecord();
	ITaglibIndexDelta[] getAffectedChildren();
}
