/*
 * Maps the entries of a services list to typed model resources and back, for services stored as
 * "service" elements under cluster-config/services. The id attribute of each item's base element
 * picks one of ten resource subclasses in resource(), and type() turns that resource back into its
 * element type. TYPE_TO_ID gives the reverse lookup from element type to id for the base class.
 * The id strings in TYPE_TO_ID, the id checks in resource() and the class checks in type() must
 * all agree, so a new service kind has to be added to all three.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.coherence.descriptors.override.IService;
import oracle.eclipse.tools.coherence.descriptors.override.IServiceDistributedCache;
import oracle.eclipse.tools.coherence.descriptors.override.IServiceGeneric;
import oracle.eclipse.tools.coherence.descriptors.override.IServiceInvocation;
import oracle.eclipse.tools.coherence.descriptors.override.IServiceLocalCache;
import oracle.eclipse.tools.coherence.descriptors.override.IServiceName;
import oracle.eclipse.tools.coherence.descriptors.override.IServiceOptimisticCache;
import oracle.eclipse.tools.coherence.descriptors.override.IServiceProxy;
import oracle.eclipse.tools.coherence.descriptors.override.IServiceRemote;
import oracle.eclipse.tools.coherence.descriptors.override.IServiceRemoteInvocation;
import oracle.eclipse.tools.coherence.descriptors.override.IServiceReplicatedCache;
import oracle.eclipse.tools.coherence.descriptors.override.IServiceSimpleCache;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Resource;
import org.eclipse.sapphire.modeling.xml.XmlResource;

public class ServicesListController extends ListItemsController
{
    /**
     * Parent path returned by getParentPath(); the services container sits under cluster-config.
     */
    static final String PARENT_PATH = "cluster-config/services";
    
    /**
     * The resolver is built from IService.TYPE and is used only to resolve ELEMENT_XML_PATH.
     */
    @SuppressWarnings("restriction")
    private static final org.eclipse.sapphire.modeling.xml.StandardXmlNamespaceResolver NAMESPACE_RESOLVER
        = new org.eclipse.sapphire.modeling.xml.StandardXmlNamespaceResolver( IService.TYPE );
    
    private static final String ELEMENT_PATH = "services";
    
    @SuppressWarnings("restriction")
    private static final org.eclipse.sapphire.modeling.xml.XmlPath ELEMENT_XML_PATH
        = new org.eclipse.sapphire.modeling.xml.XmlPath( ELEMENT_PATH, NAMESPACE_RESOLVER );
    
    /**
     * Name of each item element; passed to the base constructor and also returned by getPath().
     */
    private static final String PATH = "service";
    
    /**
     * Element type to id attribute value. For example, IServiceProxy.TYPE maps to "7", resource()
     * turns id "7" into a ServiceProxyResource, and type() maps that resource back to
     * IServiceProxy.TYPE. IServiceGeneric.TYPE has no entry.
     */
    public static final Map<ElementType,String> TYPE_TO_ID;
    
    static
    {
        Map<ElementType,String> map = new HashMap<ElementType,String>();
        
        map.put( IServiceReplicatedCache.TYPE, "1" );
        map.put( IServiceOptimisticCache.TYPE, "2" );
        map.put( IServiceDistributedCache.TYPE, "3" );
        map.put( IServiceInvocation.TYPE, "4" );
        map.put( IServiceLocalCache.TYPE, "5" );
        map.put( IServiceSimpleCache.TYPE, "6" );
        map.put( IServiceProxy.TYPE, "7" );
        map.put( IServiceRemote.TYPE, "8" );
        map.put( IServiceRemoteInvocation.TYPE, "9" );
        map.put( IServiceName.TYPE, "10" );
        
        // Wrapped so that the public map cannot be changed; a put on it throws
        // UnsupportedOperationException.
        TYPE_TO_ID = Collections.unmodifiableMap( map );
    }
    
	public ServicesListController()
	{
	    super( PATH );
	}
	
    /**
     * The item must be a ListItem, or the cast throws ClassCastException. Each branch builds its
     * resource on the same parent resource.
     */
    protected org.eclipse.sapphire.Resource resource( Object item )
    {
        final ListItem li = (ListItem) item;
        // The parent is the XML resource of the element that owns this list property.
        final XmlResource parentResource = (XmlResource) property().element().resource();
        
        // An item with no base element skips the id checks and becomes a generic service.
        if( li.getBaseElement() != null )
        {
            final org.w3c.dom.Element elem = li.getBaseElement();
            // The id is compared as an exact string, so "07" or " 7" match no branch.
            final String id = elem.getAttribute( "id" );
            
            if( "1".equals( id ) )
            {
                return new ServiceReplicatedCacheResource( parentResource, li );
            }
            else if( "2".equals( id ) )
            {
                return new ServiceOptimisticCacheResource( parentResource, li );
            }
            else if( "3".equals( id ) )
            {
                return new ServiceDistributedCacheResource( parentResource, li );
            }
            else if( "4".equals( id ) )
            {
                return new ServiceInvocationResource( parentResource, li );
            }
            else if( "5".equals( id ) )
            {
                return new ServiceLocalCacheResource( parentResource, li );
            }
            else if( "6".equals( id ) )
            {
                return new ServiceSimpleCacheResource( parentResource, li );
            }
            else if( "7".equals( id ) )
            {
                return new ServiceProxyResource( parentResource, li );
            }
            else if( "8".equals( id ) )
            {
                return new ServiceRemoteResource( parentResource, li );
            }
            else if( "9".equals( id ) )
            {
                return new ServiceRemoteInvocationResource( parentResource, li );
            }
            else if( "10".equals( id ) )
            {
                return new ServiceNameResource( parentResource, li );
            }
        }
        
        // Used for items with no base element, with no id, or with an id outside "1" to "10".
        return new ServiceGenericResource( parentResource, li );
    }

    /**
     * The class checks mirror the id checks in resource(), so the type always matches the resource
     * that resource() built.
     */
    public ElementType type(Resource resource) 
    {
        if( resource instanceof ServiceReplicatedCacheResource )
        {
            return IServiceReplicatedCache.TYPE;
        }
        else if( resource instanceof ServiceOptimisticCacheResource )
        {
            return IServiceOptimisticCache.TYPE;
        }
        else if( resource instanceof ServiceDistributedCacheResource )
        {
            return IServiceDistributedCache.TYPE;
        }
        else if( resource instanceof ServiceInvocationResource )
        {
            return IServiceInvocation.TYPE;
        }
        else if( resource instanceof ServiceLocalCacheResource )
        {
            return IServiceLocalCache.TYPE;
        }
        else if( resource instanceof ServiceSimpleCacheResource )
        {
            return IServiceSimpleCache.TYPE;
        }
        else if( resource instanceof ServiceProxyResource )
        {
            return IServiceProxy.TYPE;
        }
        else if( resource instanceof ServiceRemoteResource )
        {
            return IServiceRemote.TYPE;
        }
        else if( resource instanceof ServiceRemoteInvocationResource )
        {
            return IServiceRemoteInvocation.TYPE;
        }
        else if( resource instanceof ServiceNameResource )
        {
            return IServiceName.TYPE;
        }
        
        // A generic resource, or any other resource, gives IServiceGeneric.TYPE. typeToId() then
        // returns null for it, because that type has no map entry.
        return IServiceGeneric.TYPE;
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
    protected org.eclipse.sapphire.modeling.xml.XmlPath getElementXmlPath()
    {
        return ELEMENT_XML_PATH;
    }

    @Override
    protected String getPath()
    {
        return PATH;
    }

    @Override
    protected String typeToId( final ElementType type )
    {
        // HashMap.get returns null for any type not in TYPE_TO_ID.
        return TYPE_TO_ID.get( type );
    }

}
