package oracle.eclipse.tools.common.ui.util;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Images from bundle entries; each is made once and kept for the session.
 */
public final class ImageUtil
{
    private static final Map<String, Image> IMAGES = new HashMap<String, Image>();

    private ImageUtil()
    {
    }

    /** The image at the path of the plug-in's bundle, or null. */
    public static Image getImageFromPlugin( final Plugin plugin, final IPath path )
    {
        return plugin == null ? null : getImage( plugin.getBundle().getSymbolicName(), path.toString() );
    }

    /**
     * The image whose path an extension element gives, in the named attribute (or, without an
     * attribute name, in its "path" attribute or its text), looked up in the contributing bundle.
     */
    public static Image getImageFromPlugin( final String attribute, final IConfigurationElement element )
    {
        if( element == null )
        {
            return null;
        }
        String path = attribute != null ? element.getAttribute( attribute ) : element.getAttribute( "path" ); //$NON-NLS-1$
        if( path == null && attribute == null )
        {
            path = element.getValue();
        }
        return path == null ? null : getImage( element.getContributor().getName(), path.trim() );
    }

    private static synchronized Image getImage( final String bundleId, final String path )
    {
        final String key = bundleId + '/' + path;
        Image image = IMAGES.get( key );
        if( image == null || image.isDisposed() )
        {
            final ImageDescriptor d = AbstractUIPlugin.imageDescriptorFromPlugin( bundleId, path );
            if( d == null )
            {
                return null;
            }
            image = d.createImage( false );
            if( image != null )
            {
                IMAGES.put( key, image );
            }
        }
        return image;
    }
}
