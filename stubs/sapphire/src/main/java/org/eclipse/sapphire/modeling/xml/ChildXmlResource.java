/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling.xml;

public class ChildXmlResource extends XmlResource
{
    private final XmlElement xmlElement;

    public ChildXmlResource( final XmlResource parent, final XmlElement xmlElement )
    {
        super( parent );
        this.xmlElement = xmlElement;
    }

    @Override
    public XmlElement getXmlElement( final boolean createIfNecessary )
    {
        return this.xmlElement;
    }
}
