/*
 * Declares the editor model for an external caching scheme in the cache configuration XML, using
 * the Sapphire modeling framework. Each property constant and its annotations tell Sapphire how to
 * read and write one part of the scheme's XML, and Sapphire supplies the getters and setters. High
 * units, unit factor and expiry delay are each split into two or three properties that share one
 * XML element through a custom binding. Their defaults are also tied through
 * SchemeRefDefaultValueProvider to the same property on IExternalScheme entries in the
 * CachingSchemes list. The store manager and the unit calculator are polymorphic children, and
 * their concrete type comes from the XML element found.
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

import org.eclipse.sapphire.ElementHandle;
import org.eclipse.sapphire.ElementProperty;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ImpliedElementProperty;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.java.JavaTypeConstraint;
import org.eclipse.sapphire.java.JavaTypeConstraintBehavior;
import org.eclipse.sapphire.java.JavaTypeKind;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.Services;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlElementBinding;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlElementBinding;

/**
 * Adds the external-scheme settings to the scheme name and scheme reference from ICachingScheme
 * and the class name and init parameters from IClassInitParam; the label is what the editor shows
 * for this element.
 */
@Label( standard = "external scheme" )
public interface IExternalScheme extends ICachingScheme, IClassInitParam
{

    /**
     * Every property below is created against this descriptor. Java initialises interface fields
     * in textual order, so it must stay first.
     */
    ElementType TYPE = new ElementType( IExternalScheme.class );

    // *** ClassName ***

    @JavaTypeConstraint( kind = JavaTypeKind.CLASS, type = { "com.tangosol.net.cache.SerializationCache", 
        "com.tangosol.net.cache.SerializationMap", "com.tangosol.net.cache.SimpleSerializationMap" }, 
            behavior = JavaTypeConstraintBehavior.AT_LEAST_ONE )
    
    @Documentation( content = "Specifies a custom implementation of the external cache. Any custom " + 
                              "implementation must extend either of the following classes:" + 
                              "[pbr/][ul][li]com.tangosol.net.cache.SerializationCache — for size " + 
                              "limited caches[/li][li]com.tangosol.net.cache.SerializationMap — " + 
                              "for unlimited size caches[/li][li]com.tangosol.net.cache.SimpleSerializationMap" + 
                              " — for unlimited size caches[/li][/ul]" )
    
    ValueProperty PROP_CLASS_NAME = new ValueProperty( TYPE, IClassInitParam.PROP_CLASS_NAME );
    
    // *** StoreManager ***
    
    @Type( base = IStoreManagerBase.class, possible = { IAsyncStoreManager.class, IBdbFileManager.class, 
            ICustomStoreManager.class, ILhFileManager.class, INioFileManager.class, 
            INioMemoryManager.class } )
    
    @XmlElementBinding
    (
        path     = "",
        mappings =
        {
            @XmlElementBinding.Mapping( element = "async-store-manager",  type = IAsyncStoreManager.class ),
            @XmlElementBinding.Mapping( element = "bdb-store-manager",    type = IBdbFileManager.class ),
            @XmlElementBinding.Mapping( element = "custom-store-manager", type = ICustomStoreManager.class ),
            @XmlElementBinding.Mapping( element = "lh-file-manager",      type = ILhFileManager.class ),
            @XmlElementBinding.Mapping( element = "nio-file-manager",     type = INioFileManager.class ),
            @XmlElementBinding.Mapping( element = "nio-memory-manager",   type = INioMemoryManager.class )
        }
    )
    
    @Label( standard = "pluggable store manager" )
    @Documentation( content = "Supported store managers include:[ul][li]async-store-manager— a wrapper " + 
                              "providing asynchronous write capabilities for of other store manager " + 
                              "implementations[/li][li]custom-store-manager— allows definition of custom " + 
                              "implementations of store managers[/li][li]bdb-store-manager— uses Berkeley " + 
                              "Database JE to implement an on disk cache[/li][li]lh-file-manager— uses a " + 
                              "Coherence LH on disk database cache[/li][li]nio-file-manager— uses NIO to " + 
                              "implement memory-mapped file based cache[/li][li]nio-memory-manager— uses " + 
                              "NIO to implement an off JVM heap, in-memory cache[/li][/ul]" )
    
    ElementProperty PROP_STORE_MANAGER = new ElementProperty( TYPE, "StoreManager" );
    
    /**
     * Returns a handle because the child may be absent. The binding path is empty, so the manager
     * is looked for directly under this scheme's element. Whichever of the six mapped element
     * names is present decides which of the six concrete manager types the handle holds.
     */
    ElementHandle< IStoreManagerBase > getStoreManager();
    
    // ******************
    // *** High Units ***
    // ******************
    
    @Type( base = Integer.class )
    
    @CustomXmlValueBinding( impl   = NumberWithUnitPropertyCustomBinding.class, 
                            params = { "high-units", "true" } )
    
    @Label( standard = "high units" )
    
    @NumericRange( min = "0" )
    
    @Service( impl   = SchemeRefDefaultValueProvider.class, 
              params = { @Service.Param( name = "path", value = "" ), 
                         @Service.Param( name = "default", value = "true" ), 
                         @Service.Param( name = "dependsOn", value = "/CachingSchemes[#type=IExternalScheme]/HighUnits" ) } )
    
    @DefaultValue( text = "0" )
    
    @Documentation( content = "Used to limit the size of the cache. Contains the maximum number of units " +
                              "that can be placed in the cache before pruning occurs. An entry is the unit " + 
                              "of measurement, unless it is overridden by an alternate unit-calculator (see " + 
                              "<unit-calculator> subelement). When this limit is exceeded, the cache" + 
                              " begins the pruning process, evicting entries according to the eviction " + 
                              "policy. Zero implies no limit." )
    
    ValueProperty PROP_HIGH_UNITS = new ValueProperty( TYPE, "HighUnits" );

    Value< Integer > getHighUnits();  
    /**
     * The String overload stores raw text, which Sapphire keeps even when it does not parse as an
     * Integer, so validation can report it; the Integer overload stores a typed number.
     */
    void setHighUnits( String value );
    void setHighUnits( Integer value );
    
    @Type( base = SizeUnit.class )
        
    @CustomXmlValueBinding( impl   = NumberWithUnitPropertyCustomBinding.class, 
                            params = { "high-units", "false" } )
    
    @Services
    ( {
        // The provider receives "default" = "false" here and "true" on HighUnits, the same
        // number/unit split as the binding parameters. NumberUnitEnabler is given "HighUnits",
        // which links this unit to its numeric partner.
        @Service( impl   = SchemeRefDefaultValueProvider.class, 
                  params = { @Service.Param( name = "path", value = "" ), 
                             @Service.Param( name = "default", value = "false" ), 
                             @Service.Param( name = "dependsOn", value = "/CachingSchemes[#type=IExternalScheme]/HighUnitsUnit" ) } ),
        @Service( impl   = NumberUnitEnabler.class, 
                  params = @Service.Param( name = "property", value = "HighUnits" ) )
    } )
    
    ValueProperty PROP_HIGH_UNITS_UNIT = new ValueProperty( TYPE, "HighUnitsUnit" );
    
    Value< SizeUnit > getHighUnitsUnit();  
    void setHighUnitsUnit( String value );
    void setHighUnitsUnit( SizeUnit value );
    
    /**
     * The trailing third parameter "true" selects a plain String view of the same high-units
     * element, with no range check or default. HighUnits, HighUnitsUnit and HighUnitsParam are
     * three views of one element.
     */
    @CustomXmlValueBinding( impl   = NumberWithUnitPropertyCustomBinding.class, 
                            params = { "high-units", "true", "true" } )
    
    ValueProperty PROP_HIGH_UNITS_PARAM = new ValueProperty( TYPE, "HighUnitsParam" );
    
    Value< String > getHighUnitsParam();  
    void setHighUnitsParam( String value );
    
    // *********************
    // *** UnitCalculator ***
    // *********************
    
    @Type( base = IModelElementBase.class, 
           possible = { IUnitCalculatorFixed.class, IUnitCalculatorBinary.class, 
                        IUnitCalculatorClassScheme.class } )
    
    @CustomXmlElementBinding( impl = TextAndElementBinding.class )
    
    @Label( standard = "unit calculator" )
    
    @XmlElementBinding
    (
        path     = "unit-calculator",
        mappings =
        {
            @XmlElementBinding.Mapping( element = "$$fixed", type = IUnitCalculatorFixed.class ),
            @XmlElementBinding.Mapping( element = "$$binary", type = IUnitCalculatorBinary.class ),
            @XmlElementBinding.Mapping( element = "class-scheme", type = IUnitCalculatorClassScheme.class )
        }
    )
    
    ElementProperty PROP_UNIT_CALCULATOR = new ElementProperty( TYPE, "UnitCalculator" );
    
    /**
     * The calculator is read from unit-calculator. A class-scheme child yields
     * IUnitCalculatorClassScheme, and the other two mappings give IUnitCalculatorFixed and
     * IUnitCalculatorBinary, with TextAndElementBinding doing the reading and writing. Because the
     * base type is IModelElementBase, callers must check the concrete type of the handle's
     * content.
     */
    ElementHandle< IModelElementBase > getUnitCalculator();

    // ******************
    // *** UnitFactor ***
    // ******************
    
    @Type( base = Integer.class )
    
    @CustomXmlValueBinding( impl   = ParamTypeCustomBinding.class, 
                            params = { "unit-factor" } )
    
    @Label( standard = "unit factor" )
    
    @NumericRange( min = "1" )
    
    @DefaultValue( text = "1" )
    
    @Service( impl   = SchemeRefDefaultValueProvider.class, 
              params = { @Service.Param( name = "dependsOn", value = "/CachingSchemes[#type=IExternalScheme]/UnitFactor" ) } )
    
    @Documentation( content = "Specifies the factor by which the units, low-units and high-units properties " + 
                              "are adjusted. Using a BINARY unit calculator, for example, the factor of 1048576 " + 
                              "could be used to count megabytes instead of bytes." )
    
    ValueProperty PROP_UNIT_FACTOR = new ValueProperty( TYPE, "UnitFactor" );
    
    /**
     * Read through ParamTypeCustomBinding from unit-factor. The minimum and the default are both
     * 1, so an unset factor leaves counts unscaled. For example, high units 100 with factor
     * 1048576 gives 100 × 1048576 = 104857600 units of the calculator's measure.
     */
    Value< Integer > getUnitFactor();  
    void setUnitFactor( String value );
    void setUnitFactor( Integer value );
    
    /**
     * The extra "true" binding parameter selects a plain String view of the same unit-factor
     * element, with no range or default.
     */
    @CustomXmlValueBinding( impl   = ParamTypeCustomBinding.class, 
                            params = { "unit-factor", "true" } )

    ValueProperty PROP_UNIT_FACTOR_PARAM = new ValueProperty( TYPE, "UnitFactorParam" );
    
    Value< String > getUnitFactorParam();  
    void setUnitFactorParam( String value );    
    
    // *****************
    // *** ExpiryDelay ***
    // *****************

    @Type( base = BigDecimal.class )
    
    @CustomXmlValueBinding( impl   = NumberWithUnitPropertyCustomBinding.class, 
                            params = { "expiry-delay", "true" } )
    
    @Label( standard = "expiry delay" )
    
    @DefaultValue( text = "0" )
    
    @Service( impl = SchemeRefDefaultValueProvider.class, 
              params = { @Service.Param( name = "default", value = "true" ), 
                         @Service.Param( name = "dependsOn", value = "/CachingSchemes[#type=IExternalScheme]/ExpiryDelay" ) } )
    
    @NumericRange( min = "0" )
    
    @Documentation( content = "Specifies the amount of time from last update that " +
                              "entries will be kept by the cache before being discarded." )
    
    ValueProperty PROP_EXPIRY_DELAY = new ValueProperty( TYPE, "ExpiryDelay" );
    
    /**
     * BigDecimal allows fractional amounts, such as 1.5 with unit text "s". The minimum and the
     * default are both 0. As with HighUnits, the number and its unit share expiry-delay and are
     * told apart by the second binding parameter.
     */
    Value< BigDecimal > getExpiryDelay();  
    void setExpiryDelay( String value );
    void setExpiryDelay( BigDecimal value );
    
    /**
     * Unit half of expiry-delay. It defaults to the text "s", which must parse as a TimeUnit. Its
     * provider gets no path parameter, and NumberUnitEnabler links it to ExpiryDelay.
     */
    @Type( base = TimeUnit.class )
    
    @CustomXmlValueBinding( impl   = NumberWithUnitPropertyCustomBinding.class, 
                            params = { "expiry-delay", "false" } )
    
    @DefaultValue( text = "s" )
    
    @Services
    ( {
        @Service( impl = SchemeRefDefaultValueProvider.class, 
                  params = { @Service.Param( name = "default", value = "false" ), 
                             @Service.Param( name = "dependsOn", value = "/CachingSchemes[#type=IExternalScheme]/ExpiryDelayUnit" ) } ),
        @Service( impl   = NumberUnitEnabler.class, 
                  params = @Service.Param( name = "property", value = "ExpiryDelay" ) )
    } )
    
    ValueProperty PROP_EXPIRY_DELAY_UNIT = new ValueProperty( TYPE, "ExpiryDelayUnit" );
    
    Value< TimeUnit > getExpiryDelayUnit();  
    void setExpiryDelayUnit( String value );
    void setExpiryDelayUnit( TimeUnit value );

    /**
     * Third, plain-String view of expiry-delay, selected by the trailing "true" parameter.
     */
    @CustomXmlValueBinding( impl   = NumberWithUnitPropertyCustomBinding.class, 
                            params = { "expiry-delay", "true", "true" } )

    ValueProperty PROP_EXPIRY_DELAY_PARAM = new ValueProperty( TYPE, "ExpiryDelayParam" );

    Value< String > getExpiryDelayParam();  
    void setExpiryDelayParam( String value );
    
    // *****************
    // *** Listener ***
    // *****************
    
    @Type( base = IListener.class )
    
    @XmlBinding( path = "listener/class-scheme" )
    
    ImpliedElementProperty PROP_LISTENER = new ImpliedElementProperty( TYPE, "Listener" );
    
    /**
     * An implied element always exists in the model, so the getter returns the element itself
     * rather than a handle. Its content lives in class-scheme inside listener.
     */
    IListener getListener(); 
    
}
