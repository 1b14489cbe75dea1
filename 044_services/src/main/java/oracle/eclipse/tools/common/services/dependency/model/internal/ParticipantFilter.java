/*
 * Decides whether a participant declaration from the extension registry applies to a project. A
 * project whose preferences are disabled accepts none, and a declaration without a technology
 * attribute applies everywhere. One that names a technology applies only when the project has that
 * extension and it is active for collection or discovery, as the flag picks.
 */
package oracle.eclipse.tools.common.services.dependency.model.internal;

import oracle.eclipse.tools.common.services.Activator;
import oracle.eclipse.tools.common.services.Preferences;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.project.technology.ITechnologyExtension;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IConfigurationElement;

/**
 * Whether a collection or discovery participant declaration applies to a project.
 */
final class ParticipantFilter
{
    private ParticipantFilter()
    {
    }

    static boolean accepts( final IConfigurationElement el, final IProject project, final boolean collection )
    {
        final Activator activator = Activator.getDefault();
        // With no running activator there are no preferences, so the disabled check is skipped and
        // any matching extension is accepted.
        final Preferences prefs = activator == null ? null : activator.getPreferences().getProjectPreferences( project );
        if( prefs != null && prefs.isDisabled() )
        {
            return false;
        }
        final String tech = el.getAttribute( "technology" ); //$NON-NLS-1$
        if( tech == null )
        {
            return true;
        }
        // A project that cannot be adapted has no extensions to match, so it is rejected.
        final Project p = project.getAdapter( Project.class );
        if( p == null )
        {
            return false;
        }
        for( ITechnologyExtension ext : p.getTechnologyExtensions() )
        {
            // The first extension with the id decides the answer; if none matches, the declaration
            // is rejected.
            if( ext.getId().equals( tech ) )
            {
                return prefs == null || ( collection ? prefs.isTechnologyExtensionActiveForCollection( ext.getId(), ext.getVersion() )
                                                     : prefs.isTechnologyExtensionActiveForDiscovery( ext.getId(), ext.getVersion() ) );
            }
        }
        return false;
    }
}
