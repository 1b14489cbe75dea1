package oracle.eclipse.tools.common.ui;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Images shared by the tools' dialogs and editors. The workbench's own images are used where it
 * has one for the purpose; the others are this bundle's (Move All Left and Right drawn, Move Down the mirrored Move Up, the rest placeholders).
 */
public final class CommonImages
{
    private static final String PLUGIN_ID = "oracle.eclipse.tools.common.ui"; //$NON-NLS-1$
    private static final String WORKBENCH = "org.eclipse.ui"; //$NON-NLS-1$
    private static final String PLACEHOLDER = "icons/blank.png"; //$NON-NLS-1$

    public static final ImageDescriptor DESC_BUTTON_ADD = workbench( "icons/full/obj16/add_obj.png" ); //$NON-NLS-1$
    public static final ImageDescriptor DESC_BUTTON_DELETE = workbench( "icons/full/etool16/delete.png" ); //$NON-NLS-1$
    public static final ImageDescriptor DESC_BUTTON_EDIT = own();
    public static final ImageDescriptor DESC_BUTTON_BROWSE = workbench( "icons/full/obj16/fldr_obj.png" ); //$NON-NLS-1$
    public static final ImageDescriptor DESC_BUTTON_DYNAMIC_BINDING = own();
    public static final ImageDescriptor DESC_BUTTON_MOVE_UP = workbench( "icons/full/elcl16/up_nav.png" ); //$NON-NLS-1$
    public static final ImageDescriptor DESC_BUTTON_MOVE_DOWN = own( "icons/moveDown.png" ); //$NON-NLS-1$
    public static final ImageDescriptor DESC_BUTTON_MOVE_TO_TOP = own();
    public static final ImageDescriptor DESC_BUTTON_MOVE_TO_BOTTOM = own();
    public static final ImageDescriptor DESC_BUTTON_MOVE_LEFT = workbench( "icons/full/elcl16/backward_nav.png" ); //$NON-NLS-1$
    public static final ImageDescriptor DESC_BUTTON_MOVE_RIGHT = workbench( "icons/full/elcl16/forward_nav.png" ); //$NON-NLS-1$
    public static final ImageDescriptor DESC_BUTTON_MOVE_ALL_LEFT = own( "icons/moveAllLeft.png" ); //$NON-NLS-1$
    public static final ImageDescriptor DESC_BUTTON_MOVE_ALL_RIGHT = own( "icons/moveAllRight.png" ); //$NON-NLS-1$
    public static final ImageDescriptor DESC_OBJECT_FILE = workbench( "icons/full/obj16/file_obj.png" ); //$NON-NLS-1$
    public static final ImageDescriptor DESC_OBJECT_FOLDER = workbench( "icons/full/obj16/fldr_obj.png" ); //$NON-NLS-1$
    public static final ImageDescriptor DESC_OBJECT_PACKAGE = own();
    public static final ImageDescriptor DESC_OBJECT_TIME_ZONE = own();
    public static final ImageDescriptor DESC_OBJECT_STYLE_CLASS_SELECTOR = own();
    public static final ImageDescriptor DESC_ATTRIBUTE_ICON = own();

    private static final Map<ImageDescriptor, Image> IMAGES = new HashMap<ImageDescriptor, Image>();

    private CommonImages()
    {
    }

    private static ImageDescriptor workbench( final String path )
    {
        final ImageDescriptor d = AbstractUIPlugin.imageDescriptorFromPlugin( WORKBENCH, path );
        return d != null ? d : own();
    }

    private static ImageDescriptor own()
    {
        return own( PLACEHOLDER );
    }

    private static ImageDescriptor own( final String path )
    {
        final ImageDescriptor d = AbstractUIPlugin.imageDescriptorFromPlugin( PLUGIN_ID, path );
        return d != null ? d : ImageDescriptor.getMissingImageDescriptor();
    }

    /**
     * The image of the descriptor. Images are shared and live as long as the workbench; callers
     * must not dispose them.
     */
    public static synchronized Image createImage( final ImageDescriptor descriptor )
    {
        Image image = IMAGES.get( descriptor );
        if( image == null || image.isDisposed() )
        {
            image = descriptor.createImage();
            IMAGES.put( descriptor, image );
        }
        return image;
    }
}
