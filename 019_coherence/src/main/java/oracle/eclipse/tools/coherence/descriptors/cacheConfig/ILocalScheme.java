/*
 * Describes the editable model of a local-scheme element in a cache configuration, using Sapphire
 * annotations. Each property constant ties a value type to an XML binding, a label, a range, a
 * default and services, and the accessor methods expose those properties as Sapphire values. High
 * units, low units and expiry delay are each split into a number, a unit and a param property that
 * share one XML element through NumberWithUnitPropertyCustomBinding and differ only in their flag
 * parameters. Unit factor, pre-load and scope name are split into a value property and a param
 * property through ParamTypeCustomBinding. Many defaults also come from
 * SchemeRefDefaultValueProvider, whose dependsOn path points at the same property on ILocalScheme
 * caching schemes.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import java.math.BigDecimal;

import oracle.eclipse.tools.coherence.descriptors.IModelElementBase;
import oracle.eclipse.tools.coherence.descriptors.SizeUnit;
import oracle.eclipse.tools.coherence.descriptors.TimeUnit;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.NumberWithUnitPropertyCustomBinding;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.OverrideValuesProvider;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.ParamTypeCustomBinding;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.SchemeRefDefaultValueProvider;
import oracle.eclipse.tools.coherence.descriptors.internal.NumberUnitEnabler;
import oracle.eclipse.tools.coherence.descriptors.internal.TextAndElementBinding;

import org.eclipse.sapphire.ElementHandle;
import org.eclipse.sapphire.ElementProperty;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ImpliedElementProperty;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Since;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.java.JavaTypeConstraint;
import org.eclipse.sapphire.java.JavaTypeKind;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.DocumentationMergeStrategy;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.Services;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlElementBinding;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlElementBinding;

/**
 * <p>
 * The local-scheme element declares a local on-heap cache.
 * </p>
 */

@Label( standard = "local scheme" )
public interface ILocalScheme extends ICachingScheme, IClassInitParam
{
    /**
     * Every property constant below is created against this element type, so each property belongs
     * to ILocalScheme.
     */
    ElementType TYPE = new ElementType( ILocalScheme.class );

    // *** ClassName ***
    @JavaTypeConstraint( kind = JavaTypeKind.CLASS, type = "com.tangosol.net.cache.LocalCache" )
    @Documentation( content = "Specifies a custom implementation of the local cache. Any custom implementation must extend the com.tangosol.net.cache.LocalCache class and declare the exact same set of public constructors." )
    ValueProperty PROP_CLASS_NAME = new ValueProperty( TYPE, IClassInitParam.PROP_CLASS_NAME );

    // *** InitParams ***

    @Documentation( mergeStrategy = DocumentationMergeStrategy.REPLACE, content = "Specifies initialization parameters, for use in custom local cache implementations which implement the com.tangosol.run.xml.XmlConfigurable interface." )
    ListProperty PROP_INIT_PARAMS = new ListProperty( TYPE, IClassInitParam.PROP_INIT_PARAMS );

    // *** XmlBindings
    @Label( standard = "service" )
    @XmlBinding( path = "service-name" )
    @Service( impl = OverrideValuesProvider.class, params = { @Service.Param( name = "parentPath", value = "cluster-config/services" ),
        @Service.Param( name = "attributePath", value = "id" ), @Service.Param( name = "valuePath", value = "service-type" ),
        @Service.Param( name = "severity", value = "ok" ) } )
    @Documentation( content = "Specifies the name of the service which manages caches created from this scheme." )
    ValueProperty PROP_SERVICE_NAME = new ValueProperty( TYPE, "ServiceName" );

    // @formatter:off

    @Type( base = IModelElementBase.class, possible = {IEvictionPolicyLru.class, IEvictionPolicyLfu.class, IEvictionPolicyHybrid.class, IEvictionPolicyClassScheme.class } )
    @XmlElementBinding( path = "eviction-policy", mappings = {
        @XmlElementBinding.Mapping( element = "$$LRU", type = IEvictionPolicyLru.class ),
        @XmlElementBinding.Mapping( element = "$$LFU", type = IEvictionPolicyLfu.class ),
        @XmlElementBinding.Mapping( element = "$$HYBRID", type = IEvictionPolicyHybrid.class ),
        @XmlElementBinding.Mapping( element = "class-scheme", type = IEvictionPolicyClassScheme.class )
    } )
    @CustomXmlElementBinding( impl = TextAndElementBinding.class )
    @Label( standard = "eviction policy" )
    ElementProperty PROP_EVICTION_POLICY = new ElementProperty( TYPE, "EvictionPolicy" );

    @Type( base = Integer.class )
    @CustomXmlValueBinding(impl=NumberWithUnitPropertyCustomBinding.class, params={"high-units", "true"})
    @Label( standard = "high units" )
    @NumericRange( min = "0" )
    @DefaultValue( text = "0" )
    @Service( impl = SchemeRefDefaultValueProvider.class, params = { @Service.Param( name = "default", value = "true" ), @Service.Param( name = "dependsOn", value = "/CachingSchemes[#type=ILocalScheme]/HighUnits" ) } )
    @Documentation( content = "Used to limit the size of the cache. Contains the maximum number of units that can be placed in the cache before pruning occurs. An entry is the unit of measurement, unless it is overridden by an alternate unit-calculator (see <unit-calculator> subelement). When this limit is exceeded, the cache begins the pruning process, evicting entries according to the eviction policy. Zero implies no limit." )
    ValueProperty PROP_HIGH_UNITS = new ValueProperty( TYPE, "HighUnits" );

    /**
     * NumberUnitEnabler is pointed at HighUnits, so whether the unit can be edited is tied to the
     * number property rather than decided here.
     */
    @Type( base = SizeUnit.class )
    @CustomXmlValueBinding(impl=NumberWithUnitPropertyCustomBinding.class, params={"high-units", "false"})
    @Services( value = { @Service( impl = SchemeRefDefaultValueProvider.class, params = { @Service.Param( name = "default", value = "false" ), @Service.Param( name = "dependsOn", value = "/CachingSchemes[#type=ILocalScheme]/HighUnitsUnit" ) } ),
                         @Service( impl=NumberUnitEnabler.class, params=@Service.Param(name="property", value="HighUnits") )})
    ValueProperty PROP_HIGH_UNITS_UNIT = new ValueProperty( TYPE, "HighUnitsUnit" );

    @CustomXmlValueBinding(impl=NumberWithUnitPropertyCustomBinding.class, params={"high-units", "true", "true"})
    ValueProperty PROP_HIGH_UNITS_PARAM = new ValueProperty( TYPE, "HighUnitsParam" );



    @Type( base = Integer.class )
    @CustomXmlValueBinding(impl=NumberWithUnitPropertyCustomBinding.class, params={"low-units", "true"})
    @Label( standard = "low units" )
    @NumericRange( min = "0" )
    @Service( impl = SchemeRefDefaultValueProvider.class, params = { @Service.Param( name = "default", value = "true" ), @Service.Param( name = "dependsOn", value = "/CachingSchemes[#type=ILocalScheme]/LowUnits" ) } )
    @Documentation( content = "Contains the lowest number of units that a cache is pruned down to when pruning takes place. A pruning does not necessarily result in a cache containing this number of units, however a pruning never results in a cache containing less than this number of units. An entry is the unit of measurement, unless it is overridden by an alternate unit-calculator (see <unit-calculator> subelement). When pruning occurs entries continue to be evicted according to the eviction policy until this size. Zero implies the default. Default value is 75% of the high-units setting (that is, for a high-units setting of 1000 the default low-units is 750)." )
    ValueProperty PROP_LOW_UNITS = new ValueProperty( TYPE, "LowUnits" );

    /**
     * Works like HighUnitsUnit, but its enabler watches LowUnits and its default service follows
     * the LowUnitsUnit path.
     */
    @Type( base = SizeUnit.class )
    @CustomXmlValueBinding(impl=NumberWithUnitPropertyCustomBinding.class, params={"low-units", "false"})
    @Services( value = { @Service( impl = SchemeRefDefaultValueProvider.class, params = { @Service.Param( name = "default", value = "false" ), @Service.Param( name = "dependsOn", value = "/CachingSchemes[#type=ILocalScheme]/LowUnitsUnit" ) } ),
                         @Service( impl=NumberUnitEnabler.class, params=@Service.Param(name="property", value="LowUnits") )})

    ValueProperty PROP_LOW_UNITS_UNIT = new ValueProperty( TYPE, "LowUnitsUnit" );

    /**
     * Param variant of the low-units element, told apart from the number property by the third
     * "true" flag.
     */
    @CustomXmlValueBinding(impl=NumberWithUnitPropertyCustomBinding.class, params={"low-units", "true", "true"})
    ValueProperty PROP_LOW_UNITS_PARAM = new ValueProperty( TYPE, "LowUnitsParam" );


    /**
     * Works like the eviction policy property above. The element is polymorphic, and each of the
     * three possible types has exactly one mapping: the two "$$" names and class-scheme. Adding a
     * calculator type means extending both the possible list and the mappings, or the new type
     * cannot be read or written. TextAndElementBinding supplies the custom element binding on top
     * of those mappings.
     */
    @Type( base = IModelElementBase.class,
           possible = {IUnitCalculatorFixed.class, IUnitCalculatorBinary.class, IUnitCalculatorClassScheme.class})
    @XmlElementBinding ( path = "unit-calculator", mappings={
        @XmlElementBinding.Mapping (element="$$fixed", type=IUnitCalculatorFixed.class ),
        @XmlElementBinding.Mapping (element="$$binary", type=IUnitCalculatorBinary.class ),
        @XmlElementBinding.Mapping (element="class-scheme", type=IUnitCalculatorClassScheme.class )
    })
    @CustomXmlElementBinding( impl = TextAndElementBinding.class )
    @Label( standard = "unit calculator" )
    ElementProperty PROP_UNIT_CALCULATOR = new ElementProperty( TYPE, "UnitCalculator" );

    /**
     * A single binding parameter marks the value form of the unit-factor element, and
     * UnitFactorParam adds "true" for the param form. The minimum and the default are both 1.
     * Unlike the number-with-unit properties, the default service gets no "default" parameter.
     */
    @Type( base = Integer.class )
    @CustomXmlValueBinding(impl=ParamTypeCustomBinding.class, params="unit-factor")
    @Label( standard = "unit factor" )
    @NumericRange( min = "1" )
    @Service( impl = SchemeRefDefaultValueProvider.class, params = { @Service.Param( name = "dependsOn", value = "/CachingSchemes[#type=ILocalScheme]/UnitFactor" ) } )
    @DefaultValue( text = "1" )
    @Documentation( content = "Specifies the factor by which the units, low-units and high-units properties are adjusted. Using a BINARY unit calculator, for example, the factor of 1048576 could be used to count megabytes instead of bytes." )
    ValueProperty PROP_UNIT_FACTOR = new ValueProperty( TYPE, "UnitFactor" );

    /**
     * Param form of the unit-factor element, a plain string value.
     */
    @CustomXmlValueBinding(impl=ParamTypeCustomBinding.class, params={"unit-factor","true"})
    ValueProperty PROP_UNIT_FACTOR_PARAM = new ValueProperty( TYPE, "UnitFactorParam" );

    /**
     * BigDecimal allows fractional delays, unlike the Integer unit counts. The minimum 0 and
     * default 0 match the documented meaning of zero.
     */
    @Type( base = BigDecimal.class )
    @CustomXmlValueBinding(impl=NumberWithUnitPropertyCustomBinding.class, params={"expiry-delay", "true"})
    @Label( standard = "expiry delay" )
    @DefaultValue( text = "0" )
    @Service( impl = SchemeRefDefaultValueProvider.class, params = { @Service.Param( name = "default", value = "true" ), @Service.Param( name = "dependsOn", value = "/CachingSchemes[#type=ILocalScheme]/ExpiryDelay" ) } )
    @NumericRange( min = "0" )
    @Documentation( content = "Specifies the amount of time since the last update that entries are kept by the cache before being expired. Entries that have expired are not be accessible and are evicted the next time a client accesses the cache. Any attempt to read an expired entry results in a reloading of the entry from the configured cache store.[pbr/]If the value does not contain a unit, a unit of seconds is assumed. A value of zero implies no expiry." )
    ValueProperty PROP_EXPIRY_DELAY = new ValueProperty( TYPE, "ExpiryDelay" );

    @Type( base = TimeUnit.class )
    @CustomXmlValueBinding(impl=NumberWithUnitPropertyCustomBinding.class, params={"expiry-delay", "false"})
    @Services( value = { @Service( impl = SchemeRefDefaultValueProvider.class, params = { @Service.Param( name = "default", value = "false" ), @Service.Param( name = "dependsOn", value = "/CachingSchemes[#type=ILocalScheme]/ExpiryDelayUnit" ) } ),
                         @Service( impl=NumberUnitEnabler.class, params=@Service.Param(name="property", value="ExpiryDelay") )})
    @DefaultValue( text = "s" )
    ValueProperty PROP_EXPIRY_DELAY_UNIT = new ValueProperty( TYPE, "ExpiryDelayUnit" );

    /**
     * Param form of expiry-delay, marked by the third "true" flag.
     */
    @CustomXmlValueBinding(impl=NumberWithUnitPropertyCustomBinding.class, params={"expiry-delay", "true", "true"})
    ValueProperty PROP_EXPIRY_DELAY_PARAM = new ValueProperty( TYPE, "ExpiryDelayParam" );


    /**
     * As an implied element property, the cachestore scheme is reached directly through
     * getCachestoreScheme instead of through an ElementHandle.
     */
    @Type( base = ICachestoreScheme.class )
    @XmlBinding( path = "cachestore-scheme" )
    ImpliedElementProperty PROP_CACHE_STORE_SCHEME = new ImpliedElementProperty( TYPE, "CachestoreScheme" );

    /**
     * The value is Boolean with a default of false. Its default service is configured like
     * UnitFactor's, with only a dependsOn path.
     */
    @Type( base = Boolean.class )
    @XmlBinding( path = "pre-load" )
    @CustomXmlValueBinding(impl=ParamTypeCustomBinding.class, params="pre-load")
    @Label( standard = "pre load" )
    @Service( impl = SchemeRefDefaultValueProvider.class, params = { @Service.Param( name = "dependsOn", value = "/CachingSchemes[#type=ILocalScheme]/PreLoad" ) } )
    @DefaultValue( text = "false" )
    @Documentation( content = "Specifies whether a cache will pre-load data from its CacheLoader (or CacheStore) object." )
    ValueProperty PROP_PRE_LOAD = new ValueProperty( TYPE, "PreLoad" );

    /**
     * Param form of pre-load, marked by the second "true" binding parameter.
     */
    @CustomXmlValueBinding(impl=ParamTypeCustomBinding.class, params={"pre-load","true"})
    ValueProperty PROP_PRE_LOAD_PARAM = new ValueProperty( TYPE, "PreLoadParam" );


    /**
     * Bound to a nested path, so the listener model maps to the class-scheme child inside the
     * listener element.
     */
    @Type( base = IListener.class )
    @XmlBinding( path = "listener/class-scheme" )
    ImpliedElementProperty PROP_LISTENER = new ImpliedElementProperty( TYPE, "Listener" );

    @Label( standard = "scope" )
    @Since("12.1.2")
    @CustomXmlValueBinding(impl=ParamTypeCustomBinding.class, params="scope-name")
    @Documentation( content = "The scope-name element contains the scope name for this configuration. The scope name is typically added to the service name (as a prefix) for all services generated by a cache factory.  Scope may be used to isolate services indicated in this cache configuration from services created by cache factories with other configurations, thus avoiding unintended joining of services with similar names from different configurations." )
    ValueProperty PROP_SCOPE_NAME = new ValueProperty( TYPE, "ScopeName" );

    /**
     * Param form of scope-name, marked by "true" like the other param properties.
     */
    @CustomXmlValueBinding(impl=ParamTypeCustomBinding.class, params={"scope-name", "true"})
    ValueProperty PROP_SCOPE_NAME_PARAM = new ValueProperty( TYPE, "ScopeNameParam" );


    // *** Methods ***

    Value<String> getServiceName();

    void setServiceName( String value );

    /**
     * Returns a handle instead of the element because the policy is one of four types. The
     * concrete type is known only from the XML mapping that matched.
     */
    ElementHandle<IModelElementBase> getEvictionPolicy();

    Value<Integer> getHighUnits();


    /**
     * This String overload stores text as given, and the Integer overload below stores a typed
     * value. Both write HighUnits.
     */
    void setHighUnits( final String value );


    void setHighUnits( final Integer value );


    /**
     * The unit is read separately from the number, though both come from the same high-units
     * element.
     */
    Value<SizeUnit> getHighUnitsUnit();


    void setHighUnitsUnit( String value );


    void setHighUnitsUnit( SizeUnit value );


    /**
     * Holds the param form of high-units as text, separate from the typed number.
     */
    Value<String> getHighUnitsParam();


    void setHighUnitsParam( final String high_max );


    Value<Integer> getLowUnits();


    void setLowUnits( final String low_max );


    void setLowUnits( final Integer low_max );


    Value<SizeUnit> getLowUnitsUnit();


    void setLowUnitsUnit( String value );


    void setLowUnitsUnit( SizeUnit value );


    Value<String> getLowUnitsParam();

    void setLowUnitsParam( final String lowmax );

    /**
     * Returns a handle for the same reason as getEvictionPolicy: the calculator's concrete type
     * depends on which mapping matched.
     */
    ElementHandle<IModelElementBase> getUnitCalculator();

    Value<Integer> getUnitFactor();


    void setUnitFactor( final String unit_factor );


    void setUnitFactor( final Integer unit_factor );


    Value<String> getUnitFactorParam();


    void setUnitFactorParam( final String unit_factor );


    /**
     * A delay given without a unit is interpreted together with getExpiryDelayUnit, which defaults
     * to seconds.
     */
    Value<BigDecimal> getExpiryDelay();

    void setExpiryDelay( String value );

    void setExpiryDelay( BigDecimal value );

    Value<TimeUnit> getExpiryDelayUnit();


    void setExpiryDelayUnit( String value );


    void setExpiryDelayUnit( TimeUnit value );


    /**
     * Text of the param form, kept apart from the BigDecimal delay and its unit.
     */
    Value<String> getExpiryDelayParam();


    void setExpiryDelayParam( final String expiry );


    /**
     * Returns the implied child directly, with no handle.
     */
    ICachestoreScheme getCachestoreScheme();

    /**
     * Falls back to false, or to the value the default service derives from the dependsOn path.
     */
    Value<Boolean> getPreLoad();

    void setPreLoad( String value );

    void setPreLoad( Boolean value );

    Value<String> getPreLoadParam();

    void setPreLoadParam( String value );

    /**
     * Maps to the class-scheme nested under the listener element.
     */
    IListener getListener();

    Value<String> getScopeName();

    void setScopeName( String value );

    /**
     * Param counterpart of getScopeName, bound to the same scope-name element.
     */
    Value<String> getScopeNameParam();

    void setScopeNameParam( String value );

}
