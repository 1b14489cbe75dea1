/*
 * Models the cluster-config element of an override document for Sapphire editing. Scalar settings
 * are bound through OverrideValuePropertyCustomBinding with a path relative to cluster-config.
 * Each one names the same setting again, under a cluster-config-rooted path, for
 * OverrideDefaultValueProvider, which supplies the value used when the element is absent. Nested
 * sections such as the advanced settings and the unicast and multicast listeners are child
 * elements. Filters, services and serializers are polymorphic lists handled by their own list
 * controllers, and socket providers are the only list here bound with a declarative XML mapping.
 */
package oracle.eclipse.tools.coherence.override;

import oracle.eclipse.tools.coherence.override.internal.FiltersListController;
import oracle.eclipse.tools.coherence.override.internal.OverrideDefaultValueProvider;
import oracle.eclipse.tools.coherence.override.internal.OverrideValuePropertyCustomBinding;
import oracle.eclipse.tools.coherence.override.internal.SerializersListController;
import oracle.eclipse.tools.coherence.override.internal.ServicesListController;

import org.eclipse.sapphire.modeling.ElementProperty;
import org.eclipse.sapphire.modeling.ListProperty;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValueProvider;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.ListPropertyCustomBinding;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.annotations.ValuePropertyCustomBinding;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.annotations.GenerateXmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.ListPropertyXmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.ListPropertyXmlBindingMapping;

/**
 * The root of the binding is the cluster-config element, and every relative path below resolves
 * from it.
 */
@GenerateXmlBinding( elementPath = "cluster-config" )
public interface IClusterConfig extends IModelElementForXml
{
	/**
	 * TYPE is the metadata handle that every property constant below is registered against.
	 */
	ModelElementType TYPE = new ModelElementType( IClusterConfig.class );

	@Type( base = IClusterConfigAdvanced.class )
	ElementProperty PROP_CLUSTER_CONFIG_ADVANCED = new ElementProperty( TYPE, "ClusterConfigAdvanced" );
	IClusterConfigAdvanced getClusterConfigAdvanced();
	
	/**
	 * The flattened name properties below also point into member-identity through their binding
	 * paths. This child element and those properties therefore address the same XML subtree.
	 */
	@Type( base = IMemberIdentity.class )
	ElementProperty PROP_MEMBER_IDENTITY = new ElementProperty( TYPE, "MemberIdentity" );
	IMemberIdentity getMemberIdentity();

	/**
	 * Each identity name follows one pattern: a relative binding path such as
	 * member-identity/cluster-name, and a default path that repeats it with the cluster-config
	 * prefix. If the XML element is renamed, both strings must change, or the default is looked up
	 * at a different node from the one being edited.
	 */
	@Label( standard = "cluster name" )
	@ValuePropertyCustomBinding( 
	    impl = OverrideValuePropertyCustomBinding.class,
	    params = { "member-identity/cluster-name" } 
	)
    @DefaultValueProvider( 
        impl = OverrideDefaultValueProvider.class, 
        params = { "cluster-config/member-identity/cluster-name" } 
    )
	ValueProperty PROP_CLUSTER_NAME = new ValueProperty( TYPE, "ClusterName" );
    Value<String> getClusterName();
    void setClusterName( String value );

	@Label( standard = "site name" )
	@ValuePropertyCustomBinding( 
	    impl = OverrideValuePropertyCustomBinding.class,
	    params = { "member-identity/site-name" } 
	)
    @DefaultValueProvider( 
        impl = OverrideDefaultValueProvider.class, 
        params = { "cluster-config/member-identity/site-name" } 
    )
	ValueProperty PROP_SITE_NAME = new ValueProperty( TYPE, "SiteName" );
    Value<String> getSiteName();
    void setSiteName( String value );

	@Label( standard = "rack name" )
	@ValuePropertyCustomBinding( 
	    impl = OverrideValuePropertyCustomBinding.class,
	    params = { "member-identity/rack-name" } 
	)
    @DefaultValueProvider( 
        impl = OverrideDefaultValueProvider.class, 
        params = { "cluster-config/member-identity/rack-name" } 
    )
	ValueProperty PROP_RACK_NAME = new ValueProperty( TYPE, "RackName" );
    Value<String> getRackName();
    void setRackName( String value );

	@Label( standard = "machine name" )
	@ValuePropertyCustomBinding( 
	    impl = OverrideValuePropertyCustomBinding.class,
	    params = { "member-identity/machine-name" } 
	)
    @DefaultValueProvider( 
        impl = OverrideDefaultValueProvider.class, 
        params = { "cluster-config/member-identity/machine-name" } 
    )
	ValueProperty PROP_MACHINE_NAME = new ValueProperty( TYPE, "MachineName" );
    Value<String> getMachineName();
    void setMachineName( String value );

	@Label( standard = "process name" )
	@ValuePropertyCustomBinding( 
	    impl = OverrideValuePropertyCustomBinding.class,
	    params = { "member-identity/process-name" } 
	)
    @DefaultValueProvider( 
        impl = OverrideDefaultValueProvider.class, 
        params = { "cluster-config/member-identity/process-name" } 
    )
	ValueProperty PROP_PROCESS_NAME = new ValueProperty( TYPE, "ProcessName" );
    Value<String> getProcessName();
    void setProcessName( String value );

	@Label( standard = "member name" )
	@ValuePropertyCustomBinding( 
	    impl = OverrideValuePropertyCustomBinding.class,
	    params = { "member-identity/member-name" } 
	)
    @DefaultValueProvider( 
        impl = OverrideDefaultValueProvider.class, 
        params = { "cluster-config/member-identity/member-name" } 
    )
	ValueProperty PROP_MEMBER_NAME = new ValueProperty( TYPE, "MemberName" );
    Value<String> getMemberName();
    void setMemberName( String value );

	@Label( standard = "role name" )
	@ValuePropertyCustomBinding( 
	    impl = OverrideValuePropertyCustomBinding.class,
	    params = { "member-identity/role-name" } 
	)
    @DefaultValueProvider( 
        impl = OverrideDefaultValueProvider.class, 
        params = { "cluster-config/member-identity/role-name" } 
    )
	ValueProperty PROP_ROLE_NAME = new ValueProperty( TYPE, "RoleName" );
    Value<String> getRoleName();
    void setRoleName( String value );

	@Type( base = Integer.class )
    @Label( standard = "priority" )
	@ValuePropertyCustomBinding( 
	    impl = OverrideValuePropertyCustomBinding.class,
	    params = { "member-identity/priority" } 
	)
    @DefaultValueProvider( 
        impl = OverrideDefaultValueProvider.class, 
        params = { "cluster-config/member-identity/priority" } 
    )
    @NumericRange( min = "1", max = "10" )
	ValueProperty PROP_PRIORITY = new ValueProperty( TYPE, "Priority" );
    Value<Integer> getPriority();
    /**
     * There are two setter overloads. The String form takes raw text that is converted and
     * range-checked like any typed value, and the Integer form sets the number directly.
     */
    void setPriority( String priority );
    void setPriority( Integer priority );

	/**
	 * The unicast and multicast listeners are single nested elements, each with its own model type
	 * and bindings.
	 */
	@Type( base = IUnicastListener.class )
	ElementProperty PROP_UNICAST_LISTENER = new ElementProperty( TYPE, "UnicastListener" );
	IUnicastListener getUnicastListener();

	@Type( base = IMulticastListener.class )
	ElementProperty PROP_MULTICAST_LISTENER = new ElementProperty( TYPE, "MulticastListener" );
	IMulticastListener getMulticastListener();

	/**
	 * Elements of this list may only be the four listed filter types, IFilterGeneric among them.
	 * The XML for the list is read and written by FiltersListController rather than by an
	 * annotation mapping.
	 */
	@Label( standard = "filters" )
	@Type( 
	    base = IFilter.class,
        possible =
		{
			IFilterGzip.class,
			IFilterSymmetricEncryption.class,
			IFilterClusterEncryption.class,
			IFilterGeneric.class
		}
	)
	@ListPropertyCustomBinding( impl = FiltersListController.class )
    ListProperty PROP_FILTERS = new ListProperty( TYPE, "Filters" );
    ModelElementList<IFilter> getFilters();

	/**
	 * Ten service types are allowed, IServiceGeneric included, and ServicesListController owns the
	 * XML binding of this list.
	 */
	@Label( standard = "services" )
	@Type( 
        base = IService.class,
        possible =
        {
            IServiceReplicatedCache.class,
            IServiceOptimisticCache.class,
            IServiceDistributedCache.class,
            IServiceInvocation.class,
            IServiceLocalCache.class,
            IServiceSimpleCache.class,
            IServiceProxy.class,
            IServiceRemote.class,
            IServiceRemoteInvocation.class,
            IServiceGeneric.class
        }
    )
	@ListPropertyCustomBinding( impl = ServicesListController.class )
    ListProperty PROP_SERVICES = new ListProperty( TYPE, "Services" );
    ModelElementList<IService> getServices();

	/**
	 * Serializers follow the same pattern, with three allowed types bound by
	 * SerializersListController.
	 */
	@Label( standard = "serializers" )
    @Type( 
        base = ISerializer.class,
        possible =
        {
            ISerializerJava.class,
            ISerializerPof.class,
            ISerializerGeneric.class
        }
    )
    @ListPropertyCustomBinding( impl = SerializersListController.class )
	ListProperty PROP_SERIALIZERS = new ListProperty( TYPE, "Serializers" );
    ModelElementList<ISerializer> getSerializers();

	/**
	 * Unlike the polymorphic lists above, socket providers have a single type. A declarative
	 * mapping of each socket-provider child under socket-providers to ISocketProvider is therefore
	 * enough.
	 */
	@Label( standard = "socket providers" )
    @Type( base = ISocketProvider.class )
    @ListPropertyXmlBinding
    ( 
        path = "socket-providers",
        mappings =
        {
            @ListPropertyXmlBindingMapping( element = "socket-provider", type = ISocketProvider.class )
        }
    )
	ListProperty PROP_SOCKET_PROVIDERS = new ListProperty( TYPE, "SocketProviders" );
	ModelElementList<ISocketProvider> getSocketProviders();
}
