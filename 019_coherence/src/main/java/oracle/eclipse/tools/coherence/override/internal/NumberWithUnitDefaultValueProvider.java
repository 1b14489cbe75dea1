package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.descriptors.launchConfig.internal.NumberWithUnit;

import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.ValueProperty;

/**
 * Sapphire {@link DefaultValueProvider} for parsing a value that has the "number+unit" format.
 * <p>
 * Use it by adding an {@literal @}Init annotation to properties, specifying
 * <ol>
 * <li>the path for the value</li>
 * <li>whether this provider should return the number or unit part</li>
 * <li>the default value that applies if there is no override</li>
 * </ol>
 * For <b>example</b> with a property for getting/setting number+unit:
 * 
 * <pre>
 * {@literal @}DefaultValue( provider = NumberWithUnitDefaultValueProvider.class )
 * {@literal @}Init( params = { "/coherence/cluster-config/services/service/caching-scheme/read-write-backing-map-scheme/cachestore-scheme/expiry-delay", "true", "${30}" } )
 * public abstract Value<String> getExpiryValue();
 * </pre>
 */
public class NumberWithUnitDefaultValueProvider extends OverrideDefaultValueProvider
{
    /**
     * params[1] chooses the number part ("true") or the unit part; params[0] is the path used by
     * the superclass.
     */
    private boolean isNumber;
    private String genericDefault = null; 
    
    @Override
    public void init( IModelElement element, ValueProperty property, String[] params )
    {
        super.init( element, property, params );
        
        if ( params != null && params.length > 1 )
        {
            this.isNumber = Boolean.parseBoolean( params[1] );
            if ( params.length > 2 )
            {
                this.genericDefault = params[2]; 
            }
        }
    }

    /**
     * The override file value wins; the generic default from params[2] is used only when the path
     * yields nothing.
     */
    @Override
    public String getDefaultValue()
    {
        String defaultValue = super.getDefaultValue();
        if ( defaultValue == null )
        {
            defaultValue = this.genericDefault;
        }
        
        final NumberWithUnit nu = NumberWithUnit.parse( defaultValue );
        
        if ( this.isNumber )
        {
            return nu.getNumber();
        }
        else
        {
        	String unit = nu.getUnit();
        	
            // A value with no unit is treated as milliseconds, e.g. a default of "30" gives unit
            // "ms".
            return unit == null ? "ms" : unit;
        }
    }
}
