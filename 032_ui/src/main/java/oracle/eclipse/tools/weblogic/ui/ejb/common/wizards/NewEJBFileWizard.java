package oracle.eclipse.tools.weblogic.ui.ejb.common.wizards;

import oracle.eclipse.tools.common.ui.wizards.NewFileWizard;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.weblogic.ui.ejb.EJBProjectUIPlugin;
import oracle.eclipse.tools.weblogic.ui.internal.WlsUiPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Base wizard for creating one EJB source file from a template on a single page supplied by the
 * subclass.
 */
public abstract class NewEJBFileWizard extends NewFileWizard {

    /**
     * Constructs a <code>NewEJBFileWizard</code>.
     * 
     * @param windowTitle
     *            the wizard's window title in the desktop
     */
    protected NewEJBFileWizard( String windowTitle ) {
        setWindowTitle( windowTitle );
        setDialogSettings( WlsUiPlugin.getInstance().getDialogSettings() );
    }

    /**
     * Gets the wizard's default image.
     * 
     * @return the wizard's default image
     */
    protected abstract ImageDescriptor getDefaultImageDescriptor();

    public void addPages() {
        _filePage = createFilePage();
        addPage( _filePage );
    }

    public boolean performFinish() {
        // A null result means the page failed to generate the file, and it has logged the cause
        // where it could.
        final IFile file = _filePage.createNewFile();

        if( file == null ) {
            LoggingService.logError( "oracle.eclipse.tools.weblogic.ui", //$NON-NLS-1$
                                     EJBProjectUIPlugin.getResourceString( "file.creation.error" ) ); //$NON-NLS-1$
            // Returning false keeps the wizard open so the user can change the input and retry.
            return false;
        }

        // The editor opens only after the file exists, so a failed generation never opens an
        // editor.
        openEditor( getShell(), new IFile[]{file} );
        updatePerspective();

        return true;
    }

    /**
     * Creates the wizard's sole page.
     * 
     * @return the wizard's sole page
     */
    protected abstract NewEJBFileWizardPage createFilePage();

    private NewEJBFileWizardPage _filePage;
}
