/*
 * Offers a package picker for the WADL-to-Java model. It resolves the model's target project to a
 * Java project and opens the JDT package selection dialog in the presentation's SWT shell. It then
 * returns the chosen package's dotted name.
 */
package oracle.eclipse.tools.jaxrs.ui.wadl.model.actions;

import oracle.eclipse.tools.jaxrs.ui.wadl.Messages;
import oracle.eclipse.tools.jaxrs.wadl.model.IWadl2JavaModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.window.Window;
import org.eclipse.sapphire.LoggingService;
import org.eclipse.sapphire.Sapphire;
import org.eclipse.sapphire.ui.Presentation;
import org.eclipse.sapphire.ui.forms.BrowseActionHandler;
import org.eclipse.sapphire.ui.forms.swt.SwtPresentation;
import org.eclipse.ui.dialogs.SelectionDialog;

/**
 * Browse handler for selecting a Java package of the project
 */
public class PackageBrowseHandler extends BrowseActionHandler
{

    //@NLS-DISABLE

    @SuppressWarnings( "restriction" )
    @Override
    protected String browse( Presentation context )
    {
        IWadl2JavaModel element = (IWadl2JavaModel) getModelElement();
        IProject project = element.getProject().target();
        
        try
        {
            IJavaProject jproject = JavaCore.create( project );
            // If the project is not an existing Java project, no dialog opens and the method
            // returns null.
            if( jproject != null && jproject.exists() )
            {
                // The cast needs an SWT presentation, because the dialog needs a parent shell.
                SelectionDialog dialog = JavaUI.createPackageDialog( ( (SwtPresentation) context ).shell(), jproject, 0 );
                dialog.setTitle( Messages.wadl_2_java_package_browse_title );
                dialog.setMessage( Messages.wadl_2_java_package_browse_desc );
                
                if( dialog.open() == Window.OK )
                {
                    Object[] results = dialog.getResult();
                    // Only the first selected element is used.
                    Object result = results[ 0 ];
                    if( result instanceof IPackageFragment )
                    {
                        IPackageFragment fragment = (IPackageFragment) result; 
                        return fragment.getElementName();
                    }
                    
                    // The dialog was confirmed but the first result is not a package fragment, so
                    // an empty string is returned instead of null.
                    return "";  //@NLS-EXEMPT
                }
            }
        }
        catch (JavaModelException e)
        {
            // A failure while building the dialog is logged, not shown, and the method then falls
            // through to return null.
            Sapphire.service( LoggingService.class ).log( e );
        }
        
        // Reached on cancel, on a missing Java project and after a logged JavaModelException.
        return null;
    }
}
