package oracle.eclipse.tools.common.ui.systemresources;

import java.util.Arrays;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;

/**
 * A font by its font data; the font is shared and must not be disposed.
 */
public final class FontKey
{
    private final FontData[] data;

    public FontKey( final FontData... data )
    {
        this.data = data;
    }

    public Font getFont()
    {
        final String key = FontKey.class.getName() + Arrays.toString( this.data );
        if( !JFaceResources.getFontRegistry().hasValueFor( key ) )
        {
            JFaceResources.getFontRegistry().put( key, this.data );
        }
        return JFaceResources.getFontRegistry().get( key );
    }
}
