/*
 * List controller for the socket-address entries under
 * cluster-config/unicast-listener/well-known-addresses. The ListItemsController base uses the path
 * hooks here (parent path, element path and its XmlPath, item path) to find the items. resource
 * wraps each ListItem in a SocketAddressResource over the owning element's XML resource, and type
 * reports ISocketAddress for each item.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import oracle.eclipse.tools.coherence.descriptors.ISocketAddress;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Resource;
import org.eclipse.sapphire.modeling.xml.StandardXmlNamespaceResolver;
import org.eclipse.sapphire.modeling.xml.XmlPath;
import org.eclipse.sapphire.modeling.xml.XmlResource;

/**
 * Controller for the well-known socket addresses of the unicast listener; every item is a plain
 * socket address, numbered by its id attribute.
 */
public class SocketAddressesListController extends ListItemsController
{
    static final String PARENT_PATH = "cluster-config/unicast-listener/well-known-addresses"; //$NON-NLS-1$

    private static final String ELEMENT_PATH = "well-known-addresses"; //$NON-NLS-1$

    private static final String PATH = "socket-address"; //$NON-NLS-1$

    /**
     * The resolver takes its namespace from ISocketAddress, so the element path resolves in the
     * same namespace as the items.
     */
    private static final StandardXmlNamespaceResolver NAMESPACE_RESOLVER = new StandardXmlNamespaceResolver(
            ISocketAddress.TYPE );

    private static final XmlPath ELEMENT_XML_PATH = new XmlPath( ELEMENT_PATH, NAMESPACE_RESOLVER );

    public SocketAddressesListController()
    {
        super( PATH );
    }

    @Override
    protected Resource resource( final Object obj )
    {
        // This assumes the list's element is backed by an XML resource; otherwise the cast throws
        // ClassCastException.
        final XmlResource parentResource = (XmlResource) property().element().resource();
        return new SocketAddressResource( parentResource, (ListItem) obj );
    }

    @Override
    public ElementType type( final Resource resource )
    {
        return ISocketAddress.TYPE;
    }

    @Override
    protected String getParentPath()
    {
        return PARENT_PATH;
    }

    @Override
    protected String getElementPath()
    {
        return ELEMENT_PATH;
    }

    @Override
    protected XmlPath getElementXmlPath()
    {
        return ELEMENT_XML_PATH;
    }

    @Override
    protected String getPath()
    {
        return PATH;
    }

    /**
     * Socket addresses have no fixed ids; new ones get the next free number.
     */
    @Override
    protected String typeToId( final ElementType type )
    {
        return null;
    }
}
