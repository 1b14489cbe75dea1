/*
 * Checks that the workspace model treats only a project's static references as its module
 * dependencies. A dynamic reference set on the description must not show up as a dependency.
 * Adding a dependency through the model and saving must write a static reference and leave the
 * dynamic reference untouched. The three projects are created and opened first, and deleted in the
 * finally block once the model is disposed.
 */
package oracle.eclipse.tools.weblogic.appmodel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.junit.jupiter.api.Test;

/** Properties > Module Dependencies: the modules a project depends on are its project references. */
class WorkspaceModelHostTest
{
    @Test
    void aDynamicReferenceIsNoDependencyAndStaysDynamicWhenADependencyIsAdded() throws Exception
    {
        final IProject dynamic = ResourcesPlugin.getWorkspace().getRoot().getProject( "wlsModelDynamic" ); //$NON-NLS-1$
        final IProject added = ResourcesPlugin.getWorkspace().getRoot().getProject( "wlsModelAdded" ); //$NON-NLS-1$
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( "wlsModelProject" ); //$NON-NLS-1$
        for( IProject p : new IProject[] { dynamic, added, project } )
        {
            p.create( null );
            p.open( null );
        }
        final IProjectDescription desc = project.getDescription();
        // Only dynamic references are set here, so the static reference list starts empty.
        desc.setDynamicReferences( new IProject[] { dynamic } );
        project.setDescription( desc, null );
        final IWorkspaceModel model = WorkspaceModelFactory.create();
        try
        {
            final IModule module = model.getModule( project.getName() );
            // The reference to wlsModelDynamic is dynamic, so it must not count and the list is
            // empty.
            assertEquals( 0, module.getDependencies().size() );
            module.getDependencies().insert().setModule( added.getName() );
            // The inserted dependency reaches the project description only when the model's
            // resource is saved.
            model.resource().save();
            assertEquals( Collections.singletonList( added ), Arrays.asList( project.getDescription().getReferencedProjects() ) );
            assertEquals( Collections.singletonList( dynamic ), Arrays.asList( project.getDescription().getDynamicReferences() ) );
        }
        finally
        {
            // The model is disposed before the projects it was built over are deleted.
            model.dispose();
            for( IProject p : new IProject[] { project, added, dynamic } )
            {
                p.delete( true, null );
            }
        }
    }
}
