/*
 * Adds a maximize toggle to a GEF palette drawer edit part, placed at the right of the drawer's
 * title label. Clicking the toggle, or double-clicking the drawer's collapse toggle, changes the
 * toggle's selected state. A change listener then swaps the icon and tooltip and schedules
 * MaximizeJob. That job asks the palette viewer to maximize this drawer or to return to the
 * minimized layout, then records the flag and expands the drawer. setMaximized goes through the
 * same toggle model, so programmatic and user changes take one path.
 */
package oracle.eclipse.tools.webtier.ui.palette.internal.editparts;

import oracle.eclipse.tools.webtier.ui.internal.Activator;
import oracle.eclipse.tools.webtier.ui.internal.Messages;
import oracle.eclipse.tools.webtier.ui.palette.internal.OEPEPaletteViewer;
import oracle.eclipse.tools.webtier.ui.palette.model.DesignPaletteDrawer;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.draw2d.BorderLayout;
import org.eclipse.draw2d.ButtonModel;
import org.eclipse.draw2d.ChangeEvent;
import org.eclipse.draw2d.ChangeListener;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ImageFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseListener;
import org.eclipse.draw2d.Toggle;
import org.eclipse.gef.internal.ui.palette.editparts.DrawerEditPart;
import org.eclipse.gef.internal.ui.palette.editparts.DrawerFigure;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.progress.UIJob;

public class MaximizableDrawerEditPart extends DrawerEditPart {
    
    /**
     * Loaded once per class and shared by every instance.
     */
    private static final Image MAX_IMAGE = Activator.Images.PALETTE_MAXIMIZE_ICON.getImage();
    private static final Image RESTORE_IMAGE = Activator.Images.PALETTE_RESTORE_ICON.getImage();
    
    /**
     * One job per edit part, reused for each change.
     */
    private final MaximizeJob _maximizeJob = new MaximizeJob();
    
    private Toggle maximizeToggle;
    private final Label toolTipFig = new Label();
    /**
     * Written only by MaximizeJob in the UI thread, so it can lag behind the toggle's selected
     * state until the job has run.
     */
    private boolean _isMaximized;
    
    public MaximizableDrawerEditPart(final DesignPaletteDrawer drawer) {
        super(drawer);
    }

    @Override
    public IFigure createFigure() {
        // addMaximizeToggle must run before the next line, because it creates maximizeToggle.
        DrawerFigure fig = (DrawerFigure)super.createFigure();
        addMaximizeToggle(fig);
        final ButtonModel maxToggleModel = maximizeToggle.getModel();
        fig.getCollapseToggle().addMouseListener(new MouseListener() {

            public void mouseDoubleClicked(MouseEvent me) {
                // The new state is the opposite of the last applied flag, so a double-click
                // maximizes a restored drawer and restores a maximized one.
                maxToggleModel.setSelected(!isMaximized());
            }

            public void mousePressed(MouseEvent me) {
            }

            public void mouseReleased(MouseEvent me) {
            }
            
        });
        return fig;
    }
    
    private void addMaximizeToggle(DrawerFigure fig) {
        // Walks the figure tree: the drawer figure's first child is the collapse toggle, its first
        // child is the title, and the label is the title's first Label child.
        final IFigure titleFig = getTitleFig(fig);
        final IFigure labelFig = getLabelFigure(titleFig);
        // The icon, tooltip and selection start from isMaximized, which is false until a
        // MaximizeJob has run.
        maximizeToggle = new Toggle(new ImageFigure(isMaximized() ? RESTORE_IMAGE : MAX_IMAGE));
        toolTipFig.setText(isMaximized() ? Messages.MaximizableDrawerEditPart_RestoreToolTip
                : Messages.MaximizableDrawerEditPart_MaximizeToolTip);
        maximizeToggle.setToolTip(toolTipFig);
        maximizeToggle.setSelected(isMaximized());
        // The label gets a BorderLayout so the toggle sits at its right edge.
        labelFig.setLayoutManager(new BorderLayout());
        labelFig.add(maximizeToggle, BorderLayout.RIGHT);
        maximizeToggle.getModel().addChangeListener(new ChangeListener() {

            @Override
            public void handleStateChanged(ChangeEvent event) {
                // The direction comes from the new selection value, not the current flag, so
                // quick repeated changes follow the toggle's final state.
                if (event.getPropertyName().equals("selected")) {
                    // For example, selecting the toggle shows the restore image, schedules
                    // go(true) and sets the restore tooltip; deselecting does the reverse.
                    if (!maximizeToggle.getModel().isSelected()) {
                        ((ImageFigure)maximizeToggle.getChildren().get(0)).setImage(MAX_IMAGE);
                        _maximizeJob.go(false);
                        toolTipFig.setText(Messages.MaximizableDrawerEditPart_MaximizeToolTip);
                        
                    } else {
                        ((ImageFigure)maximizeToggle.getChildren().get(0)).setImage(RESTORE_IMAGE);
                        _maximizeJob.go(true);
                        toolTipFig.setText(Messages.MaximizableDrawerEditPart_RestoreToolTip);
                        
                    }
                }
            }
            
        });
    }
    
    private IFigure getTitleFig(DrawerFigure fig) {
        final Toggle collapseToggle = getCollapseToggle(fig);
        return (IFigure)collapseToggle.getChildren().get(0);
    }
    
    private Toggle getCollapseToggle(DrawerFigure fig) {
        return (Toggle)(fig.getChildren().get(0));
    }
    
    private IFigure getLabelFigure(IFigure titleFig) {
        for (Object o : titleFig.getChildren())
            if (o instanceof Label)
                return (IFigure)o;
        
        return null;
    }
    
    /**
     * Only changes the toggle's selection; the listener and MaximizeJob do the actual work later
     * in the UI thread.
     */
    public void setMaximized(boolean maximize) {
        setMaximized(maximize, false);
    }
    private void setMaximized(boolean maximize, boolean force) {
        final ButtonModel maxToggleModel = maximizeToggle.getModel();
        maxToggleModel.setSelected(maximize);
    }
    
    private OEPEPaletteViewer getOEPEPaletteViewer() {
        return (OEPEPaletteViewer)this.getViewer();
    }
    
    public boolean isMaximized() {
        return this._isMaximized;
    }
    
    /**
     * Applies the maximized/restored state and keeps the drawer expanded.
     */
    private class MaximizeJob extends UIJob {
        private boolean _maximize;
        
        public MaximizeJob() {
            super(Messages.MaximizableDrawerEditPart_job_desc);
        }
       
        /**
         * If the edit part is no longer active, the job ends without changing the viewer or
         * _isMaximized.
         */
        public IStatus runInUIThread(IProgressMonitor monitor) {
            if (!isActive()) {
                return org.eclipse.core.runtime.Status.OK_STATUS;
            }
            if (_maximize)
                getOEPEPaletteViewer().maximizeState(MaximizableDrawerEditPart.this);
            else
                getOEPEPaletteViewer().resetToMinimizeState();
            // Recorded only after the viewer has changed its layout, so isMaximized reflects what
            // was applied.
            MaximizableDrawerEditPart.this._isMaximized = this._maximize;
            // The drawer is expanded in both directions.
            MaximizableDrawerEditPart.this.setExpanded(true);
            return Status.OK_STATUS;
        }

        /**
         * The job is a system job, and it reads _maximize when it runs, so it applies whichever
         * value was set last before then.
         */
        public void go(boolean maximize) {
            this._maximize = maximize;
            setSystem(true);
            schedule();
        }
   
    }

}
