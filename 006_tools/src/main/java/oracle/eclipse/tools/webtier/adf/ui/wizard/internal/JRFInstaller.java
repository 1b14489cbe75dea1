/*
 * Downloads an installer archive, unpacks it next to the download, runs its setup program silently
 * against a server install, and then flags matching server runtimes as having JRF. Calls must come
 * in order on one instance: setUrl before download, and a successful download before install,
 * since download sets the unpacked folder that install searches. download reports failures as
 * CoreException, while install only logs them and returns.
 */
package oracle.eclipse.tools.webtier.adf.ui.wizard.internal;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import oracle.eclipse.tools.adf.common.ui.Activator;
import oracle.eclipse.tools.common.ui.util.otn.OTNDownloadUIUtil;
import oracle.eclipse.tools.weblogic.JRFRuntimeUtil;
import oracle.eclipse.tools.weblogic.WebLogicServerInstall;
import oracle.eclipse.tools.weblogic.WebLogicServerUtil;
import oracle.eclipse.tools.weblogic.WlsRuntimeUtil;
import oracle.eclipse.tools.weblogic.server.CorePlugin;
import oracle.eclipse.tools.weblogic.server.internal.util.FileUtil;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.launching.JavaRuntime;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.project.facet.core.util.internal.ZipUtil;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IRuntimeWorkingCopy;
import org.eclipse.wst.server.core.internal.RuntimeWorkingCopy;

public final class JRFInstaller
{
    private String name;
    private String url;
    /**
     * Folder the archive is unpacked into; set by download and read by install.
     */
    private File targetFolder;
    
    public String getName()
    {
        return this.name;
    }
    
    public void setName( final String name )
    {
        this.name = name;
    }
    
    public String getUrl()
    {
        return this.url;
    }
    
    public void setUrl( final String url )
    {
        this.url = url;
    }
    
    /**
     * Derives names from the URL: for a URL ending in /pkg.zip the archive is destFolder/pkg.zip
     * and the unpack folder is destFolder/pkg. An archive or folder already present from an
     * earlier run is reused without downloading or unzipping again. Returns false when the
     * transfer reports failure, true otherwise.
     */
    public boolean download( final File destFolder,
                                 final String userName,
                                 final String passwd,
                                 final IProgressMonitor monitor )
        
        throws CoreException, InterruptedException
    {
        File destFile = null;
        
        try
        {
            // With no '/' in the URL, the whole URL becomes the file name. A name with no '.'
            // makes the later substring throw, which the generic catch reports as an ERROR.
            final String fileName = this.url.substring( this.url.lastIndexOf( '/' ) + 1 );
            destFolder.mkdirs();
            destFile = new File( destFolder, fileName );
            
            monitor.worked(10);
            if( ! destFile.exists() && ! download( this.url, destFile, userName, passwd, monitor ) )
            {
                return false;
            }
            monitor.worked(10);
            this.targetFolder = new File( destFolder, fileName.substring( 0, fileName.lastIndexOf( '.' ) ) );
            
            if( ! this.targetFolder.exists() )
            {
                monitor.worked(10);
                ZipUtil.unzip( destFile, this.targetFolder, monitor );
            }
            
            return true;
        }
        catch( InterruptedException e )
        {
            // Deleting the partial archive matters because an existing file would otherwise be
            // taken as a finished download on the next attempt.
            destFile.delete();
            final Status sts = new Status( IStatus.WARNING, "oracle.eclipse.tools.adf.common.ui", Resources.interruptedWhileDownloading );
            Activator.log( sts );
            throw new CoreException( sts );
        }
        catch( Exception e )
        {
            destFile.delete();
            // The original message is kept and the manual-download hint appended before logging
            // and rethrowing.
            String msg = e.getMessage() + ". ";
            msg += Resources.manualDownload;
            final Status sts = new Status( IStatus.ERROR, "oracle.eclipse.tools.adf.common.ui", msg );
            Activator.log( sts );
            throw new CoreException( sts );
        }
    }
    
    /**
     * Looks for Disk1 directly under the unpacked folder, then under a nested folder of the same
     * name, e.g. pkg/Disk1 then pkg/pkg/Disk1. When neither exists it logs an error and returns
     * without informing the listener.
     */
    public void install(final WebLogicServerInstall weblogicInstall,
                            final IProgressMonitor monitor,
                            final JRFInstallListener listener)
    {
        // run installer
        File installFolder = new File( this.targetFolder, "Disk1" );
        
        if ( ! installFolder.exists() )
        {
            // fall back to a nested folder named like the archive
            installFolder = new File( this.targetFolder, this.targetFolder.getName() + "/Disk1" );
            
            if ( ! installFolder.exists() )
            {
                String msg = "Installer missing at " +  this.targetFolder + "/Disk1";
                IStatus status = CorePlugin.createErrorStatus( msg, new Exception( msg ) );
                Activator.log( status );
                return;
            }
        }
        
        // Builds one command string for cmd.exe, with each path quoted so spaces in it survive.
        String cmd = "\"" + installFolder.getAbsolutePath() + "/setup.exe\" -waitforcompletion ";
        String jreLocation = null;
        File jvmLocationFile = JRFRuntimeUtil.getJDKHome(weblogicInstall.getLocation());
        
        // For the JRE it uses the jre folder under the JDK home found for the install. Failing
        // that, it uses the workspace default VM, taking its jre subfolder when one exists.
        if(jvmLocationFile == null)
        {
            File defaultJvm = JavaRuntime.getDefaultVMInstall().getInstallLocation();
            
            if(new File(defaultJvm, "jre").exists())
            {
                jreLocation = defaultJvm.getAbsolutePath() + "/jre";
            }
            else
            {
                jreLocation = defaultJvm.getAbsolutePath();
            }
        }
        else
        {
            jreLocation = jvmLocationFile.getAbsolutePath() + "/jre";
        }
        
        cmd += " -jreLoc \"" + jreLocation + "\"";
        
        final File wlHome = weblogicInstall.getLocation();
        final File mwHome = WlsRuntimeUtil.getMwHome(wlHome);
        
        // Both homes derive from the middleware home above the server location. The oracle_common
        // folder named here is the one removed if the user cancels.
        cmd += " -silent MIDDLEWARE_HOME=\"" + mwHome.getAbsolutePath() + "\"";
        cmd += " ORACLE_HOME=\"" + mwHome.getAbsolutePath() + "/oracle_common\"";

        cmd += " SPECIFY_DOWNLOAD_LOCATION=false";

        cmd += " SKIP_SOFTWARE_UPDATES=true"; // flag to indicate if software update should be skipped
        cmd += " SKIP_SOFTWARE_UPDATES=true";
        cmd += " APPSERVER_TYPE=WLS";
        
        listener.update("Launching Fusion Middleware Application Developer installer\n" + cmd);
        
        try
        {
            Process proc = Runtime.getRuntime().exec( new String[] { "cmd.exe", "/c", cmd }, null, installFolder );
            // Both output streams are read on daemon threads so the child cannot stall on a full
            // pipe and the threads never keep the JVM alive.
            drain( proc.getInputStream() );
            drain( proc.getErrorStream() );
            
            // Polls once a second. exitValue throws while the process is still running, and that
            // exception lands in the catch below, sending the loop round again. Cancellation kills
            // the process and removes oracle_common first.
            while( true )
            {
                try
                {
                    if( monitor.isCanceled() )
                    {
                        proc.destroy();
                        FileUtil.deleteDirectory(new File(mwHome, "oracle_common"), monitor);
                        return;
                    }
                    Thread.sleep(1000);
                    final int exitCode = proc.exitValue();
                    // Only a zero exit marks runtimes as updated; any other code is just logged.
                    if( exitCode == 0 )
                    {
                        updateWlsRuntime(weblogicInstall, monitor);
                    }
                    else
                    {
                        final String msg = "Installer exited with code " + exitCode;
                        Activator.log( CorePlugin.createErrorStatus( msg, new Exception( msg ) ) );
                    }
                    return;
                }
                catch( Exception e1 )
                {
                    // ignore it. Process has not terminated yet
                }
            }
        }
        catch( IOException ioe )
        {
            final String msg = "Error executing installer";
            final IStatus status = CorePlugin.createErrorStatus( msg, ioe );
            Activator.log( status );
            return;
        }
    }
    
    /**
     * Each registered runtime whose location equals the install location gets a JRFInstalled
     * attribute set to true, saved through a working copy. Save failures are logged per runtime
     * and the loop continues.
     */
    void updateWlsRuntime(WebLogicServerInstall weblogicInstall, IProgressMonitor monitor) 
    {
    	for(IRuntime rt : WebLogicServerUtil.getWebLogicRuntimes())
    	{
    	    final File f = rt.getLocation().toFile();
    	    if (f.equals(weblogicInstall.getLocation()) )
    	    {
    	        monitor.setTaskName("Updating WebLogic runtime");
    	        IRuntimeWorkingCopy wc = rt.createWorkingCopy();
    	        try
    	        {
    	            ((RuntimeWorkingCopy)wc).setAttribute("JRFInstalled", true);
    	            wc.save(true, monitor);
    	        }
    	        catch(CoreException ce)
    	        {
    	            Activator.log( ce.getStatus() );
    	        }
    	    }
    	}
    }
    
    /**
     * Starts a daemon thread that reads and discards the stream until end of stream or an
     * IOException.
     */
    private static void drain( final InputStream in )
    {
        final Thread t = new Thread()
        {
            public void run()
            {
                final byte[] buf = new byte[ 4096 ];
                try
                {
                    while( in.read( buf ) != -1 ) { }
                }
                catch( IOException e )
                {
                    // stream closed, nothing more to read
                }
            }
        };
        t.setDaemon( true );
        t.start();
    }
    
    /**
     * Delegates to OTNDownloadUIUtil with the supplied credentials and passes its result back.
     */
    private boolean download( final String downloadUrl,
                               final File destFile,
                               final String userName,
                               final String passwd,
                               final IProgressMonitor monitor )

        throws IOException, InterruptedException
    {
       monitor.setTaskName( Resources.progressConnecting );
       return OTNDownloadUIUtil.download( downloadUrl, destFile, userName, passwd, monitor );
    }
    
    /**
     * NLS fills these static fields from a message bundle named after JRFInstaller when the class
     * loads.
     */
    private static final class Resources
        
        extends NLS
    {
        public static String interruptedWhileDownloading;
        public static String failedWhileDownloading;
        public static String progressConnecting;
        public static String manualDownload;
        
        static
        {
            initializeMessages( JRFInstaller.class.getName(), Resources.class );
        }
        
    }
}
