package oracle.eclipse.tools.adf.dtrt.ui.editor;

import java.net.URI;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.ui.context.IUIObjectEditor;
import oracle.eclipse.tools.adf.dtrt.ui.internal.DTRTUIBundle;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.SelectionHelper;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormPage;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.ide.IGotoMarker;

/**
 * An abstract base class for pages to be added to a {@link CommonEditor common
 * editor} of an {@link #getContext editor root context}.
 * <p>
 * This base class provides some default implementations for various scenarios.
 * Implementations are highly encouraged to make use of such defaults.
 *
 * @param <T> The root type for this class.
 */
public abstract class EditorPage<T extends IOEPEExecutableContext> extends
		FormPage implements IGotoMarker, IDisposable {

	private OutlineBlock<T> outlineBlock;
	private OutlineView<T> outlineView;
	private ExecutorService asyncValidationExecutorService;

	public EditorPage(CommonEditor<T> editor, String id, String title) {
		super(editor, id, title);

		// Invariant check: context must exist, not be disposed and be initialized
		assert editor.getContext() != null;
		assert !editor.getContext().isDisposed();
		assert editor.getContext().isInitialized();

		// The outline block
		outlineBlock = createOutlineBlock();
	}

	/**
	 * Returns the page image for this page.
	 *
	 * @return The page image.
	 */
	protected abstract Image getPageImage();

	
	/**
	 * Disposes the outline block, the outline view and the validation executor
	 * of this page.
	 */
	public void dispose() {
		 // Each part is nulled after disposal so a second dispose call, or a validation runnable
		 // still queued, sees null and skips it.
		 if (this.outlineBlock != null) {
			 this.outlineBlock.dispose();
			 this.outlineBlock = null;
		 }
		 
		if (this.outlineView != null) {
			this.outlineView.dispose();
			this.outlineView = null;
		}
		if (this.asyncValidationExecutorService != null) {
			try {
				// shutdownNow interrupts a running validation and drops queued ones; any failure
				// is ignored so the remaining disposal still happens.
				this.asyncValidationExecutorService.shutdownNow();
			} catch (Exception ignored) {
			}
			this.asyncValidationExecutorService = null;
		}

		// The superclass is disposed last, after the page's own parts are released.
		super.dispose();	
	}

	/*
	 * Final so that the initialization cannot be changed by subclasses.
	 */
    public final void init(IEditorSite site, IEditorInput input) {
    	super.init(site, input);

    }

    /**
     * Returns this editor page's root context. Overriding this method must ensure that still the
     * correct type is returned.
     * 
     * @return this editor page's root context.
     */
	public T getContext() {
		return getEditor().getContext();
	}
	
	/**
	 * Returns the root object editor for this page.
	 * 
	 * @return The root object editor.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public final CommonEditor<T> getEditor() {
		return (CommonEditor<T>) super.getEditor();
	}

    /**
     * Returns the dialog settings section of this page, creating it if it does not exist yet.
     * 
     * @return the dialog settings section or <code>null</code> if no dialog settings are available.
     */
	public final IDialogSettings getDialogSettings() {
		IDialogSettings settingsContainer = DTRTUIBundle.getActivatorInstance().getDialogSettings();
		IDialogSettings settings = null;
		if (settingsContainer != null) {
			settings = settingsContainer.getSection(getDialogSettingsSectionName());
			if (settings == null) {
				settings = settingsContainer.addNewSection(getDialogSettingsSectionName());
			}
		}
		return settings;
	}

	/**
	 * Creates the content outline view for this page.
	 *
	 * @return The content outline view.
	 */
	protected abstract OutlineView<T> createOutlineView(FormToolkit toolkit);

	/*
	 * Override to activate as well.
	 */
	public void setActive(boolean active) {
		super.setActive(active);

		if (active) {
			// Set the current page ID at the editor's content outline.
			if (getEditor().getContentOutlinePage() != null) {
				getEditor().getContentOutlinePage().showOutline(getId());
			}
		}
	}

	/**
	 * Returns whether an editor selection can be handled by this page.<br>
	 * This is used by the editor to decide what page to activate when a selection has
	 * been received from another part. Overriding this method can help to not confuse users.
	 *
	 * @param selection The selection to process.
	 * @param command The command whose objects are selected, or <code>null</code> for a
	 *        selection from another part.
	 * @return <code>true</code> if the selection can be handled, <code>false</code>
	 *         otherwise.
	 */
	protected boolean canHandleEditorSelection(ISelection selection, ICommand command)
	{
		return true;
	}

	/**
	 * Returns this page's outline block, which is the key component for this page's UI.
	 *
	 * @return The outline block instance.
	 */
	protected final OutlineBlock<T> getOutlineBlock()
	{
		return this.outlineBlock;
	}

	/**
	 * Convenience method.
	 * It returns the currently embedded outline from the outline block.
	 *
	 * @return The current outline.
	 */
	protected BaseOutline<T> getOutline()
	{
		return this.outlineBlock.getOutline();
	}

	protected abstract OutlineBlock<T> createOutlineBlock();

	/**
	 * Selects the first object of the outline block's outline, once the form content exists.
	 */
	public void selectFirstObject()
	{
		if (getManagedForm() != null && this.outlineBlock != null)
		{
			this.outlineBlock.getOutline().selectFirstObject();
		}
	}

	/**
	 * Called by the editor after it refreshed this page for a command that was executed; the page
	 * holds the command's selection then. Subclasses may react to it.
	 *
	 * @param command The executed command.
	 */
	protected void handleCommand(ICommand command)
	{
	}
    /**
     * Asynchronously validates all objects inside this editor page.
     * If there are any changed statuses for validated objects, the editor and appropriate
     * validation labels are updated accordingly.
	 *
	 * @param monitor The UI monitor for this method.
	 */
    public final void asyncValidate(IProgressMonitor monitor)
	{
	    // The executor is created lazily on the first call and reused afterwards; it is
	    // single-threaded, so validation runs submitted by repeated calls execute one after
	    // another in submission order, never concurrently.
	    if (this.asyncValidationExecutorService == null)
	    {
	    	ThreadFactory threadFactory = new ThreadFactory() {
	    		public Thread newThread(Runnable runnable) {
	    	         Thread t = new Thread(runnable, "async.Validate");
	    	         // Daemon thread so a pending or running validation never keeps the JVM alive
	    	         // on shutdown.
	    	         t.setDaemon(true);
	    	         return t;
	    	     }
	    	 };	 
	    	 this.asyncValidationExecutorService = Executors.newSingleThreadExecutor(threadFactory);
	    }

	    this.asyncValidationExecutorService.execute(getValidationRunnable());
	}
    /**
     * Returns the {@link Runnable runnable} for validating this page's DTRT objects.<br>
     * Default implementation validates the objects of the editor's validation map and,
     * if their statuses changed, updates the outlines.
     * <p>
     * As a result of this process and any relevant changes, it calls {@link IManagedForm#refresh refresh}
     * on this page's {@link IManagedForm}.
     *
     * @return The {@link Runnable runnable} for validating this page's DTRT objects.
     */
	protected Runnable getValidationRunnable() {
		Runnable validationRunnable = 
				new Runnable() {
				public void run() {
					// The outline block is nulled by dispose, so a validation queued before
					// disposal returns here without touching the page.
					if ((getOutlineBlock() != null)) {
						getOutlineBlock().getOutline().markForUpdate();
						OutlineView<T> view = outlineView;
						if (view != null) {
							view.getOutline().markForUpdate();
						}
					} else {
						return;
					}

				    // Check for any fixed validation entry
					
				    Display display = PlatformUI.getWorkbench().getDisplay();
				    // Validation only runs when there is a display, the page is not disposed, the
				    // outline was marked for update and the editor has validated objects; an empty
				    // validation map skips the whole pass.
				    if ((display != null) && 
				    		(getOutlineBlock() != null) && 
				    		getOutlineBlock().getOutline().needsUpdate() && 
				    		(!getEditor().getValidationMap().isEmpty())) {

				        // Check all validated objects for possible updates.
				    	Map<IObject, IStatus> newStatusMap =
				        		DTRTObjectUtil.validate(getContext(), getEditor().getValidationMap().keySet(), null);
					// Outlines and the form are only touched when the validation map actually
					// changed, which avoids a UI round trip on every run.
					if (getEditor().updateValidationMap(newStatusMap))
						{
							// Widget updates must run on the UI thread; syncExec blocks the
							// validation thread until they finish, so the next queued validation
							// cannot overlap with this update.
							display.syncExec(new Runnable() {
								public void run()
								{
									// Rechecked inside the UI runnable because the page may have
									// been disposed between scheduling and execution.
									if ((getOutlineBlock() != null) && 
											getOutlineBlock().getOutline().needsUpdate()) {
										getOutlineBlock().getOutline().update(getEditor().getValidationMap().keySet());
									}
									if (outlineView != null && outlineView.getOutline().needsUpdate()) {		
										outlineView.getOutline().update(getEditor().getValidationMap().keySet());
									}
								
										// The stale flag is raised only for the duration of the
										// refresh, and the finally block guarantees it is cleared
										// even if the refresh throws.
										getEditor().setObjectEditorIsStale(true);
										try {
											getManagedForm().refresh();
										} finally {
											getEditor().setObjectEditorIsStale(false);
										}
								}
							});
						}
					}
				}
			};
	    return validationRunnable;
	  }
	
	/**
	 * Returns the dialog settings section name for this page. It is used by
	 * {@link EditorPage#getDialogSettings()} to store and restore page information.
	 *
	 * @return The dialog settings section name for this page. It must not be <code>null</code>.
	 */
	protected abstract String getDialogSettingsSectionName();

	/**
	 * Applies the help context of this page to the given control.
	 *
	 * @param dialogArea The control to apply the help context to.
	 */
	protected abstract void applyEditorHelpContext(Control dialogArea);

	@Override
	protected final void createFormContent(IManagedForm managedForm) {
		adjustManagedForm(managedForm);

		// Set the image and text of this page.
		managedForm.getForm().setImage(getPageImage());
	    ScrolledForm form = managedForm.getForm();
		managedForm.getToolkit().decorateFormHeading(form.getForm());
	    form.setText(getTitle());
        form.getForm().setSeparatorVisible(true);

		applyEditorHelpContext(form);

		// The outline block's content must exist before its selection helper and outline are used
		// below.
		this.outlineBlock.createContent(managedForm);

		// When an object is selected at the outline editor, 
		// mark the current location for on-demand back navigation
		this.outlineBlock.getOutlineSelectionHelper().addSelectionChangedListener(
				new ISelectionChangedListener() {
					public void selectionChanged(SelectionChangedEvent event) {
						getEditor().markLocation(getId());
					}
				});

		// Select an outline object (if nothing is selected yet).
		ISelection selection = getSelection();
		// With no selection yet, the first outline object is selected; if the outline is empty the
		// selection stays empty and the actions are updated for the empty selection.
		if (selection.isEmpty()) {
			this.outlineBlock.getOutline().selectFirstObject();

			if (getSelection().isEmpty()) {
				// Update the actions because nothing is selected.
				this.outlineBlock.getOutline().updateActions(selection);
			}
		} else {
			// An existing selection is pushed into the outline and listeners are notified so the
			// details part matches it.
			SelectionHelper helper = this.outlineBlock.getOutlineSelectionHelper();
			helper.setSelection(selection);
			helper.notifySelectionChangeListeners();
		}

		// View changed, make sure editor's action bars are aware of this change.
		getEditor().adjustActionBars(true);
	}

	/**
	 * Adjusts this page's {@link IManagedForm managed form}. Default implementation adjusts hyperlink
	 * settings of the {@link FormToolkit toolkit}.
	 *
	 * @param managedForm The managed form to adjust.
	 */
	private void adjustManagedForm(IManagedForm managedForm)
	{
		FormToolkit toolkit = managedForm.getToolkit();
		DTRTUIUtil.setDefaultHyperlinkSettings(toolkit);
	}
	
	/*
	 * Refreshes the content tree of this page's outline block and this page's managed form.
	 */
	public final void refresh() {
		// The outline block is only refreshed once form content has been created.
		if (getManagedForm() != null) {
			this.outlineBlock.getOutline().refresh(true);

			getManagedForm().refresh();
		}
		if (outlineView != null) {
			outlineView.getOutline().refresh(true);
		}
	}

	/*
	 * Sets the focus to this page.
	 *
	 * @see org.eclipse.ui.part.IWorkbenchPart#setFocus()
	 */
	@Override
	public final void setFocus()
	{
		// getManagedForm is not checked here, so this assumes the form content was already
		// created.
		Composite formBody = getManagedForm().getForm().getBody();
		if (formBody != null) {
			formBody.setFocus();
		} else {
			super.setFocus();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public final Object getAdapter(Class adapter)
	{
		if (adapter == IGotoMarker.class) {
			return this;
		}

		return super.getAdapter(adapter);
	}

	/*
	 * Returns the selection handler from the editor.
	 */
	private SelectionHelper getSelectionHelper()
	{
		return this.getEditor().getSelectionHandler().getSelectionHelper(this);
	}

	/*
	 * Returns the current selection.
	 */
	public final ISelection getSelection()
	{
		return getSelectionHelper().getSelection();
	}

	/**
	 * Links the view and the page selection helpers in both directions; the view is first seeded
	 * with the page selection so both start in sync.
	 */
	final OutlineView<T> createOutlineView()
	{
		this.outlineView = createOutlineView(getManagedForm().getToolkit());

		// Register the view at this page's selection handler.
		if (this.outlineView != null) {
			getSelectionHelper().addSelectionChangedListener(this.outlineView.getSelectionHelper());
			this.outlineView.getSelectionHelper().setSelectionAndNotify(this.getSelectionHelper().getSelection());
			this.outlineView.getSelectionHelper().addSelectionChangedListener(this.getSelectionHelper());
		}

		return this.outlineView;
	}

	/**
	 * The default maps no marker to an object, so gotoMarker does nothing unless a subclass
	 * overrides this.
	 */
	protected IObject getObject(IMarker marker)
	{
		return null;
	}

	/*
	 * @see org.eclipse.ui.ide.IGotoMarker#gotoMarker(org.eclipse.core.resources.IMarker)
	 */
	public final void gotoMarker(IMarker marker)
	{
		IObject object = getObject(marker);
		if (object != null) {
			// Select this object inside this page.
			StructuredSelection selection = new StructuredSelection(object);
			getSelectionHelper().setSelectionAndNotify(selection);
		}
	}

	/**
	 * Handles a keyboard shortcut 'Delete' to delete an object.<br>
	 * Default implementation delegates to actions to the current focus control.
	 * 
	 * @param event The event to process.
	 */
	protected void handleGlobalDelete(Event event)
	{
		Control focus = getFocusControl();
		if (focus != null)
		{
			// If the Outline tree or its sub-controls have the focus,
			// then run (not execute) the delete action, so that the policy can decide an appropriate handling.
			if (DTRTUIUtil.isAncestor(this.outlineBlock.getOutline().getControl(), focus))
			{
				DTRTUIUtil.runAction(getOutlineBlock().getOutline().getDeleteAction(), event);
			}
			else
			{
				ObjectDetailsPage<T> objectDetailsPage = this.outlineBlock.getObjectDetailsPage();
				if ((objectDetailsPage != null) && 
						objectDetailsPage.belongsToObjectEditor(focus)) { 
						 	
					IUIObjectEditor objectEditor = objectDetailsPage.getObjectEditor();
					assert (objectEditor != null);
					objectEditor.handleGlobalActionExecution(ActionFactory.DELETE.getId(), focus, event);
				}
			}
		}
	}

    /*
     * Returns the focus {@link Control} of this page's display.
     *
     * @return The focus control or <code>null</code> if none exists.
     */
    public Control getFocusControl()
    {
        IManagedForm form = this.getManagedForm();
        if (form != null) {
            Control root = form.getForm();
            if ((root != null) && !root.isDisposed()) {
                Display d = root.getDisplay();
                Control focus = d.getFocusControl();
                if (focus != null && !focus.isDisposed()) {
                	return focus;
                }
            }
        }
        return null;
    }
    
	public void reset(URI selectedObjectURI)
	{
		// The outline block is reset only after form content exists, while the outline view is
		// reset whenever it has been created.
		if (getManagedForm() != null)
		{
			this.outlineBlock.getOutline().reset(selectedObjectURI);
		}
		
		if (this.outlineView != null)
		{
			this.outlineView.getOutline().reset(selectedObjectURI);
		}
		if ((getManagedForm() != null) && (getManagedForm().getForm() != null))
		{
			this.outlineBlock.updateToolBarActions(getManagedForm().getForm().getToolBarManager());
		}
	}
    
	/**
	 * Validate all objects contained inside this page.
	 * 
	 * @param monitor The progress monitor for <code>this</code> operation.
	 */
	protected void validateObjects(IProgressMonitor monitor)
	{
	}
    
	public Object getNextObjectToSelect() {
		return this.outlineBlock.getOutline().getNextObjectToSelect();
	}
	

	protected void handlePreferenceChange(
			IEclipsePreferences.PreferenceChangeEvent ev) {
		// Implementation overrides this method as appropriate.
	}

	/**
	 * Implementation overrides this method if <code>this</code> page does not support a delete operation.
	 * 
	 * @return <code>true</code> if the delete operation for this page can be handled (default); <code>false</code> otherwise.
	 */
	public boolean canHandleDelete()
	{
		return true;
	}

	/**
	 * Removes the filter (for instance, search and filter by category) from this page view.
	 * Called when the Escape key is pressed.
	 * @return true if the filter was removed from the page view
	 */
	public boolean clearFilter() {
		// Returns false when the page is disposed or the outline had no filter to clear.
		if((getOutlineBlock() != null) && 
			(getOutlineBlock().getOutline().clearFilter()) ){
				return true;
		}
				
		return false;
	}

}
