/*
 * Models a federated caching scheme as a distributed scheme with federation settings added: a
 * journal cache limit, an old-value flag, a socket provider, a required address provider, a load
 * balancer and a list of topologies. Plain values map to fixed child elements through XmlBinding.
 * The three polymorphic children take their concrete type from whichever mapped XML element is
 * present, read through custom bindings. Each topology element becomes one entry in the topologies
 * list.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import oracle.eclipse.tools.coherence.descriptors.IAddresses;
import oracle.eclipse.tools.coherence.descriptors.IModelElementBase;
import oracle.eclipse.tools.coherence.descriptors.ISocketProviderInstance;
import oracle.eclipse.tools.coherence.descriptors.ISocketProviderSdp;
import oracle.eclipse.tools.coherence.descriptors.ISocketProviderSsl;
import oracle.eclipse.tools.coherence.descriptors.ISocketProviderSystem;
import oracle.eclipse.tools.coherence.descriptors.ISocketProviderTcp;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.CacheConfigSocketProviderNamePossibleTypesService;
import oracle.eclipse.tools.coherence.descriptors.internal.AddressProviderElementBinding;
import oracle.eclipse.tools.coherence.descriptors.internal.TextAndElementBinding;

import org.eclipse.sapphire.ElementHandle;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementProperty;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlElementBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlElementBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlListBinding;

public interface IFederatedScheme extends IDistributedScheme
{

    ElementType TYPE = new ElementType( IFederatedScheme.class );
    
    // *** JournalcacheHighunits ***
    
    @Type( base = Integer.class )
    
    @XmlBinding( path = "journalcache-highunits" )
    
    @Label( standard = "journal cache high units" )
    
    @Documentation( content = "The high-units element contains the maximum number of cache entries that " +
                              "the federated cache service's internal cache will hold for replication to remote " + 
                              "participants. It provides a mechanism to constraint resources utilized by federation " + 
                              "service internal caches. Once the high-units is reached, federation service will move " + 
                              "all the remote participants to Error state and drop all the pending entries from the " + 
                              "internal cache. Valid values are positive integers and zero. Zero implies no limit. " + 
                              "The default value is 0. " )
    
    @DefaultValue( text = "0" )
    
    ValueProperty PROP_JOURNALCACHE_HIGHUNITS = new ValueProperty( TYPE, "JournalcacheHighunits" );
    
    /**
     * Bound directly to journalcache-highunits with a default of 0. Unlike the external scheme's
     * high units, it has no unit companion and no default-provider service.
     */
    Value< Integer > getJournalcacheHighunits(); 
    void setJournalcacheHighunits( String value );
    void setJournalcacheHighunits( Integer value );
    
    // *** SendOldValue ***
    
    @Type( base = Boolean.class )
    
    @Label( standard = "send old value" )
    
    @DefaultValue( text = "false" )
    
    @XmlBinding( path = "send-old-value" )
    
    @Documentation( content = "The send-old-value flag indicates if the federation service " + 
                              "should include the old values when replicating updated cache " + 
                              "entries to the remote participants. Valid values is true or " + 
                              "false. Default value is true. " )
    
    ValueProperty PROP_SEND_OLD_VALUE = new ValueProperty( TYPE, "SendOldValue" );
    
    Value< Boolean > getSendOldValue(); 
    void setSendOldValue( String value );
    void setSendOldValue( Boolean value );
    
    // *** SocketProvider ***
    
    @Type( base = IModelElementBase.class )
    
    @Service( impl = CacheConfigSocketProviderNamePossibleTypesService.class )
    
    @CustomXmlElementBinding( impl = TextAndElementBinding.class )
    
    @Label( standard = "socket provider" )
    
    @XmlElementBinding
    (
        path     = "socket-provider",
        mappings =
        {
            @XmlElementBinding.Mapping( element = "$$ANY", type = ISocketProviderCacheConfigName.class ),
            @XmlElementBinding.Mapping( element = "system", type = ISocketProviderSystem.class ),
            @XmlElementBinding.Mapping( element = "ssl", type = ISocketProviderSsl.class ),
            @XmlElementBinding.Mapping( element = "tcp", type = ISocketProviderTcp.class ),
            @XmlElementBinding.Mapping( element = "sdp", type = ISocketProviderSdp.class ),
            @XmlElementBinding.Mapping( element = "instance", type = ISocketProviderInstance.class ),
        }
    )
    
    ElementProperty PROP_SOCKET_PROVIDER = new ElementProperty( TYPE, "SocketProvider" );
    
    ElementHandle< IModelElementBase > getSocketProvider();
    
    // *** AddressProvider ***
    
    @Type( base = IModelElementBase.class, 
           possible = 
    {
        IAddressProviderInstance.class,
        IAddressProviderSocketAddress.class,
        IAddresses.class,
        IAddressProviderName.class
    } )
    
    @CustomXmlElementBinding( impl = AddressProviderElementBinding.class )
    
    @Required
    
    @Label( standard = "address provider" )
    
    @XmlElementBinding
    (
        path     = "",
        mappings =
        {
            @XmlElementBinding.Mapping( element = "$$address-provider-instance", type = IAddressProviderInstance.class ),
            @XmlElementBinding.Mapping( element = "$$address-provider-socket-address", type = IAddressProviderSocketAddress.class ),
            @XmlElementBinding.Mapping( element = "$$address-provider-address", type = IAddresses.class ),
            @XmlElementBinding.Mapping( element = "$$address-provider-name", type = IAddressProviderName.class )
        }
    )
    
    ElementProperty PROP_ADDRESS_PROVIDER = new ElementProperty( TYPE, "AddressProvider" );
    
    ElementHandle< IModelElementBase > getAddressProvider();
    
    // *** LoadBalancer ***
    
    @Type( base = IModelElementBase.class, 
           possible = 
           { 
               ILoadBalancerClient.class, 
               ILoadBalancerProxy.class, 
               ILoadBalancerInstance.class 
           } )
    
    @CustomXmlElementBinding( impl = TextAndElementBinding.class )
    
    @Label( standard = "load balancer" )
    
    @XmlElementBinding
    (
        path     = "load-balancer",
        mappings =
        {
            @XmlElementBinding.Mapping( element = "$$client", type = ILoadBalancerClient.class ),
            @XmlElementBinding.Mapping( element = "$$proxy", type = ILoadBalancerProxy.class ),
            @XmlElementBinding.Mapping( element = "instance", type = ILoadBalancerInstance.class )
        }
    )
    
    ElementProperty PROP_LOAD_BALANCER = new ElementProperty( TYPE, "LoadBalancer" );
    
    /**
     * Read from load-balancer. An instance child maps to ILoadBalancerInstance, and the other two
     * mappings give ILoadBalancerClient and ILoadBalancerProxy, through TextAndElementBinding as
     * for the socket provider.
     */
    ElementHandle< IModelElementBase > getLoadBalancer();
    
    // *** Topologies ***
    
    @Type( base = ITopologyDefinition.class )
    
    @XmlListBinding
    (
        path = "topologies",
        mappings = @XmlListBinding.Mapping( element = "topology", type = ITopologyDefinition.class )
    )
    
    @Label( standard = "topologies" )
    
    @Documentation( content = "The topologies element is a container for the definition of many " + 
                              "topology elements. " )
    
    ListProperty PROP_TOPOLOGIES = new ListProperty( TYPE, "Topologies" );
    
    /**
     * Each topology element inside topologies becomes one ITopologyDefinition in this list, in XML
     * order, and adding an entry writes a new topology element.
     */
    ElementList< ITopologyDefinition > getTopologies();

}
