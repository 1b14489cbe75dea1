package oracle.eclipse.tools.jaxrs.wadl.model.internal;

import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.sapphire.PossibleValuesService;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.services.ReferenceService;

/**
 * Services of a property that names a workspace project.
 */
public final class ProjectServices
{
    private ProjectServices()
    {
    }

    /**
     * Resolves the name to the workspace project, or null when there is none of that name.
     */
    public static final class Reference extends ReferenceService<IProject>
    {
        @Override
        protected IProject compute()
        {
            final String name = context( Value.class ).text();
            if( name == null )
            {
                return null;
            }
            final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( name );
            return project.exists() ? project : null;
        }
    }

    /**
     * The open Java projects of the workspace.
     */
    public static final class PossibleValues extends PossibleValuesService
    {
        @Override
        protected void compute( final Set<String> values )
        {
            for( IProject project : ResourcesPlugin.getWorkspace().getRoot().getProjects() )
            {
                try
                {
                    if( project.isOpen() && project.hasNature( JavaCore.NATURE_ID ) )
                    {
                        values.add( project.getName() );
                    }
                }
                catch( CoreException e )
                {
                    // not a usable project
                }
            }
        }
    }
}
