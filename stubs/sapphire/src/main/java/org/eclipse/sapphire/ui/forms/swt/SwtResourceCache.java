/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.forms.swt;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/** Makes images once and disposes them together. */
public final class SwtResourceCache
{
    private final Map<ImageDescriptor,Image> images = new HashMap<ImageDescriptor,Image>();

    public Image image( final ImageDescriptor descriptor )
    {
        if( descriptor == null ) return null;
        Image image = this.images.get( descriptor );
        if( image == null )
        {
            image = descriptor.createImage();
            this.images.put( descriptor, image );
        }
        return image;
    }

    public Image image( final org.eclipse.sapphire.ImageData data )
    {
        return data == null || ! data.available() ? null : image( SwtUtil.toImageDescriptor( data ) );
    }

    /**
     * Severity is ignored here, giving the plain image; Sapphire's cache adds a problem overlay
     * for a warning or error severity.
     */
    public Image image( final org.eclipse.sapphire.ImageData data, final int severity )
    {
        return image( data );
    }

    public org.eclipse.swt.graphics.Color color( final org.eclipse.swt.graphics.Color color )
    {
        return color;
    }

    public void dispose()
    {
        for( Image image : this.images.values() ) if( image != null ) image.dispose();
        this.images.clear();
    }
}
