/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.properties;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gef.EditPart;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.jst.pagedesigner.editors.HTMLEditor;
import org.eclipse.wst.sse.core.internal.provisional.IndexedRegion;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** Property sheet helpers. */
public final class DesignerPropertyTool {
    private DesignerPropertyTool() {
    }

    /**
     * @param object a selected object
     * @return the element it is or stands for, or null
     */
    public static Element getElementNode(Object object) {
        Object o = object instanceof EditPart ? ((EditPart) object).getModel() : object;
        if (!(o instanceof Node) && o instanceof IAdaptable) {
            o = ((IAdaptable) o).getAdapter(Node.class);
        }
        if (o instanceof Attr) {
            return ((Attr) o).getOwnerElement();
        }
        if (o instanceof Node && ((Node) o).getNodeType() == Node.TEXT_NODE) {
            o = ((Node) o).getParentNode();
        }
        return o instanceof Element ? (Element) o : null;
    }

    /**
     * @param part the part the selection is in
     * @param selection a selection
     * @param editor the web page editor
     * @return the element selected (for text selections, the element at the caret), or null
     */
    public static Node normalizeSelectionToElement(IWorkbenchPart part, ISelection selection, HTMLEditor editor) {
        if (selection instanceof IStructuredSelection) {
            return getElementNode(((IStructuredSelection) selection).getFirstElement());
        }
        if (selection instanceof ITextSelection && editor != null) {
            IDOMModel model = editor.getModel();
            IndexedRegion region = model == null ? null : model.getIndexedRegion(((ITextSelection) selection).getOffset());
            return getElementNode(region);
        }
        return null;
    }
}
