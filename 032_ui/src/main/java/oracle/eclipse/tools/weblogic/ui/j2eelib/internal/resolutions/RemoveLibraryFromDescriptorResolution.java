/*
 * Quick fix that removes the named library reference from the project's deployment descriptor
 * through LibraryModulesSvc. The label wording depends on whether the project is a dynamic web
 * project or not. Core failures go to an error dialog, while a failed model edit is swallowed.
 */
package oracle.eclipse.tools.weblogic.ui.j2eelib.internal.resolutions;

import oracle.eclipse.tools.common.ui.dialogs.DialogService;
import oracle.eclipse.tools.common.util.wtp.WtpProjectUtil;
import oracle.eclipse.tools.weblogic.j2eelib.LibraryModulesSvc;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.modeling.EditFailedException;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IMarkerResolution;

public final class RemoveLibraryFromDescriptorResolution

    implements IMarkerResolution
    
{
    private final IProject project;
    private final String libraryName;
    
    public RemoveLibraryFromDescriptorResolution( final Shell shell, final IProject project, 
                                                  final String libraryName )
    {
        this.project = project;
        this.libraryName = libraryName;
    }
    
    public String getLabel()
    {
        // Any project that is not a dynamic web project gets the enterprise-application wording,
        // so the web check alone picks between the two messages.
        if( WtpProjectUtil.isDynamicWebProject( this.project ) )
        {
            return Resources.bind( Resources.labelForWeb, this.libraryName );
        }
        else
        {
            return Resources.bind( Resources.labelForEar, this.libraryName );
        }
    }

    public void run( final IMarker marker )
    {
        try
        {
            // The marker argument is not used; the project and library name captured at
            // construction decide what is removed.
            LibraryModulesSvc.removeFromDescriptor( this.project, this.libraryName );
        }
        catch( final EditFailedException e )
        {
            // A failed edit is silently ignored.
        }
        catch( final CoreException e )
        {
            // Only CoreException reaches the user; the edit failure above is caught first and
            // never produces a dialog.
            DialogService.showErrorDialog( e );
        }
    }
    
    private static final class Resources extends NLS
    {
        public static String labelForWeb;
        public static String labelForEar;
        
        static
        {
            // Fills labelForWeb and labelForEar from the bundle named after the outer class,
            // matched by field name.
            initializeMessages( RemoveLibraryFromDescriptorResolution.class.getName(), Resources.class );
        }
    }
    
}
