/*
 * Adds an overlay in the top right corner of a project's icon when the subclass's
 * shouldDoDecoration accepts the project. The decorator keeps no state, so its listener and
 * dispose methods have nothing to do.
 */
package oracle.eclipse.tools.common.ui.util;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IDecoration;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ILightweightLabelDecorator;

/**
 * Marks the projects a subclass chooses with its overlay image.
 */
public abstract class AbstractProjectLabelDecorator implements ILightweightLabelDecorator
{
    /** True for the projects to mark. */
    public abstract boolean shouldDoDecoration( IProject project );

    /** The overlay shown on marked projects. */
    protected abstract ImageDescriptor getImageDescriptor();

    public void decorate( final Object element, final IDecoration decoration )
    {
        // Accepts a project itself or any element that adapts to one. Other elements are left
        // undecorated.
        IProject project = null;
        if( element instanceof IProject )
        {
            project = (IProject) element;
        }
        else if( element instanceof IAdaptable )
        {
            project = ( (IAdaptable) element ).getAdapter( IProject.class );
        }
        // Closed or missing projects are skipped before the subclass is asked, so
        // shouldDoDecoration only sees open, existing projects.
        if( project != null && project.isAccessible() && shouldDoDecoration( project ) )
        {
            decoration.addOverlay( getImageDescriptor(), IDecoration.TOP_RIGHT );
        }
    }

    public void addListener( final ILabelProviderListener listener )
    {
    }

    public void removeListener( final ILabelProviderListener listener )
    {
    }

    public boolean isLabelProperty( final Object element, final String property )
    {
        // Returning false means no property change makes the viewer decorate an element again.
        return false;
    }

    public void dispose()
    {
    }
}
