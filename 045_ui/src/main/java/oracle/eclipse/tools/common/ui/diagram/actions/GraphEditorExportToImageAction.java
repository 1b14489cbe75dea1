/*
 * Exports a figure of a GEF viewer to an image file. run asks for a path through a save dialog and
 * picks the encoding from the file's extension. It then paints the figure into an off-screen SWT
 * image the size of the figure's bounds and writes that image with ImageLoader. The image and its
 * graphics contexts are released whether or not the save succeeds.
 */
package oracle.eclipse.tools.common.ui.diagram.actions;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.SWTGraphics;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.jface.action.Action;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Saves the picture of a diagram figure as a PNG, JPEG or BMP file the user chooses.
 */
public class GraphEditorExportToImageAction extends Action
{
    private final GraphicalViewer viewer;
    private final IFigure figure;
    private final Shell shell;
    private final String defaultImageName;

    public GraphEditorExportToImageAction( final GraphicalViewer viewer, final IFigure figure, final Shell shell, final String defaultImageName )
    {
        super( "Export to Image..." ); //$NON-NLS-1$
        this.viewer = viewer;
        this.figure = figure;
        this.shell = shell;
        this.defaultImageName = defaultImageName;
    }

    @Override
    public void run()
    {
        // A null shell falls back to the shell of the viewer's control, so that control must exist
        // when the action runs.
        final Shell parent = this.shell != null ? this.shell : this.viewer.getControl().getShell();
        final FileDialog dlg = new FileDialog( parent, SWT.SAVE );
        dlg.setFilterExtensions( new String[] { "*.png", "*.jpg", "*.bmp" } ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        dlg.setFileName( this.defaultImageName );
        dlg.setOverwrite( true );
        final String path = dlg.open();
        // open returns null when the user cancels, and nothing is written then.
        if( path == null )
        {
            return;
        }
        final String lower = path.toLowerCase();
        // The suffix is checked case-insensitively: "Map.JPG" and "x.jpeg" give JPEG, and "x.bmp"
        // gives BMP. Any other name, including one with no suffix, is saved as PNG.
        final int format = lower.endsWith( ".jpg" ) || lower.endsWith( ".jpeg" ) ? SWT.IMAGE_JPEG //$NON-NLS-1$ //$NON-NLS-2$
                                                                                 : lower.endsWith( ".bmp" ) ? SWT.IMAGE_BMP : SWT.IMAGE_PNG; //$NON-NLS-1$
        final Rectangle bounds = this.figure.getBounds();
        // Clamped to at least 1 by 1 because SWT rejects an image with zero width or height, as a
        // figure that was never laid out would give.
        final Image image = new Image( parent.getDisplay(), Math.max( 1, bounds.width ), Math.max( 1, bounds.height ) );
        final GC gc = new GC( image );
        final Graphics g = new SWTGraphics( gc );
        try
        {
            // Shifts the drawing so the figure's top-left corner, say (40, 25), lands at (0, 0) of
            // the image instead of off its edge.
            g.translate( -bounds.x, -bounds.y );
            this.figure.paint( g );
            final ImageLoader loader = new ImageLoader();
            loader.data = new ImageData[] { image.getImageData() };
            loader.save( path, format );
        }
        finally
        {
            // Disposed in reverse order of creation: the Graphics wraps the GC, which draws on the
            // image.
            g.dispose();
            gc.dispose();
            image.dispose();
        }
    }
}
