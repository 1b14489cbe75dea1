/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.itemcreation.command;

import java.util.Map;

import org.eclipse.jst.pagedesigner.itemcreation.CreationData;
import org.eclipse.jst.pagedesigner.itemcreation.customizer.ICustomizationData;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Element;

/** Applies the customization data of a drop to the new element. */
public class ElementCustomizationCommand {
    /** The page model. */
    protected final IDOMModel _model;
    /** The new element. */
    protected final Element _element;
    /** The creation data. */
    protected final CreationData _creationData;

    /**
     * @param model the page model
     * @param element the new element
     * @param creationData the creation data
     */
    public ElementCustomizationCommand(IDOMModel model, Element element, CreationData creationData) {
        _model = model;
        _element = element;
        _creationData = creationData;
    }

    /** Sets the attributes, then adds the children. */
    public void execute() {
        applyAttributeCustomization();
        applyChildElementCustomization();
    }

    /** @return the customization data, or null */
    protected ICustomizationData getCustomizationData() {
        return _creationData == null || _creationData.getDropCustomizationData() == null ? null
            : _creationData.getDropCustomizationData().getAdapter(ICustomizationData.class);
    }

    /** Sets the attributes of the customization data. */
    protected void applyAttributeCustomization() {
        ICustomizationData data = getCustomizationData();
        if (data != null && data.getAttributeData() != null) {
            for (Map.Entry<String, String> e : data.getAttributeData().getAttributes().entrySet()) {
                _element.setAttribute(e.getKey(), e.getValue());
            }
        }
    }

    /** Adds children; none by default. */
    protected void applyChildElementCustomization() {
    }
}
