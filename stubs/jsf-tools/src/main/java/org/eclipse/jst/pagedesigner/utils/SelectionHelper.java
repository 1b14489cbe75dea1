/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.utils;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.w3c.dom.Node;

/** Selection helpers. */
public final class SelectionHelper {
    private SelectionHelper() {
    }

    /**
     * @param selection a selection
     * @return its first element as a node (itself, or by adaptation), or null
     */
    public static Node toNode(IStructuredSelection selection) {
        Object o = selection == null ? null : selection.getFirstElement();
        if (o instanceof Node) {
            return (Node) o;
        }
        if (o instanceof org.eclipse.gef.EditPart && ((org.eclipse.gef.EditPart) o).getModel() instanceof Node) {
            return (Node) ((org.eclipse.gef.EditPart) o).getModel();
        }
        return o instanceof org.eclipse.core.runtime.IAdaptable
            ? ((org.eclipse.core.runtime.IAdaptable) o).getAdapter(Node.class) : null;
    }
}
