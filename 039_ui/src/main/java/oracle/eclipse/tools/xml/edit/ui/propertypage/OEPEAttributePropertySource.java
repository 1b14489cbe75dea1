package oracle.eclipse.tools.xml.edit.ui.propertypage;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.IPropertySource2;
import org.w3c.dom.Element;

/**
 * The attributes of one tag element for the 'All' tab: descriptors and values come from the
 * element's XML property source; whether a property is set, and resetting it, follow the
 * attribute's presence on the element, so a reset removes the attribute from the page.
 */
public class OEPEAttributePropertySource implements IPropertySource2
{
    private final Element _element;

    private final IPropertySource _delegate;

    public OEPEAttributePropertySource(final Element element, final IPropertySource delegate)
    {
        _element = element;
        _delegate = delegate;
    }

    public Object getEditableValue()
    {
        return _delegate.getEditableValue();
    }

    public IPropertyDescriptor[] getPropertyDescriptors()
    {
        return _delegate.getPropertyDescriptors();
    }

    public Object getPropertyValue(final Object id)
    {
        return _delegate.getPropertyValue(id);
    }

    public boolean isPropertySet(final Object id)
    {
        return _element.hasAttribute(String.valueOf(id));
    }

    public boolean isPropertyResettable(final Object id)
    {
        return isPropertySet(id);
    }

    public void resetPropertyValue(final Object id)
    {
        if (isPropertySet(id))
        {
            _element.removeAttribute(String.valueOf(id));
        }
    }

    public void setPropertyValue(final Object id, final Object value)
    {
        _delegate.setPropertyValue(id, value);
    }
}
