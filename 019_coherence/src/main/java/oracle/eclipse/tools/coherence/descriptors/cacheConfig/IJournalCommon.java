/*
 * Declares a Sapphire model element for a cache scheme's eviction, sizing and expiry settings, and
 * maps each setting onto the cache-configuration XML. High units, low units and expiry delay are
 * each split into three properties: a number, a unit and a Param property. All three read and
 * write the same XML element through NumberWithUnitPropertyCustomBinding, and the binding params
 * tell them apart. Defaults come through SchemeRefDefaultValueProvider from the matching property
 * of ILocalScheme entries under CachingSchemes. NumberUnitEnabler ties the enablement of each unit
 * property to its number property, named by a string.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import java.math.BigDecimal;

import oracle.eclipse.tools.coherence.descriptors.IModelElementBase;
import oracle.eclipse.tools.coherence.descriptors.SizeUnit;
import oracle.eclipse.tools.coherence.descriptors.TimeUnit;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.NumberWithUnitPropertyCustomBinding;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.ParamTypeCustomBinding;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.SchemeRefDefaultValueProvider;
import oracle.eclipse.tools.coherence.descriptors.internal.NumberUnitEnabler;
import oracle.eclipse.tools.coherence.descriptors.internal.TextAndElementBinding;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementHandle;
import org.eclipse.sapphire.ElementProperty;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Since;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.Services;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlElementBinding;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlElementBinding;

/**
 * Sapphire supplies the implementation of the accessors declared here, and each accessor is
 * matched to the PROP_* constant that precedes it.
 */
public interface IJournalCommon extends Element
{
    /**
     * Every PROP_* constant below is built against this element type, so it must be set first;
     * Java runs interface field initialisers in textual order, which guarantees that.
     */
    ElementType TYPE = new ElementType( IJournalCommon.class );

    // *** EvictionPolicy ***

    @Type( base = IModelElementBase.class, possible = { IEvictionPolicyLru.class, IEvictionPolicyLfu.class,
        IEvictionPolicyHybrid.class, IEvictionPolicyClassScheme.class } )
    @CustomXmlElementBinding( impl = TextAndElementBinding.class )
    @Label( standard = "eviction policy" )
    @Since( "12.1.2" )
    @XmlElementBinding( path = "eviction-policy", mappings = {
        @XmlElementBinding.Mapping( element = "$$LRU", type = IEvictionPolicyLru.class ),
        @XmlElementBinding.Mapping( element = "$$LFU", type = IEvictionPolicyLfu.class ),
        @XmlElementBinding.Mapping( element = "$$HYBRID", type = IEvictionPolicyHybrid.class ),
        @XmlElementBinding.Mapping( element = "class-scheme", type = IEvictionPolicyClassScheme.class ) } )
    ElementProperty PROP_EVICTION_POLICY = new ElementProperty( TYPE, "EvictionPolicy" );

    ElementHandle< IModelElementBase > getEvictionPolicy();
    
    // *** HighUnits ***

    @Type( base = Integer.class )
    @CustomXmlValueBinding( impl = NumberWithUnitPropertyCustomBinding.class, params = { "high-units", "true" } )
    @Label( standard = "high units" )
    @NumericRange( min = "0" )
    @DefaultValue( text = "0" )
    @Service( impl = SchemeRefDefaultValueProvider.class, params = {
        @Service.Param( name = "default", value = "true" ),
        @Service.Param( name = "dependsOn",
            value = "/CachingSchemes[#type=ILocalScheme]/HighUnits" ) } )
    @Since( "12.1.2" )
    @Documentation( content = "Used to limit the size of the cache. Contains the maximum number of units that can be " +
        "placed in the cache before pruning occurs. An entry is the unit of measurement, unless it is overridden by " +
        "an alternate unit-calculator (see <unit-calculator> subelement). When this limit is exceeded, the cache " +
        "begins the pruning process, evicting entries according to the eviction policy. Zero implies no limit." )
    ValueProperty PROP_HIGH_UNITS = new ValueProperty( TYPE, "HighUnits" );

    /**
     * This is the number part of the high-units element; the binding params high-units and true
     * select its numeric side. The range forbids negatives and the static default is 0. The
     * provider, with default=true, also looks up HighUnits on ILocalScheme entries.
     */
    Value< Integer > getHighUnits();

    /**
     * Accepts the raw text of the value, which is read back as Integer through getHighUnits; the
     * Integer overload writes the same property.
     */
    void setHighUnits( String value );

    void setHighUnits( Integer value );

    /**
     * This is the unit part of the same high-units element, selected by the false binding param.
     * It and HighUnits must name the same element in their params, or they would split across two
     * elements.
     */
    @Type(base = SizeUnit.class)
    @CustomXmlValueBinding( impl = NumberWithUnitPropertyCustomBinding.class, params = { "high-units", "false" } )
    @Since( "12.1.2" )
    @Services(
        {
            // The unit's default comes from HighUnitsUnit on ILocalScheme entries, with
            // default=false. NumberUnitEnabler finds its number property by the literal name
            // HighUnits, so renaming that property without updating this string breaks the link.
            @Service( impl = SchemeRefDefaultValueProvider.class, params = {
                @Service.Param( name = "default", value = "false" ),
                @Service.Param( name = "dependsOn",
                    value = "/CachingSchemes[#type=ILocalScheme]/HighUnitsUnit" ) } ),
            @Service( impl = NumberUnitEnabler.class, params = 
                { @Service.Param( name = "property", value = "HighUnits" ) } ) } )
    ValueProperty PROP_HIGH_UNITS_UNIT = new ValueProperty( TYPE, "HighUnitsUnit" );

    Value< SizeUnit > getHighUnitsUnit();

    void setHighUnitsUnit( String value );

    void setHighUnitsUnit( SizeUnit value );
    
    @CustomXmlValueBinding( impl = NumberWithUnitPropertyCustomBinding.class, params = { "high-units", "true", "true" } )
    ValueProperty PROP_HIGH_UNITS_PARAM = new ValueProperty( TYPE, "HighUnitsParam" );
    
    Value< String > getHighUnitsParam();

    void setHighUnitsParam( String value );
    
    // *** LowUnits ***
    
    @Type( base = Integer.class )
    @CustomXmlValueBinding( impl = NumberWithUnitPropertyCustomBinding.class, params = { "low-units", "true" } )
    @Label( standard = "low units" )
    @NumericRange( min = "0" )
    @Service( impl = SchemeRefDefaultValueProvider.class, params = {
        @Service.Param( name = "default", value = "true" ),
        @Service.Param( name = "dependsOn",
            value = "/CachingSchemes[#type=ILocalScheme]/LowUnits" ) } )
    @Since( "12.1.2" )
    @Documentation( content = "Contains the lowest number of units that a cache is pruned down to when pruning takes "
        + "place. A pruning does not necessarily result in a cache containing this number of units, however a "
        + "pruning never results in a cache containing less than this number of units. An entry is the unit of "
        + "measurement, unless it is overridden by an alternate unit-calculator (see <unit-calculator> subelement). "
        + "When pruning occurs entries continue to be evicted according to the eviction policy until this size. Zero "
        + "implies the default. Default value is 75% of the high-units setting (that is, for a high-units setting of "
        + "1000 the default low-units is 750)." )
    ValueProperty PROP_LOW_UNITS = new ValueProperty( TYPE, "LowUnits" );

    Value< Integer > getLowUnits();

    void setLowUnits( String value );

    void setLowUnits( Integer value );

    // *** LowUnitsUnit ***

    @Type( base = SizeUnit.class )
    @CustomXmlValueBinding( impl = NumberWithUnitPropertyCustomBinding.class, params = { "low-units", "false" } )
    @Since( "12.1.2" )
    @Services(
        {
            // Mirrors the HighUnitsUnit services under the LowUnits names. NumberUnitEnabler's
            // property param must match the LowUnits property name string exactly.
            @Service( impl = SchemeRefDefaultValueProvider.class, params = {
                @Service.Param( name = "default", value = "false" ),
                @Service.Param( name = "dependsOn",
                    value = "/CachingSchemes[#type=ILocalScheme]/LowUnitsUnit" ) } ),
            @Service( impl = NumberUnitEnabler.class, params =
                { @Service.Param( name = "property", value = "LowUnits" ) } ) } )
    ValueProperty PROP_LOW_UNITS_UNIT = new ValueProperty( TYPE, "LowUnitsUnit" );

    Value< SizeUnit > getLowUnitsUnit();

    void setLowUnitsUnit( String value );

    void setLowUnitsUnit( SizeUnit value );

    /**
     * Param view of the low-units element, using the same three-parameter scheme as
     * HighUnitsParam.
     */
    @CustomXmlValueBinding( impl = NumberWithUnitPropertyCustomBinding.class, params = { "low-units", "true", "true" } )
    ValueProperty PROP_LOW_UNITS_PARAM = new ValueProperty( TYPE, "LowUnitsParam" );
    
    Value< String > getLowUnitsParam();

    void setLowUnitsParam( String value );

    // *** UnitCalculator ***

    @Type( base = IModelElementBase.class, possible = { IUnitCalculatorFixed.class, IUnitCalculatorBinary.class, IUnitCalculatorClassScheme.class } )
    @CustomXmlElementBinding( impl = TextAndElementBinding.class )
    @Label( standard = "unit calculator" )
    @Since( "12.1.2" )
    @XmlElementBinding( path = "unit-calculator", mappings = {
        @XmlElementBinding.Mapping( element = "$$fixed", type = IUnitCalculatorFixed.class ),
        @XmlElementBinding.Mapping( element = "$$binary", type = IUnitCalculatorBinary.class ),
        @XmlElementBinding.Mapping( element = "class-scheme", type = IUnitCalculatorClassScheme.class ) } )
    ElementProperty PROP_UNIT_CALCULATOR = new ElementProperty( TYPE, "UnitCalculator" );

    ElementHandle< IModelElementBase > getUnitCalculator();

    // *** UnitFactor ***

    @Type( base = Integer.class )
    @CustomXmlValueBinding( impl = ParamTypeCustomBinding.class, params = { "unit-factor" } )
    @Label( standard = "unit factor" )
    @NumericRange( min = "1" )
    @Service( impl = SchemeRefDefaultValueProvider.class, params =
        @Service.Param( name = "dependsOn",
            value = "/CachingSchemes[#type=ILocalScheme]/UnitFactor" ) )
    @DefaultValue( text = "1" )
    @Since( "12.1.2" )
    @Documentation( content = "Specifies the factor by which the units, low-units and high-units properties are "
        + "adjusted. Using a BINARY unit calculator, for example, the factor of 1048576 could be used to count "
        + "megabytes instead of bytes." )
    ValueProperty PROP_UNIT_FACTOR = new ValueProperty( TYPE, "UnitFactor" );

    /**
     * Uses ParamTypeCustomBinding instead of the number-with-unit binding, so unit-factor is
     * handled without a unit part. Minimum and static default are both 1, and its provider passes
     * only dependsOn, with no default param. For example, with a factor of 1048576 and a binary
     * calculator, a high units of 100 stands for 100 megabytes.
     */
    Value< Integer > getUnitFactor();

    void setUnitFactor( String value );

    void setUnitFactor( Integer value );

    /**
     * Param view of unit-factor, selected by the extra true param to ParamTypeCustomBinding.
     */
    @CustomXmlValueBinding( impl = ParamTypeCustomBinding.class, params = { "unit-factor", "true" } )
    ValueProperty PROP_UNIT_FACTOR_PARAM = new ValueProperty( TYPE, "UnitFactorParam" );
    
    Value<String> getUnitFactorParam();

    void setUnitFactorParam( String value );

    // *** ExpiryDelay ***

    @Type( base = BigDecimal.class )
    @CustomXmlValueBinding( impl = NumberWithUnitPropertyCustomBinding.class, params = { "expiry-delay", "true" } )
    @Label( standard = "expiry delay" )
    @DefaultValue( text = "0" )
    @Service( impl = SchemeRefDefaultValueProvider.class, params = {
        @Service.Param( name = "default", value = "true" ),
        @Service.Param( name = "dependsOn",
            value = "/CachingSchemes[#type=ILocalScheme]/ExpiryDelay" ) } )
    @NumericRange( min = "0" )
    @Since( "12.1.2" )
    @Documentation( content = "Specifies the amount of time since the last update that entries are kept by the cache "
            + "before being expired. Entries that have expired are not be accessible and are evicted the next time a "
            + "client accesses the cache. Any attempt to read an expired entry results in a reloading of the entry "
            + "from the configured cache store.[pbr/]If the value does not contain a unit, a unit of seconds is "
            + "assumed. A value of zero implies no expiry." )
    ValueProperty PROP_EXPIRY_DELAY = new ValueProperty( TYPE, "ExpiryDelay" );

    /**
     * BigDecimal allows fractional delays such as 1.5. Range and default 0 follow the high-units
     * pattern, and the provider reads ExpiryDelay from ILocalScheme entries.
     */
    Value< BigDecimal > getExpiryDelay();

    void setExpiryDelay( String value );

    void setExpiryDelay( BigDecimal value );

    /**
     * This is the time unit of the expiry-delay element. Its static default s matches the
     * documented rule that a bare number means seconds, so a stored 30 with no unit is shown with
     * unit s.
     */
    @Type(base = TimeUnit.class)
    @CustomXmlValueBinding( impl = NumberWithUnitPropertyCustomBinding.class, params = { "expiry-delay", "false" } )
    @Services(
        {
            // Same provider and enabler pairing as the size units, keyed to the ExpiryDelay names.
            @Service( impl = SchemeRefDefaultValueProvider.class, params = {
                @Service.Param( name = "default", value = "false" ),
                @Service.Param( name = "dependsOn",
                    value = "/CachingSchemes[#type=ILocalScheme]/ExpiryDelayUnit" ) } ),
            @Service( impl = NumberUnitEnabler.class, params = 
                { @Service.Param( name = "property", value = "ExpiryDelay" ) } ) } )
    @DefaultValue( text = "s" )
    @Since( "12.1.2" )
    ValueProperty PROP_EXPIRY_DELAY_UNIT = new ValueProperty( TYPE, "ExpiryDelayUnit" );

    Value< TimeUnit > getExpiryDelayUnit();

    void setExpiryDelayUnit( String value );

    void setExpiryDelayUnit( TimeUnit value );
    
    /**
     * Param variant of expiry-delay, the third view bound to that element.
     */
    @CustomXmlValueBinding( impl = NumberWithUnitPropertyCustomBinding.class, params = { "expiry-delay", "true", "true" } )
    ValueProperty PROP_EXPIRY_DELAY_PARAM = new ValueProperty( TYPE, "ExpiryDelayParam" );
    
    Value< String > getExpiryDelayParam();

    void setExpiryDelayParam( String value );
}
