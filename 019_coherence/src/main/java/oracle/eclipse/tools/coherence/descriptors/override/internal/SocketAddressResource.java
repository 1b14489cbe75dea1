/*
 * Gives one well-known socket address its XML element and its address and port bindings. Both rely
 * on a parent path built from the list item's id.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import oracle.eclipse.tools.coherence.descriptors.override.ISocketAddress;

import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyBinding;
import org.eclipse.sapphire.PropertyDef;

@SuppressWarnings("restriction")
public class SocketAddressResource extends ListItemResource
{
    private static final String PATH_ADDRESS = "address";
    private static final String PATH_PORT = "port";
    /**
     * NLS.bind puts the item id in place of {0}. For example, id "2" gives
     * well-known-addresses/socket-address(2).
     */
    private static final String PATH_PARENT_ID = "well-known-addresses/socket-address({0})";
    
    public SocketAddressResource( final org.eclipse.sapphire.modeling.xml.XmlResource parent, final ListItem item )
    {
        super( parent, item );
    }

    @Override
    public org.eclipse.sapphire.modeling.xml.XmlElement getXmlElement( final boolean createIfNecessary )
    {
        // The base lookup is tried first. The id-based path is used only when that lookup finds
        // nothing.
        final org.eclipse.sapphire.modeling.xml.XmlElement xmlElement = super.getXmlElement( createIfNecessary );
        
        if( xmlElement != null )
        {
            return xmlElement;
        }
        
        // Without createIfNecessary a missing element gives null, and nothing is created.
        if( createIfNecessary )
        {
            final String parentPath = NLS.bind( PATH_PARENT_ID, this.item.getId() );
            final org.eclipse.sapphire.modeling.xml.XmlElement parentXmlElement = parent().getXmlElement(); 
            return OverrideDomUtil.getChildElement( parentXmlElement, parentPath, createIfNecessary );
        }
        
        return null;
    }

    /**
     * Only PROP_ADDRESS and PROP_PORT get a binding. Each reads its child element under the
     * id-based parent path, and any other property gets null.
     */
    protected PropertyBinding createBinding( final Property property )
    {
        final PropertyDef propertyDef = property.definition();
        PropertyBinding binding = null;
        
        if( propertyDef == ISocketAddress.PROP_ADDRESS )
        {
            final String parentPath = NLS.bind( PATH_PARENT_ID, this.item.getId() );
            binding = new ListItemValueBinding( PATH_ADDRESS, parentPath );
        }
        else if( propertyDef == ISocketAddress.PROP_PORT )
        {
            final String parentPath = NLS.bind( PATH_PARENT_ID, this.item.getId() );
            binding = new ListItemValueBinding( PATH_PORT, parentPath );
        }
        
        return binding;
    }
}
