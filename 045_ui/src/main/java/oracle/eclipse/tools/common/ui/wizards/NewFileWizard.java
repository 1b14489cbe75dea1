package oracle.eclipse.tools.common.ui.wizards;

import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.wizards.newresource.BasicNewProjectResourceWizard;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;

/**
 * A new-file wizard around one {@link NewFileWizardPage}: finishing creates the file, reveals
 * it and opens it in its editor.
 */
public abstract class NewFileWizard extends BasicNewResourceWizard implements IExecutableExtension
{
    private NewFileWizardPage filePage;
    private IConfigurationElement config;
    private IPath initialContainerPath;

    /** The file the wizard created; null until it finished. */
    protected IFile _file;

    /** Creates the wizard's file page. */
    protected abstract NewFileWizardPage createFilePage();

    public NewFileWizardPage getFilePage()
    {
        return this.filePage;
    }

    /** The file the wizard created, or null. */
    public IFile getFile()
    {
        return _file;
    }

    /** The container the file page starts with (instead of the one of the selection). */
    public void setInitialContainerFullPath( final IPath path )
    {
        this.initialContainerPath = path;
        if( this.filePage != null && path != null )
        {
            this.filePage.setContainerFullPath( path );
        }
    }

    public void setInitializationData( final IConfigurationElement cfig, final String propertyName, final Object data ) throws CoreException
    {
        this.config = cfig;
    }

    @Override
    public void addPages()
    {
        super.addPages();
        this.filePage = createFilePage();
        if( this.initialContainerPath != null )
        {
            this.filePage.setContainerFullPath( this.initialContainerPath );
        }
        addPage( this.filePage );
    }

    @Override
    public boolean performFinish()
    {
        _file = this.filePage.createNewFile();
        if( _file == null )
        {
            return false;
        }
        openEditor( getShell(), new IFile[] { _file } );
        updatePerspective();
        return true;
    }

    /** Switches to the perspective the wizard's declaration asks for, if any. */
    protected void updatePerspective()
    {
        if( this.config != null )
        {
            BasicNewProjectResourceWizard.updatePerspective( this.config );
        }
    }

    /** Reveals the files and opens them in their editors in the active page. */
    protected void openEditor( final Shell shell, final IFile[] files )
    {
        final IWorkbenchWindow window = getWorkbench() != null ? getWorkbench().getActiveWorkbenchWindow()
                                                               : PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        if( window == null )
        {
            return;
        }
        final IWorkbenchPage page = window.getActivePage();
        for( IFile file : files )
        {
            selectAndReveal( file, window );
            if( page != null )
            {
                try
                {
                    IDE.openEditor( page, file, true );
                }
                catch( PartInitException e )
                {
                    LoggingService.logException( "oracle.eclipse.tools.common.ui", e ); //$NON-NLS-1$
                }
            }
        }
    }
}
