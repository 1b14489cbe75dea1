/*
 * Builds the strip above a node diagram: an SWT canvas painted with a one-pixel-wide gradient
 * image, a read-only zoom combo at the left and a draw2d canvas filling the rest. The constructor
 * creates the pieces, lays them out on every resize and paints the background. setEditor, called
 * after the viewer exists, fills the combo from the editor's ZoomManager and keeps it in step with
 * zoom changes. The nested figures and mouse listener let subclasses paint tool bar buttons with
 * hover images, reading the pane's background image and canvas.
 */
package oracle.eclipse.tools.common.ui.diagram.editor;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseMotionListener;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

/**
 * The tool bar above a node diagram: a painted strip holding the zoom combo; subclasses add
 * their buttons. The editor attaches itself once the pane exists.
 */
public class NodeDiagramToolbarPane
{
    /** Paints the tool bar background. */
    public static class ToolBarFigure extends Figure
    {
        protected final NodeDiagramToolbarPane pane;

        public ToolBarFigure( final NodeDiagramToolbarPane pane )
        {
            this.pane = pane;
            setOpaque( true );
        }

        @Override
        protected void paintFigure( final Graphics graphics )
        {
            final Rectangle r = getBounds();
            final Image bg = this.pane.toolbarBgImage;
            if( bg != null && !bg.isDisposed() )
            {
                final org.eclipse.swt.graphics.Rectangle ir = bg.getBounds();
                // The whole image is stretched over the figure's bounds, so the one-pixel-wide
                // strip covers any width.
                graphics.drawImage( bg, 0, 0, ir.width, ir.height, r.x, r.y, r.width, r.height );
            }
            else
            {
                // Without a usable image, for example once the tool bar canvas has disposed it,
                // the figure paints the usual way.
                super.paintFigure( graphics );
            }
        }
    }

    /** The tool bar background with a separator line on one side. */
    public static class ToolBarFigureWithSeparator extends ToolBarFigure
    {
        private final boolean separatorOnLeft;

        public ToolBarFigureWithSeparator( final NodeDiagramToolbarPane pane, final boolean separatorOnLeft )
        {
            super( pane );
            this.separatorOnLeft = separatorOnLeft;
        }

        @Override
        protected void paintFigure( final Graphics graphics )
        {
            super.paintFigure( graphics );
            final Rectangle r = getBounds();
            // Uses the first column on the left, or the last column on the right (right() is one
            // past the edge, hence the minus 1).
            final int x = this.separatorOnLeft ? r.x : r.right() - 1;
            graphics.setForegroundColor( ColorConstants.buttonDarker );
            // Inset 3 pixels from the top and 4 from the bottom so the separator doesn't touch the
            // edges of the strip.
            graphics.drawLine( x, r.y + 3, x, r.bottom() - 4 );
        }
    }

    /** Decides whether a tool bar button shows its hover image. */
    public static class HoverCondition
    {
        protected final NodeDiagramToolbarPane pane;

        public HoverCondition( final NodeDiagramToolbarPane pane )
        {
            this.pane = pane;
        }

        public boolean isTrue()
        {
            // False once the tool bar canvas is disposed or disabled, so a disabled tool bar shows
            // no hover images.
            return this.pane.toolbarCanvas != null && !this.pane.toolbarCanvas.isDisposed() && this.pane.toolbarCanvas.isEnabled();
        }
    }

    /** Swaps a tool bar button's image while the mouse is over it. */
    public static class ToolBarMouseMotionListener extends MouseMotionListener.Stub
    {
        private final Label button;
        private final Image image;
        private final Image hoverImage;
        private final HoverCondition condition;

        public ToolBarMouseMotionListener( final Label button, final Image image, final Image hoverImage, final HoverCondition condition )
        {
            this.button = button;
            this.image = image;
            this.hoverImage = hoverImage;
            this.condition = condition;
        }

        @Override
        public void mouseEntered( final MouseEvent me )
        {
            // A null condition means the hover image is shown every time the mouse enters.
            if( this.condition == null || this.condition.isTrue() )
            {
                this.button.setIcon( this.hoverImage );
            }
        }

        @Override
        public void mouseExited( final MouseEvent me )
        {
            // Restores the normal image without checking the condition, so a button never stays in
            // its hover image.
            this.button.setIcon( this.image );
        }
    }

    protected Canvas toolbarCanvas;
    /**
     * Created by setSizeVariables; it belongs to the pane and is disposed together with
     * toolbarCanvas.
     */
    protected Image toolbarBgImage;
    protected int paneHeight;
    protected NodeDiagramEditor editor;
    protected GraphicalViewer viewer;
    protected FigureCanvas rightToolBarCanvas;
    protected Composite comboParent;
    protected Combo zoomCombo;

    /**
     * Creates no widgets and leaves the fields null. A subclass using it must build its own canvas
     * and combo; until then, setEditor only stores the editor and viewer.
     */
    public NodeDiagramToolbarPane()
    {
    }

    /** A plain tool bar with the zoom combo. */
    public NodeDiagramToolbarPane( final Composite parent )
    {
        this.toolbarCanvas = new Canvas( parent, SWT.NONE );
        this.toolbarCanvas.setLayoutData( new org.eclipse.swt.layout.GridData( SWT.FILL, SWT.TOP, true, false ) );
        // Must run before the first paint, since the paint listener draws toolbarBgImage. It also
        // replaces the layout data set just above with one that carries the pane height.
        setSizeVariables();
        createZoomCombo( this.toolbarCanvas );
        createRightToolBar();
        this.toolbarCanvas.addListener( SWT.Resize, e -> {
            final org.eclipse.swt.graphics.Rectangle r = this.toolbarCanvas.getClientArea();
            // Centers the 22-pixel combo vertically: in the 28-pixel pane, (28 - 22) / 2 puts it 3
            // pixels down, 4 pixels in from the left.
            this.comboParent.setBounds( 4, ( this.paneHeight - 22 ) / 2, 95, 22 );
            // The right canvas starts at x 100, just past the combo, and takes the rest of the
            // width, clamped to 0 when the tool bar is narrower than 100 pixels.
            this.rightToolBarCanvas.setBounds( 100, 0, Math.max( 0, r.width - 100 ), this.paneHeight );
        } );
        this.toolbarCanvas.addPaintListener( e -> {
            final org.eclipse.swt.graphics.Rectangle ir = this.toolbarBgImage.getBounds();
            final org.eclipse.swt.graphics.Rectangle r = this.toolbarCanvas.getClientArea();
            // Stretches the 1-by-28 gradient over the whole client area, as the figures do.
            e.gc.drawImage( this.toolbarBgImage, 0, 0, ir.width, ir.height, r.x, r.y, r.width, r.height );
        } );
    }

    /** Fixes the pane height and paints the background strip. */
    protected void setSizeVariables()
    {
        this.paneHeight = 28;
        final Display display = Display.getDefault();
        // One pixel wide is enough because the gradient only varies vertically and the image is
        // stretched sideways when painted.
        this.toolbarBgImage = new Image( display, 1, this.paneHeight );
        final GC gc = new GC( this.toolbarBgImage );
        gc.setForeground( display.getSystemColor( SWT.COLOR_WIDGET_BACKGROUND ) );
        gc.setBackground( display.getSystemColor( SWT.COLOR_WIDGET_LIGHT_SHADOW ) );
        // true makes the gradient vertical, from the widget background at the top to the light
        // shadow at the bottom.
        gc.fillGradientRectangle( 0, 0, 1, this.paneHeight, true );
        gc.dispose();
        if( this.toolbarCanvas != null )
        {
            final org.eclipse.swt.layout.GridData gd = new org.eclipse.swt.layout.GridData( SWT.FILL, SWT.TOP, true, false );
            gd.heightHint = this.paneHeight;
            this.toolbarCanvas.setLayoutData( gd );
            // The background image is released when the canvas goes away.
            this.toolbarCanvas.addDisposeListener( e -> this.toolbarBgImage.dispose() );
        }
    }

    /** Adds the zoom level combo; it works once the editor is attached. */
    protected void createZoomCombo( final Composite parent )
    {
        this.comboParent = new Composite( parent, SWT.NONE );
        this.comboParent.setLayout( new org.eclipse.swt.layout.FillLayout() );
        this.zoomCombo = new Combo( this.comboParent, SWT.DROP_DOWN | SWT.READ_ONLY );
        this.zoomCombo.addListener( SWT.Selection, e -> {
            final ZoomManager zm = getZoomManager();
            // A negative index means nothing is selected.
            if( zm != null && this.zoomCombo.getSelectionIndex() >= 0 )
            {
                // Passes the item text, such as "150%", which the ZoomManager turns back into a
                // zoom level.
                zm.setZoomAsText( this.zoomCombo.getItem( this.zoomCombo.getSelectionIndex() ) );
            }
        } );
    }

    /** Adds the right part of the tool bar (empty here). */
    protected void createRightToolBar()
    {
        this.rightToolBarCanvas = new FigureCanvas( this.toolbarCanvas );
        this.rightToolBarCanvas.setHorizontalScrollBarVisibility( FigureCanvas.NEVER );
        this.rightToolBarCanvas.setVerticalScrollBarVisibility( FigureCanvas.NEVER );
        this.rightToolBarCanvas.setContents( new ToolBarFigure( this ) );
    }

    protected ZoomManager getZoomManager()
    {
        // Null until setEditor has been called.
        return this.editor == null ? null : (ZoomManager) this.editor.getAdapter( ZoomManager.class );
    }

    /** Called by the editor once its viewer exists. */
    public void setEditor( final NodeDiagramEditor editor, final GraphicalViewer viewer )
    {
        this.editor = editor;
        this.viewer = viewer;
        final ZoomManager zm = getZoomManager();
        // Skipped when there is no ZoomManager, as with a root that isn't scalable, or when the
        // combo is missing or disposed.
        if( zm != null && this.zoomCombo != null && !this.zoomCombo.isDisposed() )
        {
            this.zoomCombo.setItems( zm.getZoomLevelsAsText() );
            this.zoomCombo.setText( zm.getZoomAsText() );
            // Keeps the combo text in step when the zoom changes elsewhere, such as from the
            // context menu. The disposal check matters because this listener can outlive the
            // combo.
            zm.addZoomListener( zoom -> {
                if( !this.zoomCombo.isDisposed() )
                {
                    this.zoomCombo.setText( zm.getZoomAsText() );
                }
            } );
        }
    }
}
