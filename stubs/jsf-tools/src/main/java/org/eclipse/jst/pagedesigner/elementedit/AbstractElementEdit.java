/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.elementedit;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jst.jsf.common.dom.TagIdentifier;
import org.eclipse.jst.jsf.core.internal.tld.TagIdentifierFactory;
import org.eclipse.jst.pagedesigner.editors.palette.IDropSourceData;
import org.eclipse.jst.pagedesigner.editors.palette.ITagDropSourceData;
import org.eclipse.jst.pagedesigner.itemcreation.ITagCreator;
import org.eclipse.jst.pagedesigner.itemcreation.customizer.IDropCustomizer;
import org.eclipse.jst.pagedesigner.parts.ElementEditPart;
import org.eclipse.jst.pagedesigner.parts.NodeEditPart;
import org.eclipse.jst.pagedesigner.viewer.DefaultDropLocationStrategy;
import org.eclipse.jst.pagedesigner.viewer.IDropLocationStrategy;
import org.w3c.dom.Element;

/** An element edit that adds nothing; the base of contributed ones. */
public class AbstractElementEdit implements IElementEdit {
    public void createEditPolicies(ElementEditPart part) {
    }

    public boolean fillContainerContextMenu(IMenuManager contextMenu, ElementEditPart elePart, NodeEditPart nodePart,
        ISelection innerSelection) {
        return false;
    }

    public void fillContextMenu(IMenuManager contextMenu, Element ele) {
    }

    public boolean handleModelChange(Element ele, ElementEditPart part, boolean recursive) {
        return false;
    }

    public boolean isResizable(Element ele) {
        return true;
    }

    public IDropCustomizer getDropCustomizer(TagIdentifier tagId) {
        return null;
    }

    public IDropCustomizer getDropCustomizer(IDropSourceData dropSourceData) {
        if (dropSourceData instanceof ITagDropSourceData) {
            return getDropCustomizer(TagIdentifierFactory.createJSPTagWrapper(dropSourceData.getNamespace(),
                ((ITagDropSourceData) dropSourceData).getTagName()));
        }
        return null;
    }

    public ITagCreator getTagCreator(TagIdentifier tagId) {
        return null;
    }

    public IDropLocationStrategy getDropRequestorLocationStrategy(TagIdentifier tag, EditPartViewer viewer) {
        return new DefaultDropLocationStrategy(viewer);
    }
}
