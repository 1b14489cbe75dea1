/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.properties;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.w3c.dom.Element;

/** A property descriptor of an attribute of an element. */
public class PropertyDescriptorWrapper implements IPropertyDescriptor {
    private final Element element;
    private final IPropertyDescriptor inner;

    /**
     * @param element the element
     * @param inner the attribute's descriptor
     */
    public PropertyDescriptorWrapper(Element element, IPropertyDescriptor inner) {
        this.element = element;
        this.inner = inner;
    }

    /** @return the element */
    public Element getElement() {
        return element;
    }

    public CellEditor createPropertyEditor(Composite parent) {
        return inner.createPropertyEditor(parent);
    }

    public String getCategory() {
        return inner.getCategory();
    }

    public String getDescription() {
        return inner.getDescription();
    }

    public String getDisplayName() {
        return inner.getDisplayName();
    }

    public String[] getFilterFlags() {
        return inner.getFilterFlags();
    }

    public Object getHelpContextIds() {
        return inner.getHelpContextIds();
    }

    public Object getId() {
        return inner.getId();
    }

    public ILabelProvider getLabelProvider() {
        return inner.getLabelProvider();
    }

    public boolean isCompatibleWith(IPropertyDescriptor anotherProperty) {
        return inner.isCompatibleWith(anotherProperty);
    }
}
