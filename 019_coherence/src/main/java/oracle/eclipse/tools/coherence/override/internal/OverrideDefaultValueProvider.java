package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.override.CoherenceOverrideService;

import org.eclipse.core.resources.IProject;
import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValueProviderImpl;

/**
 * Sapphire {@link DefaultValueProvider} for getting the value specified by a path.
 * <p>
 * Use it by adding an {@literal @}Init annotation to properties, specifying
 * <ol>
 * <li>the path for the value</li>
 * <li>the default value, used if no path is given.</li>
 * </ol>
 * For <b>example</b> with a property for getting a value that has the xml:
 * 
 * <pre>
 * &lt;restriction&gt;&lt;maximum&gt;100&lt;/maximum&gt;&lt;/restriction&gt;
 * </pre>
 * <p>
 * we should have model property, whose getter looks like this:
 * 
 * <pre>
 * {@literal @}DefaultValue( provider = OverrideDefaultValueProvider.class )
 * {@literal @}Init( params = { "/coherence/cluster-config/services/service/proxy-scheme/autostart&#37;?/read-write-backing-map-scheme/cachestore-scheme/expiry-delay/restriction/maximum", "1000000" } )
 * public abstract Value<String> getRestrictionCount();
 * </pre>
 */
public class OverrideDefaultValueProvider extends DefaultValueProviderImpl
{
    /**
     * params[0] is the lookup path and params[1] the fallback value.
     */
    private String path;
    private String defaultValue = null;
    
    @Override
    public void init( IModelElement element, ValueProperty property, String[] params )
    {
        super.init( element, property, params );
        
        if ( params != null && params.length > 0 )
        {
            this.path = params[0];
            if ( params.length > 1 )
            {
                this.defaultValue = params[1];                 
            }
        }
    }

    /**
     * With a path set, the override file value is returned even when null; the params[1] fallback
     * is used only without a path.
     */
    @Override
    public String getDefaultValue()
    {
        if ( this.path != null )
        {
            final IProject project = getModelElement().getModel().getEclipseProject();
            return CoherenceOverrideService.getTextValue( project, this.path );
        }
        
        return this.defaultValue;
    }
}
