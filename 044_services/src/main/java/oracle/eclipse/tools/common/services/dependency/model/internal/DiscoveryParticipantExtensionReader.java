package oracle.eclipse.tools.common.services.dependency.model.internal;

import java.util.LinkedHashSet;
import java.util.Set;

import oracle.eclipse.tools.common.services.Activator;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IDiscoveryParticipant;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

/**
 * Reads the discoveryParticipant extension point:
 * {@code <participant id="..." class="..." technology="optional technology id"/>}. A participant
 * bound to a technology takes part only in projects that have it, unless discovery for it is
 * switched off in the preferences.
 */
public final class DiscoveryParticipantExtensionReader
{
    public static final String EXTENSION_POINT = "discoveryParticipant"; //$NON-NLS-1$

    private DiscoveryParticipantExtensionReader()
    {
    }

    public static Set<IDiscoveryParticipant> getParticipants( final IProject project )
    {
        return getParticipants( project, null );
    }

    /**
     * The participants that the given bundle registers, for the variables controller of that bundle, which is not
     * to run those of another controller (they clear and fill that one's caches); all participants when it is null.
     */
    public static Set<IDiscoveryParticipant> getParticipants( final IProject project, final String bundle )
    {
        final Set<IDiscoveryParticipant> result = new LinkedHashSet<IDiscoveryParticipant>();
        for( IConfigurationElement el : Platform.getExtensionRegistry().getConfigurationElementsFor( Activator.PLUGIN_ID, EXTENSION_POINT ) )
        {
            if( !ParticipantFilter.accepts( el, project, false ) || bundle != null && !bundle.equals( el.getContributor().getName() ) )
            {
                continue;
            }
            try
            {
                final Object o = el.createExecutableExtension( "class" ); //$NON-NLS-1$
                if( o instanceof IDiscoveryParticipant )
                {
                    result.add( (IDiscoveryParticipant) o );
                }
            }
            catch( CoreException e )
            {
                Activator.log( e );
            }
        }
        return result;
    }
}
