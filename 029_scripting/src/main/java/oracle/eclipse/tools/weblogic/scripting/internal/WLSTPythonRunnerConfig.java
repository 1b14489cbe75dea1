/*
 * Builds the process command lines that run WLST scripts from an Eclipse launch configuration, on
 * top of PyDev's runner configuration. The constructor finds the WebLogic runtime directory from
 * the project that owns the first launched resource, and adds BEA_HOME and WL_HOME to the
 * inherited environment. getCommandLine uses the WLST script command for normal runs. In debug
 * mode it hands off to getJythonDebugCommandLine, which starts java with the Jython jar and the
 * PyDev debugger script. getWLSTConsoleCommandLine is static and uses no launch configuration: it
 * builds an interactive WLST console command from a server runtime.
 */
package oracle.eclipse.tools.weblogic.scripting.internal;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.common.util.fileio.FileUtil;
import oracle.eclipse.tools.common.wtp.core.RuntimeBridgeUtil;
import oracle.eclipse.tools.weblogic.WLSTRunnerUtil;
import oracle.eclipse.tools.weblogic.WlsRuntimeUtil;
import oracle.eclipse.tools.weblogic.server.IWeblogicServerRuntime;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.server.core.IRuntime;
import org.python.copiedfromeclipsesrc.JDTNotAvailableException;
import org.python.pydev.core.IPythonNature;
import org.python.pydev.core.MisconfigurationException;
import org.python.pydev.core.docutils.StringSubstitution;
import org.python.pydev.debug.ui.launching.InvalidRunException;
import org.python.pydev.debug.ui.launching.PythonRunnerConfig;
import org.python.pydev.plugin.nature.PythonNature;
import org.python.pydev.runners.SimpleRunner;
import org.python.pydev.ui.pythonpathconf.InterpreterInfo;

@SuppressWarnings( "restriction" )
public class WLSTPythonRunnerConfig extends PythonRunnerConfig
{
    /**
     * Kept so that program and VM arguments can be read again when the command line is built.
     */
    private final ILaunchConfiguration configuration;
    /**
     * Stays null when the script is outside the workspace; then no BEA_HOME or WL_HOME is added,
     * and getWlstPythonPath returns pythonpathUsed unchanged.
     */
    private File wlsRtPath = null;
    private static final String IMPORT_WLST_MODULE_STMT ="from wlstModule import *";
    /**
     * Static, so it is shared by every instance and never reset: the wlstModule warning is logged
     * at most once while this class is loaded.
     */
    private static boolean runOnce=false;

    public WLSTPythonRunnerConfig(ILaunchConfiguration conf, String mode, String run)
            throws InvalidRunException, CoreException, MisconfigurationException
    {
        super(conf, mode, run);
        this.configuration = conf;
        // Only the first resource decides which runtime is used.
        IPath file = this.resource[0];
        // getFileForLocation returns null for a path that no workspace resource maps to.
        IFile f = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation( file );
        if( f!=null )
        {
            IProject p = f.getProject();
            wlsRtPath = WlsRuntimeUtil.getWlsRuntimePath( p );
        }
        // The array is two slots larger than the inherited environment, to make room for BEA_HOME
        // and WL_HOME at its end.
        String env[] = new String[envp.length+2];
        System.arraycopy( envp, 0, env, 0, envp.length );
        if( wlsRtPath!=null )
        {
            // BEA_HOME is the parent of the runtime directory; for example, /opt/mw/wlserver gives
            // BEA_HOME=/opt/mw and WL_HOME=/opt/mw/wlserver.
            env[env.length-2]="BEA_HOME="+wlsRtPath.getParentFile().getAbsolutePath();
            env[env.length-1]="WL_HOME="+wlsRtPath.getAbsolutePath();
            // envp is replaced only when the runtime path is known; otherwise the enlarged array
            // is dropped and the inherited environment is used as it is.
            this.envp = env;
        }

    }
    
    /**
     * The returned array is ordered as the java executable, -classpath and its value, the optional
     * oracle_common properties, the fixed JVM options, and then the main class weblogic.WLST.
     */
    public static String[] getWLSTConsoleCommandLine(IRuntime runtime) throws CoreException, JDTNotAvailableException
    {
        List<String> cmdArgs = new ArrayList<String>();
        
        File wlsRtPath = WlsRuntimeUtil.getWlsRuntimePath( RuntimeBridgeUtil.bridge( runtime ));
        IWeblogicServerRuntime wsr = runtime.getAdapter( IWeblogicServerRuntime.class );

        IPath javaVMLocation = wsr.getJavaVmLocation();

        // The path is joined with a forward slash; only on Windows is ".exe" added.
        String javaLoc = javaVMLocation.toPortableString() + "/bin/java";
        if( Platform.getOS().equals( Platform.OS_WIN32 ))
            javaLoc += ".exe";
        cmdArgs.add( javaLoc );
        cmdArgs.add( "-classpath" );
        
        StringBuilder cpath = new StringBuilder();
        // The classpath always begins with weblogic.jar under the runtime directory; sep is ';' on
        // Windows and ':' elsewhere.
        cpath.append( wlsRtPath ).append( "/server/lib/weblogic.jar" );
        String sep = System.getProperty( "path.separator" );
        
        // wlst console: build the classpath the way wlst.cmd does
        
        File mwHome = WlsRuntimeUtil.getMwHome( runtime.getLocation().toFile() );
        // Whether oracle_common exists under the middleware home decides if the extra WLST jars
        // and system properties are added.
        File oracleCommon = new File( mwHome, "oracle_common" );
        if( oracleCommon.exists())
        {
            // Backslashes become forward slashes so that every path built from this one uses a
            // single separator style.
            String oracleCommonPath = oracleCommon.getAbsolutePath().replace( '\\', '/' );
            File libs = new File( oracleCommonPath + "/common/wlst/lib/" );
            // Only entries ending in .jar are added, in the order listFiles returns them, which is
            // not guaranteed to be sorted.
            for( File f: libs.listFiles())
            {
                if( f.getName().endsWith( ".jar" ))
                {
                    cpath.append( sep ).append( f.getAbsolutePath().replace( '\\', '/' ));
                }
            }

            File res = new File( oracleCommonPath + "/common/wlst/resources" );
            for( File f: res.listFiles())
            {
                if( f.getName().endsWith( ".jar" ))
                {
                    cpath.append( sep ).append( f.getAbsolutePath().replace( '\\', '/' ));
                }
            }

            // from setWlstEnv.cmd
            File setWlstEnvCmd = new File( oracleCommonPath + "/common/bin/setWlstEnv.cmd" );
            if( setWlstEnvCmd.exists())
            {
                try
                {
                    String content = FileUtil.readTextFile( setWlstEnvCmd );
                    // strip the leading "SET CLASSPATH=%CLASSPATH%;" and resolve %COMMON_COMPONENTS_HOME%
                    content = content.substring( "SET CLASSPATH=%CLASSPATH%;".length() ).trim();
                    // replaceAll treats backslashes in its replacement text specially, and this
                    // path already uses forward slashes.
                    content = content.replaceAll( "%COMMON_COMPONENTS_HOME%", oracleCommonPath );
                    cpath.append( sep ).append( content );
                }
                catch( IOException e )
                {
                    // ignore, keep the jars collected so far
                }
            }
            
            // The classpath value is added only after every jar has been collected, because it
            // must directly follow -classpath.
            cmdArgs.add( cpath.toString());
            cmdArgs.add( "-Dweblogic.wlstHome="+oracleCommonPath+"/common/wlst" );
            cmdArgs.add( "-DORACLE_HOME="+oracleCommonPath );
            cmdArgs.add( "-DCOMMON_COMPONENTS_HOME="+oracleCommonPath );
        }
        else
        {
            // Without oracle_common, the classpath holds weblogic.jar alone.
            cmdArgs.add( cpath.toString());
        }
       
        cmdArgs.add( "-Dpython.cachedir.skip=true" );
        cmdArgs.add( "-Dprod.props.file="+runtime.getLocation().toPortableString()+"/.product.properties" );
        cmdArgs.add( "-Xms32m" );
        cmdArgs.add( "-Xmx200m" );
        cmdArgs.add( "-XX:MaxPermSize=128m" );
        cmdArgs.add( "-XX:+UseSpinning" );
        // The main class comes last, so every earlier entry is read as a JVM option.
        cmdArgs.add( "weblogic.WLST" );
        
        String[] retVal = new String[cmdArgs.size()];
        cmdArgs.toArray( retVal );
        return retVal;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.python.pydev.debug.ui.launching.PythonRunnerConfig#getCommandLine(boolean)
     */
    @Override
    public String[] getCommandLine(boolean makeVariableSubstitution) throws CoreException, JDTNotAvailableException
    {
        // Debug runs are built entirely by the Jython path.
        if( isDebug)
            return getJythonDebugCommandLine( makeVariableSubstitution );

        //non-debug
        IRuntime runtime = getRuntime();
        List<String> cmdArgs = WLSTRunnerUtil.getWlstScriptCmd( runtime );
        // Only the first resource is passed here, followed by the user's program arguments; the
        // debug path instead adds every resource.
        cmdArgs.add( this.resource[0].toPortableString() );
        String runArguments = PythonRunnerConfig.getArguments( this.configuration, false );
        String[] argArray = PythonRunnerConfig.parseStringIntoList( runArguments );

        for( String s : argArray )
        {
            cmdArgs.add( s );
        }
        
        String[] retVal = new String[cmdArgs.size()];
        cmdArgs.toArray( retVal );
        return retVal;
    }

    /**
     * When isJython() is false, the result holds only the script paths and the program arguments.
     */
    public String[] getJythonDebugCommandLine(boolean makeVariableSubstitution) throws CoreException, JDTNotAvailableException
    {
        List<String> cmdArgs = new ArrayList<String>();
        if( isJython() )
        {
            IRuntime runtime = getRuntime();
            IWeblogicServerRuntime wsr = runtime.getAdapter( IWeblogicServerRuntime.class );
            IPath javaVMLocation = wsr.getJavaVmLocation();

            String javaLoc = javaVMLocation.toPortableString() + "/bin/java";
            if( Platform.getOS().equals( Platform.OS_WIN32 ))
                javaLoc += ".exe";

            // The interpreter must be the Jython jar, because it is put on the java classpath
            // instead of being run as an executable.
            if( !InterpreterInfo.isJythonExecutable( this.interpreter.toOSString() ) )
                throw new RuntimeException( "The jython jar must be specified as the interpreter to run. Found: "
                        + this.interpreter );

            cmdArgs.add( javaLoc );
            cmdArgs.add( "-classpath" );
            // The classpath is the Jython jar followed by the PyDev python path, joined with
            // PyDev's separator.
            String cpath = this.interpreter + SimpleRunner.getPythonPathSeparator() + this.pythonpathUsed;
            cmdArgs.add( cpath );
            cmdArgs.add( "-Dpython.cachedir.skip=true" );
            cmdArgs.add( "-Dpython.path="+getWlstPythonPath( wlsRtPath ));
            addVmArgs( cmdArgs );

            // When this method is reached through getCommandLine, isDebug is always true;
            // weblogic.WLST is chosen only when it is called directly outside debug mode.
            if( this.isDebug )
            {
                cmdArgs.add( "org.python.util.jython" );
                // The debug arguments end with --file, so the script path added next is the file
                // the debugger runs.
                addDebugArgs( cmdArgs, "jython" );
            }
            else
            {
                cmdArgs.add( "weblogic.WLST" );
            }
        }

        // processWlstFile throws for a missing file, which stops the whole command build.
        for( IPath p : this.resource )
        {
            File f = processWlstFile( p );
            cmdArgs.add( f.getAbsolutePath());
        }
        String args = PythonRunnerConfig.getArguments( this.configuration, false );
        String[] runArguments = PythonRunnerConfig.parseStringIntoList( args );
        for( int i = 0; runArguments != null && i < runArguments.length; i++ )
        {
            cmdArgs.add( runArguments[i] );
        }

        String retVal[] = new String[cmdArgs.size()];
        cmdArgs.toArray( retVal );
        return retVal;
    }

    /**
     * Throws a CoreException when the first resource is not a workspace file, its project is not
     * faceted, or it has no primary runtime.
     */
    public IRuntime getRuntime() throws CoreException
    {
        IPath file = this.resource[0];
        IFile f = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation( file );
        org.eclipse.wst.common.project.facet.core.runtime.IRuntime runtime = null;
        if( f != null )
        {
            IProject p = f.getProject();
            IFacetedProject fp = ProjectFacetsManager.create( p );
            if( fp != null )
                runtime = fp.getPrimaryRuntime();
        }
        if( runtime == null )
            throw new CoreException( WlsScriptingPlugin
                    .createErrorStatus( "Project must be target to WebLogic runtime" ));
        
        // The facet runtime is converted to the server-core runtime that WLSTRunnerUtil and the
        // adapter lookups expect.
        IRuntime r = RuntimeBridgeUtil.bridge( runtime );
        return r;
    }

    /**
     * Checks that the WLST file exists and, in debug mode, logs a one-time warning
     * if the script imports wlstModule into the default namespace.
     * @param p
     * @return
     * @throws CoreException
     */
    private File processWlstFile(IPath p) throws CoreException
    {
        File wlstFile = new File(p.toPortableString());
        if (!wlstFile.exists())
        {
            throw new CoreException(WlsScriptingPlugin
                    .createErrorStatus("WLST file not existing: " + wlstFile.getAbsolutePath()));
        }
        try
        {
            String src = FileUtil.readTextFile(wlstFile);
            // This is a plain substring search, so a match inside a comment or a string also
            // counts.
            if (src.indexOf( IMPORT_WLST_MODULE_STMT ) >= 0)
            {
                // The flag is set before logging, so only the first matching script seen in debug
                // mode produces the warning.
                if (isDebug && !runOnce)
                {
                    runOnce = true;
                    String msg = "WLST script will be executed with jython interpreter in debug mode.\n";
                    msg += "If you import wlstModule into default name sapce with \""+IMPORT_WLST_MODULE_STMT+"\",\n";
                    msg += "the global object 'cmo' will not be available in this mode.\n\n";
                    msg += "The workarounds are:\n";
                    msg += "import wlstModule with its own namesapce\n";
                    msg += "'import wlstModule as wl' \n";
                    msg += "or\n";
                    msg += "create a local cmo object from the return of cd() statement\n";
                    msg += "cmo=cd( MBEAN_PATH ) ";
                    WlsScriptingPlugin.getDefault().getLog().log( new Status( IStatus.WARNING, //
                            "oracle.eclipse.tools.weblogic.scripting", msg ));
                }
            }
        }
        catch( IOException e )
        {
            // A read failure is only printed; the file is still returned and the launch goes on.
            e.printStackTrace();
        }

        return wlstFile;
    }

    /**
     * Replaces each python-path entry that contains "jython-modules/Lib" after its first character
     * with the WLST modules directory, but only outside debug mode. For example,
     * "/x/jython-modules/Lib:/y" with runtime /opt/wls gives "/opt/wls/common/wlst/modules/:/y:".
     * Each entry is followed by a separator, so the result ends with one.
     */
    private String getWlstPythonPath( File wlsRtPath )
    {
        if( wlsRtPath==null )
            return pythonpathUsed;
        
        StringBuilder newPythonPath = new StringBuilder();
        String sep = System.getProperty( "path.separator" );
        // split takes a regex, but ':' and ';' have no special meaning there.
        String[] old = pythonpathUsed.split( sep );
        for( String s: old )
        {
            if( s.indexOf( "jython-modules/Lib" )>0 && !isDebug )
            {
                newPythonPath.append( wlsRtPath + "/common/wlst/modules/" );
            }
            else
            {
                newPythonPath.append( s );
            }
            newPythonPath.append(sep);
        }
        return newPythonPath.toString();
    }
    
    /**
     * These arguments are appended before the main class, so java reads them as JVM options.
     */
    private void addVmArgs(List<String> cmdArgs) throws CoreException
    {
        String[] vmArguments = getVMArguments( this.configuration);
        if ( vmArguments != null )
        {
            for( int i = 0; i < vmArguments.length; i++ )
            {
                String arg = vmArguments[i];
                cmdArgs.add( arg );
            }
        }
    }
    
    private String[] getVMArguments(ILaunchConfiguration configuration) throws CoreException
    {
        // An absent or blank attribute gives null, and addVmArgs then adds nothing.
        String args = configuration.getAttribute("org.python.pydev.debug.vm.arguments", (String) null);
        if (args != null && args.trim().length() > 0)
        {
            // Variables in the arguments are expanded through PyDev's string substitution for this
            // project's Python nature before the string is split.
            String expanded = getStringSubstitution(PythonNature.getPythonNature(this.project)).performStringSubstitution(args);
            return parseStringIntoList(expanded);
        }
        return null;
    }
    
    private static StringSubstitution getStringSubstitution(IPythonNature nature)
    {
        return new StringSubstitution(nature);
    }
    /**
     * Appends nothing unless in debug mode.
     */
    private void addDebugArgs(List<String> cmdArgs, String vmType) throws CoreException
    {
        if (isDebug)
        {
            cmdArgs.add(getDebugScript());
            cmdArgs.add("--vm_type");
            cmdArgs.add(vmType);

            cmdArgs.add("--client");
            cmdArgs.add("localhost");

            cmdArgs.add("--port");
            int port = 8888;
            try
            {
                // The port is taken from the debugger's listening socket; if that throws an
                // IOException, 8888 is used.
                port = getDebuggerListenConnector().getLocalPort();
            }
            catch( IOException e )
            {
                // NOP, will use default value
            }
            cmdArgs.add(Integer.toString(port));
            // --file must be the last option, because the script path follows it.
            cmdArgs.add("--file");
        }
    }

}
