/*
 * Offers a quick fix that rewrites the library reference on a project's classpath so it agrees
 * with the reference taken from a descriptor project. The label depends on whether the descriptor
 * project is a dynamic web project. run passes the stored reference to
 * LibraryModulesSvc.updateInClasspath without showing any dialog.
 */
package oracle.eclipse.tools.weblogic.ui.j2eelib.internal.resolutions;

import oracle.eclipse.tools.common.ui.dialogs.DialogService;
import oracle.eclipse.tools.common.util.wtp.WtpProjectUtil;
import oracle.eclipse.tools.weblogic.j2eelib.LibraryModuleRef;
import oracle.eclipse.tools.weblogic.j2eelib.LibraryModulesSvc;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IMarkerResolution;

public final class ModifyClasspathToMatchResolution implements IMarkerResolution
{
    private final IProject project;
    private final IProject descriptorProject;
    private final LibraryModuleRef libraryReference;

    public ModifyClasspathToMatchResolution( final Shell shell, final IProject project, final IProject descriptorProject,
                                             final LibraryModuleRef libraryReference )
    {
        this.project = project;
        this.descriptorProject = descriptorProject;
        this.libraryReference = libraryReference;
    }
    
    public String getLabel()
    {
        // Web descriptor projects get a fixed label. Otherwise the descriptor project's name is
        // bound into the EAR message.
        if( WtpProjectUtil.isDynamicWebProject( this.descriptorProject ) )
        {
            return Resources.labelForWeb;
        }
        else
        {
            return Resources.bind( Resources.labelForEar, this.descriptorProject.getName() );
        }
    }

    public void run( final IMarker marker )
    {
        try
        {
            // The reference's own name fills the name slot. The edit-dialog resolutions instead
            // pass the original name with an edited reference.
            LibraryModulesSvc.updateInClasspath( this.project, this.libraryReference.getName(), this.libraryReference );
        }
        catch( CoreException e )
        {
            // A CoreException from the update is reported in an error dialog, not rethrown.
            DialogService.showErrorDialog( e );
        }
    }

    private static final class Resources extends NLS
    {
        public static String labelForWeb;
        public static String labelForEar;
        
        static
        {
            initializeMessages( ModifyClasspathToMatchResolution.class.getName(), Resources.class );
        }
    }
    
}
