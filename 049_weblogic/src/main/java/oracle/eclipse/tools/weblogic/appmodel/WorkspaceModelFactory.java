/*
 * Builds an in-memory workspace model on a byte-array XML store and fills it with one module per
 * open project, listing that project's referenced projects. The store's save is overridden, so
 * saving the model rewrites project references instead of storing bytes. create and the save hook
 * share the model through a one-slot array that is filled after instantiation. getModule serves
 * IWorkspaceModel.getModule by a name lookup.
 */
package oracle.eclipse.tools.weblogic.appmodel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.eclipse.tools.weblogic.internal.WlsCorePlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.sapphire.modeling.ByteArrayResourceStore;
import org.eclipse.sapphire.modeling.ResourceStoreException;
import org.eclipse.sapphire.modeling.xml.RootXmlResource;
import org.eclipse.sapphire.modeling.xml.XmlResourceStore;

/**
 * Builds the workspace model from the workspace's open projects; saving the model's resource
 * writes each module's dependencies back as its project's references.
 */
public final class WorkspaceModelFactory
{
    private WorkspaceModelFactory()
    {
    }

    public static IWorkspaceModel create()
    {
        // The anonymous store is built before the model exists, so its save reads the model
        // through this slot, which is filled right after instantiation.
        final IWorkspaceModel[] saved = new IWorkspaceModel[ 1 ];
        final IWorkspaceModel model;
        try
        {
            model = IWorkspaceModel.TYPE.instantiate( new RootXmlResource( new XmlResourceStore( new ByteArrayResourceStore()
            {
                @Override
                public void save() throws ResourceStoreException
                {
                    write( saved[ 0 ] );
                }
            } ) ) );
        }
        catch( ResourceStoreException e )
        {
            // A store failure during creation becomes an unchecked exception, so create declares
            // no checked exceptions.
            throw new IllegalStateException( e );
        }
        saved[ 0 ] = model;
        for( IProject p : ResourcesPlugin.getWorkspace().getRoot().getProjects() )
        {
            // Closed projects get no module.
            if( !p.isOpen() )
            {
                continue;
            }
            final IModule m = model.getModules().insert();
            m.setName( p.getName() );
            try
            {
                // If a project's description cannot be read, its module stays in the model with no
                // dependencies, and the error is logged.
                for( IProject ref : p.getDescription().getReferencedProjects() )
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

    private static void write( final IWorkspaceModel model ) throws ResourceStoreException
    {
        try
        {
            for( IModule m : model.getModules() )
            {
                final IProject p = ResourcesPlugin.getWorkspace().getRoot().getProject( m.getName().text() );
                final List<IProject> refs = new ArrayList<IProject>();
                for( IModuleDependency d : m.getDependencies() )
                {
                    if( d.getModule().text() != null )
                    {
                        refs.add( ResourcesPlugin.getWorkspace().getRoot().getProject( d.getModule().text() ) );
                    }
                }
                // Compares against the current references, in order, and sets the description only
                // when they differ, so unchanged projects are not touched.
                if( p.isOpen() && !refs.equals( Arrays.asList( p.getDescription().getReferencedProjects() ) ) )
                {
                    final IProjectDescription desc = p.getDescription();
                    desc.setReferencedProjects( refs.toArray( new IProject[ refs.size() ] ) );
                    p.setDescription( desc, null );
                }
            }
        }
        catch( CoreException e )
        {
            // A workspace failure ends the save at that module and surfaces as the store's
            // exception; earlier modules stay written.
            throw new ResourceStoreException( e );
        }
    }

    static IModule getModule( final IWorkspaceModel model, final String name )
    {
        for( IModule m : model.getModules() )
        {
            // Linear scan by project name: a null name or no match gives null, and with duplicate
            // names the first wins.
            if( name != null && name.equals( m.getName().text() ) )
            {
                return m;
            }
        }
        return null;
    }
}
