/*
 * Computes which MBean element types may be offered: the JMX and generic types always, and the
 * discovery type only when the enclosing override descriptor's version is 12.1.2 or later.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import java.util.Set;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.PossibleTypesService;
import org.eclipse.sapphire.Version;

public class MBeanPossibleTypesService extends PossibleTypesService
{
    @Override
    protected void compute( final Set<ElementType> types )
    {
        // Add the standard types
        types.add(IMBeanJmx.TYPE);        
        types.add(IMBeanGeneric.TYPE);
        
        // The version stays null when there is no ICoherenceOverride context or no version is set,
        // and then the discovery type is left out.
        Version version = null;
        ICoherenceOverride overrideConfig = context( ICoherenceOverride.class );
        if (overrideConfig != null)
            version = overrideConfig.getVersion().content();
        
        if ( version != null && 
            (version.matches( "[12.1.2" )) )
        {
            types.add(IMBeanDiscovery.TYPE);
        }
    }
}
