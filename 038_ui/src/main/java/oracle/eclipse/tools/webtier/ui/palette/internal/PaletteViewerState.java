/*
 * Takes a snapshot of a palette viewer's drawers so it can be applied again later. cacheState
 * records each visible drawer's expanded, pinned and maximized flags, its visible entries and the
 * selected template entry, and restoreState writes them back. Each drawer's snapshot is a
 * CategoryState kept in _currentState, sorted so pinned and expanded drawers are replayed first.
 * Restoring runs in three steps: each drawer is reset with its maximize flag cleared, the
 * selection is restored in a UI job, and then a maximized drawer is maximized again in a second UI
 * job.
 */
package oracle.eclipse.tools.webtier.ui.palette.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import oracle.eclipse.tools.webtier.ui.palette.internal.editparts.MaximizableDrawerEditPart;
import oracle.eclipse.tools.webtier.ui.palette.internal.editparts.TemplateEditPart;
import oracle.eclipse.tools.webtier.ui.palette.model.DesignPaletteDrawer;
import oracle.eclipse.tools.webtier.ui.palette.model.DesignPaletteEntry;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.internal.ui.palette.editparts.DrawerEditPart;
import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.progress.UIJob;

/**
 * Instances are created only through newInstance, and each is bound to the one viewer passed
 * there.
 */
public class PaletteViewerState {
    private static final boolean DEBUG = false;
    private static final String DEBUG_SEP = "-----------------------------------------";
    
    /**
     * Set by cacheState and cleared by resetState; restoreState does nothing while it is null, so
     * it also marks whether a snapshot exists.
     */
    private String _cacheDesc;
    private OEPEPaletteViewer _paletteViewer;
    /**
     * One snapshot per drawer that was visible, kept in the order cacheState sorts them into.
     */
    private List<CategoryState> _currentState = new ArrayList<CategoryState>();
    private List<DesignPaletteDrawer> _visibleCategories = new ArrayList<DesignPaletteDrawer>();
    /**
     * Model of the template entry that was selected when the snapshot was taken, or null.
     */
    private PaletteEntry _currentTool;
    /**
     * Set by CategoryState.initialize whenever a drawer's edit part reports it is maximized; if
     * several do, the last one in palette order is kept.
     */
    private DesignPaletteDrawer _maximizedCategory;
    
    private PaletteViewerState(OEPEPaletteViewer paletteViewer) {
        _paletteViewer = paletteViewer;
    }
    
    public static PaletteViewerState newInstance(OEPEPaletteViewer paletteViewer) {
        return new PaletteViewerState(paletteViewer);
    }
    
    /**
     * Builds a fresh snapshot by assigning new lists rather than clearing the old ones, so a list
     * returned earlier by getVisibleCategories keeps its previous contents.
     */
    public void cacheState(String desc) {
        _cacheDesc = desc;
        // Cleared first because the CategoryState constructors below set it again when they find a
        // maximized drawer.
        _maximizedCategory = null;
        _currentState = new ArrayList<CategoryState>();
        _visibleCategories = new ArrayList<DesignPaletteDrawer>();
        for (DesignPaletteDrawer drawer : getPaletteCategories()) {
            // Hidden drawers get no CategoryState, so restoreState leaves them as they are.
            if (drawer.isVisible()) {
                CategoryState state = new CategoryState(drawer);
                this._currentState.add(state);
                this._visibleCategories.add(drawer);
            }
        }
        
        // Pinned drawers sort first, then expanded non-maximized ones, then collapsed ones, and
        // maximized ones after collapsed. For example, A maximized, B collapsed and C pinned sort
        // as C, B, A. Collections.sort is stable, so drawers that compare equal keep palette
        // order.
        Collections.sort(this._currentState, new Comparator<CategoryState>() {

            @Override
            public int compare(CategoryState o1, CategoryState o2) {
                if (o1.isPinnedOpen() && !o2.isPinnedOpen())
                    return -1;
                else if (o2.isPinnedOpen() && !o1.isPinnedOpen())
                    return 1;
                else if (o1.isPinnedOpen() && !o2.isPinnedOpen()) {
                    return -1;
                } else if (o2.isExpanded() && !o2.isMaximized() && !o1.isExpanded()) {
                    return 1;
                } else if (o1.isExpanded() && !o1.isMaximized() && !o2.isExpanded()) {
                    return -1;
                } else if (!o2.isExpanded() && o1.isMaximized()) {
                    return 1;
                } else if (!o1.isExpanded() && o2.isMaximized()) {
                    return -1;
                } else
                    return 0;
            }
        });
        // Done after the drawer states so the selection snapshot belongs to the same moment.
        cacheSelection();
        debugDump(this._currentState);
    }
    
    /**
     * Snapshot of one drawer, read from the drawer's edit part in the viewer's registry, so it has
     * to be built while that viewer is live.
     */
    private class CategoryState {
        private DesignPaletteDrawer _drawer;
        private List<DesignPaletteEntry> _visibleTools;
        private boolean _isVisible = true;
        private boolean _isMaximized;
        private boolean _isExpanded;
        private boolean _isPinnedOpen;
        
        public CategoryState(DesignPaletteDrawer drawer) {
            this._drawer = drawer;
            this._visibleTools = new ArrayList<DesignPaletteEntry>();
            initialize();
        }
        
        private void initialize() {
            // With no edit part, all three flags stay false and no entries are recorded.
            DrawerEditPart drawerEditPart = 
                (DrawerEditPart)_paletteViewer.getEditPartRegistry().get(this._drawer); 
            if (drawerEditPart != null) {
                this._isExpanded = drawerEditPart.isExpanded();
                this._isPinnedOpen = drawerEditPart.isPinnedOpen();
                if (drawerEditPart instanceof MaximizableDrawerEditPart) {
                    this._isMaximized = ((MaximizableDrawerEditPart)drawerEditPart).isMaximized();
                    // Writes the outer object's _maximizedCategory so restoreState can maximize
                    // this drawer again at the end.
                    if (this._isMaximized)
                        _maximizedCategory = _drawer;
                }
                
                // cache the palette items state
                cachePaletteItemsState(drawerEditPart);
            }
        }
        
        private void cachePaletteItemsState(DrawerEditPart drawerEditPart) {
            // Keeps only DesignPaletteEntry children that are visible now; other child types are
            // not recorded.
            for (Object tool : this._drawer.getChildren()) {
                if (tool instanceof DesignPaletteEntry) {
                    if (((DesignPaletteEntry)tool).isVisible())
                        this._visibleTools.add((DesignPaletteEntry)tool);
                }
            }
        }
        
        /**
         * Hides the viewer control while the flags change and shows it again in the finally block,
         * so the control is made visible even if a step throws.
         */
        public void resetState() {
            try {
                if (_paletteViewer.getControl() != null)
                    _paletteViewer.getControl().setVisible(false);

                this._drawer.setVisible(this._isVisible);
                
                DrawerEditPart drawerEditPart = 
                    (DrawerEditPart)_paletteViewer.getEditPartRegistry().get(this._drawer); 
                // With a live edit part the flags are applied directly; maximize is forced off
                // here because resetMaximizedCategory applies it again once all drawers are reset.
                if (drawerEditPart != null && drawerEditPart.isActive()) {
                    drawerEditPart.setExpanded(this._isExpanded);
                    drawerEditPart.setPinnedOpen(this._isPinnedOpen);
                    
                    if (drawerEditPart instanceof MaximizableDrawerEditPart) {
                        ((MaximizableDrawerEditPart)drawerEditPart).setMaximized(false);
                    }
                } else {
                    // initial drawer state: 2 = pinned open, 0 = open
                    if (this._isPinnedOpen) {
                        // Without an active edit part the state is stored on the model instead; a
                        // drawer that is neither pinned nor expanded leaves its initial state
                        // unchanged.
                        this._drawer.setInitialState(2);
                    } else if (this._isExpanded) {
                        this._drawer.setInitialState(0);
                    }
                }
                
                // reset visibility of palette items
                resetPaletteItemsState();
            } finally {
                if (_paletteViewer.getControl() != null)
                    _paletteViewer.getControl().setVisible(true);
            }
        }
        
        private void resetPaletteItemsState() {
            // Each DesignPaletteEntry becomes visible exactly when it is in the snapshot list
            // (matched with equals); children of other types are not touched.
            for (int i = 0; i < this._drawer.getChildren().size(); i++) {
                if (this._drawer.getChildren().get(i) instanceof DesignPaletteEntry) {
                    DesignPaletteEntry item = (DesignPaletteEntry)this._drawer.getChildren().get(i);
                    item.setVisible(this._visibleTools.contains(item));
                }
            }
        }


        public boolean isPinnedOpen() {
            return this._isPinnedOpen;
        }

        public boolean isExpanded() {
            return this._isExpanded;
        }
        
        public boolean isMaximized() {
            return this._isMaximized;
        }
        
        /**
         * For example, a pinned, expanded drawer prints as its category model ID followed by "[
         * pinned expanded ]".
         */
        public String toString() {
            StringBuilder buf = new StringBuilder(this._drawer.getCategoryModelID() + "[ ");
            buf.append(this._isMaximized ? "maxed ": "");
            buf.append(this._isPinnedOpen ? "pinned " : "");
            buf.append(this._isExpanded ? "expanded " : "");
            buf.append(this._isVisible ? "" : "hidden ");
            buf.append("]");
            return buf.toString();
        }
        
    }
    
    private void debugDump(List<CategoryState> states) {
    }

    /**
     * Collects the DesignPaletteDrawer entries that are direct children of the palette root, in
     * their order; drawers nested deeper are not searched.
     */
    private List<DesignPaletteDrawer> getPaletteCategories() {
        PaletteRoot root = this._paletteViewer.getPaletteRoot();
        List<?> entries = root.getChildren();
        List<DesignPaletteDrawer> cats = new ArrayList<DesignPaletteDrawer>();
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i) instanceof PaletteEntry) {
                PaletteEntry entry = (PaletteEntry)entries.get(i);
                if (entry instanceof DesignPaletteDrawer)
                    cats.add((DesignPaletteDrawer)entry);
            }
        }
        
        return cats;
    }

    /**
     * Returns the live list, which resetState clears in place and the next cacheState replaces.
     */
    public List<DesignPaletteDrawer> getVisibleCategories() {
        return this._visibleCategories;
    }
    
    /**
     * Drawers are replayed in sorted order before the selection and the maximized drawer are
     * restored.
     */
    public void restoreState() {
        if (_cacheDesc == null)
            return;
        
        for (CategoryState cs : this._currentState) {
            cs.resetState();
        }
        
        restoreSelection();
        
        // Comes after every drawer's maximize flag has been cleared by CategoryState.resetState.
        resetMaximizedCategory();
    }
    
    /**
     * Reset the maximized state of a category if applicable
     */
    private void resetMaximizedCategory() {
        if (_maximizedCategory != null) {
            // The edit part is looked up when the job runs, so if none exists by then nothing is
            // maximized.
            new UIJob("restore max") {
    
                @Override
                public IStatus runInUIThread(IProgressMonitor monitor) {
                    MaximizableDrawerEditPart editPart = 
                        (MaximizableDrawerEditPart)_paletteViewer.getEditPartRegistry().get(_maximizedCategory);
                    if (editPart != null) {
                        editPart.setMaximized(true);
                        
                    }
                    return org.eclipse.core.runtime.Status.OK_STATUS;
                }
                
            }.schedule();
        }
    }
    
    /**
     * Discards the snapshot without touching the viewer, which makes restoreState do nothing until
     * cacheState runs again.
     */
    public void resetState() {
        this._cacheDesc = null;
        this._maximizedCategory = null;
        this._currentTool = null;
        if (this._currentState != null)
            this._currentState.clear();
        if (this._visibleCategories != null)
            this._visibleCategories.clear();
        
    }
    
    /**
     * Records a tool only when the first selected element is a TemplateEditPart; any other
     * selection leaves _currentTool null.
     */
    private void cacheSelection() {
        _currentTool = null;
        if (this._paletteViewer.getSelection() != null) {
            StructuredSelection ssel = 
                (StructuredSelection)this._paletteViewer.getSelection();
            if (ssel.getFirstElement() instanceof TemplateEditPart) {
                TemplateEditPart part = (TemplateEditPart)ssel.getFirstElement();
                _currentTool = (PaletteEntry)part.getModel();
            } 
        } 
    }
    
    private void restoreSelection() {
        if (_currentTool != null) { 
            new UIJob("restore selection") {
                // Copied when the job is created so that a later cacheState or resetState does not
                // change which entry this job reselects.
                final PaletteEntry curTool = _currentTool;

                public IStatus runInUIThread(IProgressMonitor monitor) {
                    if (curTool != null && _paletteViewer != null ) {
                        EditPart tool = (EditPart)_paletteViewer.getEditPartRegistry().get(curTool);
                        // The entry is selected only if its edit part exists, can be selected and
                        // still has a parent drawer; it is scrolled into view only when that
                        // drawer is expanded.
                        if (tool != null && tool.isSelectable() && tool.getParent() != null) {
                            // reset selection
                            _paletteViewer.setSelection(new StructuredSelection(tool));
                            // ensure it is visible
                            if (((MaximizableDrawerEditPart)tool.getParent()).isExpanded())
                                _paletteViewer.reveal(tool);
                        }
                    }
                    return org.eclipse.core.runtime.Status.OK_STATUS;
                }
                
            }.schedule();
            
        }
         
    }
    
    /**
     * Releases the lists and the viewer reference; the snapshot cannot be taken again afterwards,
     * because cacheState reads the palette through the viewer.
     */
    public void dispose() {
        if (this._currentState != null) {
            this._currentState.clear();
            this._currentState = null;
        }
        if (this._visibleCategories != null) {
            this._visibleCategories.clear();
            this._visibleCategories = null;
        }
        this._paletteViewer = null;
        _currentTool = null;
    }
 
}
