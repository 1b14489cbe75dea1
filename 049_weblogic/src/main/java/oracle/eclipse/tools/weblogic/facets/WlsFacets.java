/*
 * Helpers the facet classes use to resolve their facet and version constants and to test a project
 * for a facet. Each lookup returns null instead of failing when the id or version is not defined,
 * and isInstalled answers false for that null. This keeps the constants of an absent facet usable.
 */
package oracle.eclipse.tools.weblogic.facets;

import oracle.eclipse.tools.weblogic.internal.WlsCorePlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * Lookups shared by the WebLogic facet classes.
 */
final class WlsFacets
{
    private WlsFacets()
    {
    }

    static IProjectFacet facet( final String id )
    {
        return ProjectFacetsManager.isProjectFacetDefined( id ) ? ProjectFacetsManager.getProjectFacet( id ) : null;
    }

    static IProjectFacetVersion version( final IProjectFacet facet, final String version )
    {
        return facet != null && facet.hasVersion( version ) ? facet.getVersion( version ) : null;
    }

    static boolean isInstalled( final IProject project, final IProjectFacet facet )
    {
        // A closed or missing project is not accessible, so it is answered false before the facet
        // manager is asked.
        if( project == null || facet == null || !project.isAccessible() )
        {
            return false;
        }
        try
        {
            final IFacetedProject fpj = ProjectFacetsManager.create( project );
            return fpj != null && fpj.hasProjectFacet( facet );
        }
        catch( CoreException e )
        {
            WlsCorePlugin.logException( e );
            return false;
        }
    }
}
