/*
 * Offers a quick fix that rewrites the library reference in a descriptor project's descriptor to
 * match a stored reference. It mirrors the classpath variant. getLabel words the fix by the
 * descriptor project's kind, and run calls LibraryModulesSvc.updateInDescriptor directly, with no
 * dialog.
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
import org.eclipse.sapphire.modeling.EditFailedException;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IMarkerResolution;

public final class ModifyDescriptorToMatchResolution implements IMarkerResolution
{
    private final IProject descriptorProject;
    private final LibraryModuleRef libraryReference;

    public ModifyDescriptorToMatchResolution( final Shell shell, final IProject project, final IProject descriptorProject,
                                              final LibraryModuleRef libraryReference )
    {
        this.descriptorProject = descriptorProject;
        this.libraryReference = libraryReference;
    }
    
    public String getLabel()
    {
        // Only a non-web descriptor project has its name bound into the label.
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
            // The update targets the descriptor project and passes the reference's own name
            // alongside the reference itself.
            LibraryModulesSvc.updateInDescriptor( this.descriptorProject, this.libraryReference.getName(), this.libraryReference );
        }
        catch( EditFailedException e )
        {
        }
        catch( CoreException e )
        {
            // CoreException failures are shown in an error dialog. EditFailedException is caught
            // separately and raises no dialog.
            DialogService.showErrorDialog( e );
        }
    }

    private static final class Resources extends NLS
    {
        public static String labelForWeb;
        public static String labelForEar;
        
        static
        {
            initializeMessages( ModifyDescriptorToMatchResolution.class.getName(), Resources.class );
        }
    }
    
}
