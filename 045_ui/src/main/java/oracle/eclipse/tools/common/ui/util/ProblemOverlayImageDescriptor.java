/*
 * Draws a base image and, for ERROR or WARNING severity, the standard field decoration image of
 * that severity over its lower left corner. getSize and drawCompositeImage both read the base at
 * 100% zoom, so the result has the base's size. equals and hashCode compare base and severity, so
 * equal descriptors match as map keys.
 */
package oracle.eclipse.tools.common.ui.util;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.fieldassist.FieldDecoration;
import org.eclipse.jface.fieldassist.FieldDecorationRegistry;
import org.eclipse.jface.resource.CompositeImageDescriptor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;

/**
 * An image with the error or warning marker of a status severity in its lower left corner.
 */
public class ProblemOverlayImageDescriptor extends CompositeImageDescriptor
{
    private final ImageDescriptor base;
    private final int severity;

    public ProblemOverlayImageDescriptor( final ImageDescriptor base, final int severity )
    {
        this.base = base;
        this.severity = severity;
    }

    @Override
    protected void drawCompositeImage( final int width, final int height )
    {
        final ImageData baseData = this.base.getImageData( 100 );
        if( baseData != null )
        {
            // Without base data, only the marker is drawn, on a canvas of the fallback size.
            drawImage( baseData, 0, 0 );
        }
        final String id = this.severity == IStatus.ERROR ? FieldDecorationRegistry.DEC_ERROR
                                                         : this.severity == IStatus.WARNING ? FieldDecorationRegistry.DEC_WARNING : null;
        if( id != null )
        {
            final FieldDecoration dec = FieldDecorationRegistry.getDefault().getFieldDecoration( id );
            final Image overlay = dec == null ? null : dec.getImage();
            if( overlay != null )
            {
                final ImageData data = overlay.getImageData();
                // Setting y to the height minus the marker's height aligns the marker's bottom
                // with the image's bottom. For example, a 7-pixel marker on a 16-pixel image
                // starts at y 9.
                drawImage( data, 0, height - data.height );
            }
        }
    }

    @Override
    protected Point getSize()
    {
        final ImageData data = this.base.getImageData( 100 );
        // Falls back to 16 by 16 pixels when the base has no image data.
        return data == null ? new Point( 16, 16 ) : new Point( data.width, data.height );
    }

    @Override
    public boolean equals( final Object obj )
    {
        return obj instanceof ProblemOverlayImageDescriptor && ( (ProblemOverlayImageDescriptor) obj ).base.equals( this.base )
            && ( (ProblemOverlayImageDescriptor) obj ).severity == this.severity;
    }

    @Override
    public int hashCode()
    {
        // Mixes the same two fields that equals compares, so equal descriptors get equal hashes.
        return this.base.hashCode() * 31 + this.severity;
    }
}
