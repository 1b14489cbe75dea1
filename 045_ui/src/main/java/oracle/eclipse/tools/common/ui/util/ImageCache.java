/*
 * Hands out images for descriptors, each in plain form or with an error or warning marker, and
 * keeps them in a two-level map from descriptor to style to image. Each image is created on its
 * first request and reused after that. dispose frees every cached image at once and empties the
 * map.
 */
package oracle.eclipse.tools.common.ui.util;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/**
 * Images made from descriptors, each with or without a problem marker (the style), kept until
 * the cache is disposed.
 */
public class ImageCache
{
    public static final int STYLE_NONE = 0;
    public static final int STYLE_WARNING = 1;
    public static final int STYLE_ERROR = 2;

    private final Map<ImageDescriptor, Map<Integer, Image>> images = new HashMap<ImageDescriptor, Map<Integer, Image>>();

    /** The style that shows a status severity. */
    public static int getStyle( final int severity )
    {
        // Maps IStatus severities to styles. INFO, OK or any other value gives STYLE_NONE.
        switch( severity )
        {
            case IStatus.ERROR:
                return STYLE_ERROR;
            case IStatus.WARNING:
                return STYLE_WARNING;
            default:
                return STYLE_NONE;
        }
    }

    public Image getImage( final ImageDescriptor descriptor )
    {
        return getImage( descriptor, STYLE_NONE );
    }

    public Image getImage( final ImageDescriptor descriptor, final int style )
    {
        Map<Integer, Image> byStyle = this.images.get( descriptor );
        if( byStyle == null )
        {
            byStyle = new HashMap<Integer, Image>();
            this.images.put( descriptor, byStyle );
        }
        Image image = byStyle.get( Integer.valueOf( style ) );
        // An image that was disposed elsewhere is made again rather than handed back.
        if( image == null || image.isDisposed() )
        {
            // ERROR and WARNING wrap the descriptor in a problem overlay, and any other style uses
            // the descriptor as it is.
            final ImageDescriptor d = style == STYLE_ERROR ? new ProblemOverlayImageDescriptor( descriptor, IStatus.ERROR )
                                                           : style == STYLE_WARNING ? new ProblemOverlayImageDescriptor( descriptor, IStatus.WARNING ) : descriptor;
            image = d.createImage();
            byStyle.put( Integer.valueOf( style ), image );
        }
        return image;
    }

    public void dispose()
    {
        for( Map<Integer, Image> byStyle : this.images.values() )
        {
            for( Image image : byStyle.values() )
            {
                image.dispose();
            }
        }
        // Clearing the map after disposing lets the cache be reused, because the next getImage
        // creates fresh images.
        this.images.clear();
    }
}
