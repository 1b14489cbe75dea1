/*
 * Builds the list of service entries for a cluster configuration by pairing each "service" child
 * of the edited "services" element with the element that has the same id under
 * "cluster-config/services" in a base document fetched through CoherenceOverrideService. refresh
 * gathers the base elements, matches each edited child to one by id through findListItemMerge, and
 * passes the pairs on. wrap then turns each pair into a service object whose class is picked by
 * the base element's id. createNewElement inserts a new child under an id taken from TYPE_TO_ID or
 * computed by getMaxId. Edits call validateEdit before touching XML.
 */
package oracle.eclipse.tools.coherence.override.internal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.coherence.override.CoherenceOverrideService;
import oracle.eclipse.tools.coherence.override.IClusterConfig;
import oracle.eclipse.tools.coherence.override.IService;
import oracle.eclipse.tools.coherence.override.IServiceDistributedCache;
import oracle.eclipse.tools.coherence.override.IServiceInvocation;
import oracle.eclipse.tools.coherence.override.IServiceLocalCache;
import oracle.eclipse.tools.coherence.override.IServiceOptimisticCache;
import oracle.eclipse.tools.coherence.override.IServiceProxy;
import oracle.eclipse.tools.coherence.override.IServiceRemote;
import oracle.eclipse.tools.coherence.override.IServiceRemoteInvocation;
import oracle.eclipse.tools.coherence.override.IServiceReplicatedCache;
import oracle.eclipse.tools.coherence.override.IServiceSimpleCache;
import oracle.eclipse.tools.common.util.DomUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.LayeredModelElementListController;
import org.eclipse.sapphire.modeling.Model;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.w3c.dom.Element;

public class ServicesListController extends LayeredModelElementListController<IService, ListItem>
{
    /**
     * Location of the services element in the base document, used by refresh, getBaseElement and
     * getMaxId.
     */
    public static final String PARENT_PATH = "cluster-config/services"; //$NON-NLS-1$
    /**
     * Name of the child looked up under this model element's own XML element in
     * getParentXmlElement.
     */
    private static final String ELEMENT_PATH = "services"; //$NON-NLS-1$
    private static final String PATH = "service"; //$NON-NLS-1$

    private static final ModelProperty PARENT_PROPERTY = IClusterConfig.PROP_SERVICES;

    /**
     * Read-only map from each service type to the id that wrap turns back into that type's class,
     * for example IServiceProxy.TYPE to "7" and ServiceProxy.
     */
    public static final Map<ModelElementType,String> TYPE_TO_ID;

    static
    {
        Map<ModelElementType,String> typeToId = new HashMap<ModelElementType,String>();
        typeToId.put( IServiceReplicatedCache.TYPE, "1" );
        typeToId.put( IServiceOptimisticCache.TYPE, "2" );
        typeToId.put( IServiceDistributedCache.TYPE, "3" );
        typeToId.put( IServiceInvocation.TYPE, "4" );
        typeToId.put( IServiceLocalCache.TYPE, "5" );
        typeToId.put( IServiceSimpleCache.TYPE, "6" );
        typeToId.put( IServiceProxy.TYPE, "7" );
        typeToId.put( IServiceRemote.TYPE, "8" );
        typeToId.put( IServiceRemoteInvocation.TYPE, "9" );

        TYPE_TO_ID = Collections.unmodifiableMap( typeToId );
    }

    /**
     * Holds only "service", so children with any other local name are skipped in both the base and
     * edited documents.
     */
    private final Collection<String> xmlElementNames = Collections.singleton( PATH );

    @Override
    protected ListItem unwrap( IService obj )
    {
        // obj must implement IListItemService, because the cast is unchecked here.
        return ( (IListItemService) obj ).getListItem();
    }

    @Override
    protected IService wrap( ListItem item )
    {
        // The class comes from the base element's id, not the edited element's: a base id of "3"
        // gives ServiceDistributedCache, while no base element or an id outside "1" to "9" falls
        // through to ServiceGeneric.
        if ( item.getBaseElement() != null )
        {
            Element elem = item.getBaseElement();
            String id = elem.getAttribute( "id" );

            if ( "1".equals( id ) )
            {
                return new ServiceReplicatedCache( getList(), PARENT_PROPERTY, item );
            }
            else if ( "2".equals( id ) )
            {
                return new ServiceOptimisticCache( getList(), PARENT_PROPERTY, item );
            }
            else if ( "3".equals( id ) )
            {
                return new ServiceDistributedCache( getList(), PARENT_PROPERTY, item );
            }
            else if ( "4".equals( id ) )
            {
                return new ServiceInvocation( getList(), PARENT_PROPERTY, item );
            }
            else if ( "5".equals( id ) )
            {
                return new ServiceLocalCache( getList(), PARENT_PROPERTY, item );
            }
            else if ( "6".equals( id ) )
            {
                return new ServiceSimpleCache( getList(), PARENT_PROPERTY, item );
            }
            else if ( "7".equals( id ) )
            {
                return new ServiceProxy( getList(), PARENT_PROPERTY, item );
            }
            else if ( "8".equals( id ) )
            {
                return new ServiceRemote( getList(), PARENT_PROPERTY, item );
            }
            else if ( "9".equals( id ) )
            {
                return new ServiceRemoteInvocation( getList(), PARENT_PROPERTY, item );
            }
        }

        return new ServiceGeneric( getList(), PARENT_PROPERTY, item );
    }

    /**
     * Reloads the base document on each call and rebuilds the pairs from the current edited XML
     * before handing them to the inherited two-argument refresh.
     */
    public List<IService> refresh( List<IService> contents )
    {
        final IModelElement modelElement = getModelElement();
        final IProject project = modelElement.getModel().getEclipseProject();
        final Element baseParent = CoherenceOverrideService.getElement( project, PARENT_PATH );
        final List<Element> baseElements = new ArrayList<Element>();

        // With no base document, every pair gets a null base element.
        if ( baseParent != null )
        {
            for ( Element baseElement : DomUtil.elements( baseParent ) )
            {
                String elementName = baseElement.getLocalName();

                if ( xmlElementNames.contains( elementName ) )
                {
                    baseElements.add( baseElement );
                }
            }
        }

        final List<ListItem> mergeList = new ArrayList<ListItem>();
        // false so that merely reading the list never creates the services element.
        final XmlElement parent = getParentXmlElement( false );

        if ( parent != null )
        {
            for ( XmlElement element : parent.getChildElements() )
            {
                String elementName = element.getDomNode().getLocalName();

                if ( xmlElementNames.contains( elementName ) )
                {
                    // base is null when the edited child has no id or no base element shares it.
                    Element base = findListItemMerge( baseElements, element );

                    mergeList.add( new ListItem( base, element ) );
                }
            }
        }

        return refresh( contents, mergeList );
    }

    /**
     * Returns the first element in list whose id equals the edited element's id, so with duplicate
     * base ids the earlier one wins. Returns null for a null or empty id.
     */
    private Element findListItemMerge( List<Element> list, XmlElement element )
    {
        String id = element.getAttributeText( "id" );

        if ( id != null && id.length() > 0 )
        {
            for ( Element merge : list )
            {
                if ( id.equals( merge.getAttribute( "id" ) ) )
                {
                    return merge;
                }
            }
        }

        return null;
    }

    /**
     * Goes from this model element's XML element to its "services" child, passing
     * createIfNecessary to both lookups. With false it returns null if either is absent.
     */
    protected XmlElement getParentXmlElement( final boolean createIfNecessary )
    {
        XmlElement parent = ( (IModelElementForXml) getModelElement() ).getXmlElement( createIfNecessary );

        if ( parent != null )
        {
            parent = parent.getChildElement( ELEMENT_PATH, createIfNecessary );
        }

        return parent;
    }

    /**
     * The id comes from the requested type when that id is not already in the list. Otherwise it
     * is one past the largest id. For example, if IServiceProxy is requested while "7" is taken
     * and 9 is the highest id, the new element gets "10".
     */
    public IService createNewElement( final ModelElementType type )
    {
        validateEdit();

        String id = TYPE_TO_ID.get( type );

        if ( id == null || hasId( id ) )
        {
            id = getMaxId();
        }

        final XmlElement parent = getParentXmlElement( true );
        // The parent is created if needed, because the new element must have somewhere to go.
        final XmlElement element = OverrideDomUtil.insertChildElement( parent, PATH, id );

        element.setAttributeText( "id", id, true );

        // wrap chooses the class from this base element, so a new element whose id has no base
        // match becomes a ServiceGeneric even when a specific type was requested.
        Element baseElement = getBaseElement( id );
        return wrap( new ListItem( baseElement, element ) );
    }

    /**
     * Linear scan of the current list. Entries that are not IListItemService are ignored.
     */
    private boolean hasId( String id )
    {
        int size = getList().size();

        for ( int i = 0; i < size; i++ )
        {
            IService service = getList().get( i );

            if ( service instanceof IListItemService )
            {
                ListItem item = ( (IListItemService) service ).getListItem();

                if ( id.equals( item.getId() ) )
                {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Same search as refresh, but it stops at the first base "service" element whose id equals id.
     * It returns null when there is none or when there is no base document.
     */
    private Element getBaseElement( String id )
    {
        final IModelElement modelElement = getModelElement();
        final IProject project = modelElement.getModel().getEclipseProject();
        final Element baseParent = CoherenceOverrideService.getElement( project, PARENT_PATH );

        if ( baseParent != null )
        {
            for ( final Element baseElement : DomUtil.elements( baseParent ) )
            {
                final String elementName = baseElement.getLocalName();

                if ( xmlElementNames.contains( elementName ) )
                {
                    if ( id.equals( baseElement.getAttribute( "id" ) ) )
                    {
                        return baseElement;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Returns one more than the largest numeric id found in both the base elements and the current
     * list items. With ids 1, 3 and 7 it returns "8", and with none it returns "0". A non-numeric
     * or empty id is skipped.
     */
    private String getMaxId()
    {
        int maxId = 0;

        final IModelElement modelElement = getModelElement();
        final IProject project = modelElement.getModel().getEclipseProject();
        final Element baseParent = CoherenceOverrideService.getElement( project, PARENT_PATH );

        if ( baseParent != null )
        {
            for ( final Element baseElement : DomUtil.elements( baseParent ) )
            {
                final String elementName = baseElement.getLocalName();

                if ( xmlElementNames.contains( elementName ) )
                {
                    String id = baseElement.getAttribute( "id" );

                    // parseId gives -1 for a non-numeric id, so the candidate is 0 and never
                    // raises maxId.
                    maxId = Math.max( maxId, parseId( id ) + 1 );
                }
            }
        }

        int size = getList().size();

        for ( int i = 0; i < size; i++ )
        {
            IService service = getList().get( i );

            if ( service instanceof IListItemService )
            {
                ListItem item = ( (IListItemService) service ).getListItem();
                maxId = Math.max( maxId, parseId( item.getId() ) + 1 );
            }
        }

        return Integer.toString( maxId );
    }

    /**
     * Integer.parseInt throws NumberFormatException for null, empty and non-numeric text, so all
     * three give -1.
     */
    private static int parseId( String id )
    {
        try
        {
            return Integer.parseInt( id );
        }
        catch ( NumberFormatException e )
        {
            return -1;
        }
    }

    /**
     * Asks the model to allow an edit. Callers run this before changing XML.
     */
    protected void validateEdit()
    {
        getModel().validateEdit();
    }

    protected Model getModel()
    {
        return (Model) getModelElement().getModel();
    }

    /**
     * Acts only when both items have an edited XML element. Otherwise the call does nothing. Each
     * ListItem keeps its own base element.
     */
    public void swap( final IService first, final IService second )
    {
        final ListItem itemA = unwrap( first );
        final ListItem itemB = unwrap( second );

        if ( itemA.getXmlElement() != null && itemB.getXmlElement() != null )
        {
            validateEdit();
            itemA.getXmlElement().swap( itemB.getXmlElement() );
        }
    }

}
