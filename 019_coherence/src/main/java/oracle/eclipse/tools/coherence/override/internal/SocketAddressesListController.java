/*
 * Tells the shared list-item controller where well-known socket addresses live and turns each
 * ListItem into a SocketAddress under the unicast listener's socket addresses property. Its swap
 * exchanges the two entries' backing items and rewrites each object's values into its new item.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.override.ISocketAddress;
import oracle.eclipse.tools.coherence.override.IUnicastListener;

public class SocketAddressesListController extends ListItemListController<ISocketAddress>
{
    private static final String PARENT_PATH = "cluster-config/unicast-listener/well-known-addresses"; //$NON-NLS-1$
    private static final String ELEMENT_PATH = "well-known-addresses"; //$NON-NLS-1$
    private static final String PATH = "socket-address"; //$NON-NLS-1$

    @Override
    protected ListItem unwrap( final ISocketAddress obj )
    {
        return ( (SocketAddress) obj ).getListItem();
    }

    @Override
    protected ISocketAddress wrap( final ListItem obj )
    {
        return new SocketAddress( getList(), IUnicastListener.PROP_SOCKET_ADDRESSES, obj );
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
    protected String getPath()
    {
        return PATH;
    }

    @Override
    public void swap( final ISocketAddress first, final ISocketAddress second )
    {
        // The text is captured before the items are exchanged, because the setters below re-read
        // from the new item.
        String addressA = first.getAddress().getText( false );
        String portA = first.getPort().getText( false );
        String addressB = second.getAddress().getText( false );
        String portB = second.getPort().getText( false );

        SocketAddress aAddress = (SocketAddress) first;
        SocketAddress bAddress = (SocketAddress) second;

        // After the exchange, each object sits on the other's XML element.
        ListItem saveItem = aAddress.getListItem();
        aAddress.setListItem( bAddress.getListItem() );
        bAddress.setListItem( saveItem );

        // Each object writes its own earlier values into its new element. As a result, the address
        // and port contents move between the two elements, while each element stays at its
        // position in the XML.
        first.setAddress( addressA );
        first.setPort( portA );
        second.setAddress( addressB );
        second.setPort( portB );
    }

}
