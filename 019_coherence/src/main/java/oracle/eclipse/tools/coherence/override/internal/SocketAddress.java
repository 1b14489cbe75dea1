/*
 * A well-known socket address backed by a ListItem. Values are read from the item, and writes go
 * under "well-known-addresses/socket-address(id)" for the item's id. Property lookups are answered
 * with the address or port child. The constructor registers the edited DOM node with the XML model
 * store so that the node maps back to this element.
 */
package oracle.eclipse.tools.coherence.override.internal;

import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.ModelStoreForXml;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;

public class SocketAddress extends SocketAddressStub implements IListItemService, IModelElementForXml
{
    private static final String PATH_PARENT = "well-known-addresses/socket-address"; //$NON-NLS-1$
    private static final String PATH_PARENT_ID = "well-known-addresses/socket-address({0})"; //$NON-NLS-1$
    private static final String PATH_ADDRESS = "address"; //$NON-NLS-1$
    private static final String PATH_PORT = "port"; //$NON-NLS-1$

    /**
     * Not final, because the list controller's swap replaces it through setListItem.
     */
    private ListItem item;

    public SocketAddress( IModelParticle parent, ModelProperty parentProperty, ListItem item )
    {
        super( parent, parentProperty );
        this.item = item;
        // Only an item with an edited XML element has a node to register. An item without one is
        // not registered.
        if ( item.getXmlElement() != null )
        {
            ( (ModelStoreForXml) getModel().getModelStore() ).registerModelElement( item.getXmlElement().getDomNode(),
                    this );
        }
    }

    @Override
    public ListItem getListItem()
    {
        return item;
    }

    public void setListItem( ListItem item )
    {
        this.item = item;
    }

    public XmlElement getXmlElement()
    {
        return this.item.getXmlElement();
    }

    public XmlElement getXmlElement( boolean createIfNecessary )
    {
        return ListItemHelper.getXmlElement( this, item, PATH_PARENT, createIfNecessary );
    }

    public XmlNode getXmlNode( ModelProperty property )
    {
        // Refines the property first, because the checks below compare by identity.
        property = property.refine( this );
        if ( property == PROP_ADDRESS )
        {
            return ListItemHelper.getChildXmlElement( this, item, PATH_ADDRESS, PATH_PARENT, false );
        }
        else if ( property == PROP_PORT )
        {
            return ListItemHelper.getChildXmlElement( this, item, PATH_PORT, PATH_PARENT, false );
        }
        else
        {
            // Properties other than address and port resolve to this entry's own element, without
            // creating it.
            return getXmlElement( false );
        }
    }

    @Override
    protected void doRemove()
    {
        // validateEdit runs before ListItemHelper removes anything.
        validateEdit();
        ListItemHelper.doRemove( this, item );
    }

    @Override
    protected String readAddress()
    {
        return ListItemHelper.readPath( item, PATH_ADDRESS );
    }

    @Override
    protected String readPort()
    {
        return ListItemHelper.readPath( item, PATH_PORT );
    }

    @Override
    protected void writeAddress( String newValue )
    {
        // NLS.bind fills in {0}, so an item with id "2" writes under
        // "well-known-addresses/socket-address(2)".
        String parentPath = NLS.bind( PATH_PARENT_ID, item.getId() );
        ListItemHelper.writePath( this, item, newValue, PATH_ADDRESS, parentPath );
    }

    @Override
    protected void writePort( String newValue )
    {
        String parentPath = NLS.bind( PATH_PARENT_ID, item.getId() );
        ListItemHelper.writePath( this, item, newValue, PATH_PORT, parentPath );
    }
}
