/*
 * Declares the model element for one bundle configuration entry. Apart from OperationName, each
 * setting comes as a pair: a typed property with default and range, and a String *Param property.
 * Both are bound through ParamTypeCustomBinding to the same element name, and the Param form adds
 * a second "true" argument. OperationName is bound directly to operation-name, defaults to "all",
 * and takes its allowed values from OperationalNameValuesProvider.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.OperationalNameValuesProvider;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.ParamTypeCustomBinding;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

public interface IBundleConfig extends Element
{
    /**
     * Every ValueProperty constant below is constructed from TYPE, so it must come before them in
     * textual initialization order.
     */
    ElementType TYPE = new ElementType( IBundleConfig.class );
    
    // *** OperationName ***
    
    @XmlBinding( path="operation-name" )
    @Label( standard="operation name" )
    @DefaultValue( text="all" )
    @Service( impl = OperationalNameValuesProvider.class )
    @Documentation( content = 
        "Specifies the operation name for which calls performed concurrently on multiple threads are " +
        "\"bundled\" into a functionally analogous \"bulk\" operation that takes a collection of arguments " +
        "instead of a single one.[pbr/]" +
        "Valid values depend on the bundle configuration context. " +
        "For the <cachestore-scheme> the valid operations are:[ul]" +
        "[li]load[/li]" +
        "[li]store[/li]" +
        "[li]erase[/li]" +
        "[/ul][br/]" +
        "For the <distributed-scheme> and <remote-cache-scheme> the valid operations are:[ul]" +
        "[li]get[/li]" +
        "[li]put[/li]" +
        "[li]remove[/li]" +
        "[/ul][br/]" +
        "In all cases there is a pseudo operation named all, referring to all valid operations." )
    ValueProperty PROP_OPERATION_NAME = new ValueProperty( TYPE, "OperationName" );
    
    /**
     * Returns the operation name as text. Apart from the "all" default, no fixed list is declared
     * here; the candidates come from the registered values provider.
     */
    Value<String> getOperationName(); 
    void setOperationName( String value );
    
    // *** PreferredSize ***
    
    @Type( base = Integer.class )
    @CustomXmlValueBinding( impl = ParamTypeCustomBinding.class, params = "preferred-size" )
    @Label( standard = "preferred size" )
    @NumericRange( min = "0" )
    @DefaultValue( text = "0" )
    @Documentation( content = 
        "Specifies the bundle size threshold. " +
        "When a bundle size reaches this value, the corresponding \"bulk\" operation will be " +
        "invoked immediately. This value is measured in context-specific units." )
    ValueProperty PROP_PREFERRED_SIZE = new ValueProperty( TYPE, "PreferredSize" );
    
    /**
     * The typed half of preferred-size, with a default of 0 and a minimum of 0, so 0 is valid and
     * -1 is out of range. The String setter stores raw text, which is then checked against the
     * Integer type and the range.
     */
    Value<Integer> getPreferredSize(); 
    void setPreferredSize( String value );
    void setPreferredSize( Integer value );

    @CustomXmlValueBinding( impl = ParamTypeCustomBinding.class, params = { "preferred-size", "true" } )
    ValueProperty PROP_PREFERRED_SIZE_PARAM = new ValueProperty( TYPE, "PreferredSizeParam" );
    
    /**
     * Only a String setter exists, matching the untyped property.
     */
    Value<String> getPreferredSizeParam();
    void setPreferredSizeParam( String value );
    
    // *** DelayMillis ***

    @Type( base = Integer.class )
    @CustomXmlValueBinding( impl = ParamTypeCustomBinding.class, params = "delay-millis" )
    @Label( standard = "delay (msec)" )
    @NumericRange( min = "1" )
    @DefaultValue( text = "1" )
    @Documentation( content = 
        "Specifies the maximum amount of time in milliseconds that individual execution requests " +
        "are allowed to be deferred for a purpose of \"bundling\" them together and passing into a " +
        "corresponding bulk operation. If the preferred-size threshold is reached before the " +
        "specified delay, the bundle is processed immediately." )
    ValueProperty PROP_DELAY_MILLIS = new ValueProperty( TYPE, "DelayMillis" );
    
    /**
     * The typed delay in milliseconds, with a default of 1 and a minimum of 1, so 0 is out of
     * range here although it is allowed for PreferredSize.
     */
    Value<Integer> getDelayMillis();
    void setDelayMillis( String value );
    void setDelayMillis( Integer value );

    /**
     * The text counterpart of DelayMillis on the shared "delay-millis" name.
     */
    @CustomXmlValueBinding( impl = ParamTypeCustomBinding.class, params = { "delay-millis", "true" } )
    ValueProperty PROP_DELAY_MILLIS_PARAM = new ValueProperty( TYPE, "DelayMillisParam" );

    /**
     * Read and written as String only.
     */
    Value<String> getDelayMillisParam(); 
    void setDelayMillisParam( String value );
    
    // *** ThreadThreshold ***

    @Type( base = Integer.class )
    @CustomXmlValueBinding( impl = ParamTypeCustomBinding.class, params = "thread-threshold" )
    @Label( standard = "thread threshold" )
    @NumericRange( min = "1" )
    @DefaultValue( text = "4" )
    @Documentation( content = 
        "Specifies the minimum number of threads that must be concurrently executing individual " +
        "(non-bundled) requests for the bundler to switch from a pass-through to a bundling mode." )
    ValueProperty PROP_THREAD_THRESHOLD = new ValueProperty( TYPE, "ThreadThreshold" );
    
    /**
     * A default of 4 and a minimum of 1, so an unset value yields 4 and 0 is rejected.
     */
    Value<Integer> getThreadThreshold();
    void setThreadThreshold( String value );
    void setThreadThreshold( Integer value );

    /**
     * The text counterpart of ThreadThreshold on the shared "thread-threshold" name.
     */
    @CustomXmlValueBinding( impl = ParamTypeCustomBinding.class, params = { "thread-threshold", "true" } )
    ValueProperty PROP_THREAD_THRESHOLD_PARAM = new ValueProperty( TYPE, "ThreadThresholdParam" );

    /**
     * Read and written as String only.
     */
    Value<String> getThreadThresholdParam();     
    void setThreadThresholdParam( String value );
    
    // *** AutoAdjust ***

    @Type( base = Boolean.class )
    @CustomXmlValueBinding( impl = ParamTypeCustomBinding.class, params = "auto-adjust" )
    @Label( standard = "auto adjust" )
    @DefaultValue( text = "false" )
    @Documentation( content = 
        "Specifies whether or not the auto adjustment of the preferred-size value " +
        "(based on the run-time statistics) is allowed." )
    ValueProperty PROP_AUTO_ADJUST = new ValueProperty( TYPE, "AutoAdjust" );
    
    /**
     * A Boolean defaulting to false. The String setter accepts raw text that must parse as a
     * Boolean.
     */
    Value<Boolean> getAutoAdjust(); 
    void setAutoAdjust( String value );
    void setAutoAdjust( Boolean value );

    /**
     * The text counterpart of AutoAdjust on the shared "auto-adjust" name.
     */
    @CustomXmlValueBinding( impl = ParamTypeCustomBinding.class, params = { "auto-adjust", "true" } )
    ValueProperty PROP_AUTO_ADJUST_PARAM = new ValueProperty( TYPE, "AutoAdjustParam" );

    /**
     * Read and written as String only, with no Boolean parsing applied.
     */
    Value<String> getAutoAdjustParam();
    void setAutoAdjustParam( String value );
    
}
