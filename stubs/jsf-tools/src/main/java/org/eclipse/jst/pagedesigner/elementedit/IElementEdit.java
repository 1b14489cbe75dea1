/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.elementedit;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jst.jsf.common.dom.TagIdentifier;
import org.eclipse.jst.pagedesigner.editors.palette.IDropSourceData;
import org.eclipse.jst.pagedesigner.itemcreation.ITagCreator;
import org.eclipse.jst.pagedesigner.itemcreation.customizer.IDropCustomizer;
import org.eclipse.jst.pagedesigner.parts.ElementEditPart;
import org.eclipse.jst.pagedesigner.parts.NodeEditPart;
import org.eclipse.jst.pagedesigner.viewer.IDropLocationStrategy;
import org.w3c.dom.Element;

/** How the web page editor edits the elements of one tag. */
public interface IElementEdit {
    /** @param part the element's part */
    void createEditPolicies(ElementEditPart part);

    /**
     * @param contextMenu the menu
     * @param elePart the container element's part
     * @param nodePart the selected node's part
     * @param innerSelection the selection inside the container
     * @return true if items were added
     */
    boolean fillContainerContextMenu(IMenuManager contextMenu, ElementEditPart elePart, NodeEditPart nodePart,
        ISelection innerSelection);

    /**
     * @param contextMenu the menu
     * @param ele the selected element
     */
    void fillContextMenu(IMenuManager contextMenu, Element ele);

    /**
     * @param ele the element
     * @param part its part
     * @param recursive refresh the children too
     * @return true if handled
     */
    boolean handleModelChange(Element ele, ElementEditPart part, boolean recursive);

    /**
     * @param ele the element
     * @return true if it can be resized
     */
    boolean isResizable(Element ele);

    /**
     * @param tagId the tag dropped
     * @return its drop customizer, or null
     */
    IDropCustomizer getDropCustomizer(TagIdentifier tagId);

    /**
     * @param dropSourceData what is dropped
     * @return its drop customizer, or null
     */
    IDropCustomizer getDropCustomizer(IDropSourceData dropSourceData);

    /**
     * @param tagId the tag dropped
     * @return its creator, or null for the default
     */
    ITagCreator getTagCreator(TagIdentifier tagId);

    /**
     * @param tag the tag dropped
     * @param viewer the design viewer
     * @return where a drop goes
     */
    IDropLocationStrategy getDropRequestorLocationStrategy(TagIdentifier tag, EditPartViewer viewer);
}
