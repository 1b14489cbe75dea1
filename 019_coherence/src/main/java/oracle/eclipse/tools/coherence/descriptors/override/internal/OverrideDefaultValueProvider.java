package oracle.eclipse.tools.coherence.descriptors.override.internal;

import oracle.eclipse.tools.coherence.descriptors.override.CoherenceOverrideService;

import org.eclipse.core.resources.IProject;
import org.eclipse.sapphire.DefaultValueService;
import org.eclipse.sapphire.Element;

/**
 * Default value service for a property.  The default value returned is either
 * the value the override service finds for the configured path, or the
 * generic default value (if there is no such value).
 */
public class OverrideDefaultValueProvider extends DefaultValueService
{
    /**
     * Both values come from service parameters and may be null; a null path skips the override
     * lookup.
     */
    private String path;
    private String defaultValue;

    @Override
    protected void initDefaultValueService()
    {
        this.path = param( "path" );
        this.defaultValue = param( "default" );
    }

    @Override
    protected String compute()
    {
        // The override value for the path takes priority, and the generic default is used only
        // when the service returns null.
        if( this.path != null )
        {
            IProject project = context( Element.class ).adapt( IProject.class );
            String defaultText =
                CoherenceOverrideService.getTextValue( project, this.path );

            if( defaultText != null )
            {
                return defaultText;
            }
        }

        return this.defaultValue;
    }
}
