/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.itemcreation.command;

import org.eclipse.jst.pagedesigner.dom.DOMPosition;
import org.eclipse.jst.pagedesigner.editors.palette.TagToolCreationAdapter;
import org.eclipse.jst.pagedesigner.itemcreation.CreationData;
import org.eclipse.jst.pagedesigner.itemcreation.customizer.ICustomizationData;
import org.eclipse.jst.pagedesigner.utils.CommandUtil;
import org.eclipse.jst.pagedesigner.utils.JSPUtil;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Element;

/** Also adds the child tags of the customization data, each customized in turn, and its text children. */
public class UserCustomizedElementCustomizationCommand extends ElementCustomizationCommand {
    /**
     * @param model the page model
     * @param element the new element
     * @param creationData the creation data
     */
    public UserCustomizedElementCustomizationCommand(IDOMModel model, Element element, CreationData creationData) {
        super(model, element, creationData);
    }

    @Override
    protected void applyChildElementCustomization() {
        ICustomizationData data = getCustomizationData();
        if (data == null || data.getChildrenData() == null) {
            return;
        }
        int index = 0;
        for (ICustomizationData child : data.getChildrenData().getChildList()) {
            String uri = child.getTagIdentifier().getUri();
            String name = child.getTagIdentifier().getTagName();
            if ("_TEXTNODE_".equals(uri)) { //$NON-NLS-1$
                // a text child: its name is the text
                _element.appendChild(_element.getOwnerDocument().createTextNode(name));
                continue;
            }
            String prefix = JSPUtil.getOrCreatePrefix(_model, uri, null);
            Element k = _element.getOwnerDocument().createElement(prefix == null ? name : prefix + ":" + name); //$NON-NLS-1$
            _element.appendChild(k);
            CreationData cd = new CreationData(TagToolCreationAdapter.findProviderForContainer(uri, name, null), _model,
                new DOMPosition(_element, index++), CommandUtil.getMetadataContext(uri, _model), child);
            new UserCustomizedElementCustomizationCommand(_model, k, cd).execute();
        }
    }
}
