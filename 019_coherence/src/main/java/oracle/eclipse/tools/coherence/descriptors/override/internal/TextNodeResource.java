package oracle.eclipse.tools.coherence.descriptors.override.internal;

import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlResource;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * Resource of a value held as a text node, such as a socket provider given by name; its XML
 * element is the element that holds the text.
 */
public class TextNodeResource extends XmlResource
{
    private final Text text;

    public TextNodeResource( final XmlResource parent, final Text text )
    {
        super( parent );
        this.text = text;
    }

    @Override
    public XmlElement getXmlElement( final boolean createIfNecessary )
    {
        final XmlElement parentXmlElement = parent().getXmlElement( createIfNecessary );

        if( parentXmlElement == null || !( this.text.getParentNode() instanceof Element ) )
        {
            return null;
        }

        final Element owner = (Element) this.text.getParentNode();

        if( owner == parentXmlElement.getDomNode() )
        {
            return parentXmlElement;
        }

        return new XmlElement( parentXmlElement, owner );
    }
}
