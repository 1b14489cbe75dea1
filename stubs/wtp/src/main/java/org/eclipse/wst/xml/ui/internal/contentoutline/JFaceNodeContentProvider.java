/* Stand-in for the Web Tools Platform XML editor UI: a plain stand-in that lets the callers run. */
package org.eclipse.wst.xml.ui.internal.contentoutline;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/** The element and text children of DOM nodes. */
public class JFaceNodeContentProvider implements ITreeContentProvider {
	public Object[] getElements(Object input) {
		return input instanceof Document ? getChildren(input) : input instanceof Object[] ? (Object[]) input : getChildren(input);
	}

	public Object[] getChildren(Object parent) {
		List<Node> l = new ArrayList<>();
		if (parent instanceof Node) {
			for (Node n = ((Node) parent).getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n.getNodeType() == Node.ELEMENT_NODE || (n.getNodeType() == Node.TEXT_NODE && !n.getNodeValue().trim().isEmpty())) {
					l.add(n);
				}
			}
		}
		return l.toArray();
	}

	public Object getParent(Object element) { return element instanceof Node ? ((Node) element).getParentNode() : null; }
	public boolean hasChildren(Object element) { return getChildren(element).length > 0; }
	public void dispose() {
	}
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
