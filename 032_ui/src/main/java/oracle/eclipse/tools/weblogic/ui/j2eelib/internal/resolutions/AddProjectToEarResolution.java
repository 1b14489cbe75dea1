/*
 * Offers a quick fix that adds this project to an EAR project the user chooses. run shows a
 * project picker restricted by the EAR filter, then passes the chosen EAR and this project to
 * WtpProjectUtil.addProjectToEar.
 */
package oracle.eclipse.tools.weblogic.ui.j2eelib.internal.resolutions;

import oracle.eclipse.tools.common.ui.dialogs.CommonDialogs;
import oracle.eclipse.tools.common.ui.dialogs.DialogService;
import oracle.eclipse.tools.common.util.wtp.WtpProjectUtil;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IMarkerResolution;

public final class AddProjectToEarResolution implements IMarkerResolution
{
    private final Shell shell;
    private final IProject project;

    public AddProjectToEarResolution( final Shell shell, final IProject project )
    {
        this.shell = shell;
        this.project = project;
    }
    
    public String getLabel()
    {
        return Resources.label;
    }

    public void run( final IMarker marker )
    {
        final String dialogMessage = Resources.bind( Resources.dialogMessage, this.project.getName() );
        final IProject selectedEarProject = CommonDialogs.showSelectProjectDialog
        (
            this.shell, WtpProjectUtil.createEarProjectFilter(), Resources.dialogTitle, dialogMessage
        );
        
        // A null selection means the picker was cancelled, and nothing changes.
        if( selectedEarProject != null )
        {
            try
            {
                WtpProjectUtil.addProjectToEar( selectedEarProject, this.project );
            }
            catch( Exception e )
            {
                DialogService.showErrorDialog( e );
            }
        }
    }

    /**
     * label is shown unbound, while dialogMessage is bound with this project's name. All three
     * load from the bundle named after the outer class.
     */
    private static final class Resources extends NLS
    {
        public static String label;
        public static String dialogTitle;
        public static String dialogMessage;
        
        static
        {
            initializeMessages( AddProjectToEarResolution.class.getName(), Resources.class );
        }
    }
    
}
