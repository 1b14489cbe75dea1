package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.descriptors.launchConfig.internal.NumberWithUnit;
import oracle.eclipse.tools.coherence.override.CoherenceOverrideService;

import org.eclipse.core.resources.IProject;
import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.ValueProperty;

/**
 * Sapphire {@link ValuePropertyCustomXmlBinding} for getting/setting a value that has the "number+unit" format.
 * <p>
 * Use it by adding an {@literal @}XmlBinding annotation to properties, specifying
 * <ol>
 * <li>the path for the value</li>
 * <li>whether the provider is for a number or unit property</li>
 * <li>the default value used when the number or unit is missing and there is no override</li>
 * </ol>
 * For <b>example</b> with an "expiry" property for getting/setting number+unit:
 * 
 * <pre>
 * // Property used to get/set the actual number part of the property
 * {@literal @}XmlBinding( path = "/coherence/cluster-config/services/service/caching-scheme/read-write-backing-map-scheme/cachestore-scheme/expiry-delay", impl = NumberWithUnitPropertyCustomBinding.class, params = "true, ${30ms}" )
 * public abstract ValueProperty PROP_EXPIRY = new ValueProperty( TYPE, "Expiry" );
 * public abstract Value<String> getExpiry();
 * public void setExpiry( String value );
 * 
 * // Property used to get/set the unit (ms/s/m/h/d/w) part of the property
 * {@literal @}ImpliedElementProperty
 * {@literal @}XmlBinding( path = "/coherence/cluster-config/services/service/caching-scheme/read-write-backing-map-scheme/cachestore-scheme/expiry-delay", impl = NumberWithUnitPropertyCustomBinding.class, params = "false, ${30ms}" )
 * public abstract ValueProperty PROP_EXPIRY_UNIT = new ValueProperty( TYPE, "ExpiryUnit" );
 * public abstract Value<String> getExpiryUnit();
 * public void setExpiryUnit( String value );
 * </pre>
 */
public class NumberWithUnitPropertyCustomBinding extends OverrideValuePropertyCustomBinding
{
    /**
     * params[1] selects whether this binding edits the number or the unit of the shared element
     * text.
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
     * Both the number and unit properties read the same element and each returns only its part.
     */
    @Override
    public String read() 
    {
        final String value = super.read();
        
        final NumberWithUnit nu = NumberWithUnit.parse( value );
        
        if ( this.isNumber )
        {
            return nu.getNumber();
        }
        else
        {
            return nu.getUnit();
        }
    }

    /**
     * Rewrites the whole text keeping the other part, e.g. old "30s" with number "45" becomes
     * "45s".
     */
    @Override
    public void write( final String value ) 
    {
        // Null removes the element through the superclass, clearing both parts at once.
        if ( value == null )
        {
            super.write( value );

            return;
        }
        
        final String oldValue = super.read();
        final NumberWithUnit nu = NumberWithUnit.parse( oldValue );
        
        if ( this.isNumber )
        {
            nu.setNumber( value );
        }
        else
        {
            nu.setUnit( value );
        }

        // When one part is still missing, it is filled from the override file value at this path,
        // else from params[2].
        if ( nu.getNumber() == null || nu.getUnit() == null )
        {
            final IProject project = getModelElement().getModel().getEclipseProject();
            String defaultExpiry =  CoherenceOverrideService.getTextValue( project, getPath() ); 
            
            if ( defaultExpiry == null )
            {
                defaultExpiry = this.genericDefault;
            }
            final NumberWithUnit defaultNu = NumberWithUnit.parse( defaultExpiry );
            nu.addDefault( defaultNu );
        }
        
        super.write( nu.toString() );
    }
}
