/*
 * Builds the toolbar strip above the dependency diagram. It is an SWT canvas with a stretched
 * background image that holds four children: a left fill figure canvas, a left toolbar with a
 * single filter button, the zoom combo, and the right toolbar. A control listener on the parent
 * places these children by hand each time the parent is resized. Depending on the available width,
 * they go on one, two or three rows. The inherited fields toolbarCanvas, paneHeight, comboParent
 * and rightToolBarCanvas are shared between construction and that listener.
 */
package oracle.eclipse.tools.common.services.ui.dependency.editor;

import oracle.eclipse.tools.common.services.ui.Activator;
import oracle.eclipse.tools.common.services.ui.dependency.editor.action.FilterDependenciesAction;
import oracle.eclipse.tools.common.ui.diagram.editor.NodeDiagramToolbarPane;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseListener;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;

class DependencyToolbarPane extends NodeDiagramToolbarPane
{
    private FigureCanvas leftFillToolBarCanvas;
    private FigureCanvas leftToolBarCanvas;
    private Figure leftToolBarBGFigure;
    
    private Label filterDependenciesBtn;
    
    /**
     * Field initializers run before the constructor body, so both images are ready when the filter
     * button is created.
     */
    private Image filterDependenciesImg = Activator.Images.FILTER_DEPENDENCIES_IMAGE.getImage();
    private Image filterDependenciesHoverImg = Activator.Images.FILTER_DEPENDENCIES_HOVER_IMAGE.getImage();

    /**
     * Height of a toolbar button image, used to centre the buttons vertically in a pane row.
     */
    protected static final int IMAGE_HEIGHT_ = 20;
    /**
     * Fixed width of the left toolbar, also subtracted from the space left for the fill canvas.
     */
    private static final int LEFT_TOOLBAR_WIDTH = 35;
    
    /**
     * Below this parent width the toolbar wraps: widths from 130 to 224 give two rows, and
     * narrower widths give three.
     */
    private static int wrappingMinSize   = 225;
    
    protected int labelWidth = -1;
    protected int labelYPos = -1;
   
    public DependencyToolbarPane(Composite parent)
    {
        // The canvas fills horizontally, and its height is set later by the resize listener
        // through heightHint.
        toolbarCanvas = new Canvas(parent, SWT.NONE);
        GridData gd = new GridData();
        gd.horizontalAlignment = SWT.FILL;
        toolbarCanvas.setLayoutData(gd);

        toolbarCanvas.addPaintListener(new PaintListener()
        {
            public void paintControl(PaintEvent event)
            {
                // The whole background image is scaled into the client area, so any image size
                // stretches to fit the toolbar.
                Rectangle imageRect = toolbarBgImage.getBounds();
                Rectangle rect = toolbarCanvas.getClientArea();
                // draw the image to fit the dependency editor space by padding or stretching the background 
                event.gc.drawImage(toolbarBgImage, 0, 0, imageRect.width, imageRect.height, rect.x,
                        rect.y, rect.width, rect.height);
            }
        });
        
        // The listener goes on the parent because the row count depends on the parent's width.
        parent.addControlListener(new DependencyToolbarControlListener());
        // Called before the child canvases are built, and those children read paneHeight for their
        // sizes.
        setSizeVariables();

        createLeftFillCanvas();
        createLeftToolBar();
        createZoomCombo(toolbarCanvas);
        createRightToolBar();
    }
    /**
     * Casts the inherited editor, so this pane only works when it was given a DependencyEditor.
     */
    public DependencyEditor getDependencyEditor()
    {
        return (DependencyEditor) editor;
    }

    private void createLeftFillCanvas()
    {
        leftFillToolBarCanvas = new FigureCanvas(toolbarCanvas);
        leftFillToolBarCanvas.setHorizontalScrollBarVisibility(FigureCanvas.NEVER);
        leftFillToolBarCanvas.setVerticalScrollBarVisibility(FigureCanvas.NEVER);
        ToolBarFigure leftFillBGFigure = new ToolBarFigure(this);
        leftFillBGFigure.setLayoutManager(new XYLayout());
        // Minimum and preferred sizes are both fixed, so the figure stays LEFT_TOOLBAR_WIDTH by
        // paneHeight.
        leftFillBGFigure.setMinimumSize(new Dimension(LEFT_TOOLBAR_WIDTH, paneHeight));
        leftFillBGFigure.setPreferredSize(new Dimension(LEFT_TOOLBAR_WIDTH, paneHeight));
        leftFillToolBarCanvas.setContents(leftFillBGFigure);
    }
    
    private void createLeftToolBar()
    {
        leftToolBarCanvas = new FigureCanvas(toolbarCanvas);
        // Don't create scroll bars
        leftToolBarCanvas.setHorizontalScrollBarVisibility(FigureCanvas.NEVER);
        leftToolBarCanvas.setVerticalScrollBarVisibility(FigureCanvas.NEVER);
        leftToolBarBGFigure = new ToolBarFigureWithSeparator(this, false);
        leftToolBarBGFigure.setLayoutManager(new XYLayout());
        leftToolBarBGFigure.setMinimumSize(new Dimension(LEFT_TOOLBAR_WIDTH, paneHeight));
        leftToolBarBGFigure.setPreferredSize(new Dimension(LEFT_TOOLBAR_WIDTH, paneHeight));
        leftToolBarCanvas.setContents(leftToolBarBGFigure);

        createLeftToolBarButtons();
        layoutLeftToolBarButtons();
    }

    
    private void createLeftToolBarButtons()
    {
        createFilterDependenciesBtn();
    }

    private void createFilterDependenciesBtn()
    {
        // An image Label acts as the button, and ToolBarMouseMotionListener swaps between the
        // normal and hover images under the HoverCondition.
        filterDependenciesBtn = new Label(filterDependenciesImg);
        filterDependenciesBtn.setToolTip(new Label(DependencyEditorMessages.filter_dependency));
        filterDependenciesBtn.setOpaque(false);
        filterDependenciesBtn.addMouseMotionListener(new ToolBarMouseMotionListener(filterDependenciesBtn,
                filterDependenciesImg, filterDependenciesHoverImg, new HoverCondition(this)));
        filterDependenciesBtn.addMouseListener(new MouseListener.Stub()
        {
            public void mousePressed(MouseEvent me)
            {
                // A fresh action is built and run on each press; focus then goes back to the
                // diagram viewer, not the toolbar.
                FilterDependenciesAction action = new FilterDependenciesAction(getDependencyEditor());
                action.run();
                viewer.getControl().forceFocus();
            }
        });
    }

    private void layoutLeftToolBarButtons()
    {
        // Center the buttons vertically in the pane
        int y = (this.paneHeight - IMAGE_HEIGHT_) / 2;

        // The 24 by 20 box starts 5 pixels in, so it sits inside the 35 pixel wide left toolbar.
        org.eclipse.draw2d.geometry.Rectangle r = new org.eclipse.draw2d.geometry.Rectangle(5, y, 24, 20);
        leftToolBarBGFigure.add(filterDependenciesBtn, r);
    }

	private class DependencyToolbarControlListener implements ControlListener
	{
    	
		public void controlMoved(ControlEvent e) {}

		@Override
		public void controlResized(ControlEvent e)
		{
			
			int width = toolbarCanvas.getParent().getSize().x;
			int height = 0;
			int nRows = 1;
			
			// For example, width 300 gives 1 row, width 200 gives 2 rows, and width 100 gives 3
			// rows.
			if (width < DependencyToolbarPane.wrappingMinSize)
				nRows = width >= 130 ? 2 : 3;

			// The hints are set and the parent laid out first, so the canvas has its new size
			// before the children are placed inside it.
			height = nRows * DependencyToolbarPane.this.paneHeight;
		    GridData gd = new GridData();
			gd.horizontalAlignment = SWT.FILL;
			gd.heightHint = height;
			gd.widthHint = width;
			toolbarCanvas.setLayoutData(gd);
			toolbarCanvas.getParent().layout();
			
			
			// Centres the 16 pixel high combo within a pane row.
			int topMargin = (DependencyToolbarPane.this.paneHeight - 16) / 2;
			
			if ( nRows == 1 )
			{
				// Everything fits on one line
				int x = width;
				// Children are packed right to left. With width 400, the right toolbar spans 305
				// to 400, the combo 210 to 305, the left toolbar 175 to 210, and the fill 0 to
				// 175.
				DependencyToolbarPane.this.rightToolBarCanvas.setBounds(x-95, 0, 95, paneHeight);
				x -= 95;

				DependencyToolbarPane.this.comboParent.setBounds(x-95, topMargin, 95,
													16);
				x -= 95;

				leftToolBarCanvas.setBounds(x-DependencyToolbarPane.LEFT_TOOLBAR_WIDTH, 0, DependencyToolbarPane.LEFT_TOOLBAR_WIDTH, paneHeight);
				leftFillToolBarCanvas.setBounds(0,0, x-DependencyToolbarPane.LEFT_TOOLBAR_WIDTH, paneHeight);
			}
			else if ( nRows == 2)
			{
				// toolbars on the first line, zoom combo and fill on the 2nd line
				leftToolBarCanvas.setBounds(0,0, LEFT_TOOLBAR_WIDTH, paneHeight);
				// With width 200, the left toolbar spans 0 to 35 and the right toolbar spans 35 to
				// 200 on the first row.
				int rightWidth = width - LEFT_TOOLBAR_WIDTH;
				rightToolBarCanvas.setBounds(width-rightWidth, 0, rightWidth, paneHeight);
				
				// Use a minimum of zero
				int x =  Math.max(width - 95, 0);
				comboParent.setBounds(0, paneHeight+topMargin, 95, 16);
				// The fill begins after the 95 pixel combo and is given width minus 95 as its
				// width. With width 200, it spans 95 to 200 on the second row.
				leftFillToolBarCanvas.setBounds(95 ,paneHeight, x, paneHeight);
				
			}
			else
			{
				// With three rows, each toolbar takes the full width of its own row, and the combo
				// and fill share the third row.
				leftToolBarCanvas.setBounds(0,0, width, paneHeight);
				rightToolBarCanvas.setBounds(0, paneHeight, width, paneHeight);

				// Use a minimum of zero
				int x =  Math.max(width - 95, 0);
				comboParent.setBounds(0, paneHeight*2+topMargin, 95, 16);
				leftFillToolBarCanvas.setBounds(95 ,paneHeight*2, x, paneHeight);
				
			}
		
			
		}
		
	}
    
}
