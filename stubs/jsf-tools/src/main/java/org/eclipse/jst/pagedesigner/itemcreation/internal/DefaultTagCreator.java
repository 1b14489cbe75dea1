/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.itemcreation.internal;

import org.eclipse.jst.pagedesigner.dom.IDOMPosition;
import org.eclipse.jst.pagedesigner.editors.palette.ITagDropSourceData;
import org.eclipse.jst.pagedesigner.itemcreation.CreationData;
import org.eclipse.jst.pagedesigner.itemcreation.ITagCreationAdvisor;
import org.eclipse.jst.pagedesigner.itemcreation.ITagCreator;
import org.eclipse.jst.pagedesigner.itemcreation.command.UserCustomizedElementCustomizationCommand;
import org.eclipse.jst.pagedesigner.utils.JSPUtil;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** Creates the tag with the page's prefix for its library (declaring one if needed) at the position. */
public class DefaultTagCreator implements ITagCreator {
    public Element createTag(CreationData creationData) {
        ITagDropSourceData tag = creationData.getTagCreationProvider();
        IDOMModel model = creationData.getModel();
        IDOMPosition pos = creationData.getDomPosition();
        Document doc = model.getDocument();
        String prefix = JSPUtil.getOrCreatePrefix(model, tag.getNamespace(), tag.getDefaultPrefix());
        Element element = doc.createElement(prefix == null ? tag.getTagName() : prefix + ":" + tag.getTagName()); //$NON-NLS-1$
        Node container = pos == null ? doc : pos.getContainerNode();
        if (container.getNodeType() == Node.TEXT_NODE) {
            Node text = container;
            container = text.getParentNode();
            container.insertBefore(element, pos.getOffset() == 0 ? text : text.getNextSibling());
        } else if (container == doc && doc.getDocumentElement() != null) {
            doc.getDocumentElement().appendChild(element);
        } else {
            container.insertBefore(element, pos == null ? null : pos.getNextSiblingNode());
        }
        doSelectCreationAdvisor(creationData).applyCustomizations(model, element);
        return element;
    }

    /**
     * @param creationData the creation data
     * @return the advisor that fills in the new tag: the customization data's attributes and child tags
     */
    protected ITagCreationAdvisor doSelectCreationAdvisor(final CreationData creationData) {
        return new ITagCreationAdvisor() {
            public void applyCustomizations(IDOMModel model, Element tagElement) {
                new UserCustomizedElementCustomizationCommand(model, tagElement, creationData).execute();
            }
        };
    }
}
