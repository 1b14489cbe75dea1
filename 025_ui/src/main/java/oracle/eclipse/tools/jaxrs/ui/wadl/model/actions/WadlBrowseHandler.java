/*
 * Supplies the base directory used to resolve the WADL file chosen by the relative-path browse
 * action. That directory is the file-system location of the model's project.
 */
package oracle.eclipse.tools.jaxrs.ui.wadl.model.actions;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.jaxrs.wadl.model.IWadl2JavaModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.sapphire.modeling.Path;
import org.eclipse.sapphire.ui.forms.swt.RelativePathBrowseActionHandler;

/**
 * Handles WADL file selection relative to the project location
 */
public class WadlBrowseHandler extends RelativePathBrowseActionHandler
{

    @Override
    protected List<Path> getBasePaths()
    {
        IWadl2JavaModel element = (IWadl2JavaModel) getModelElement();
        IProject project = element.getProject().target();
        // Without a target project no base path is offered, so the list is empty.
        if( project != null )
        {
            return Collections.singletonList( new Path( project.getLocation().toPortableString() ) );
        }
        else
        {
            return Collections.emptyList();
        }
    }

}
