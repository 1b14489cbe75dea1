package oracle.eclipse.tools.common.ui.systemresources;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;

/**
 * A color by its RGB value; the color is shared and must not be disposed.
 */
public final class ColorKey
{
    private final RGB rgb;

    public ColorKey( final int red, final int green, final int blue )
    {
        this.rgb = new RGB( red, green, blue );
    }

    public Color getColor()
    {
        final String key = ColorKey.class.getName() + this.rgb;
        if( !JFaceResources.getColorRegistry().hasValueFor( key ) )
        {
            JFaceResources.getColorRegistry().put( key, this.rgb );
        }
        return JFaceResources.getColorRegistry().get( key );
    }
}
