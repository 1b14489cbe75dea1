/*
 * Offers a quick fix that lets the user edit a library reference in a project's descriptor. run
 * opens the shared edit dialog seeded with the current reference and tells it whether the project
 * is a dynamic web project. It then writes the result back through
 * LibraryModulesSvc.updateInDescriptor under the original reference name. getLabel picks web or
 * EAR wording, and both are bound with the library name.
 */
package oracle.eclipse.tools.weblogic.ui.j2eelib.internal.resolutions;

import oracle.eclipse.tools.common.ui.dialogs.DialogService;
import oracle.eclipse.tools.common.util.wtp.WtpProjectUtil;
import oracle.eclipse.tools.weblogic.j2eelib.LibraryModuleRef;
import oracle.eclipse.tools.weblogic.j2eelib.LibraryModulesSvc;
import oracle.eclipse.tools.weblogic.ui.j2eelib.SharedLibrariesFrameworkUi;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.modeling.EditFailedException;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IMarkerResolution;

public final class ModifyLibraryRefInDescriptorResolution implements IMarkerResolution
{
    private final Shell shell;
    private final IProject project;
    private final LibraryModuleRef libraryReference;

    public ModifyLibraryRefInDescriptorResolution( final Shell shell, final IProject project, final LibraryModuleRef libraryReference )
    {
        this.shell = shell;
        this.project = project;
        this.libraryReference = libraryReference;
    }
    
    public String getLabel()
    {
        if( WtpProjectUtil.isDynamicWebProject( this.project ) )
        {
            return Resources.bind( Resources.labelForWeb, this.libraryReference.getName() );
        }
        else
        {
            return Resources.bind( Resources.labelForEar, this.libraryReference.getName() );
        }
    }

    public void run( final IMarker marker )
    {
        final LibraryModuleRef newLibraryReference
            = SharedLibrariesFrameworkUi.showEditLibraryRefDialog( this.shell, this.libraryReference,
                                                                   WtpProjectUtil.isDynamicWebProject( this.project ) );
        
        // The write is skipped when the dialog is cancelled (null) or when the edited reference
        // equals the original, so an unchanged edit leaves the descriptor untouched.
        if( newLibraryReference != null && ! newLibraryReference.equals( this.libraryReference ) )
        {
            try
            {
                // The name argument comes from the original reference, not the edited one, so
                // renaming the reference in the dialog does not change which name is passed here.
                LibraryModulesSvc.updateInDescriptor( this.project, this.libraryReference.getName(), newLibraryReference );
            }
            catch( EditFailedException e )
            {
            }
            catch( CoreException e )
            {
                // CoreException is shown in an error dialog. EditFailedException, caught above,
                // gets no dialog.
                DialogService.showErrorDialog( e );
            }
        }
    }
    
    private static final class Resources extends NLS
    {
        public static String labelForWeb;
        public static String labelForEar;
        
        static
        {
            initializeMessages( ModifyLibraryRefInDescriptorResolution.class.getName(), Resources.class );
        }
    }

}
