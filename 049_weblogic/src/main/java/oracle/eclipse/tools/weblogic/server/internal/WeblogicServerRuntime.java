/*
 * Backs a WebLogic runtime whose location is the WebLogic home and whose attributes keep a JVM
 * path and a patch profile name. home() is the single source of the installation folder, and the
 * install object, default JDK, patch profile list, validation and script paths all derive from it.
 * Getters fall back to defaults when an attribute is empty, so a fresh runtime still resolves a
 * JVM. The create methods return a ScriptProcess over common/bin/config or common/bin/upgrade;
 * callers set the domain, credentials and port on it and then call apply, which runs the script
 * and blocks until it exits.
 */
package oracle.eclipse.tools.weblogic.server.internal;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.weblogic.WebLogicServerInstall;
import oracle.eclipse.tools.weblogic.WebLogicServerVersion;
import oracle.eclipse.tools.weblogic.WlsRuntimeUtil;
import oracle.eclipse.tools.weblogic.server.CorePlugin;
import oracle.eclipse.tools.weblogic.server.IExternalProcess;
import oracle.eclipse.tools.weblogic.server.IWeblogicDomainConfigurator;
import oracle.eclipse.tools.weblogic.server.IWeblogicDomainUpgrade;
import oracle.eclipse.tools.weblogic.server.IWeblogicServerRuntimeWorkingCopy;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.server.core.model.RuntimeDelegate;

/**
 * The WebLogic runtime delegate: an installation folder, the JVM it runs on and the patch
 * profile to start with. Domain tools of the installation (configuration wizard, upgrade) run as
 * separate processes.
 */
public class WeblogicServerRuntime extends RuntimeDelegate implements IWeblogicServerRuntimeWorkingCopy
{
    /**
     * Stored as an OS path string; an empty or missing value means the default location.
     */
    public static final String ATTR_VM_LOCATION = "vm-location"; //$NON-NLS-1$
    public static final String ATTR_PATCH_PROFILE = "patch-profile"; //$NON-NLS-1$
    /**
     * Always first in the profile list, and skipped when found on disk so it is not listed twice.
     */
    private static final String DEFAULT_PROFILE = "default"; //$NON-NLS-1$

    /**
     * Null until the runtime has a location; each caller checks for it.
     */
    private File home()
    {
        final IPath loc = getRuntime().getLocation();
        return loc == null ? null : loc.toFile();
    }

    public WebLogicServerInstall getWebLogicServerInstall()
    {
        final File home = home();
        return home == null ? null : new WebLogicServerInstall( home );
    }

    public IPath getJavaVmLocation()
    {
        final String vm = getAttribute( ATTR_VM_LOCATION, (String) null );
        // An empty attribute counts as unset, the same as a missing one.
        return vm == null || vm.length() == 0 ? getDefaultJavaVmLocation() : new Path( vm );
    }

    public void setJavaVmLocation( final IPath location )
    {
        // Null stores null, which brings back the default on the next read.
        setAttribute( ATTR_VM_LOCATION, location == null ? null : location.toOSString() );
    }

    /**
     * The JDK in the middleware home, else the workbench's JVM.
     */
    public IPath getDefaultJavaVmLocation()
    {
        final File home = home();
        // The middleware JDK wins; with no home, or no JDK found there, the workbench's own
        // java.home is used, so a path is always returned.
        final File jdk = home == null ? null : oracle.eclipse.tools.weblogic.JRFRuntimeUtil.getJDKHome( home );
        return new Path( ( jdk != null ? jdk : new File( System.getProperty( "java.home" ) ) ).getAbsolutePath() ); //$NON-NLS-1$
    }

    public List<String> getPossiblePatchProfiles()
    {
        final List<String> list = new ArrayList<String>();
        list.add( DEFAULT_PROFILE );
        final File home = home();
        final WebLogicServerVersion v = home == null ? null : WebLogicServerVersion.detect( home );
        if( v != null )
        {
            // Profiles are folders under patch_wls<version without dots>/profiles in the
            // middleware home, e.g. version 10.3.6 gives patch_wls1036/profiles.
            final File[] dirs = new File( WlsRuntimeUtil.getMwHome( home ), "patch_wls" + v.getVersionString().replace( ".", "" ) + "/profiles" ).listFiles(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            // listFiles returns null for a missing folder, which the loop condition treats as no
            // profiles.
            for( int i = 0; dirs != null && i < dirs.length; i++ )
            {
                if( dirs[ i ].isDirectory() && !DEFAULT_PROFILE.equals( dirs[ i ].getName() ) )
                {
                    list.add( dirs[ i ].getName() );
                }
            }
        }
        return list;
    }

    public String getPatchProfile()
    {
        // Null when no profile was chosen; the default profile is not substituted here.
        return getAttribute( ATTR_PATCH_PROFILE, (String) null );
    }

    public void setPatchProfile( final String profile )
    {
        setAttribute( ATTR_PATCH_PROFILE, profile );
    }

    @Override
    public IStatus validate()
    {
        // Checks in order that the home is a folder, that a WebLogic version is detected in it and
        // that the JVM home is usable; the first failure is returned.
        final File home = home();
        if( home == null || !home.isDirectory() )
        {
            return CorePlugin.createErrorStatus( "Specify the WebLogic home directory." ); //$NON-NLS-1$
        }
        if( WebLogicServerVersion.detect( home ) == null )
        {
            return CorePlugin.createErrorStatus( "The directory is not a WebLogic Server home: " + home ); //$NON-NLS-1$
        }
        final IPath vm = getJavaVmLocation();
        // A JVM home counts as valid when it has a bin folder; the derived default is checked the
        // same way.
        if( vm != null && !vm.append( "bin" ).toFile().isDirectory() ) //$NON-NLS-1$
        {
            return CorePlugin.createErrorStatus( "The Java home is not valid: " + vm.toOSString() ); //$NON-NLS-1$
        }
        return Status.OK_STATUS;
    }

    /**
     * The workbench must run on Java 1.6 or later to load the release's client classes.
     */
    public IStatus validateEclipseEnv()
    {
        // Compares the workbench JVM version as a float, e.g. 1.5 fails while 1.6 and 1.8 pass.
        return oracle.eclipse.tools.weblogic.server.internal.util.ServerLaunchUtils.getEclipseVMVersion().floatValue() >= 1.6f ? Status.OK_STATUS
            : CorePlugin.createErrorStatus( "The workbench must run on Java 1.6 or later." ); //$NON-NLS-1$
    }

    private File script( final String name )
    {
        // Resolves against home(); with no location the File is a bare relative path.
        return new File( home(), "common/bin/" + name + "." + CorePlugin.getScriptExtension() ); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public IExternalProcess createDomainConfigurator( final IProgressMonitor monitor ) throws CoreException
    {
        // Interactive configuration wizard: no mode argument is passed.
        return new ScriptProcess( script( "config" ), null ); //$NON-NLS-1$
    }

    public IWeblogicDomainUpgrade createDomainUpgrade( final IProgressMonitor monitor ) throws CoreException
    {
        // The same upgrade script runs in GUI mode here and silent mode below; only the mode
        // argument differs.
        return new ScriptProcess( script( "upgrade" ), "-mode=GUI" ); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public IWeblogicDomainUpgrade createSilentDomainUpgrade( final IProgressMonitor monitor )
    {
        return new ScriptProcess( script( "upgrade" ), "-mode=silent" ); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public IWeblogicDomainConfigurator createSilentScriptDomainConfigurator( final IProgressMonitor monitor )
    {
        return new ScriptProcess( script( "config" ), "-mode=silent" ); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * A script of the installation run with the domain folder and the given mode, waiting for it
     * to end; a non-zero exit fails.
     */
    private final class ScriptProcess implements IWeblogicDomainUpgrade, IWeblogicDomainConfigurator
    {
        /**
         * Settings start unset; apply adds an argument only for those that are set, and a port of
         * -1 means no -port argument.
         */
        private final File script;
        private final String mode;
        private IPath domainPath;
        private String username;
        private String password;
        private int port = -1;

        ScriptProcess( final File script, final String mode )
        {
            this.script = script;
            this.mode = mode;
        }

        public void setDomainPath( final IPath domainPath )
        {
            this.domainPath = domainPath;
        }

        public void setCredentials( final String username, final String password )
        {
            this.username = username;
            this.password = password;
        }

        public void setListenPort( final int port )
        {
            this.port = port;
        }

        /**
         * Builds the command as [/bin/sh] script [mode] [-domain=] [-user=] [-port=], runs it in
         * the script's folder and fails with the captured output on a non-zero exit.
         */
        public void apply( final IProgressMonitor monitor ) throws CoreException
        {
            if( !this.script.isFile() )
            {
                throw new CoreException( CorePlugin.createErrorStatus( "Not found: " + this.script ) ); //$NON-NLS-1$
            }
            final List<String> cmd = new ArrayList<String>();
            if( !CorePlugin.IS_WINDOWS )
            {
                cmd.add( "/bin/sh" ); //$NON-NLS-1$
            }
            cmd.add( this.script.getAbsolutePath() );
            if( this.mode != null )
            {
                cmd.add( this.mode );
            }
            if( this.domainPath != null )
            {
                cmd.add( "-domain=" + this.domainPath.toOSString() ); //$NON-NLS-1$
            }
            if( this.username != null )
            {
                cmd.add( "-user=" + this.username ); //$NON-NLS-1$
            }
            if( this.port != -1 )
            {
                cmd.add( "-port=" + this.port ); //$NON-NLS-1$
            }
            // Stderr is merged into stdout, so one read drains both and the process cannot stall
            // on a full error pipe.
            final ProcessBuilder pb = new ProcessBuilder( cmd ).directory( this.script.getParentFile() ).redirectErrorStream( true );
            // JAVA_HOME is taken from the runtime when apply runs, so a JVM change made after
            // creation still applies.
            pb.environment().put( "JAVA_HOME", getJavaVmLocation().toOSString() ); //$NON-NLS-1$
            if( this.password != null )
            {
                // The password is passed in the environment, not as a command-line argument.
                pb.environment().put( "WLS_PASSWORD", this.password ); //$NON-NLS-1$
            }
            try
            {
                final Process p = pb.start();
                // Reads all output before waitFor; the read ends when the process closes its
                // output, and the bytes are decoded with the platform charset.
                final String out = new String( p.getInputStream().readAllBytes() );
                if( p.waitFor() != 0 )
                {
                    throw new CoreException( CorePlugin.createErrorStatus( out ) );
                }
            }
            catch( IOException e )
            {
                throw new CoreException( CorePlugin.createErrorStatus( e.getMessage(), e ) );
            }
            catch( InterruptedException e )
            {
                // Restores the interrupt flag before turning the interrupt into a CoreException.
                Thread.currentThread().interrupt();
                throw new CoreException( CorePlugin.createErrorStatus( CorePlugin.getString( "errorPublishThreadInterrupted" ), e ) ); //$NON-NLS-1$
            }
        }
    }
}
