/*
 * Runs the server-side work of a WebLogic server in the Eclipse server framework: tracking its
 * state, stopping it, and publishing modules to it. A launch calls serverStarting, which records
 * the launch, marks the server starting and restarts a daemon watcher thread; the watcher polls
 * the admin port about once a second and moves the state to started, or to stopped through
 * stopped(), which also drops the cached deployment helper. Publishing runs publishStart, then
 * publishModule for each module path, then publishFinish. Modules are copied into a folder per
 * root module under the server's state location and handed to the lazily made deployment helper;
 * failures are collected in publishWarnings. A remote server is stopped only by marking it
 * stopped, and its state otherwise follows the port.
 */
package oracle.eclipse.tools.weblogic.server.internal;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import oracle.eclipse.tools.weblogic.fetch.RemoteData;
import oracle.eclipse.tools.weblogic.j2eelib.LibraryModule;
import oracle.eclipse.tools.weblogic.server.CorePlugin;
import oracle.eclipse.tools.weblogic.server.IJ2EEDeploymentHelper;
import oracle.eclipse.tools.weblogic.server.IWlsAdapterListener;
import oracle.eclipse.tools.weblogic.server.IWlsDeployRuntime;
import oracle.eclipse.tools.weblogic.server.ServerInfo;
import oracle.eclipse.tools.weblogic.server.WlsDeployRuntimeFactory;
import oracle.eclipse.tools.weblogic.server.internal.util.ServerLaunchUtils;
import oracle.eclipse.tools.weblogic.server.model.IWeblogicModule;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.jst.server.core.IEnterpriseApplication;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.TaskModel;
import org.eclipse.wst.server.core.model.IModuleFile;
import org.eclipse.wst.server.core.model.IModuleFolder;
import org.eclipse.wst.server.core.model.IModuleResource;
import org.eclipse.wst.server.core.model.PublishOperation;
import org.eclipse.wst.server.core.model.ServerBehaviourDelegate;

/**
 * Starts, watches, stops and publishes to a WebLogic server. Local domains start and stop with
 * their domain scripts; a watcher thread follows the admin port to tell when the server is up.
 * Modules are published into the server's publish folder and handed to the release's
 * deployment helper.
 */
public class WeblogicServerBehaviour extends ServerBehaviourDelegate
{
    /**
     * Shared by every instance; adapterListenerLoaded makes the registry lookup happen once even
     * when no extension is found, and both fields are guarded by the class lock in
     * getAdapterListener.
     */
    private static IWlsAdapterListener adapterListener;
    private static boolean adapterListenerLoaded;

    /**
     * Cached helper guarded by this object's lock; stopped() disconnects and clears it, so the
     * first use after a stop connects anew.
     */
    private IJ2EEDeploymentHelper publisher;
    /**
     * Keys run 1, 2, 3 in the order failures happen, since each key is the size before the put
     * plus one; cleared at every publishStart.
     */
    private final TreeMap<Integer, String> publishWarnings = new TreeMap<Integer, String>();
    private ServerWatcher watcher;
    /**
     * Set by serverStarting; read by the watcher to notice an ended launch and by a forced stop to
     * terminate its processes.
     */
    private ILaunch launch;
    /**
     * Cleared at the end of every publish, because deployments may have changed the server's
     * library list.
     */
    private final RemoteData<List<LibraryModule>> sharedLibraries = new RemoteData<List<LibraryModule>>( "WebLogic shared libraries" ) //$NON-NLS-1$
    {
        @Override
        protected List<LibraryModule> read() throws Exception
        {
            return getPublisher().getWlsJMXHelper().getLibraryModules();
        }
    };

    /**
     * The user interface side registered with the wlsAdapterListeners extension point, or null.
     */
    public static synchronized IWlsAdapterListener getAdapterListener()
    {
        // Outside a running platform nothing is looked up and the flag stays false, so a later
        // call in a running platform can still load the listener.
        if( !adapterListenerLoaded && Platform.isRunning() )
        {
            adapterListenerLoaded = true;
            // The first element whose class can be created and cast wins; one that fails is logged
            // and the next one is tried.
            for( IConfigurationElement el : Platform.getExtensionRegistry().getConfigurationElementsFor( CorePlugin.PLUGIN_ID, "wlsAdapterListeners" ) ) //$NON-NLS-1$
            {
                try
                {
                    adapterListener = (IWlsAdapterListener) el.createExecutableExtension( "class" ); //$NON-NLS-1$
                    break;
                }
                catch( CoreException | ClassCastException e )
                {
                    CorePlugin.getLevelLog().log( e );
                }
            }
        }
        return adapterListener;
    }

    public WeblogicServer getWeblogicServer()
    {
        return (WeblogicServer) getServer().loadAdapter( WeblogicServer.class, null );
    }

    public ServerInfo getServerInfo()
    {
        return getWeblogicServer().getServerInfo();
    }

    /**
     * The deployment helper of the server's release, connected to this server; made on first use.
     */
    public synchronized IJ2EEDeploymentHelper getPublisher()
    {
        // Synchronized so that concurrent callers cannot make and initialize two helpers.
        if( this.publisher == null )
        {
            final IWlsDeployRuntime rt = WlsDeployRuntimeFactory.create( getServer().getRuntime() );
            // No deploy runtime for this server's runtime: nothing is cached, so the next call
            // tries again.
            if( rt == null )
            {
                return null;
            }
            final IJ2EEDeploymentHelper helper = rt.getJ2EEDeploymentHelper();
            // The helper is initialized before it is stored, so no caller under the lock can get
            // one that is not yet connected to this server.
            helper.initialize( getWeblogicServer() );
            this.publisher = helper;
        }
        return this.publisher;
    }

    /**
     * Same as getPublisher, but a missing helper becomes a CoreException naming the server instead
     * of a null.
     */
    private IJ2EEDeploymentHelper publisher() throws CoreException
    {
        final IJ2EEDeploymentHelper p = getPublisher();
        if( p == null )
        {
            throw new CoreException( CorePlugin.createErrorStatus( CorePlugin.getString( "errorDeploymentManager", getServer().getName() ) ) ); //$NON-NLS-1$
        }
        return p;
    }

    /**
     * Returns the live map, so callers also see warnings added later.
     */
    public TreeMap<Integer, String> getPublishWarnings()
    {
        return this.publishWarnings;
    }

    public RemoteData<List<LibraryModule>> getSharedLibraries()
    {
        return this.sharedLibraries;
    }

    /**
     * Whether modules are deployed from their workspace projects rather than from the publish
     * folder.
     */
    public boolean isDeployInSplitSrcMode()
    {
        // Returns a constant false here, so publishing always goes through the publish folder.
        return false;
    }

    /**
     * The names of the applications deployed on the server.
     */
    public String[] getModules( final IProgressMonitor monitor ) throws CoreException
    {
        return publisher().getJ2EEModules( monitor );
    }

    public void undeploy( final String name, final IProgressMonitor monitor ) throws CoreException
    {
        publisher().undeploy( name, monitor );
    }

    /**
     * A remote server that is stopped (its domain does not answer) is not published to.
     */
    @Override
    protected void publishStart( final IProgressMonitor monitor ) throws CoreException
    {
        final WeblogicServer wls = getWeblogicServer();
        // This check runs before the warnings are cleared, so a refused publish leaves the
        // previous run's warnings in place.
        if( wls.isRemote() && getServer().getServerState() == IServer.STATE_STOPPED )
        {
            throw new CoreException( CorePlugin.createErrorStatus( CorePlugin.getString( "errorPublishRemoteStopped", getServer().getName(), wls.getHostname(), String.valueOf( wls.getPort() ) ) ) ); //$NON-NLS-1$
        }
        // Order: clear old warnings, tell the user interface, then let the helper open its
        // deployment session.
        this.publishWarnings.clear();
        final IWlsAdapterListener l = getAdapterListener();
        if( l != null )
        {
            l.publishStarted( this, monitor );
        }
        publisher().deployStart( monitor );
    }

    IPath getPublishFolder( final IModule module )
    {
        // For example, a module named shop publishes to <state location>/publish/shop; child
        // modules nest inside their root's folder.
        return ServerLaunchUtils.getServerStateLocation( getServer() ).append( "publish" ).append( module.getName() ); //$NON-NLS-1$
    }

    /**
     * Root modules are published with their children; the child calls only update files.
     */
    @Override
    protected void publishModule( final int kind, final int deltaKind, final IModule[] module, final IProgressMonitor monitor ) throws CoreException
    {
        // The array is a path from the root module down to the module being published.
        final IModule root = module[ 0 ];
        final IPath folder = getPublishFolder( root );
        // A child's call only copies its files, into the root folder at the child's URI, and marks
        // it published; deploying is left to the root's call. A removed child is only marked, and
        // its files stay.
        if( module.length > 1 )
        {
            if( deltaKind != REMOVED )
            {
                copyResources( module, folder.append( childUri( module[ module.length - 2 ], module[ module.length - 1 ] ) ) );
            }
            setModulePublishState( module, IServer.PUBLISH_STATE_NONE );
            return;
        }
        // Full when the publish kind equals the full constant or the module is new; it is passed
        // into each WeblogicModule.
        final boolean full = kind == IServer.PUBLISH_STATE_FULL || deltaKind == ADDED;
        final WeblogicModule wm = WeblogicModule.create( root, folder, deltaKind, full );
        try
        {
            // Removal undeploys first and then deletes the module's publish folder.
            if( deltaKind == REMOVED )
            {
                publisher().undeploy( wm, monitor );
                oracle.eclipse.tools.weblogic.server.internal.util.FileUtil.deleteDirectory( folder.toFile(), monitor );
            }
            else
            {
                copyResources( module, folder );
                // Each child becomes a WeblogicModule on its own subfolder, attached to the root
                // so the helper deploys them together.
                for( IModule child : getWeblogicServer().getChildModules( module ) )
                {
                    wm.addChild( WeblogicModule.create( child, folder.append( childUri( root, child ) ), deltaKind, full ) );
                }
                // ADDED or full kind leads to deploy; otherwise CHANGED or incremental kind leads
                // to redeploy. Any other mix copies the files but deploys nothing, and still marks
                // the module published.
                if( deltaKind == ADDED || kind == IServer.PUBLISH_STATE_FULL )
                {
                    publisher().deploy( wm, monitor );
                }
                else if( deltaKind == CHANGED || kind == IServer.PUBLISH_STATE_INCREMENTAL )
                {
                    publisher().redeploy( wm, true, monitor );
                }
            }
            // Reached only on success; after a failure the module keeps its publish state, so the
            // framework offers it again.
            setModulePublishState( module, IServer.PUBLISH_STATE_NONE );
        }
        catch( CoreException e )
        {
            // The failure message is recorded and the user interface told before the exception
            // goes on to the framework.
            this.publishWarnings.put( Integer.valueOf( this.publishWarnings.size() + 1 ), e.getStatus().getMessage() );
            final IWlsAdapterListener l = getAdapterListener();
            if( l != null )
            {
                l.publishFailed();
            }
            throw e;
        }
    }

    /**
     * The publish tasks find the root modules being published, as WebLogic modules on their publish
     * folders, in the task model that the tasks share, under "weblogic_modules" (the remote
     * publish exports them there).
     */
    @Override
    protected MultiStatus performTasks( final PublishOperation[] tasks, final IProgressMonitor monitor )
    {
        // With no tasks nothing is put into the model and only the base class runs.
        if( tasks.length > 0 )
        {
            final TaskModel model = tasks[ 0 ].getTaskModel();
            final List<IWeblogicModule> modules = new ArrayList<IWeblogicModule>();
            for( Object o : (List<?>) model.getObject( TaskModel.TASK_MODULES ) )
            {
                // Only the root of each listed module path is used.
                final IModule root = ( (IModule[]) o )[ 0 ];
                // A root no longer on the server is REMOVED; one whose publish state is unknown is
                // ADDED (and full); any other is CHANGED.
                final int kind = !Arrays.asList( getServer().getModules() ).contains( root ) ? REMOVED
                    : getServer().getModulePublishState( new IModule[] { root } ) == IServer.PUBLISH_STATE_UNKNOWN ? ADDED : CHANGED;
                modules.add( WeblogicModule.create( root, getPublishFolder( root ), kind, kind == ADDED ) );
            }
            model.putObject( "weblogic_modules", modules ); //$NON-NLS-1$
        }
        return super.performTasks( tasks, monitor );
    }

    /**
     * Where a child module goes inside its parent: its URI in the enterprise application, else
     * its name.
     */
    private static String childUri( final IModule parent, final IModule child )
    {
        // If the parent does not adapt to an enterprise application, or has no URI for the child,
        // the child's name is used. For example, a web module shopweb with URI shopweb.war lands
        // in <folder>/shopweb.war.
        final IEnterpriseApplication ear = (IEnterpriseApplication) parent.loadAdapter( IEnterpriseApplication.class, null );
        final String uri = ear == null ? null : ear.getURI( child );
        return uri != null ? uri : child.getName();
    }

    private void copyResources( final IModule[] module, final IPath target ) throws CoreException
    {
        final IModuleResource[] resources = getResources( module );
        // A module with no resources copies nothing, and its folder is not made here.
        if( resources != null )
        {
            copy( resources, target.toFile() );
        }
    }

    private static void copy( final IModuleResource[] resources, final File dir ) throws CoreException
    {
        // A directory that cannot be made surfaces later as a failed file copy.
        dir.mkdirs();
        for( IModuleResource r : resources )
        {
            // The target mirrors the resource's name under dir; folders recurse with their
            // members.
            final File target = new File( dir, r.getName() );
            if( r instanceof IModuleFolder )
            {
                copy( ( (IModuleFolder) r ).members(), target );
            }
            else if( r instanceof IModuleFile )
            {
                // The java.io.File adapter is tried first, then the workspace file's location; a
                // file with neither is skipped without error.
                File src = ( (IModuleFile) r ).getAdapter( File.class );
                if( src == null )
                {
                    final IFile f = ( (IModuleFile) r ).getAdapter( IFile.class );
                    src = f == null || f.getLocation() == null ? null : f.getLocation().toFile();
                }
                // A file is copied only when its modification time differs from the target's.
                // COPY_ATTRIBUTES gives the target the source's time, so an unchanged file is
                // skipped on the next publish, while a missing target reports 0 and is copied.
                if( src != null && src.isFile() && src.lastModified() != target.lastModified() )
                {
                    try
                    {
                        Files.copy( src.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES );
                    }
                    catch( IOException e )
                    {
                        // The first I/O failure ends the whole copy; resources after it are not
                        // copied.
                        throw new CoreException( CorePlugin.createErrorStatus( e.getMessage(), e ) );
                    }
                }
            }
        }
    }

    @Override
    protected void publishFinish( final IProgressMonitor monitor ) throws CoreException
    {
        // Uses getPublisher rather than publisher(), so finishing does not throw when there is no
        // helper.
        final IJ2EEDeploymentHelper p = getPublisher();
        if( p != null )
        {
            p.deployFinish( monitor );
        }
        this.sharedLibraries.clear();
        final IWlsAdapterListener l = getAdapterListener();
        if( l != null )
        {
            // Passes the server's LAUNCH_BROWSER_AFTER_START attribute, false when unset.
            l.publishFinished( this, getServer().getAttribute( "LAUNCH_BROWSER_AFTER_START", false ) ); //$NON-NLS-1$
        }
    }

    @Override
    public void setupLaunchConfiguration( final ILaunchConfigurationWorkingCopy workingCopy, final IProgressMonitor monitor ) throws CoreException
    {
        new WeblogicServerLaunchConfigurationDelegate().setServer( workingCopy, getServer() );
    }

    /**
     * Called by the launch delegate once the start script runs.
     */
    void serverStarting( final ILaunch launch )
    {
        // Stored before the watcher starts, so the watcher can see the launch end.
        this.launch = launch;
        setServerState( IServer.STATE_STARTING );
        final IWlsAdapterListener l = getAdapterListener();
        if( l != null )
        {
            l.serverStart( this );
        }
        resetServerWatcher();
    }

    /**
     * Restarts the thread that follows the admin port and sets the server state from it.
     */
    public synchronized void resetServerWatcher()
    {
        // The old watcher only sees its flag at its next loop check, so for up to about a second
        // two watchers may run.
        if( this.watcher != null )
        {
            this.watcher.done = true;
        }
        this.watcher = new ServerWatcher();
        this.watcher.start();
    }

    /**
     * A remote server, which no launch starts, has its state once its behaviour is loaded (the
     * server framework loads it to update the state of a server whose state is unknown, such as
     * one just made), and from then on the watcher follows its admin port.
     */
    @Override
    protected void initialize( final IProgressMonitor monitor )
    {
        // Local servers are left to the launch, which calls serverStarting.
        if( getWeblogicServer().isRemote() )
        {
            updateServerState();
            resetServerWatcher();
        }
    }

    /**
     * Sets the state from one look at the admin port (at workbench start, and when the behaviour
     * of a remote server is loaded).
     */
    public void updateServerState()
    {
        setServerState( isAdminPortOpen() ? IServer.STATE_STARTED : IServer.STATE_STOPPED );
    }

    boolean isAdminPortOpen()
    {
        final WeblogicServer wls = getWeblogicServer();
        final ServerInfo info = wls.getServerInfo();
        // A remote server, or one without server info, is reached at the configured host name;
        // otherwise the host name from the server info is used.
        final String host = wls.isRemote() || info == null ? wls.getHostname() : info.getHostName();
        try( Socket s = new Socket() )
        {
            // Waits at most 1000 ms; a refused, timed-out or unresolved connection counts as
            // closed. The socket is closed either way.
            s.connect( new InetSocketAddress( host, wls.getPort() ), 1000 );
            return true;
        }
        catch( IOException e )
        {
            return false;
        }
    }

    private boolean launchTerminated()
    {
        // Read once into a local so the null check and isTerminated use the same launch.
        final ILaunch l = this.launch;
        return l != null && l.isTerminated();
    }

    private final class ServerWatcher extends Thread
    {
        /**
         * Volatile because other threads set it while the loop reads it.
         */
        volatile boolean done;

        ServerWatcher()
        {
            super( "WebLogic server watcher" ); //$NON-NLS-1$
            // A daemon thread, so it never keeps the JVM alive.
            setDaemon( true );
        }

        @Override
        public void run()
        {
            while( !this.done )
            {
                final int state = getServer().getServerState();
                final boolean up = isAdminPortOpen();
                // a remote server follows its domain both ways for as long as it is watched
                final boolean remote = getWeblogicServer().isRemote();
                // A port that opens moves STARTING to STARTED, and for a remote server also
                // STOPPED to STARTED; a local server marked stopped stays stopped.
                if( up && ( state == IServer.STATE_STARTING || remote && state == IServer.STATE_STOPPED ) )
                {
                    setServerState( IServer.STATE_STARTED );
                }
                else if( !up && ( state == IServer.STATE_STOPPING || state == IServer.STATE_STARTED || launchTerminated() ) )
                {
                    stopped();
                    if( !remote )
                    {
                        return;
                    }
                }
                try
                {
                    // Each round takes about one second of sleep plus up to one second of connect
                    // time.
                    Thread.sleep( 1000 );
                }
                catch( InterruptedException e )
                {
                    // An interrupt ends the watcher without changing the state.
                    return;
                }
            }
        }
    }

    private void stopped()
    {
        // Only dropping the helper is done under the lock; the state change and the listener call
        // run outside it.
        synchronized( this )
        {
            if( this.publisher != null )
            {
                this.publisher.disconnect();
                this.publisher = null;
            }
        }
        setServerState( IServer.STATE_STOPPED );
        final IWlsAdapterListener l = getAdapterListener();
        if( l != null )
        {
            l.serverStop( this );
        }
    }

    /**
     * Whether the server needs no stop script: it is remote, or not running.
     */
    public boolean preShutdown()
    {
        // False only for a local server that is not stopped, which is the case where the stop
        // script is needed.
        final int state = getServer().getServerState();
        return getWeblogicServer().isRemote() || state == IServer.STATE_STOPPED;
    }

    /**
     * Runs the domain's stop script; the process is returned in proc[0].
     */
    public void runStopWeblogicScript( final IProgressMonitor monitor, final Process[] proc ) throws CoreException
    {
        final WeblogicServer wls = getWeblogicServer();
        final IPath domain = wls.getDomainPath();
        // Without a domain path nothing runs and the state is left as it was.
        if( domain == null )
        {
            return;
        }
        final File script = domain.append( "bin/stopWebLogic." + CorePlugin.getScriptExtension() ).toFile(); //$NON-NLS-1$
        final List<String> cmd = new ArrayList<String>();
        // On other systems than Windows the script runs through /bin/sh.
        if( !CorePlugin.IS_WINDOWS )
        {
            cmd.add( "/bin/sh" ); //$NON-NLS-1$
        }
        cmd.add( script.getAbsolutePath() );
        cmd.add( wls.getUsername() );
        cmd.add( wls.getPassword() == null ? "" : wls.getPassword() ); //$NON-NLS-1$
        cmd.add( wls.getProtocol() + "://" + wls.getHostname() + ":" + wls.getPort() ); //$NON-NLS-1$ //$NON-NLS-2$
        // STOPPING is set before the script starts, so the watcher moves the server to stopped
        // once the port closes.
        setServerState( IServer.STATE_STOPPING );
        try
        {
            // Runs in the domain directory, with error output merged into standard output so a
            // single stream carries both.
            final Process p = new ProcessBuilder( cmd ).directory( domain.toFile() ).redirectErrorStream( true ).start();
            if( proc != null && proc.length > 0 )
            {
                proc[ 0 ] = p;
            }
            final IWlsAdapterListener l = getAdapterListener();
            if( l != null )
            {
                l.captureScriptStart( p, cmd.toArray( new String[ cmd.size() ] ), System.getProperty( "file.encoding" ) ); //$NON-NLS-1$
            }
            else
            {
                // Without a listener the output is still read, so the process does not block on a
                // full pipe.
                drain( p.getInputStream() );
            }
        }
        catch( IOException e )
        {
            throw new CoreException( CorePlugin.createErrorStatus( e.getMessage(), e ) );
        }
        // A watcher is started when none is running, as happens after a local watcher has exited.
        if( this.watcher == null || !this.watcher.isAlive() )
        {
            resetServerWatcher();
        }
    }

    private static void drain( final InputStream in )
    {
        final Thread t = new Thread( () ->
        {
            // Reads the output to its end, discards it, and closes the stream.
            try( InputStream s = in; OutputStream out = OutputStream.nullOutputStream() )
            {
                s.transferTo( out );
            }
            catch( IOException e )
            {
                // the process ended
            }
        } );
        t.setDaemon( true );
        t.start();
    }

    @Override
    public void stop( final boolean force )
    {
        // A remote server is only marked stopped; its watcher keeps running and marks it started
        // again if the port is still open.
        if( getWeblogicServer().isRemote() )
        {
            setServerState( IServer.STATE_STOPPED );
            return;
        }
        // A forced stop terminates the launch's processes and marks the server stopped at once,
        // without waiting for the port to close.
        if( force )
        {
            final ILaunch l = this.launch;
            if( l != null )
            {
                for( IProcess p : l.getProcesses() )
                {
                    try
                    {
                        p.terminate();
                    }
                    catch( org.eclipse.debug.core.DebugException e )
                    {
                        CorePlugin.getLevelLog().log( e );
                    }
                }
            }
            stopped();
            return;
        }
        try
        {
            // A normal stop runs the script and leaves the change to stopped to the watcher.
            runStopWeblogicScript( new NullProgressMonitor(), null );
        }
        catch( CoreException e )
        {
            CorePlugin.getLevelLog().log( e.getStatus() );
            // If the script cannot run, the error is logged and the stop is forced.
            stop( true );
        }
    }

    @Override
    public void dispose()
    {
        // The watcher is only flagged, not interrupted, so it ends at its next loop check.
        if( this.watcher != null )
        {
            this.watcher.done = true;
        }
        super.dispose();
    }
}
