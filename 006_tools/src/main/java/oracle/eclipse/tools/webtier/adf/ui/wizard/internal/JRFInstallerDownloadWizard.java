/*
 * Drives a JRF install from the UI: open decides whether a wizard can run, and the wizard collects
 * login details. Finishing runs JRFInstaller's download and install in a forked, cancelable
 * progress runnable before notifying the AsyncInstallCallback. A static job reference shared
 * across wizards is checked to refuse a second concurrent install. Failures from the runnable come
 * back to performFinish, which shows the deepest cause in an error dialog and keeps the wizard
 * open.
 */
package oracle.eclipse.tools.webtier.adf.ui.wizard.internal;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import oracle.eclipse.tools.adf.common.ui.Activator;
import oracle.eclipse.tools.common.ui.util.otn.OTNLoginWizardPage;
import oracle.eclipse.tools.weblogic.JRFRuntimeUtil;
import oracle.eclipse.tools.weblogic.WebLogicServerInstall;
import oracle.eclipse.tools.weblogic.ui.AsyncInstallCallback;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

public final class JRFInstallerDownloadWizard

    extends Wizard
{
    private JRFInstaller installer;
    private OTNLoginWizardPage otnLoginPage;
    private WebLogicServerInstall weblogicInstall = null;
    AsyncInstallCallback callback = null;
    
    /**
     * Shared by all wizard instances and cleared to null once a finished runnable has called the
     * callback.
     */
    private static Job installJrfJob = null;

    /**
     * Returns an empty string when an install is already running or the dialog closes with OK.
     * Returns null when the dialog is cancelled or the browser fallback is taken.
     */
    public static String open( final WebLogicServerInstall install, final String jrfVersion, AsyncInstallCallback callback )
    {
        if( installJrfJob != null && ( installJrfJob.getState() == Job.RUNNING || installJrfJob.getState() == Job.RUNNING ) )
        {
            MessageDialog.openInformation( Display.getDefault().getActiveShell(),
                                           Resources.warning,
                                           Resources.adfInstallerAlreadyRunning );
            return "";
        }
        
        final JRFInstaller installer = new JRFInstaller();
        installer.setName(Resources.installerName + jrfVersion);
        String url = JRFRuntimeUtil.getDownloadURL(jrfVersion);
        // The separator is '/' on Unix-like systems and '\' on Windows. The wizard path runs only
        // on Windows and only when a download URL is known, since the installer starts setup.exe
        // through cmd.exe.
        boolean isUnix = File.separatorChar == '/';
        
        if(! isUnix && url != null)
        {
            installer.setUrl(url);
            
            final JRFInstallerDownloadWizard wizard = new JRFInstallerDownloadWizard( installer, install, callback );
            
            final WizardDialog dlg = new WizardDialog( Display.getDefault().getActiveShell(), wizard );
            
            final int resp = dlg.open();
            
            if( resp == Window.OK )
            {
                return "";
            }
            
            return null;
        }
        else
        {
            // The fallback sends the user to a downloads page in the external browser. An error
            // opening it is logged, and both outcomes return null.
            try
            {
                url = "http://www.oracle.com/technetwork/developer-tools/adf/downloads/index.html";
                PlatformUI.getWorkbench().getBrowserSupport().getExternalBrowser().openURL( new URL(url) );
            }
            catch( Exception e )
            {
                Activator.log( e );
                return null;
            }
            
            return null;
        }
    }
    
    private JRFInstallerDownloadWizard( final JRFInstaller installer, final WebLogicServerInstall install, AsyncInstallCallback callback )
    {
        this.installer = installer;
        this.weblogicInstall = install;
        this.callback = callback;
        this.setWindowTitle( Resources.dialogTitle );
        this.setNeedsProgressMonitor( true );
    }
    
    /**
     * Folder named download under the workspace root, e.g. root /ws gives /ws/download; the
     * installer creates it if needed.
     */
    public String getDownloadDestination()
    {
        final String root = ResourcesPlugin.getWorkspace().getRoot().getLocation().toPortableString();
    	final String downloadFolder = root + '/' + "download";
    	return downloadFolder;
    }
    
    public void addPages()
    {
        this.otnLoginPage = new OTNLoginWizardPage();
        this.addPage( this.otnLoginPage );
    }

    /**
     * Finish stays disabled until the login page validates its fields.
     */
    public boolean canFinish()
    {
        final boolean ret = this.otnLoginPage.validate();
        return ret;
    }
    
    public boolean needsProgressMonitor()
    {
        return true;
    }

    /**
     * Login details are read and persisted on the UI thread before the forked runnable starts. The
     * callback runs and the job reference is cleared only when the runnable ends without
     * exception, which includes a download that returned false. Any exception yields an error
     * dialog and false, keeping the wizard open.
     */
    public boolean performFinish()
    {
        final String userName = this.otnLoginPage.getUserName();
        final String passwd = this.otnLoginPage.getPassword();
        this.otnLoginPage.persistLoginInfo();
        
        final String dest = getDownloadDestination();
        final File destFolder = new File( dest );
        try
        {
            this.getContainer().run( true, true, new IRunnableWithProgress()
            {
                public void run( final IProgressMonitor monitor )
                	
                    throws InvocationTargetException,
                           InterruptedException
                {
                	try
                	{
            			// Budget of 100 units: download reports 10 and 10, plus 10 more when it
            			// unzips, then 20 here before installing.
            			monitor.beginTask(Resources.dialogTitle, 100);
            			
            			if(JRFInstallerDownloadWizard.this.installer.download( destFolder, userName, passwd, monitor ))
            			{
            				monitor.worked(20);
            				monitor.setTaskName(Resources.progressInstalling);
            				JRFInstallerDownloadWizard.this.installer.install(weblogicInstall, monitor, new JRFInstallListener()
            				{
            					public void update(String msg)
            					{
            						monitor.setTaskName(msg);
            					}
            				});
            			}
                	}
                	catch(CoreException ce)
                	{
                		// Wrapping lets the container rethrow the failure on the UI thread, where
                		// the catch below reports it.
                		throw new InvocationTargetException(ce);
                	}
                	
            		callback.done();
            		JRFInstallerDownloadWizard.installJrfJob = null;
                }
            } );

        }
        catch( InvocationTargetException e )
        {
            final Status sts = new Status( IStatus.ERROR, "oracle.eclipse.tools.adf.common.ui",
                                           Resources.transferErrorDialogTitle,
                                           getRootCause( e ) );
            ErrorDialog.openError( this.getContainer().getShell(),
                                   "Error",
                                   Resources.transferErrorDialogTitle, sts );
            return false;
        }
        catch( InterruptedException e )
        {
            final Status sts = new Status( IStatus.ERROR, "oracle.eclipse.tools.adf.common.ui",
                                           Resources.transferErrorDialogTitle,
                                           getRootCause( e ) );
            ErrorDialog.openError( this.getContainer().getShell(),
                                   "Error",
                                   Resources.transferErrorDialogTitle, sts );
            return false;
        }
           
        return true;
    }
    
    /**
     * Follows getCause to the end, also stepping from a cause-less CoreException to its status
     * exception. For example, an InvocationTargetException wrapping a CoreException whose status
     * holds an IOException yields that IOException.
     */
    private static Throwable getRootCause( final Throwable e )
    {
        Throwable cause = e.getCause();
        
        if( cause == null && e instanceof CoreException )
        {
            cause = ( (CoreException) e ).getStatus().getException();
        }
        
        if( cause != null )
        {
            return getRootCause( cause );
        }
        
        return e;
    }
    
    /**
     * Static fields filled by NLS from a message bundle named after the wizard class.
     */
    private static final class Resources
    
        extends NLS
    {
        public static String dialogTitle;
        public static String transferErrorDialogTitle;
        public static String installerName;
        public static String progressInstalling;
        public static String warning;
        public static String adfInstallerAlreadyRunning;
        
        static
        {
            initializeMessages( JRFInstallerDownloadWizard.class.getName(), Resources.class );
        }
    }
}
