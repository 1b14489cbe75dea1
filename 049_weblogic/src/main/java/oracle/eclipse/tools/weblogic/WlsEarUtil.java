/*
 * Walks every workspace project and collects the accessible ones that have the enterprise
 * application facet installed, in workspace order, into a new list on each call.
 */
package oracle.eclipse.tools.weblogic;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.weblogic.server.internal.util.FacetUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * Enterprise application projects of the workspace.
 */
public final class WlsEarUtil
{
    private WlsEarUtil()
    {
    }

    public static List<IProject> findEarProjects()
    {
        final List<IProject> result = new ArrayList<IProject>();
        for( IProject p : ResourcesPlugin.getWorkspace().getRoot().getProjects() )
        {
            try
            {
                // Closed projects, and all projects when the EAR facet is not defined, get no
                // facet lookup; a project whose lookup throws CoreException is skipped.
                final IFacetedProject fpj = p.isAccessible() && FacetUtil.FACET_JST_EAR != null ? ProjectFacetsManager.create( p ) : null;
                if( fpj != null && fpj.hasProjectFacet( FacetUtil.FACET_JST_EAR ) )
                {
                    result.add( p );
                }
            }
            catch( CoreException e )
            {
                // not faceted
            }
        }
        return result;
    }
}
