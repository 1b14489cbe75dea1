/*
 * Enables JPA 2.1 support on a WebLogic Server install of version 12.1.3 or later. It does this by
 * putting a PRE_CLASSPATH setting at the top of the install's commEnv script, then forcing JPA
 * version detection again so that installed() sees the change. install builds one operation and
 * checks, under a busy cursor, whether system classpath contributions are provisioned. If they
 * are, it runs the operation under the busy cursor; otherwise it runs it in a progress dialog and
 * then shows a success message. The change cannot be removed here, and uninstall only refreshes
 * detection.
 */
package oracle.eclipse.tools.weblogic.ui.jpa.internal;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import oracle.eclipse.tools.common.util.fileio.FileUtil;
import oracle.eclipse.tools.weblogic.WebLogicServerInstall;
import oracle.eclipse.tools.weblogic.WebLogicServerVersion;
import oracle.eclipse.tools.weblogic.jpa.WebLogicServerJpaComponent;
import oracle.eclipse.tools.weblogic.ui.AsyncInstallCallback;
import oracle.eclipse.tools.weblogic.ui.WebLogicServerComponentHandler;
import oracle.eclipse.tools.weblogic.ui.internal.WlsUiPlugin;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.util.MutableReference;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponentVersion;

public final class WebLogicServerJpa21ComponentHandler
    
    extends WebLogicServerComponentHandler
    
{
    /**
     * Windows form for commEnv.cmd: the two jars are joined by ';' and the line ends with a
     * newline, so the script's original first line stays on its own line after this text is
     * prepended.
     */
    private static final String ENABLE_JPA21_WIN =
          "set PRE_CLASSPATH="
        + "%MW_HOME%\\oracle_common\\modules\\javax.persistence_2.1.jar;"
        + "%MW_HOME%\\wlserver\\modules\\com.oracle.weblogic.jpa21support_1.0.0.0_2-1.jar"
        + "\n";

    /**
     * Unix form for commEnv.sh uses ':' between the jars and adds an export, so processes started
     * from the script inherit PRE_CLASSPATH.
     */
    private static final String ENABLE_JPA21_UNIX =
          "PRE_CLASSPATH="
        + "$MW_HOME/oracle_common/modules/javax.persistence_2.1.jar:"
        + "$MW_HOME/wlserver/modules/com.oracle.weblogic.jpa21support_1.0.0.0_2-1.jar"
        + "\n"
        + "export PRE_CLASSPATH"
        + "\n";
    
    @Override
    
    public String getName( final WebLogicServerInstall install )
    {
        // Resources.name is a format pattern, and the version string fills its placeholder.
        return String.format( Resources.name, "2.1" );
    }
    
    @Override
    
    public boolean applicable( final WebLogicServerInstall install )
    {
        // compareTo >= 0 makes 12.1.3 itself applicable, as well as every later version.
        if( install.getVersion().compareTo( WebLogicServerVersion.VERSION_12_1_3 ) >= 0 )
        {
            return true;
        }
        
        return false;
    }
    
    @Override
    
    public boolean installed( final WebLogicServerInstall install )
    {
        final IRuntimeComponentVersion rcv = WebLogicServerJpaComponent.detect( install );
        
        // Identity comparison against the constant that detect hands back; any other detected
        // version counts as not installed.
        if( rcv == WebLogicServerJpaComponent.VERSION_2_1 )
        {
            return true;
        }
        
        return false;
    }
    
    @Override
    
    public void install( final WebLogicServerInstall install,
                         final Shell shell,
                         final AsyncInstallCallback callback )
    {
        final File wlsHome = install.getLocation();
        // Platform.getOS() reports "win32" on Windows, and every other OS gets the shell script.
        final String extension = Platform.getOS().equals( "win32" ) ? "cmd" : "sh";
        // The child path is resolved under the install location, for example
        // <wlsHome>/common/bin/commEnv.sh on Linux.
        final File commonEnv = new File( wlsHome, "/common/bin/commEnv." + extension );
        
        final RunnableWithProgress op = new RunnableWithProgress()
        {
            public void run( final IProgressMonitor monitor )
            {
                // The task declares 1000 units, but only done() in the finally block completes it.
                monitor.beginTask( Resources.installingMessage, 1000 );
                
                IOException failure = null;
                
                try
                {
                    // When the script is missing, nothing is written, but detection below still
                    // runs.
                    if( commonEnv.exists() )
                    {
                        try
                        {
                            final String text = FileUtil.readTextFile( commonEnv );
                            
                            // The jar name acts as a marker, so installing twice does not prepend
                            // the setting twice.
                            if( text.indexOf( "javax.persistence_2.1.jar" ) < 0 )
                            {
                                if( Platform.getOS().equals( "win32" ) )
                                {
                                    FileUtil.writeTextFile( commonEnv, ENABLE_JPA21_WIN + text );
                                }
                                else
                                {
                                    FileUtil.writeTextFile( commonEnv, ENABLE_JPA21_UNIX + text );
                                }
                            }
                        }
                        catch( IOException ioe )
                        {
                            // The error is held back so that detection at the next step still runs
                            // before the failure is raised.
                            failure = ioe;
                        }
                    }
                    
                    WebLogicServerJpaComponent.detect( install, true );
                    
                    if( failure != null )
                    {
                        // Wrapped unchecked because this run declares no checked exceptions. The
                        // progress dialog turns it into the InvocationTargetException that is
                        // logged below, and the no-argument run() catches and logs it.
                        throw new RuntimeException( failure );
                    }
                }
                finally
                {
                    monitor.done();
                }
            }
        };

        // The holder carries the result out of the anonymous Runnable, because captured locals
        // must be final.
        final MutableReference<Boolean> provisioned = new MutableReference();
        
        BusyIndicator.showWhile
        (
            shell.getDisplay(),
            new Runnable()
            {
                public void run()
                {
                    provisioned.set( install.isSystemClasspathContributionsProvisioned() );
                }
            }
        );
        
        if( provisioned.get() )
        {
            BusyIndicator.showWhile( shell.getDisplay(), op );
        }
        else
        {
            try
            {
                // fork=true runs the operation off the UI thread, and cancelable=false shows no
                // cancel button.
                new ProgressMonitorDialog( shell ).run( true, false, op );
                
                // Reached only when the dialog returns normally. A failed operation throws and
                // skips the message, and the busy-cursor path never shows it.
                shell.getDisplay().asyncExec
                (
                    new Runnable()
                    {
                        public void run()
                        {
                            final String message
                                = String.format
                                (
                                    Resources.successMessage,
                                    commonEnv.getAbsolutePath() 
                                );
                            
                            MessageDialog.openInformation
                            (
                                shell,
                                Resources.success,
                                message
                            );
                        }

                    }
                );
            }
            catch( InvocationTargetException e )
            {
                WlsUiPlugin.log( e );
            }
            catch( InterruptedException e )
            {
                // Ignore.
            }
        }
    }
    
    @Override
    
    public boolean uninstallable( final WebLogicServerInstall install )
    {
        // The commEnv edit is never offered for removal.
        return false;
    }
    
    @Override
    
    public void uninstall( final WebLogicServerInstall install,
                           final Shell shell )
    {
        BusyIndicator.showWhile
        (
            shell.getDisplay(),
            new Runnable()
            {
                public void run()
                {
                    // Only refreshes the detected JPA version; no files are changed.
                    WebLogicServerJpaComponent.detect( install, true );
                }
            }
        );
    }
    
    /**
     * Lets one operation serve both BusyIndicator.showWhile, which needs a Runnable, and
     * ProgressMonitorDialog, which needs an IRunnableWithProgress.
     */
    private static abstract class RunnableWithProgress
    
        implements Runnable, IRunnableWithProgress
    
    {
        /**
         * Runs with a NullProgressMonitor and logs any exception instead of rethrowing it, so the
         * busy-cursor path does not propagate failures.
         */
        public final void run()
        {
            try
            {
                run( new NullProgressMonitor() );
            }
            catch( Exception e )
            {
                WlsUiPlugin.log( e );
            }
        }
    }

    private static final class Resources extends NLS 
    {
        public static String name;
        public static String installingMessage;
        public static String success;
        public static String successMessage;

        static 
        {
            // Fills the static fields from the message bundle named after the outer class.
            initializeMessages( WebLogicServerJpa21ComponentHandler.class.getName(), Resources.class );
        }
    }
}
