/*
 * Keeps the colors and fonts of node diagrams in the JFace registries, so they are shared and the
 * registries dispose them. Each is keyed by this class's name plus a short key. The default is put
 * only when the key has no value yet, so a value registered earlier under the same id wins.
 */
package oracle.eclipse.tools.common.ui.diagram.figures;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/**
 * The colors and fonts of node diagrams.
 */
public final class NodeDiagramStyleSheets
{
    public static final Color HEADER_LABEL_COLOR = color( "header", new RGB( 0, 0, 0 ) ); //$NON-NLS-1$
    public static final Color CHILD_LABEL_COLOR = color( "child", new RGB( 40, 40, 40 ) ); //$NON-NLS-1$
    public static final Color ROOT_NODE_OUTLINE_HILITE_COLOR = color( "hilite", new RGB( 255, 160, 0 ) ); //$NON-NLS-1$
    public static final Color NODE_OUTLINE_COLOR = color( "outline", new RGB( 120, 140, 170 ) ); //$NON-NLS-1$
    public static final Color NODE_BACKGROUND_COLOR = color( "background", new RGB( 240, 245, 252 ) ); //$NON-NLS-1$
    public static final Color RELATIONSHIP_COLOR = color( "relationship", new RGB( 90, 100, 120 ) ); //$NON-NLS-1$

    private NodeDiagramStyleSheets()
    {
    }

    private static Color color( final String key, final RGB rgb )
    {
        // For example, the key "outline" gives the id
        // "oracle.eclipse.tools.common.ui.diagram.figures.NodeDiagramStyleSheets.outline".
        final String id = NodeDiagramStyleSheets.class.getName() + '.' + key;
        if( !JFaceResources.getColorRegistry().hasValueFor( id ) )
        {
            JFaceResources.getColorRegistry().put( id, rgb );
        }
        return JFaceResources.getColorRegistry().get( id );
    }

    private static Font font( final String key, final int style, final int delta )
    {
        final String id = NodeDiagramStyleSheets.class.getName() + '.' + key;
        if( !JFaceResources.getFontRegistry().hasValueFor( id ) )
        {
            // Derived from the first font data of the system font. With a 9-point system font, the
            // header font is 10-point bold and the child font 9-point normal.
            final FontData base = Display.getDefault().getSystemFont().getFontData()[ 0 ];
            JFaceResources.getFontRegistry().put( id, new FontData[] { new FontData( base.getName(), base.getHeight() + delta, style ) } );
        }
        // The font is created on the first call for its id and the same instance is returned
        // afterwards.
        return JFaceResources.getFontRegistry().get( id );
    }

    public static Font getHeaderLabelFont()
    {
        return font( "headerFont", SWT.BOLD, 1 ); //$NON-NLS-1$
    }

    public static Font getChildLabelFont()
    {
        return font( "childFont", SWT.NORMAL, 0 ); //$NON-NLS-1$
    }
}
