/*
 * Offers a quick fix that lets the user edit a library reference on a project's classpath. run
 * opens the shared edit dialog with the current reference and false as its flag. It then writes a
 * changed result through LibraryModulesSvc.updateInClasspath, keyed by the original reference's
 * name.
 */
package oracle.eclipse.tools.weblogic.ui.j2eelib.internal.resolutions;

import oracle.eclipse.tools.common.ui.dialogs.DialogService;
import oracle.eclipse.tools.weblogic.j2eelib.LibraryModuleRef;
import oracle.eclipse.tools.weblogic.j2eelib.LibraryModulesSvc;
import oracle.eclipse.tools.weblogic.ui.j2eelib.SharedLibrariesFrameworkUi;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IMarkerResolution;

public final class ModifyLibraryRefOnClasspathResolution implements IMarkerResolution
{
    private final Shell shell;
    private final IProject project;
    private final LibraryModuleRef libraryReference;
    
    public ModifyLibraryRefOnClasspathResolution( final Shell shell, final IProject project, final LibraryModuleRef libraryReference )
    {
        this.shell = shell;
        this.project = project;
        this.libraryReference = libraryReference;
    }

    public String getLabel()
    {
        return Resources.bind( Resources.label, this.libraryReference.getName() );
    }

    public void run( final IMarker marker )
    {
        final LibraryModuleRef newLibraryReference
            = SharedLibrariesFrameworkUi.showEditLibraryRefDialog( this.shell, this.libraryReference, false );
        
        // Cancelling (null) or leaving the reference unchanged skips the classpath update
        // entirely.
        if( newLibraryReference != null && ! newLibraryReference.equals( this.libraryReference ) )
        {
            try
            {
                // The name argument stays the original one even if the dialog changed the
                // reference's name.
                LibraryModulesSvc.updateInClasspath( this.project, this.libraryReference.getName(), newLibraryReference );
            }
            catch( CoreException e )
            {
                // Failures surface as an error dialog instead of propagating out of run.
                DialogService.showErrorDialog( e );
            }
        }
    }

    private static final class Resources extends NLS
    {
        public static String label;
        
        static
        {
            initializeMessages( ModifyLibraryRefOnClasspathResolution.class.getName(), Resources.class );
        }
    }
    
}
