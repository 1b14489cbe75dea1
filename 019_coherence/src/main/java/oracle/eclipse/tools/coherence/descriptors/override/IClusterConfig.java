/*
 * Declares the Sapphire model for the cluster configuration element of an override descriptor and
 * maps its XML children to typed properties. Each property is a static descriptor owned by TYPE
 * and paired with a getter of the same name, which the framework implements from the descriptor.
 * Single children are implied elements bound by XML path. Repeated children are lists, bound
 * either by a path with an element mapping or by a custom list controller. Several properties
 * carry @Since markers tying them to a descriptor version.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import oracle.eclipse.tools.coherence.descriptors.override.internal.FilterPossibleTypesService;
import oracle.eclipse.tools.coherence.descriptors.override.internal.FiltersListController;
import oracle.eclipse.tools.coherence.descriptors.override.internal.SerializersListController;
import oracle.eclipse.tools.coherence.descriptors.override.internal.ServicePossibleTypesService;
import oracle.eclipse.tools.coherence.descriptors.override.internal.ServicesListController;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ImpliedElementProperty;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Since;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlListBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlListBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlListBinding.Mapping;

/**
 * <p>
 * The cluster configuration allows you to configure and override elements of the cluster.
 * </p>
 *
 */
public interface IClusterConfig extends Element
{

    /**
     * TYPE has to come before every property descriptor below, because each one is built with it
     * as owner and static fields initialise in textual order.
     */
    public ElementType TYPE = new ElementType( IClusterConfig.class );

    // *** Sub elements ***

    @XmlBinding( path = "" )
    @Type( base = IClusterConfigAdvanced.class )
    public ImpliedElementProperty PROP_CLUSTER_CONFIG_ADVANCED = new ImpliedElementProperty(
        TYPE, "ClusterConfigAdvanced" );

    /**
     * The empty XML path on PROP_CLUSTER_CONFIG_ADVANCED makes the advanced element share this
     * element's XML node rather than a child node, so the relative paths declared in
     * IClusterConfigAdvanced resolve directly under this node.
     */
    public IClusterConfigAdvanced getClusterConfigAdvanced();

    /**
     * As an implied element property, member-identity is exposed as an element object through the
     * getter even when the tag is absent from the XML.
     */
    @Type( base = IMemberIdentity.class )
    @XmlBinding( path = "member-identity" )
    public ImpliedElementProperty PROP_MEMBER_IDENTITY = new ImpliedElementProperty(
        IClusterConfig.TYPE, "MemberIdentity" );

    /**
     * Returns the element bound to the member-identity child.
     */
    public IMemberIdentity getMemberIdentity();

    /**
     * Bound to the unicast-listener child as an implied element.
     */
    @Type( base = IUnicastListener.class )
    @XmlBinding( path = "unicast-listener" )
    public ImpliedElementProperty PROP_UNICAST_LISTENER = new ImpliedElementProperty(
        IClusterConfig.TYPE, "UnicastListener" );

    public IUnicastListener getUnicastListener();

    /**
     * Bound to the multicast-listener child as an implied element.
     */
    @Type( base = IMulticastListener.class )
    @XmlBinding( path = "multicast-listener" )
    public ImpliedElementProperty PROP_MULTICAST_LISTENER = new ImpliedElementProperty(
        IClusterConfig.TYPE, "MulticastListener" );

    public IMulticastListener getMulticastListener();

    /**
     * The allowed filter subtypes come from FilterPossibleTypesService rather than a fixed list,
     * and FiltersListController reads and writes the XML items in place of a path mapping.
     */
    @Type( base = IFilter.class )
    @Label( standard = "filters" )
    @Service( impl = FilterPossibleTypesService.class )
    @CustomXmlListBinding( impl = FiltersListController.class )
    public ListProperty PROP_FILTERS = new ListProperty( IClusterConfig.TYPE, "Filters" );

    public ElementList<IFilter> getFilters();

    /**
     * Same pattern as the filters: ServicePossibleTypesService supplies the allowed service
     * subtypes and ServicesListController handles the XML.
     */
    @Type( base = IService.class )
    @Label( standard = "services" )
    @Service( impl = ServicePossibleTypesService.class )
    @CustomXmlListBinding( impl = ServicesListController.class )
    public ListProperty PROP_SERVICES = new ListProperty( IClusterConfig.TYPE, "Services" );

    public ElementList<IService> getServices();

    /**
     * Unlike filters and services, the allowed subtypes here are fixed in the annotation to the
     * Java, POF and generic serializers, while SerializersListController still handles the XML.
     */
    @Type( base = ISerializer.class, possible = { ISerializerJava.class,
                                                  ISerializerPof.class,
                                                  ISerializerGeneric.class } )
    @Label( standard = "serializers" )
    @CustomXmlListBinding( impl = SerializersListController.class )
    @Since( "3.6" )
    public ListProperty PROP_SERIALIZERS = new ListProperty( IClusterConfig.TYPE,
        "Serializers" );

    public ElementList<ISerializer> getSerializers();

    /**
     * Each socket-provider child of socket-providers becomes one IClusterSocketProvider entry.
     */
    @Type( base = IClusterSocketProvider.class )
    @Label( standard = "socket providers" )
    @Since( "3.6" )
    @XmlListBinding( path = "socket-providers",
                     mappings = @Mapping( element = "socket-provider", type = IClusterSocketProvider.class ) )
    public ListProperty PROP_SOCKET_PROVIDERS = new ListProperty( IClusterConfig.TYPE,
        "SocketProviders" );

    public ElementList<IClusterSocketProvider> getSocketProviders();

    /**
     * Each address-provider child of address-providers becomes one IOverrideAddressProvider entry.
     */
    @Type( base = IOverrideAddressProvider.class )
    @Label(standard = "address providers")
    @Since( "12.1.2" )
    @XmlListBinding( path = "address-providers",
                     mappings = @Mapping( element = "address-provider", type = IOverrideAddressProvider.class ) )
    public ListProperty PROP_ADDRESS_PROVIDERS = new ListProperty(
        IClusterConfig.TYPE, "AddressProviders" );

    public ElementList<IOverrideAddressProvider> getAddressProviders();

    /**
     * Each storage-authorizer child of storage-authorizers becomes one entry.
     */
    @Type( base = IStorageAuthorizer.class )
    @Label( standard = "storage authorizers" )
    @Since( "12.2.1" )
    @XmlListBinding( path = "storage-authorizers",
                     mappings = @Mapping( element = "storage-authorizer", type = IStorageAuthorizer.class ) )
    public ListProperty PROP_STORAGE_AUTHORIZERS = new ListProperty( IClusterConfig.TYPE,
        "StorageAuthorizers" );

    public ElementList<IStorageAuthorizer> getStorageAuthorizers();

    /**
     * This list and the custom archivers list bind the same snapshot-archivers container, and each
     * picks only children with its own element name. Changing the container path in one without
     * the other would split them into separate containers.
     */
    @Type(base = IDirectoryArchiver.class)
    @Since("12.2.1")
    @XmlListBinding( path = "snapshot-archivers",
        mappings = @Mapping( element = "directory-archiver", type = IDirectoryArchiver.class ) )
    public ListProperty PROP_DIRECTORY_ARCHIVERS = new ListProperty(
        IClusterConfig.TYPE, "DirectoryArchivers" );

    public ElementList<IDirectoryArchiver> getDirectoryArchivers();

    /**
     * Takes only the custom-archiver children of snapshot-archivers, so directory-archiver
     * children there never appear in this list.
     */
    @Type(base = ICustomArchiver.class)
    @Since("12.2.1")
    @XmlListBinding( path = "snapshot-archivers",
        mappings = @Mapping( element = "custom-archiver", type = ICustomArchiver.class ) )
    public ListProperty PROP_CUSTOM_ARCHIVERS = new ListProperty(IClusterConfig.TYPE,
        "CustomArchivers" );

    /**
     * Backed by the custom-archiver children of snapshot-archivers, with ICustomArchiver as the
     * declared element type.
     */
    public ElementList<ICustomArchiver> getCustomArchivers();

}
