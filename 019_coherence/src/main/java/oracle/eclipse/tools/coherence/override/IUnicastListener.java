/*
 * Describes the unicast-listener element of a Coherence override configuration as a Sapphire
 * model, with each property constant registered against TYPE and read through a matching getter.
 * Most scalar settings pair a custom binding path relative to the listener element with a
 * default-provider path that is the same path under "cluster-config/unicast-listener/". A change
 * to one of these paths should therefore be mirrored in the other. The well-known-address choice
 * selects between a socket address list and an address provider class with its init params, while
 * the two socket-closed settings use direct XML bindings instead.
 */
package oracle.eclipse.tools.coherence.override;

import oracle.eclipse.tools.coherence.override.internal.CoherenceVersionEnabler;
import oracle.eclipse.tools.coherence.override.internal.OverrideDefaultValueProvider;
import oracle.eclipse.tools.coherence.override.internal.OverrideValuePropertyCustomBinding;
import oracle.eclipse.tools.coherence.override.internal.SocketAddressesListController;
import oracle.eclipse.tools.coherence.override.internal.WellKnownAddressChoiceBinding;

import org.eclipse.sapphire.modeling.ElementProperty;
import org.eclipse.sapphire.modeling.ListProperty;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.DefaultValueProvider;
import org.eclipse.sapphire.modeling.annotations.DependsOn;
import org.eclipse.sapphire.modeling.annotations.EnabledWhen;
import org.eclipse.sapphire.modeling.annotations.Enabler;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.ListPropertyCustomBinding;
import org.eclipse.sapphire.modeling.annotations.MustExist;
import org.eclipse.sapphire.modeling.annotations.NonNullValue;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.annotations.ValuePropertyCustomBinding;
import org.eclipse.sapphire.modeling.java.JavaTypeConstraints;
import org.eclipse.sapphire.modeling.java.JavaTypeKind;
import org.eclipse.sapphire.modeling.java.JavaTypeName;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.annotations.GenerateXmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.ListPropertyXmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.ListPropertyXmlBindingMapping;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/**
 * Instances read and write a "unicast-listener" XML element, and the XmlBinding and list-binding
 * paths below are relative to it.
 */
@GenerateXmlBinding(elementPath = "unicast-listener")
public interface IUnicastListener extends IModelElementForXml
{

    /**
     * Must stay above the property constants: interface fields initialize in textual order, so a
     * property created earlier would receive a null owner type.
     */
    ModelElementType TYPE = new ModelElementType( IUnicastListener.class );

    // Child Nodes

    // *** Socket Provider ***
    @Type( base = IUnicastSocketProvider.class )
    ElementProperty PROP_SOCKET_PROVIDER = new ElementProperty( TYPE, "SocketProvider" );

    /**
     * Child element modelled by IUnicastSocketProvider, which declares its own "socket-provider"
     * element path.
     */
    IUnicastSocketProvider getSocketProvider();

    // *** Well-Known Address ***
    @Type( base = WellKnownAddressOption.class )
    @ValuePropertyCustomBinding( impl = WellKnownAddressChoiceBinding.class )
    @Label( standard = "well known address" )
    @DefaultValue( "SOCKET_ADDRESS" )
    ValueProperty PROP_WELL_KNOWN_ADDRESS = new ValueProperty( TYPE, "WellKnownAddress" );

    /**
     * Reads as SOCKET_ADDRESS when nothing is stored; the choice is read and written through
     * WellKnownAddressChoiceBinding rather than an XML path.
     */
    Value<WellKnownAddressOption> getWellKnownAddress();

    /**
     * The String overload takes the constant's text form, and the typed overload below takes the
     * enum value directly.
     */
    void setWellKnownAddress( final String value );

    void setWellKnownAddress( WellKnownAddressOption value );

    // *** Well-Known Addresses - Socket Addresses ***

    @Type( base = ISocketAddress.class )
    @ListPropertyCustomBinding( impl = SocketAddressesListController.class )
    @Label( standard = "socket addresses" )
    ListProperty PROP_SOCKET_ADDRESSES = new ListProperty( TYPE, "SocketAddresses" );

    /**
     * Unlike InitParams, this list has no declarative XML mapping; SocketAddressesListController
     * supplies its binding instead.
     */
    ModelElementList<ISocketAddress> getSocketAddresses();

    // *** Well-Known Addresses - Address Provider. ***

    @Type( base = JavaTypeName.class )
    @Label( standard = "class name" )
    @ValuePropertyCustomBinding( impl = OverrideValuePropertyCustomBinding.class, params = { "well-known-addresses/address-provider/class-name" } )
    @DefaultValueProvider( impl = OverrideDefaultValueProvider.class, params = { "cluster-config/unicast-listener/well-known-addresses/address-provider/class-name" } )
    @JavaTypeConstraints( kind = JavaTypeKind.CLASS, type = { "com.tangosol.net.AddressProvider" } )
    @MustExist
    @NonNullValue
    ValueProperty PROP_CLASS_NAME = new ValueProperty( TYPE, "ClassName" );

    /**
     * Validation requires a non-null value naming an existing class of kind CLASS, constrained by
     * com.tangosol.net.AddressProvider, so an empty field or an unresolved name is reported.
     */
    Value<JavaTypeName> getClassName();

    void setClassName( final String value );

    /**
     * Each "init-param" child under "well-known-addresses/address-provider/init-params" becomes an
     * IInitParam entry, so these parameters share the address-provider parent with ClassName.
     */
    @Type( base = IInitParam.class )
    @ListPropertyXmlBinding
    (
        path = "well-known-addresses/address-provider/init-params",
        mappings =
        {
        @ListPropertyXmlBindingMapping( element = "init-param", type = IInitParam.class )
        }
    )
    @Label( standard = "parameters" )
    ListProperty PROP_INIT_PARAMS = new ListProperty( TYPE, "InitParams" );

    ModelElementList<IInitParam> getInitParams();

    // *** Properties ***

    @Label( standard = "machine id" )
    @ValuePropertyCustomBinding( impl = OverrideValuePropertyCustomBinding.class, params = { "machine-id" } )
    @DefaultValueProvider( impl = OverrideDefaultValueProvider.class, params = { "cluster-config/unicast-listener/machine-id" } )
    @Enabler( impl = CoherenceVersionEnabler.class, params = { "3.2]" } )
    ValueProperty PROP_MACHINE_ID = new ValueProperty( TYPE, "MachineId" );

    /**
     * When unset, the value comes from OverrideDefaultValueProvider at
     * "cluster-config/unicast-listener/machine-id"; CoherenceVersionEnabler decides enablement
     * from the parameter shown.
     */
    Value<String> getMachineId();

    void setMachineId( final String value );

    /**
     * Plain string with no format check here; it is stored at "address" and defaulted from the
     * same element under "cluster-config/unicast-listener/".
     */
    @Label( standard = "address" )
    @ValuePropertyCustomBinding( impl = OverrideValuePropertyCustomBinding.class, params = { "address" } )
    @DefaultValueProvider( impl = OverrideDefaultValueProvider.class, params = { "cluster-config/unicast-listener/address" } )
    ValueProperty PROP_ADDRESS = new ValueProperty( TYPE, "Address" );

    Value<String> getAddress();

    void setAddress( final String value );

    /**
     * Validated to 1 through 65535, so 0 or 70000 are flagged while 8088 passes.
     */
    @Type( base = Integer.class )
    @Label( standard = "port" )
    @ValuePropertyCustomBinding( impl = OverrideValuePropertyCustomBinding.class, params = { "port" } )
    @DefaultValueProvider( impl = OverrideDefaultValueProvider.class, params = { "cluster-config/unicast-listener/port" } )
    @NumericRange( min = "1", max = "65535" )
    ValueProperty PROP_PORT = new ValueProperty( TYPE, "Port" );

    /**
     * setPort(String) takes unparsed text such as "8088", while setPort(Integer) takes the number
     * itself.
     */
    Value<Integer> getPort();

    void setPort( final String value );

    void setPort( final Integer value );

    /**
     * Boolean stored at "port-auto-adjust"; when unset, its default comes from the matching
     * element under "cluster-config/unicast-listener/".
     */
    @Type( base = Boolean.class )
    @Label( standard = "port auto adjust" )
    @ValuePropertyCustomBinding( impl = OverrideValuePropertyCustomBinding.class, params = { "port-auto-adjust" } )
    @DefaultValueProvider( impl = OverrideDefaultValueProvider.class, params = { "cluster-config/unicast-listener/port-auto-adjust" } )
    ValueProperty PROP_PORT_AUTO_ADJUST = new ValueProperty( TYPE, "PortAutoAdjust" );

    Value<Boolean> getPortAutoAdjust();

    void setPortAutoAdjust( final String value );

    void setPortAutoAdjust( final Boolean value );

    /**
     * Unlike the override-bound settings, this binds directly to "ignore-socket-closed" with a
     * fixed default of false and no default provider, and it uses the same CoherenceVersionEnabler
     * gate as MachineId.
     */
    @Type( base = Boolean.class )
    @XmlBinding
    (
    	path = "ignore-socket-closed"
    )
    @Label( standard = "ignore socket closed" )
    @DefaultValue( "false" )
    @Enabler( impl = CoherenceVersionEnabler.class, params = { "3.2]" } )
    ValueProperty PROP_IGNORE_SOCKET_CLOSED = new ValueProperty( TYPE, "IgnoreSocketClosed" );

    Value<Boolean> getIgnoreSocketClosed();

    void setIgnoreSocketClosed( final String value );

    void setIgnoreSocketClosed( final Boolean value );

    /**
     * Enabled only while IgnoreSocketClosed is false, and DependsOn reruns that check whenever
     * IgnoreSocketClosed changes. With the default false, the field starts enabled; setting
     * IgnoreSocketClosed to true disables it. Values must be 0 or more, with no upper bound.
     */
    @Type( base = Integer.class )
    @XmlBinding
    (
    	path = "maximum-socket-closed-exceptions"
    )
    @Label( standard = "maximum socket closed exceptions" )
    @NumericRange( min = "0" )
    @EnabledWhen( value = "IgnoreSocketClosed == false" )
    @DependsOn( value = "IgnoreSocketClosed" )
    @Enabler( impl = CoherenceVersionEnabler.class, params = { "3.2]" } )
    ValueProperty PROP_MAXIMUM_SOCKET_CLOSED_EXCEPTIONS = new ValueProperty( TYPE, "MaximumSocketClosedExceptions" );

    Value<Integer> getMaximumSocketClosedExceptions();

    void setMaximumSocketClosedExceptions( final String value );

    void setMaximumSocketClosedExceptions( final Integer value );

    /**
     * Stored in the nested "packet-buffer/maximum-packets" element; it must be 0 or more, so -1
     * fails validation.
     */
    @Type( base = Integer.class )
    @Label( standard = "maximum packets" )
    @ValuePropertyCustomBinding( impl = OverrideValuePropertyCustomBinding.class, params = { "packet-buffer/maximum-packets" } )
    @DefaultValueProvider( impl = OverrideDefaultValueProvider.class, params = { "cluster-config/unicast-listener/packet-buffer/maximum-packets" } )
    @NumericRange( min = "0" )
    ValueProperty PROP_MAXIMUM_PACKETS = new ValueProperty( TYPE, "MaximumPackets" );

    Value<Integer> getMaximumPackets();

    void setMaximumPackets( final String value );

    void setMaximumPackets( final Integer value );

    /**
     * Validated to 1 through 10, so 0 and 11 are reported as out of range.
     */
    @Type( base = Integer.class )
    @Label( standard = "priority" )
    @ValuePropertyCustomBinding( impl = OverrideValuePropertyCustomBinding.class, params = { "priority" } )
    @DefaultValueProvider( impl = OverrideDefaultValueProvider.class, params = { "cluster-config/unicast-listener/priority" } )
    @NumericRange( min = "1", max = "10" )
    ValueProperty PROP_PRIORITY = new ValueProperty( TYPE, "Priority" );

    Value<Integer> getPriority();

    void setPriority( final String value );

    void setPriority( final Integer value );

}
