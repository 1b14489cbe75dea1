/*
 * Adds JPA 2.0 support to a WebLogic Server install of version 10.3.4 or later, unless JPA 2.1 is
 * already detected. It registers the newest javax.persistence 1.x "_2-" jar and the newest
 * jpa2support jar from the modules folder as system classpath contributions. install,
 * uninstallable and uninstall recognise these jars by the same file name prefixes. install and
 * uninstall finish by forcing JPA detection again, so installed() reflects the new classpath.
 * install first checks provisioning under a busy cursor, then runs either under that cursor or in
 * a non-cancelable progress dialog.
 */
package oracle.eclipse.tools.weblogic.ui.jpa.internal;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import oracle.eclipse.tools.weblogic.WebLogicServerInstall;
import oracle.eclipse.tools.weblogic.WebLogicServerVersion;
import oracle.eclipse.tools.weblogic.jpa.WebLogicServerJpaComponent;
import oracle.eclipse.tools.weblogic.ui.AsyncInstallCallback;
import oracle.eclipse.tools.weblogic.ui.WebLogicServerComponentHandler;
import oracle.eclipse.tools.weblogic.ui.internal.WlsUiPlugin;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.util.MutableReference;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponentVersion;

public final class WebLogicServerJpa2ComponentHandler

    extends WebLogicServerComponentHandler
    
{
    @Override
    
    public String getName( final WebLogicServerInstall install )
    {
        return String.format( Resources.name, "2.0" );
    }
    
    @Override
    
    public boolean applicable( final WebLogicServerInstall install )
    {
        // If JPA 2.1 is installed, its support should drop
        
        final IRuntimeComponentVersion rcv = WebLogicServerJpaComponent.detect( install );
        
        // A detected JPA 2.1 hides this handler, whatever the server version.
        if( rcv == WebLogicServerJpaComponent.VERSION_2_1 )
        {
            return false;
        }
        
        // For WLS 10.3.4 and up, the JPA 2.0 support is available.
        
        if( install.getVersion().compareTo( WebLogicServerVersion.VERSION_10_3_4 ) >= 0 )
        {
            // compareTo >= 0 includes 10.3.4 itself.
            return true;
        }
        
        return false;
    }
    
    @Override
    public boolean installed( final WebLogicServerInstall install )
    {
        final IRuntimeComponentVersion rcv = WebLogicServerJpaComponent.detect( install );

        // Identity comparison: only the VERSION_2_0 constant counts as installed.
        if( rcv == WebLogicServerJpaComponent.VERSION_2_0 )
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
        final RunnableWithProgress op = new RunnableWithProgress()
        {
            public void run( final IProgressMonitor monitor )
            {
                // Of the 1000 units, 100 are reported after scanning and 900 are handed to the
                // sub-monitor that adds the contributions.
                monitor.beginTask( Resources.installingMessage, 1000 );
                
                try
                {
                    final File modulesLocation = install.getModulesLocation();
                    final List<File> module1Files = new ArrayList<File>();
                    final List<File> module2Files = new ArrayList<File>();
                    
                    for( final File f : modulesLocation.listFiles() )
                    {
                        if( f.isFile() )
                        {
                            final String name = f.getName().toLowerCase();
                            
                            if( name.endsWith( ".jar" ) )
                            {
                                if( name.startsWith( "javax.persistence_1.0.0.0_2-" ) || 
                                    name.startsWith( "javax.persistence_1.1.0.0_2-" ) )
                                {
                                    module1Files.add( f );
                                }
                                else if( name.startsWith( "com.oracle.jpa2support_1.0.0.0_2-" ) )
                                {
                                    module2Files.add( f );
                                }
                            }
                        }
                    }
                    
                    monitor.worked( 100 );
                    
                    // Both groups must be non-empty. If either is empty, nothing is added, but
                    // detection at the end still runs.
                    if( ! module1Files.isEmpty() && ! module2Files.isEmpty() )
                    {
                        // File.compareTo orders by path name, so the last entry is taken as the
                        // newest. For example, "..._2-0.jar" and "..._2-1.jar" sort with "_2-1"
                        // last, and that one is used.
                        Collections.sort( module1Files );
                        Collections.sort( module2Files );
                        
                        final List<File> contributions = new ArrayList<File>();
                        contributions.add( module1Files.get( module1Files.size() - 1 ) );
                        contributions.add( module2Files.get( module2Files.size() - 1 ) );
                        
                        try 
                        {                            
                            // The sub-monitor consumes the remaining 900 units and hides subtask
                            // labels.
                            install.addSystemClasspathContributions
                            ( 
                                contributions, 
                                new SubProgressMonitor( monitor, 900, SubProgressMonitor.SUPPRESS_SUBTASK_LABEL ) 
                            );
                        }
                        catch( final IOException ioe )
                        {
                            // This code may run on the progress dialog's worker thread, so the log
                            // entry and the error dialog are posted to the display thread. The
                            // exception is not rethrown, so detection still follows.
                            Display.getDefault().asyncExec
                            (
                                new Runnable()
                                {
                                    public void run()
                                    {
                                        final String msg = Resources.stopWlsBeforeInstall;
                                        
                                        WlsUiPlugin.log( WlsUiPlugin.createErrorStatus( msg, ioe ) );
                                        
                                        MessageDialog.openError( Display.getDefault().getActiveShell(), Resources.error, msg );
                                    }                                
                                }
                            );
                        }
                    }
                    
                    // Runs whether or not contributions were added, refreshing what installed()
                    // reports.
                    WebLogicServerJpaComponent.detect( install, true );
                }
                finally
                {
                    monitor.done();
                }
            }
        };
        
        // Holder for the result of the busy-cursor Runnable, since captured locals must be final.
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
        // Removal is offered only when both an API jar and a support jar are among the current
        // contributions.
        boolean foundModule1 = false;
        boolean foundModule2 = false;
        
        for( final File f : install.getSystemClasspathContributions() )
        {
            // Matched as-is, without lowercasing, so the prefix test here is case-sensitive.
            final String name = f.getName();
            
            if( name.startsWith( "javax.persistence_1.0.0.0_2-" ) || 
                name.startsWith( "javax.persistence_1.1.0.0_2-" ) )
            {
                foundModule1 = true;
            }
            else if( name.startsWith( "com.oracle.jpa2support_1.0.0.0_2-" ) )
            {
                foundModule2 = true;
            }
        }
        
        return ( foundModule1 && foundModule2 );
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
                    // Works on a copy, and the change reaches the install only through
                    // setSystemClasspathContributions below.
                    final List<File> contributions 
                        = new ArrayList<File>( install.getSystemClasspathContributions() );
                    
                    for( final Iterator<File> itr = contributions.iterator(); itr.hasNext(); )
                    {
                        final String name = itr.next().getName();
                        
                        // Removes every matching jar, not only the newest pair, and keeps all
                        // other contributions.
                        if( name.startsWith( "javax.persistence_1.0.0.0_2-" ) || 
                            name.startsWith( "javax.persistence_1.1.0.0_2-" ) || 
                            name.startsWith( "com.oracle.jpa2support_1.0.0.0_2-" ) )
                        {
                            itr.remove();
                        }
                    }
                    
                    try 
                    { 
                        install.setSystemClasspathContributions( contributions, new NullProgressMonitor() ); 
                    }
                    catch( final IOException e )
                    {
                        // The dialog uses a literal "Error" title rather than a bundle message,
                        // and detection still runs after it.
                        MessageDialog.openError( Display.getDefault().getActiveShell(), "Error", e.getMessage() );
                    }
                    WebLogicServerJpaComponent.detect( install, true );
                }
            }
        );
    }
    
    /**
     * Lets one operation serve both BusyIndicator.showWhile and ProgressMonitorDialog.
     */
    private static abstract class RunnableWithProgress
    
        implements Runnable, IRunnableWithProgress
    
    {
        /**
         * Runs with a NullProgressMonitor and logs any exception, so the busy-cursor path does not
         * propagate failures.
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
        public static String stopWlsBeforeInstall;
        public static String error;

        static 
        {
            // Fills the static fields from the message bundle named after the outer class.
            initializeMessages( WebLogicServerJpa2ComponentHandler.class.getName(), Resources.class );
        }
    }
}
