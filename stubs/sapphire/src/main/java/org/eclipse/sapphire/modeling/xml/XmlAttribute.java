/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling.xml;

import org.w3c.dom.Attr;

public final class XmlAttribute extends XmlNode
{
    private final Attr attr;

    public XmlAttribute( final XmlElement parent, final Attr attr )
    {
        super( parent, null );
        this.attr = attr;
    }

    @Override
    public Attr getDomNode()
    {
        return this.attr;
    }

    public String getLocalName()
    {
        return this.attr.getLocalName() != null ? this.attr.getLocalName() : this.attr.getName();
    }

    @Override
    public void setText( final String text )
    {
        this.attr.setValue( text == null ? "" : text );
    }

    @Override
    public void remove()
    {
        this.attr.getOwnerElement().removeAttributeNode( this.attr );
    }
}
