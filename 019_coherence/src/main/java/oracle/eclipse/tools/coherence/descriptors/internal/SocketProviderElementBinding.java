/*
 * Extends the standard XML element binding so that certain name elements can be backed by the bare
 * text of the parent XML element instead of a child element. When no child element is found,
 * reading falls back to the parent's first direct DOM text node. Creating one of the two
 * socket-provider name types returns that text node. createResource wraps a Text in a
 * TextNodeResource tied to the owning element's XML resource. remove() clears the parent's text
 * before the standard removal.
 */
package oracle.eclipse.tools.coherence.descriptors.internal;

import oracle.eclipse.tools.coherence.descriptors.cacheConfig.ISocketProviderCacheConfigName;
import oracle.eclipse.tools.coherence.descriptors.override.internal.ISocketProviderUnicastName;
import oracle.eclipse.tools.coherence.descriptors.override.internal.TextNodeResource;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Resource;
import org.eclipse.sapphire.modeling.xml.StandardXmlElementBindingImpl;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlResource;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

@SuppressWarnings( "restriction" )
public class SocketProviderElementBinding extends StandardXmlElementBindingImpl
{
    @Override
    protected Object readUnderlyingObject()
    {
        Object obj = super.readUnderlyingObject();

        // The text fallback is only tried when the standard lookup found no child element.
        if( obj == null )
        {
            final XmlElement parent = parent( false );
            
            if( parent != null )
            {
                // Only an existing parent is inspected, because parent(false) does not create one.
                Text text = getTextNode( parent );
                if( text != null )
                {
                    return text;
                }
            }
        }
        
        return obj;
    }
    
    @Override
    protected Object createUnderlyingObject( ElementType type )
    {
        final XmlElement parent = parent( true );

        // Only these two name types use the text form; every other type is created as a normal
        // child element.
        if( type == ISocketProviderUnicastName.TYPE || type == ISocketProviderCacheConfigName.TYPE )
        {
            // Sets the parent's meta comment before the text node is looked up and returned.
            parent.setMetaCommentText( parent.getLocalName(), "name" );
            return getTextNode( parent );
        }
        
        return super.createUnderlyingObject( type );
    }

    /**
     * Scans only direct children and returns the first of type TEXT_NODE, so whitespace between
     * child elements also counts. CDATA sections have a different node type and are skipped.
     * Returns null if there are none.
     */
    private Text getTextNode( XmlElement parent )
    {
        org.w3c.dom.Element domElement = parent.getDomNode();

        NodeList elementChildren = domElement.getChildNodes();
        int n = elementChildren.getLength();
        for( int i = 0; i < n; i++ )
        {
            Node child = elementChildren.item( i );
            if( child.getNodeType() == org.w3c.dom.Node.TEXT_NODE ) 
            {
                return ( Text ) child;
            }
        }

        return null;
    }
    
    @Override
    protected Resource createResource( Object obj )
    {
        if( obj instanceof Text )
        {
            Text text = (Text) obj;
            // The text resource is parented to the XML resource of the element that owns this
            // property.
            XmlResource parentXmlResource = (XmlResource) property().element().resource();

            return new TextNodeResource( parentXmlResource, text );
        }
        else 
        {
            return super.createResource( obj );
        }
    }

    @Override
    public void remove()
    {
        XmlElement parent = parent( false );

        if ( parent != null ) 
        {
            // Clearing the parent's text removes a text-backed value, which super.remove() would
            // not reach.
            if ( parent.getText() != null ) 
            {
                parent.setText( null );
            }
        }
        
        super.remove();
    }
}
