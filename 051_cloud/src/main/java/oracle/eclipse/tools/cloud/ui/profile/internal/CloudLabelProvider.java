/*
 * Labels nodes of the cloud view: a connection as its name, followed by its user in parentheses
 * when a user is set, and any other node by its toString, so a project service shows as "Tasks".
 * Connections, developer services and projects get the folder image, project services the element
 * image, and other nodes none.
 */
package oracle.eclipse.tools.cloud.ui.profile.internal;

import oracle.eclipse.tools.cloud.CloudConnection;
import oracle.eclipse.tools.cloud.dev.CloudProject;
import oracle.eclipse.tools.cloud.dev.CloudProjectService;
import oracle.eclipse.tools.cloud.dev.DevServiceDesc;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * Names the elements of the cloud view: connections with their user.
 */
public final class CloudLabelProvider extends LabelProvider
{
    @Override
    public String getText( final Object element )
    {
        if( element instanceof CloudConnection )
        {
            final CloudConnection c = (CloudConnection) element;
            final String user = c.profile().getUser().text();
            // For example "dev (jane)", the same format the connection label service uses; without
            // a user, just "dev".
            return user == null ? c.name() : c.name() + " (" + user + ")"; //$NON-NLS-1$ //$NON-NLS-2$
        }
        return String.valueOf( element );
    }

    @Override
    public Image getImage( final Object element )
    {
        // These are shared workbench images owned by the workbench, so this provider disposes none
        // of them.
        final ISharedImages images = PlatformUI.getWorkbench().getSharedImages();
        if( element instanceof CloudConnection || element instanceof DevServiceDesc || element instanceof CloudProject )
        {
            return images.getImage( ISharedImages.IMG_OBJ_FOLDER );
        }
        if( element instanceof CloudProjectService )
        {
            return images.getImage( ISharedImages.IMG_OBJ_ELEMENT );
        }
        // Placeholder nodes and other types get no image.
        return null;
    }
}
