package oracle.eclipse.tools.weblogic.migration;

import java.util.LinkedHashSet;
import java.util.Set;

import oracle.eclipse.tools.weblogic.WlsRuntimeUtil;
import oracle.eclipse.tools.weblogic.internal.WlsCorePlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

/**
 * Moves projects to another WebLogic runtime. Projects that refer to each other (an enterprise
 * application and its modules) move together.
 */
public class FacetMigrator
{
    /**
     * The project with every project it refers to or is referred from, transitively.
     */
    public Set<IProject> getRelatedProjects( final IProject project )
    {
        final Set<IProject> result = new LinkedHashSet<IProject>();
        collect( project, result );
        return result;
    }

    private void collect( final IProject project, final Set<IProject> result )
    {
        if( project == null || !project.isAccessible() || !result.add( project ) )
        {
            return;
        }
        try
        {
            for( IProject p : project.getReferencedProjects() )
            {
                collect( p, result );
            }
            for( IProject p : project.getReferencingProjects() )
            {
                collect( p, result );
            }
        }
        catch( CoreException e )
        {
            WlsCorePlugin.logException( e );
        }
    }

    /**
     * Makes the runtime the project's primary target in place of its WebLogic runtimes.
     */
    public void migrate( final IProject project, final IRuntime runtime, final IProgressMonitor monitor ) throws CoreException
    {
        final IFacetedProject fpj = ProjectFacetsManager.create( project );
        if( fpj == null )
        {
            return;
        }
        final Set<IRuntime> targets = new LinkedHashSet<IRuntime>();
        for( IRuntime rt : fpj.getTargetedRuntimes() )
        {
            if( !WlsRuntimeUtil.isWlsRuntime( rt ) )
            {
                targets.add( rt );
            }
        }
        targets.add( runtime );
        fpj.setTargetedRuntimes( targets, monitor );
        fpj.setPrimaryRuntime( runtime, monitor );
    }

}
