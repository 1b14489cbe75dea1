/*
 * Builds and runs the start-script command for a local WebLogic domain from a launch configuration
 * that stores a server id and an optional script path. setDefaults, getStartScript and
 * validateStartable fall back to the domain's bin/startWebLogic script, so a configuration without
 * a stored script can still launch. launch validates first, then builds the command and merges the
 * process environment with the configuration's variables. It adds JVM options for debug and WLX
 * mode, runs the script in the domain folder and tells the server behaviour the server is
 * starting. In debug mode, attach then polls the debug port until the JDWP agent accepts a
 * connection, and only after that is the adapter listener told of the attach.
 */
package oracle.eclipse.tools.weblogic.server.internal;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.weblogic.server.CorePlugin;
import oracle.eclipse.tools.weblogic.server.IWeblogicServerLaunchConfiguration;
import oracle.eclipse.tools.weblogic.server.IWlsAdapterListener;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.LaunchConfigurationDelegate;
import org.eclipse.jdt.launching.IJavaLaunchConfigurationConstants;
import org.eclipse.jdt.launching.JavaRuntime;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.ServerCore;

/**
 * Starts a local WebLogic domain with its start script (bin/startWebLogic), in debug mode with
 * the JDWP agent listening on the server's debug port and the debugger attached to it.
 */
public class WeblogicServerLaunchConfigurationDelegate extends LaunchConfigurationDelegate implements IWeblogicServerLaunchConfiguration
{
    /**
     * Holds the id of the WST server; the id is resolved through ServerCore on each read, never
     * cached.
     */
    public static final String ATTR_SERVER_ID = "server-id"; //$NON-NLS-1$
    public static final String ATTR_START_SCRIPT = "oracle.eclipse.tools.weblogic.startScript"; //$NON-NLS-1$
    /**
     * Same key the debug framework's environment tab writes, so variables entered there are read
     * back in launch as a String-to-String map.
     */
    public static final String ATTR_ENVIRONMENT = "org.eclipse.debug.core.environmentVariables"; //$NON-NLS-1$
    /**
     * Debug model id whose breakpoints attach hands to each new debug target.
     */
    private static final String DEBUG_MODEL = "oracle.eclipse.tools.weblogic.debugger"; //$NON-NLS-1$

    public void setDefaults( final ILaunchConfigurationWorkingCopy config )
    {
        final IServer server = getServer( config );
        // Without a resolvable server no script is stored; getStartScript still derives one later,
        // once a server is set.
        if( server != null )
        {
            setStartScript( config, defaultStartScript( server ) );
        }
    }

    /**
     * Appends bin/startWebLogic plus the platform script extension to the domain path, e.g. a
     * domain at /u01/base yields /u01/base/bin/startWebLogic.<ext>; null when the server has no
     * WebLogic adapter or no domain path.
     */
    private static String defaultStartScript( final IServer server )
    {
        final WeblogicServer wls = (WeblogicServer) server.loadAdapter( WeblogicServer.class, null );
        final IPath domain = wls == null ? null : wls.getDomainPath();
        return domain == null ? null : domain.append( "bin/startWebLogic." + CorePlugin.getScriptExtension() ).toOSString(); //$NON-NLS-1$
    }

    public IServer getServer( final ILaunchConfiguration config )
    {
        try
        {
            final String id = config.getAttribute( ATTR_SERVER_ID, (String) null );
            // A missing attribute yields null without a lookup; an id ServerCore no longer knows
            // also yields null.
            return id == null ? null : ServerCore.findServer( id );
        }
        catch( CoreException e )
        {
            // An unreadable attribute is treated as no server, which validateStartable then
            // reports as an error.
            return null;
        }
    }

    public void setServer( final ILaunchConfigurationWorkingCopy config, final IServer server )
    {
        // A null server stores null, which clears the attribute.
        config.setAttribute( ATTR_SERVER_ID, server == null ? null : server.getId() );
    }

    /**
     * The WebLogic servers a configuration may name (the launch tab hides the start script of a
     * remote one).
     */
    public IServer[] getSupportedServers( final ILaunchConfiguration config )
    {
        final List<IServer> list = new ArrayList<IServer>();
        for( IServer s : ServerCore.getServers() )
        {
            final WeblogicServer wls = (WeblogicServer) s.loadAdapter( WeblogicServer.class, null );
            // Only servers that adapt to WeblogicServer are kept, local and remote alike.
            if( wls != null )
            {
                list.add( s );
            }
        }
        return list.toArray( new IServer[ list.size() ] );
    }

    public String getStartScript( final ILaunchConfiguration config )
    {
        try
        {
            final String script = config.getAttribute( ATTR_START_SCRIPT, (String) null );
            // An empty string counts as unset, so clearing the field falls back to the domain
            // default.
            if( script != null && script.length() > 0 )
            {
                return script;
            }
        }
        catch( CoreException e )
        {
            // A read failure is logged and falls through to the derived default instead of
            // failing.
            CorePlugin.getLevelLog().log( e.getStatus() );
        }
        final IServer server = getServer( config );
        return server == null ? null : defaultStartScript( server );
    }

    public void setStartScript( final ILaunchConfigurationWorkingCopy config, final String script )
    {
        config.setAttribute( ATTR_START_SCRIPT, script );
    }

    public boolean isRunWithDebug( final ILaunchConfiguration config )
    {
        try
        {
            // Checks the modes stored on the configuration itself, not the mode of a running
            // launch; launch uses its own mode argument instead.
            for( Object mode : config.getModes() )
            {
                if( ILaunchManager.DEBUG_MODE.equals( mode ) )
                {
                    return true;
                }
            }
        }
        catch( CoreException e )
        {
            // no modes stored
        }
        return false;
    }

    public IStatus validateStartable( final ILaunchConfiguration config )
    {
        // Checks in order that a server is chosen, that it is not remote and that the start script
        // is an existing file; the first failure is returned, and launch throws it.
        final IServer server = getServer( config );
        if( server == null )
        {
            return CorePlugin.createErrorStatus( "Select a WebLogic server." ); //$NON-NLS-1$
        }
        if( ( (WeblogicServer) server.loadAdapter( WeblogicServer.class, null ) ).isRemote() )
        {
            return CorePlugin.createErrorStatus( server.getName() + " is a remote server: its domain is started outside the workbench." ); //$NON-NLS-1$
        }
        final String script = getStartScript( config );
        // A null script, e.g. no domain path, shows as "null" in the message.
        if( script == null || !new File( script ).isFile() )
        {
            return CorePlugin.createErrorStatus( "The start script " + script + " does not exist." ); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return Status.OK_STATUS;
    }

    @Override
    public void launch( final ILaunchConfiguration config, final String mode, final ILaunch launch, final IProgressMonitor monitor ) throws CoreException
    {
        // Validation runs first, so the lookups below can count on a local server and an existing
        // script.
        final IStatus st = validateStartable( config );
        if( !st.isOK() )
        {
            throw new CoreException( st );
        }
        final IServer server = getServer( config );
        final WeblogicServer wls = (WeblogicServer) server.loadAdapter( WeblogicServer.class, monitor );
        final WeblogicServerBehaviour behaviour = (WeblogicServerBehaviour) server.loadAdapter( WeblogicServerBehaviour.class, monitor );
        final File script = new File( getStartScript( config ) );
        final List<String> cmd = new ArrayList<String>();
        // Elsewhere the script is handed to /bin/sh, so it need not carry the execute bit.
        if( !CorePlugin.IS_WINDOWS )
        {
            cmd.add( "/bin/sh" ); //$NON-NLS-1$
        }
        cmd.add( script.getAbsolutePath() );
        // Starts from a copy of the workbench's environment; configuration variables override
        // entries of the same name.
        final Map<String, String> env = new HashMap<String, String>( System.getenv() );
        @SuppressWarnings( "unchecked" )
        final Map<String, String> userEnv = config.getAttribute( ATTR_ENVIRONMENT, (Map<String, String>) null );
        if( userEnv != null )
        {
            env.putAll( userEnv );
        }
        final boolean debug = ILaunchManager.DEBUG_MODE.equals( mode );
        if( debug )
        {
            // The agent is appended to any JAVA_OPTIONS already present, e.g. existing -Xmx1g and
            // port 8453 give "-Xmx1g -agentlib:jdwp=...,address=8453".
            final String opts = env.get( "JAVA_OPTIONS" ); //$NON-NLS-1$
            env.put( "JAVA_OPTIONS", ( opts == null ? "" : opts + " " ) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                + "-agentlib:jdwp=transport=dt_socket,server=y,suspend=n,address=" + wls.getDebugPort() ); //$NON-NLS-1$
            // These two variables go to the script along with the agent option; DEBUG_PORT matches
            // the port attach connects to.
            env.put( "debugFlag", "false" ); //$NON-NLS-1$ //$NON-NLS-2$
            env.put( "DEBUG_PORT", String.valueOf( wls.getDebugPort() ) ); //$NON-NLS-1$
        }
        if( server.getAttribute( "start_as_wlx", false ) ) //$NON-NLS-1$
        {
            // the server editor's Start the server in WLX mode: the server's type is a JVM option of its start
            final String opts = env.get( "JAVA_OPTIONS" ); //$NON-NLS-1$
            // Joined after any debug agent option using the same rule, so both can be present.
            env.put( "JAVA_OPTIONS", ( opts == null ? "" : opts + " " ) + "-DserverType=wlx" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        }
        // Flattens the map into name=value strings, the form DebugPlugin.exec takes for the
        // environment.
        final List<String> envp = new ArrayList<String>();
        for( Map.Entry<String, String> e : env.entrySet() )
        {
            envp.add( e.getKey() + "=" + e.getValue() ); //$NON-NLS-1$
        }
        // Runs in the domain folder when one is known, else in the script's own folder.
        final File dir = wls.getDomainPath() != null ? wls.getDomainPath().toFile() : script.getParentFile();
        final Process p = DebugPlugin.exec( cmd.toArray( new String[ cmd.size() ] ), dir, envp.toArray( new String[ envp.size() ] ) );
        // Registers the process with the launch under the server's name, so the launch tracks it.
        DebugPlugin.newProcess( launch, p, server.getName() );
        // The behaviour is told before the debugger attaches, so the server counts as starting
        // while attach is still polling.
        behaviour.serverStarting( launch );
        if( debug )
        {
            // Blocks the launch until the debugger connects or attach gives up.
            attach( launch, p, wls.getDebugPort(), monitor );
        }
        final IWlsAdapterListener l = WeblogicServerBehaviour.getAdapterListener();
        // The listener hears of the attach only in debug mode and only after attach has returned.
        if( debug && l != null )
        {
            l.handleDebugAttach();
        }
    }

    /**
     * Attaches the Java debugger to the agent on the debug port, trying again while the started
     * server is still coming up.
     */
    private static void attach( final ILaunch launch, final Process p, final int port, final IProgressMonitor monitor ) throws CoreException
    {
        // Socket-attach arguments; the agent is on this machine because the server was started
        // locally.
        final Map<String, String> args = new HashMap<String, String>();
        args.put( "hostname", "localhost" ); //$NON-NLS-1$ //$NON-NLS-2$
        args.put( "port", String.valueOf( port ) ); //$NON-NLS-1$
        // Up to 121 connect attempts half a second apart, about a minute: i runs from 0 to 120,
        // and the failure at 120 is rethrown.
        for( int i = 0; ; i++ )
        {
            try
            {
                JavaRuntime.getVMConnector( IJavaLaunchConfigurationConstants.ID_SOCKET_ATTACH_VM_CONNECTOR ).connect( args, monitor, launch );
                // the Java debug target installs at its start only the Java model's breakpoints; those of the
                // WebLogic debugger model (the ADF breakpoints) it gets the way it gets those added later
                for( IDebugTarget target : launch.getDebugTargets() )
                {
                    for( IBreakpoint bp : DebugPlugin.getDefault().getBreakpointManager().getBreakpoints( DEBUG_MODEL ) )
                    {
                        // Each debug target of the launch gets every breakpoint of the model.
                        target.breakpointAdded( bp );
                    }
                }
                return;
            }
            catch( CoreException e )
            {
                // Gives up at once when the process has died or the user has cancelled, since no
                // agent will come up; otherwise it waits and retries.
                if( i == 120 || !p.isAlive() || monitor.isCanceled() )
                {
                    throw e;
                }
            }
            try
            {
                Thread.sleep( 500 );
            }
            catch( InterruptedException e )
            {
                // An interrupt ends the attempts without an error, leaving the launch with no
                // debug target.
                return;
            }
        }
    }
}
