package oracle.eclipse.tools.common.services.ui.dependency.util;

import org.eclipse.jface.resource.CompositeImageDescriptor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * Draws a base image with a problem decoration in its lower left corner: kind 0 is a warning,
 * any other kind an error. The image made by createImage() belongs to the caller.
 */
public class OverlayImageDescriptor extends CompositeImageDescriptor
{
    public static final int WARNING = 0;
    public static final int ERROR = 1;

    private final Image _base;
    private final int _kind;

    public OverlayImageDescriptor(Image base, int kind)
    {
        _base = base;
        _kind = kind;
    }

    @Override
    protected void drawCompositeImage(int width, int height)
    {
        drawImage(_base.getImageData(), 0, 0);
        ImageDescriptor overlay = PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(
                _kind == WARNING ? ISharedImages.IMG_DEC_FIELD_WARNING : ISharedImages.IMG_DEC_FIELD_ERROR);
        if (overlay != null)
        {
            ImageData data = overlay.getImageData();
            drawImage(data, 0, height - data.height);
        }
    }

    @Override
    protected Point getSize()
    {
        return new Point(_base.getBounds().width, _base.getBounds().height);
    }
}
