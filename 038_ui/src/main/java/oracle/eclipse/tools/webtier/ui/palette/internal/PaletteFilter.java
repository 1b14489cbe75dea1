/*
 * A text field and clear button above a palette viewer that hide palette entries not matching the
 * typed query, then restore the palette when the query is cleared. Each edit reschedules a delayed
 * filter job. When that job runs, it takes a snapshot on the first filter, then walks each drawer
 * that was visible in the snapshot and either filters a palette tree or matches entry labels and
 * tag names. An empty query schedules a reset job that restores the snapshot, the saved
 * auto-collapse setting and the prompt text. `_ignoreModify` and `_isRunning` keep changes made by
 * this class, and edits made while a job runs, from scheduling more jobs. Listeners are attached
 * only in `setViewer`.
 */
package oracle.eclipse.tools.webtier.ui.palette.internal;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.webtier.ui.internal.Activator;
import oracle.eclipse.tools.webtier.ui.internal.Messages;
import oracle.eclipse.tools.webtier.ui.palette.internal.editparts.PaletteTreeNodeEditPart;
import oracle.eclipse.tools.webtier.ui.palette.internal.editparts.PaletteTreeRootEditPart;
import oracle.eclipse.tools.webtier.ui.palette.model.DesignPaletteDrawer;
import oracle.eclipse.tools.webtier.ui.palette.model.DesignPaletteEntry;
import oracle.eclipse.tools.webtier.ui.palette.model.PaletteTree;
import oracle.eclipse.tools.webtier.ui.palette.model.TreeModelAdapter;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.gef.editparts.AbstractEditPart;
import org.eclipse.gef.internal.ui.palette.editparts.DrawerEditPart;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.ui.progress.UIJob;

/**
 * Allows a user to enter some text and then filters the palette
 * entries based on that text.
 */
public class PaletteFilter extends Composite {

	// filter area
	static final String DEFAULT_FILTER_TEXT = Messages.FilterPalette_default_text;
	/**
	 * Sentinel for `_filterString`. It stays empty until a filter job reads a query, so
	 * `isInFiltrationMode` and the first-filter snapshot both test against it.
	 */
	static final String EMPTY_STRING = "";
	
	/**
	 * Depth limit for `expand(List,int)`. Counting starts at 0 and stops once the count exceeds 4,
	 * so at most five levels of tree nodes (counts 0 through 4) are expanded.
	 */
	public static final int STOP_RECURSING = 4;

	private Text _filterText;
	private ToolBar _clearFilterButton;
	
	/**
	 * The user entered filter text.
	 */
	private String _filterString = EMPTY_STRING;
	
	/**
	 * When we hide the palette to filter, this is the user's collapse setting
	 * prior to filtration. Later we need to restore this to the palette viewer.
	 */
	private int _currentCollapsePref;
	
	/**
	 * A list of categories (drawers) containing entries which we are to filter to.
	 */
	private List<DesignPaletteDrawer> _filterableCategories = Collections.emptyList();
	/**
	 * Holds the drawer state captured at the first filter after a reset, and `resetDrawerState`
	 * restores it. It is created in `init`, so `setViewer` must run before any filtering.
	 */
	private PaletteViewerState _preFilteredState;

	/**
	 * Very careful: make sure that you set/reset this flag in every case.
	 * While set, changes of the filter text are made by this class itself
	 * and are ignored by the modify listener.
	 */
	private boolean _ignoreModify;

	/*
	 * Set while one of the filter jobs is running.
	 */
	private boolean _isRunning;
	
	/**
	 * Each text modification cancels the pending filter and reschedules it at this delay, so a
	 * burst of keystrokes produces one filter run.
	 */
	private static long JOB_FILTER_DELAY = 500; // ms

	private static long JOB_RESET_DELAY = 0;    // ms
	
	/**
	 * Both jobs are `UIJob`s, so they run on the display thread and may touch widgets and the
	 * viewer directly.
	 */
	private final UIJob paletteFilterJob = new PaletteFilterJob(Messages.PaletteFilter_filter_items);
	private final UIJob resetPaletteFilterJob = new ResetPaletteFilterJob(Messages.PaletteFilter_reset_filter_items);
	private IAction _clearFilterAction;
	private OEPEPaletteViewer _paletteViewer;
	private List<IPaletteFilterListener> _listeners = new CopyOnWriteArrayList<IPaletteFilterListener>();
	/**
	 * These colors come from `getSystemColor`, so they belong to the display and are not disposed
	 * here.
	 */
	private final Color enabledTextColor = getDisplay().getSystemColor(SWT.COLOR_WIDGET_FOREGROUND);
	private final Color disabledTextColor = getDisplay().getSystemColor(SWT.COLOR_DARK_GRAY);

	/**
	 * Builds a two-column row: the text field fills the first column and the clear button sits at
	 * the end of the second. Nothing reacts to typing until `setViewer` attaches the listeners.
	 */
	public PaletteFilter(Composite parent, int style) {
		super(parent, style);

		GridLayout gl = new GridLayout(2, false);
		gl.horizontalSpacing = 0;
		gl.verticalSpacing=0;
		gl.marginBottom=0;
		gl.marginHeight=0;
		gl.marginWidth = 0;
		gl.marginRight = 10;
		this.setLayout(gl);

		setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
		
		createFilter(this);
		createClearFilterButton(this);
	}
	
	/**
	 * The viewer must be set before filtering, because `init` reads its preferences and builds the
	 * snapshot object from it.
	 */
	public void setViewer(OEPEPaletteViewer viewer) {
		_paletteViewer = viewer;
		init();
	}
	
	private void init() {
		// Captures the user's auto-collapse value before any filter job overwrites it, so
		// `restoreAutoCollapseSetting` has the original value to put back.
		saveCurrentAutoCollapseSetting();

		_preFilteredState = PaletteViewerState.newInstance(_paletteViewer);
		
		// The modify listeners are not attached yet, so writing the prompt here schedules no job.
		this.resetFilterText();
		
		this._filterText.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent event) {
				// Changes written by `resetFilter`, `resetFilterText` or the focus handlers are
				// skipped here, so they cannot trigger another filter or reset.
				if (_ignoreModify) {
					return;
				}
				
				if (!_isRunning) { // chances are a search has already been done.
					paletteFilterJob.cancel();

					// For example, typing "but" schedules a filter 500 ms later. Deleting back to
					// "", typing only spaces, or restoring the prompt counts as no filter, so the
					// viewer is minimized and the reset runs with no delay.
					if (!noFilter()) {
						paletteFilterJob.schedule(JOB_FILTER_DELAY);
					} else {
						_paletteViewer.resetToMinimizeState();
						resetPaletteFilterJob.schedule(JOB_RESET_DELAY);
					}
				}
			}
		});
		
		this._filterText.addKeyListener(new KeyListener() {

			@Override
			public void keyPressed(KeyEvent event) {
				// Enter filters at once on the UI thread instead of waiting for the delayed job.
				if (event.character == '\r') { //$NON-NLS-1$
					paletteFilterJob.cancel();
					// Runs the job body synchronously. The body never reads the monitor, so
					// passing null is accepted.
					paletteFilterJob.runInUIThread(null);
				}
			}

			@Override
			public void keyReleased(KeyEvent event) {
				// We'll allow the modify listener of the text
				// control handle the redrawing.
			}
		});
		_filterText.addFocusListener(new FocusListener() {
			@Override
			public void focusLost(FocusEvent e) {
				// `_filterString` is set only when a filter job reads the text. An empty value
				// here therefore means no filter is applied, and the grey prompt is put back.
				if (_filterString.equals(EMPTY_STRING)) {
					// Filter text is empty. Set the default text
					try {
						_ignoreModify = true;
						resetFilterText();
						_filterText.setForeground(disabledTextColor);
					} finally {
						_ignoreModify = false;
					}
				} else {
					_filterText.setForeground(enabledTextColor);
				}
			}
			
			@Override
			public void focusGained(FocusEvent e) {
				_filterText.setForeground(enabledTextColor);
				// Clears the prompt so the user types into an empty field. The change is ignored
				// so that it does not schedule a reset.
				if (_filterString.equals(EMPTY_STRING)) {
					try { 
						_ignoreModify = true;
						_filterText.setText(EMPTY_STRING);
					} finally {
						_ignoreModify = false;
					}
				} else {
					_filterText.selectAll();
				}
			}
		});
		// This listener checks no flags, so it also runs for changes made by this class. That way
		// the clear button hides whenever the text returns to the prompt or becomes blank.
		_filterText.addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent event) {
				_clearFilterButton.setVisible(!noFilter());
			}
		});
	}
	
	/**
	 * Setting `_filterString` back to empty marks the palette as unfiltered and makes the next
	 * filter job take a fresh snapshot. Selecting all lets the first keystroke replace the prompt.
	 */
	public void resetFilterText() {
		if (!_filterText.isDisposed()) {
			_filterText.setText(DEFAULT_FILTER_TEXT);
			_filterText.selectAll();
			_filterString = EMPTY_STRING;
		}
	}

	private void createFilter(Composite filterArea) {
		// filter input field

		_filterText = new Text(filterArea, SWT.BORDER | SWT.SINGLE);
		_filterText.setToolTipText(Messages.PaletteFilter_Tooltip);
		_filterText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));		
		_filterText.setForeground(disabledTextColor);
	}

	private void createClearFilterButton(Composite filterArea) {
		ToolBarManager filterToolBarMgr = new ToolBarManager(SWT.HORIZONTAL | SWT.FLAT);
		
		
		// Notifies listeners first, then cancels any pending filter so it cannot run after the
		// reset and undo it.
		_clearFilterAction = new Action("", IAction.AS_PUSH_BUTTON) {
			
			@Override
			public void run()
			{
				fireFilterAboutToBeCleared();
				paletteFilterJob.cancel();
				resetPaletteFilterJob.schedule(JOB_RESET_DELAY);
			}
		};
		
		_clearFilterAction.setToolTipText(Messages.PaletteFilter_ClearFilterTooltip);
		_clearFilterAction.setImageDescriptor(Activator.Images.CLEAR_FILTER_ICON.getImageDescriptor());
		filterToolBarMgr.add(_clearFilterAction);
		
		_clearFilterButton = filterToolBarMgr.createControl(filterArea);
		_clearFilterButton.setLayoutData(new GridData(SWT.END));
		// Hidden until the text holds a real query, as decided by the second modify listener.
		_clearFilterButton.setVisible(false);
	}

	/**
	 * All steps run with `_ignoreModify` set, so writing the prompt does not trigger the listener.
	 * `_filterableCategories` is cleared last because `resetPaletteTreeFilters` still iterates
	 * over it.
	 */
	private void resetFilter() {
		if (!_filterText.isDisposed()) {
			
			try {
				_ignoreModify = true;
				resetDrawerState();
				resetFilterText();
				resetPaletteTreeFilters();
				_filterableCategories.clear();
			} finally {
				_ignoreModify = false;
			}
		}
	}
	
	private void resetPaletteTreeFilters() {
		// Clear the filter text of every palette tree in the
		// filtered categories.
		for (DesignPaletteDrawer drawer: _filterableCategories) {
			// Only children that are `DesignPaletteEntry` objects holding a `PaletteTree` get
			// their tree filter cleared and their contributor refreshed. Other entries are
			// restored through the snapshot instead.
			for (Object object: drawer.getChildren()) {
				if (object instanceof DesignPaletteEntry) {
					DesignPaletteEntry entry = (DesignPaletteEntry)object;
					if (entry.getPaletteItem() instanceof PaletteTree) {
						PaletteTree paletteTree = (PaletteTree)entry.getPaletteItem();
						paletteTree.getModelAdapter().setPaletteTreeFilterText(EMPTY_STRING);
						paletteTree.getPaletteContributor().refresh();
					}
				}
			}
		}
	}

	/**
	 * True for "", for whitespace such as "   ", or for the prompt text itself. Each of these is
	 * treated as a request to clear rather than to filter.
	 */
	private boolean noFilter() {
		return (_filterText.getText().equals(DEFAULT_FILTER_TEXT) || 
				_filterText.getText().trim().equals(EMPTY_STRING));
	}

	
	
	private void fireFilterAboutToHappen() {
		for (IPaletteFilterListener listener: _listeners) {
			listener.filterAboutToBeApplied();
		}
	}
	
	private void fireFilterAboutToBeCleared() {
		for (IPaletteFilterListener listener: _listeners) {
			listener.filterAboutToBeCleared();
		}
	}
	
	public void addPaletteFilterListener(IPaletteFilterListener listener) {
		if (!_listeners.contains(listener)) {
			_listeners.add(listener);
		}
	}

	public void removePaletteFilterListener(IPaletteFilterListener listener) {
		if (_listeners.contains(listener)) {
			_listeners.remove(listener);
		}
	}
	
	private class PaletteFilterJob extends UIJob {
		
		public PaletteFilterJob(String name) {
			super(name);
		}

		@Override
		public IStatus runInUIThread(IProgressMonitor monitor) {

			try {			
				// Set for the whole job body so that edits arriving meanwhile are not rescheduled
				// by the first modify listener.
				_isRunning = true;	
				fireFilterAboutToHappen();
				
				// The snapshot is taken only when no query is yet applied. Later refinements, such
				// as "b" then "bu", keep the first snapshot, so a reset returns to the state
				// before filtering began.
				if (_filterString.equals(EMPTY_STRING)) {
					cacheState();
				}
				// While filtering, the user's auto-collapse setting is replaced
				// by a fixed one; it is restored when the filter is reset.
				_paletteViewer.getPaletteViewerPreferences().setAutoCollapseSetting(1);
				return doFilter();
			} finally {
				_isRunning = false;
			}
		}

		private void cacheState() {
			_preFilteredState.cacheState("PreFilteredState"); //$NON-NLS-1$
			// Only drawers visible when the snapshot was taken are filtered. Drawers that were
			// already hidden are left untouched.
			_filterableCategories = _preFilteredState.getVisibleCategories();
		}
	}

	private class ResetPaletteFilterJob extends UIJob {
		
		public ResetPaletteFilterJob(String name) {
			super(name);
		}

		@Override
		public IStatus runInUIThread(IProgressMonitor monitor) {
			try {			
				_isRunning = true;
				resetFilter();
				return Status.OK_STATUS;
			} finally {
				_isRunning = false;
			}
		}
	}

	/**
	 * Performs a filter operation. Must be called on the UI thread.
	 */
	private IStatus doFilter() {
		if (!_filterText.isDisposed()) {
			// The query is read when the job runs, not when it was scheduled, so the latest text
			// is always used.
			_filterString = _filterText.getText();
			if (noFilter()) {
				// If the text reduces to no filter by the time the job runs, no filtering happens.
				// Instead, a separate UI job runs the clear action, which notifies listeners and
				// schedules the reset.
				new UIJob("clear filter") {
					@Override
					public IStatus runInUIThread(IProgressMonitor monitor) {
						_clearFilterAction.run();
						return Status.OK_STATUS;
					}
				}.schedule(PaletteFilter.JOB_RESET_DELAY);
				return Status.OK_STATUS;
			}
			filterPaletteEntries();
		}
            
            
		return Status.OK_STATUS;
	}

	private void resetDrawerState() {
		// Now that we are done filtering we need to restore the user's settings.
		restoreAutoCollapseSetting();
		_preFilteredState.restoreState();
	}
	
	private void filterPaletteEntries() {
		// The viewer control is hidden while drawers change visibility and expansion, and is shown
		// again in `finally` even if a drawer throws.
		if (_paletteViewer != null && _paletteViewer.getControl() != null && !_paletteViewer.getControl().isDisposed()) {
			try {
				_paletteViewer.getControl().setVisible(false);
				for (DesignPaletteDrawer drawer : _filterableCategories) {
					// The drawer kind is decided by its first child: a `PaletteTree` there selects
					// tree filtering.
					if (isPaletteTreeDrawer(drawer)) {
						filterPaletteTreeDrawer(drawer);
					} else {
						filterPaletteDrawer(drawer);
					}
				}
			} finally {
		
				_paletteViewer.getControl().setVisible(true);
			}
		}
	}
	
	/**
	 * Filtering is delegated to the tree's model adapter. After the query is set, the filtered
	 * children read back through "CHILDREN_PROPERTY" decide whether the drawer is hidden or shown
	 * and expanded.
	 */
	private void filterPaletteTreeDrawer(DesignPaletteDrawer drawer) {
		List<?> paletteItems = drawer.getChildren();
		
		// Only one PaletteTree per drawer is expected; the first child is used.
		
		if (paletteItems.size() == 0) {
			LoggingService.logWarning("oracle.eclipse.tools.webtier.ui", drawer + " doesn't have a palette item"); //$NON-NLS-1$ //$NON-NLS-2$
			return;
		}
		if (paletteItems.size() > 1) {
			LoggingService.logWarning("oracle.eclipse.tools.webtier.ui", drawer + " has more than one PatteTree");  //$NON-NLS-1$ //$NON-NLS-2$
		}
		// These casts rely on `isPaletteTreeDrawer`, which has already confirmed that the first
		// child is an entry holding a `PaletteTree`.
		DesignPaletteEntry entry = (DesignPaletteEntry) paletteItems.get(0);
		PaletteTree paletteTree = (PaletteTree)entry.getPaletteItem();
		paletteTree.getModelAdapter().setPaletteTreeFilterText(_filterString);
		TreeModelAdapter treeModelAdapter = paletteTree.getModelAdapter();
		
		List<DesignPaletteEntry> entries =  (List<DesignPaletteEntry>)treeModelAdapter.getProperty(paletteTree, "CHILDREN_PROPERTY"); //$NON-NLS-1$
		if (entries.size() == 0) {
			// There are no entries in this drawer, hide it
			if (drawer.isVisible()) {
				drawer.setVisible(false);
			}
		} else {
			if (!drawer.isVisible()) {
				drawer.setVisible(true);
			}

			// The contributor is refreshed so the tree shows the newly filtered children before
			// the drawer's edit part is expanded.
			paletteTree.getPaletteContributor().refresh();

			DrawerEditPart drawerEditPart = (DrawerEditPart)_paletteViewer.getEditPartRegistry().get(drawer);
			if (drawerEditPart != null && drawerEditPart.isActive() &&
				!drawerEditPart .isExpanded()) {
				drawerEditPart.setExpanded(true);
			}
	
			// Expanding the tree nodes is posted to a later display event, so it runs after the
			// refresh and the drawer expansion above have been processed.
			Display.getDefault().asyncExec(new Runnable() {
				@Override
				public void run() {
					expand(drawer);
				}
			});
		}
	}
	
	/**
	 * Matching is a case-insensitive substring test, first on the label and then on the tag name.
	 * For example, "BUT" matches the label "Command Button". A null label or tag name counts as a
	 * match.
	 */
	private void filterPaletteDrawer(DesignPaletteDrawer drawer) {
		List<?> paletteItems = drawer.getChildren();
		boolean foundEntry = false;
		for (int i = 0; i < paletteItems.size(); i++) {
			DesignPaletteEntry item = (DesignPaletteEntry)paletteItems.get(i);
			if (item != null) {
				// The tree entry's own visibility is left unchanged here. It only keeps the drawer
				// visible.
				if (item.getPaletteItem() instanceof PaletteTree) {
					// Don't bother collapsing the category.
					// Even if the name of the tool does not 
					// match the filter text, the user might've
					// entered something that matches content
					// inside the tree.
					foundEntry = true;
				}
				else if (item.getLabel() == null || 
						 item.getLabel().toLowerCase().indexOf(_filterString.toLowerCase()) >= 0) {
					foundEntry = true; 
					item.setVisible(true);
				}
				else if (item.getTagName() == null || 
						 item.getTagName().toLowerCase().indexOf(_filterString.toLowerCase()) >= 0) {
					foundEntry = true; 
					item.setVisible(true);
				}
				else {
					item.setVisible(false);
				}
			}
		}
		// If no child matched, the drawer is hidden. Otherwise it is shown, and its edit part is
		// expanded when one is registered and active.
		if (!foundEntry) {
			// There are no entries in this drawer, hide it
			if (drawer.isVisible()) {
				drawer.setVisible(false);
			}
		} else {
			if (!drawer.isVisible()) {
				drawer.setVisible(true);
			}
			DrawerEditPart drawerEditPart = (DrawerEditPart)_paletteViewer.getEditPartRegistry().get(drawer);
			if (drawerEditPart != null && drawerEditPart.isActive() &&
				!drawerEditPart .isExpanded()) {
				drawerEditPart.setExpanded(true);
			}
		}
		
	}

	

	private boolean isPaletteTreeDrawer(DesignPaletteDrawer drawer) {		
		return getPaletteTree(drawer) != null;
	}
	
	/**
	 * Only the first child is examined. The result is null for an empty drawer, or when that child
	 * is not an entry holding a `PaletteTree`.
	 */
	private PaletteTree getPaletteTree(DesignPaletteDrawer drawer) {
		List<?> children = drawer.getChildren();
		if (children.size()>0) {
			Object child = children.get(0);
			if (child instanceof DesignPaletteEntry) {
				DesignPaletteEntry entry = (DesignPaletteEntry)child;
				if (entry.getPaletteItem() instanceof PaletteTree) {
					return (PaletteTree)entry.getPaletteItem();
				}
			}
		}
		return null;
	}
	
	
	private void expand(DesignPaletteDrawer drawer) {
		PaletteTree paletteTree = getPaletteTree(drawer);
		if (paletteTree!=null) {
			// The tree's edit part is looked up in the viewer's registry. Node expansion proceeds
			// only when it is a `PaletteTreeRootEditPart`.
			AbstractEditPart aep = (AbstractEditPart) _paletteViewer.getEditPartRegistry().get(paletteTree);
			if (aep instanceof PaletteTreeRootEditPart) {
				PaletteTreeRootEditPart root = (PaletteTreeRootEditPart)aep;
				expand(root.getChildren(), 0);
			}
		}	
	}

	/**
	 * Depth-first walk. Each active, collapsed node is expanded, then its children are visited one
	 * level deeper, until `STOP_RECURSING` is passed.
	 */
	private void expand(List<PaletteTreeNodeEditPart> children, int recurseCount) {
		
		if (recurseCount>STOP_RECURSING) {
			return;
		}
		for (PaletteTreeNodeEditPart childPart : children) {
			if (childPart.isActive() && !childPart.isExpanded()) {
				childPart.setExpanded(true);
			}
			List<PaletteTreeNodeEditPart> nextChildren = childPart.getChildren();
			expand(nextChildren, recurseCount+1);
		}
	}
	

	/**
	 * No-op when no viewer is set. `init` calls this before any job can change the setting.
	 */
	private void saveCurrentAutoCollapseSetting() {
		if (_paletteViewer != null) {
			_currentCollapsePref = _paletteViewer.getPaletteViewerPreferences().
					                 getAutoCollapseSetting();
		}
	}
	
	/**
	 * Paired with `saveCurrentAutoCollapseSetting`, and called from `resetDrawerState` during a
	 * reset.
	 */
	void restoreAutoCollapseSetting() {
		if (_paletteViewer != null) {
			_paletteViewer.getPaletteViewerPreferences().
						        setAutoCollapseSetting(_currentCollapsePref);
		}
	}

	@Override
	public void dispose() {
		// Both jobs are cancelled before the categories, listeners and viewer fields are cleared.
		this.resetPaletteFilterJob.cancel();
		this.paletteFilterJob.cancel();

		if (_filterableCategories  != null) {
			_filterableCategories.clear();
			_filterableCategories = null;
		}
		
		if (_listeners != null) {
			_listeners.clear();
			_listeners = null;
		}

		_paletteViewer = null;

		super.dispose();
	}

	/**
	 * True from the moment a filter job reads a query until `resetFilterText` empties
	 * `_filterString` again.
	 */
	public boolean isInFiltrationMode() {
		if (!_filterString.equals(EMPTY_STRING)) {
			return true;
		}
		else {
			return false;
		}
	}
	
	public void reapplyFilter() {
		this.paletteFilterJob.cancel();
		// Scheduled with no delay. Because `_filterString` is not empty while filtering, the
		// original snapshot is kept and is not retaken.
		this.paletteFilterJob.schedule();
	}

}
