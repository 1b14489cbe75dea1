/*
 * Property tester for expression-based enablement. isMobileProject is true for a project whose
 * DTRT application project type reports a mobile application project. isFolderPartOfMobileProject
 * applies the same check to a folder's enclosing project. Every other property, receiver type,
 * missing project or missing project type yields false, and args and expectedValue are ignored.
 */
package oracle.eclipse.tools.adf.controller.ui.editor.internal;

import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationProjectType;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;

public class MobileProjectPropertyTester extends PropertyTester 
{
    private static final String PROPERTY_isMobileProject =
        "isMobileProject";
    private static final String PROPERTY_isFolderPartOfMobileProject =
        "isFolderPartOfMobileProject"; 
    
    public boolean test( final Object receiver, final String property, 
                         final Object[] args, final Object expectedValue ) 
    {
        if ( PROPERTY_isMobileProject.equals(property) &&
             receiver instanceof IProject ) 
        {
            DTRTApplicationProjectType apt =
                DTRTApplicationProjectType.getApplicationProjectType( (IProject)receiver );
            if ( apt !=  null && apt.isMobileApplicationProject()) 
            {
                return true;
            }
        }
        if ( PROPERTY_isFolderPartOfMobileProject.equals(property) &&
             receiver instanceof IFolder ) 
        {
            IFolder folder = (IFolder)receiver;
            IProject project = folder.getProject();
            // A folder with no enclosing project falls through to false.
            if(project != null) 
            {
                DTRTApplicationProjectType apt = 
                    DTRTApplicationProjectType.getApplicationProjectType( project );
                if (apt != null && apt.isMobileApplicationProject()) 
                {
                    return true;
                }  
            }
        }
        return false;
    }
}
