/*
 * At workbench start, earlyStartup first updates WebLogic server state, then registers listeners,
 * and finally schedules a background workspace job. A server lifecycle listener reacts only to
 * additions: it queues a state update for each newly added WebLogic server whose state is still
 * unknown. Two listeners are handed to WlsRuntimeSpy. A runtime lifecycle listener passes runtime
 * additions and removals to updateTrustStorePreference, which posts the demo trust store
 * preference change to the SWT UI thread. Nothing in this class unregisters any of these
 * listeners.
 */
package oracle.eclipse.tools.weblogic.ui.internal;

import oracle.eclipse.tools.weblogic.WebLogicServerUtil;
import oracle.eclipse.tools.weblogic.WlsRuntimeSpy;
import oracle.eclipse.tools.weblogic.credential.WeblogicCredentialConfig;
import oracle.eclipse.tools.weblogic.server.internal.WeblogicServerRuntime;
import oracle.eclipse.tools.weblogic.server.internal.util.ServerLaunchUtils;
import oracle.eclipse.tools.weblogic.ui.internal.validation.InvalidRuntimeLocationValidator;

import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IStartup;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IRuntimeLifecycleListener;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerLifecycleListener;
import org.eclipse.wst.server.core.ServerCore;
import org.eclipse.wst.server.core.internal.ResourceManager;
import org.eclipse.wst.server.core.internal.UpdateServerJob;

/**
 * Runs once when the workbench starts, registering listeners for WebLogic servers and runtimes and
 * scheduling a refresh of the runtimes (their library module registry, their locations' check).
 */
public final class Startup implements IStartup
{
    public void earlyStartup()
    {
        // Runs synchronously on the startup thread, before any listener below is registered or the
        // refresh job is scheduled.
        ServerLaunchUtils.updateWlsServerState();
        
        final IServerLifecycleListener serverLifecycleListener = new IServerLifecycleListener()
        {
            public void serverAdded( final IServer server )
            {
                // Other server types, and WebLogic servers already in a known state, are ignored,
                // so no job is queued for them.
                if( WebLogicServerUtil.isWebLogicServer( server ) && server.getServerState() == IServer.STATE_UNKNOWN )
                {
                    // The one-element array limits the update to this server, and schedule()
                    // returns at once, so serverAdded does not block on the refresh.
                    final UpdateServerJob job = new UpdateServerJob( new IServer[] { server } );
                    job.schedule();
                }
            }
        
            public void serverChanged( final IServer server )
            {
                // nothing to do
            }
            
            public void serverRemoved( final IServer server )
            {
                // nothing to do
            }
        };
        
        // The listener is added to the WST internal ResourceManager singleton.
        ResourceManager.getInstance().addServerLifecycleListener( serverLifecycleListener );

        WlsRuntimeSpy.addListener( new WebLogicRuntimeCreationListener() );
        WlsRuntimeSpy.addListener( new InvalidRuntimeLocationValidator() );

        // Additions call updateTrustStorePreference with remove=false and removals with
        // remove=true, so the preference tracks the set of runtimes; changes are ignored.
        ServerCore.addRuntimeLifecycleListener
        (
            new IRuntimeLifecycleListener()
            {
                public void runtimeRemoved( final IRuntime runtime )
                {
                    updateTrustStorePreference( runtime, true );
                }

                public void runtimeChanged( final IRuntime runtime )
                {
                    // nothing to do
                }
                
                public void runtimeAdded( final IRuntime runtime )
                {
                    updateTrustStorePreference( runtime, false );
                }
            }
        );
        
        // Refresh the library module registry of the WebLogic runtimes at startup
        final Job refreshLibraryModuleRegistry = new WorkspaceJob( "Refresh WebLogic Library Module Registry " )
        {
            @Override
            public IStatus runInWorkspace( final IProgressMonitor monitor ) throws CoreException
            {
                // Runs inside a WorkspaceJob, off the startup thread; a CoreException thrown here
                // goes to the job framework instead of the OK status.
                WlsRuntimeSpy.refreshWlsRuntimes();
                return Status.OK_STATUS;
            }
        };
        
        // Scheduled with no delay, so it runs in the background after earlyStartup has returned.
        refreshLibraryModuleRegistry.schedule();
    }
    
    /**
     * Acts only on runtimes that adapt to WeblogicServerRuntime. The update is queued with
     * asyncExec, so it runs later on the UI thread and the listener callback returns before the
     * preference changes.
     */
    private static void updateTrustStorePreference( final IRuntime runtime, final boolean remove )
    {
        if( runtime.getAdapter( WeblogicServerRuntime.class ) != null )
        {
            Display.getDefault().asyncExec
            (
                new Runnable()
                {
                    public void run()
                    {
                        // The runtime and remove parameters are final so the anonymous Runnable
                        // can capture them.
                        WeblogicCredentialConfig.updateWeblogicDemoTrustStorePreference( runtime, remove );
                    }
                }
            );
        }
    }
    
}
