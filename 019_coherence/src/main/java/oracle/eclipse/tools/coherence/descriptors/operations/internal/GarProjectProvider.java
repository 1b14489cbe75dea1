/*
 * Supplies the possible values for a project choice: the names of workspace projects that have the
 * "oracle.coherence.gar" facet, in the order the workspace root lists them.
 */
package oracle.eclipse.tools.coherence.descriptors.operations.internal;

import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.sapphire.PossibleValuesService;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFramework;

public class GarProjectProvider extends PossibleValuesService
{
    @Override
    protected void compute( final Set<String> values )
    {
        for( IProject proj : ResourcesPlugin.getWorkspace().getRoot().getProjects() )
        {
            try
            {
                // If hasProjectFacet throws a CoreException for a project, that project is skipped
                // and the scan goes on with the remaining projects.
                if( FacetedProjectFramework.hasProjectFacet( proj, "oracle.coherence.gar" ) )
                {
                    values.add( proj.getName() );
                }
            }
            catch( CoreException e )
            {
                // ignore
            }
        }
    }
}
