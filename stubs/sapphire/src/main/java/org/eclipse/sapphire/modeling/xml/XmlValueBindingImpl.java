/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling.xml;

import org.eclipse.sapphire.Resource;
import org.eclipse.sapphire.ValuePropertyBinding;

/** A value binding over the XML element of the property's element. */
public abstract class XmlValueBindingImpl extends ValuePropertyBinding
{
    public XmlResource resource()
    {
        final Resource resource = property().element().resource();
        return (XmlResource) resource;
    }

    protected XmlElement xml( final boolean createIfNecessary )
    {
        return resource().getXmlElement( createIfNecessary );
    }

    protected XmlElement xml()
    {
        return xml( false );
    }

    public XmlNode getXmlNode()
    {
        return xml( false );
    }
}
