package oracle.eclipse.tools.weblogic.appmodel;

import oracle.eclipse.tools.weblogic.internal.WlsCorePlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

/**
 * Builds the workspace model from the workspace's open projects.
 */
public final class WorkspaceModelFactory
{
    private WorkspaceModelFactory()
    {
    }

    public static IWorkspaceModel create()
    {
        final IWorkspaceModel model = IWorkspaceModel.TYPE.instantiate();
        for( IProject p : ResourcesPlugin.getWorkspace().getRoot().getProjects() )
        {
            if( !p.isOpen() )
            {
                continue;
            }
            final IModule m = model.getModules().insert();
            m.setName( p.getName() );
            try
            {
                for( IProject ref : p.getReferencedProjects() )
                {
                    m.getDependencies().insert().setModule( ref.getName() );
                }
            }
            catch( CoreException e )
            {
                WlsCorePlugin.logException( e );
            }
        }
        return model;
    }

    static IModule getModule( final IWorkspaceModel model, final String name )
    {
        for( IModule m : model.getModules() )
        {
            if( name != null && name.equals( m.getName().text() ) )
            {
                return m;
            }
        }
        return null;
    }
}
