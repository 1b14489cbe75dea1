/*
 * Declares three data-model properties and an operation that reads them. The operation moves each
 * listed project to the chosen runtime through FacetMigrator, then adds the projects' modules to
 * the chosen server if there is one. The runtime is stored as a server-framework runtime and
 * bridged to a facet runtime before use. Projects are moved one by one, before any server change,
 * so a failure part way leaves the earlier projects already moved.
 */
package oracle.eclipse.tools.weblogic.migration;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import oracle.eclipse.tools.weblogic.WlsRuntimeUtil;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.ServerUtil;

/**
 * The runtime migration: the projects to move, the WebLogic runtime to move them to and an
 * optional server to add their modules to.
 */
public class RuntimeMigrationDataModelProvider extends AbstractDataModelProvider
{
    public static final String PROJECTS = "IRuntimeMigrationDataModelProperties.PROJECTS"; //$NON-NLS-1$
    public static final String SELECTED_RUNTIME = "IRuntimeMigrationDataModelProperties.SELECTED_RUNTIME"; //$NON-NLS-1$
    public static final String SELECTED_SERVER = "IRuntimeMigrationDataModelProperties.SELECTED_SERVER"; //$NON-NLS-1$

    @SuppressWarnings( { "rawtypes", "unchecked" } )
    @Override
    public Set getPropertyNames()
    {
        // Adds to the superclass's names instead of replacing them, so inherited properties stay
        // registered.
        final Set names = super.getPropertyNames();
        names.addAll( Arrays.asList( PROJECTS, SELECTED_RUNTIME, SELECTED_SERVER ) );
        return names;
    }

    @Override
    public Object getDefaultProperty( final String propertyName )
    {
        // Only PROJECTS has its own default, a new empty set on each call. The runtime and server
        // fall back to the superclass default.
        return PROJECTS.equals( propertyName ) ? new HashSet<IProject>() : super.getDefaultProperty( propertyName );
    }

    @Override
    public IDataModelOperation getDefaultOperation()
    {
        return new AbstractDataModelOperation( getDataModel() )
        {
            @SuppressWarnings( "unchecked" )
            @Override
            public IStatus execute( final IProgressMonitor monitor, final IAdaptable info ) throws ExecutionException
            {
                final Set<IProject> projects = (Set<IProject>) this.model.getProperty( PROJECTS );
                final org.eclipse.wst.server.core.IRuntime serverRuntime = (org.eclipse.wst.server.core.IRuntime) this.model.getProperty( SELECTED_RUNTIME );
                final IRuntime runtime = WlsRuntimeUtil.bridge( serverRuntime );
                final IServer server = (IServer) this.model.getProperty( SELECTED_SERVER );
                // Without projects or a bridgeable runtime, nothing changes and the result is
                // cancel. A missing server is allowed and only skips the module step.
                if( projects == null || runtime == null )
                {
                    return Status.CANCEL_STATUS;
                }
                try
                {
                    final FacetMigrator migrator = new FacetMigrator();
                    for( IProject p : projects )
                    {
                        // A CoreException here stops the loop, and projects already moved are not
                        // rolled back.
                        migrator.migrate( p, runtime, monitor );
                    }
                    if( server != null )
                    {
                        // All additions go into one working copy with a single save.
                        final IServerWorkingCopy wc = server.createWorkingCopy();
                        final java.util.List<IModule> add = new java.util.ArrayList<IModule>();
                        for( IProject p : projects )
                        {
                            final IModule m = ServerUtil.getModule( p );
                            // Skips projects that have no module, and modules the server already
                            // has, checking against the server itself rather than the working
                            // copy.
                            if( m != null && !Arrays.asList( server.getModules() ).contains( m ) )
                            {
                                add.add( m );
                            }
                        }
                        // With no projects this still runs with empty arrays and saves.
                        wc.modifyModules( add.toArray( new IModule[ add.size() ] ), new IModule[ 0 ], monitor );
                        wc.save( true, monitor );
                    }
                    return Status.OK_STATUS;
                }
                catch( CoreException e )
                {
                    // Returns the exception's own status instead of throwing, so callers get the
                    // failure as the operation's result.
                    return e.getStatus();
                }
            }
        };
    }
}
