/* Stand-in for the Web Tools Platform structured source editor UI: a plain stand-in that lets the callers run. */
package org.eclipse.wst.sse.ui.internal.contentoutline;

import org.eclipse.swt.graphics.Image;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;

public interface IJFaceNodeAdapter extends INodeAdapter {
	Object[] getChildren(Object node);
	Object[] getElements(Object node);
	Image getLabelImage(Object node);
	String getLabelText(Object node);
	Object getParent(Object node);
	boolean hasChildren(Object node);
}
