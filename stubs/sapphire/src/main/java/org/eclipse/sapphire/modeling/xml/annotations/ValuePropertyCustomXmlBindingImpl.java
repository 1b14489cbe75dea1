/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling.xml.annotations;

import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;

/** An older-style custom binding of a value to XML. */
public abstract class ValuePropertyCustomXmlBindingImpl
{
    private IModelElement element;
    private ValueProperty property;
    private String[] params;

    public void init( final IModelElement element, final ValueProperty property, final String[] params )
    {
        this.element = element;
        this.property = property;
        this.params = params;
    }

    public IModelElement getModelElement()
    {
        return this.element;
    }

    public ValueProperty getProperty()
    {
        return this.property;
    }

    public String[] getParams()
    {
        return this.params;
    }

    protected XmlElement getXmlElement( final boolean createIfNecessary )
    {
        return ( (IModelElementForXml) this.element ).getXmlElement( createIfNecessary );
    }

    public abstract String read();

    public abstract void write( String value );

    public XmlNode getXmlNode()
    {
        return getXmlElement( false );
    }
}
