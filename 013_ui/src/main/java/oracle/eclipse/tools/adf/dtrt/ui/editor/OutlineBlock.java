/*
 * Builds an editor page's master/details layout. The master side is a titled section holding an
 * outline created by the subclass, and the details side shows pages that this class supplies as
 * its own page provider, looked up by PageKey. Outline selection changes are refired through the
 * managed form so the details part follows, and form selection events are pushed back into the
 * outline's selection helper. Sash weights are saved per editor input in the page's dialog
 * settings on every outline resize and restored when the toolbar actions are created. A checkbox
 * action collapses the outline and persists that state.
 */
package oracle.eclipse.tools.adf.dtrt.ui.editor;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.ui.internal.DTRTUIBundle;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.SaveSummaryCollectorDialog;
import oracle.eclipse.tools.adf.dtrt.ui.util.SelectionHelper;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.SaveSummaryCollector;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorRegistry;
import org.eclipse.ui.forms.DetailsPart;
import org.eclipse.ui.forms.IDetailsPage;
import org.eclipse.ui.forms.IDetailsPageProvider;
import org.eclipse.ui.forms.IFormPart;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.IPartSelectionListener;
import org.eclipse.ui.forms.MasterDetailsBlock;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

public abstract class OutlineBlock<T extends IOEPEExecutableContext> extends MasterDetailsBlock implements
        IDetailsPageProvider {
    /**
     * Wraps the key object so getPage(Object) can tell keys built by getPageKey apart from any
     * other object DetailsPart passes in; with no equals or hashCode override, two PageKeys
     * wrapping the same object are different keys.
     */
    protected static final class PageKey {
        private Object key;

        public PageKey(Object key) {
            this.key = key;
        }

        public Object getKey() {
            return this.key;
        }
    }

    /**
     * Hide-outline checkbox state is stored under this one key for all inputs, while the two sash
     * keys below get the editor input key appended.
     */
    private static final String DS_OUTLINE_ACTION_CHECKED = "OutlineAction.checked";
    private static final String DS_SASH_WEIGHT0 = "Sash.weight0";
    private static final String DS_SASH_WEIGHT1 = "Sash.weight1";
    /**
     * Fallback split of 40 parts outline to 60 parts details, used when there are no dialog
     * settings, no editor input key, or stored weights that are missing or unreadable.
     */
    private static final int[] DEFAULT_WEIGTHS = new int[] { 40, 60 };
    private BaseOutline<T> outline;
    private Listener resizeListener;
    private SelectionListenerSectionPart sectionPart;

    /**
     * Receives the selection events the managed form fires to its parts, writes that selection
     * into the outline's helper with notification, and then focuses the outline.
     */
    private class SelectionListenerSectionPart extends SectionPart implements IPartSelectionListener {
        public SelectionListenerSectionPart(Section section) {
            super(section);
        }

        @Override
        public void selectionChanged(IFormPart part, ISelection selection) {
            getOutlineSelectionHelper().setSelectionAndNotify(selection);
            outline.setFocus();
        }
    }

    /**
     * createOutline is called from the constructor, so subclass overrides run before the
     * subclass's own field initializers and must not depend on them.
     */
    public OutlineBlock(EditorPage<T> editorPage) {
        outline = createOutline(editorPage);
    }

    protected abstract BaseOutline<T> createOutline(EditorPage<T> editorPage);

    /**
     * The resize listener is detached only while the control is alive, and it is detached before
     * the outline is disposed; nulling the outline also turns any late resize event into a no-op
     * through the check in the listener. After dispose, getEditorPage and
     * getOutlineSelectionHelper would throw because outline is null.
     */
    public void dispose() {
        if (outline != null) {
            if (resizeListener != null) {
                Control control = outline.getControl();
                if (DTRTUIUtil.isNotDisposed(control)) {
                    control.removeListener(SWT.Resize, resizeListener);
                }
                resizeListener = null;
            }
            outline.dispose();
            outline = null;
        }
        if (sectionPart != null) {
            sectionPart.dispose();
            sectionPart = null;
        }
    }

    @Override
    protected final void applyLayout(Composite parent) {
        super.applyLayout(parent);
        // Margins are changed only when the superclass installed a GridLayout; any other layout is
        // left as it is.
        if (parent.getLayout() instanceof GridLayout) {
            GridLayout layout = (GridLayout) parent.getLayout();
            layout.marginTop = 15;
            layout.marginWidth = 5;
            layout.marginBottom = 10;
        }
    }

    protected EditorPage<T> getEditorPage() {
        return outline.getEditorPage();
    }

    final SelectionHelper getOutlineSelectionHelper() {
        return outline.getSelectionHelper();
    }

    /**
     * Order matters here: the toolkit must be set on the outline before createControl builds
     * widgets with it, and the section part must be registered with the form before the selection
     * listener refires events with it as the source.
     */
    protected final void createMasterPart(final IManagedForm managedForm, Composite parent) {
        FormToolkit toolkit = managedForm.getToolkit();
        outline.setToolkit(toolkit);
        Section section = toolkit.createSection(parent, Section.TITLE_BAR);
        section.setText(Messages.masterTitle);
        section.clientVerticalSpacing = 5;
        section.marginWidth = 5;
        getEditorPage().getEditor().validateObjects(null);
        sectionPart = new SelectionListenerSectionPart(section);
        managedForm.addPart(sectionPart);
        // Outline selection changes are refired through the managed form with sectionPart as the
        // source, which is how the details part learns which object to show.
        getOutlineSelectionHelper().addSelectionChangedListener(new ISelectionChangedListener() {
            @Override
            public void selectionChanged(SelectionChangedEvent event) {
                managedForm.fireSelectionChanged(sectionPart, event.getSelection());

            }
        });
        outline.createControl(section);
        section.setClient(outline.getControl());
        // Each resize of the outline control stores the current sash split; sashForm is the
        // inherited MasterDetailsBlock field.
        resizeListener = new Listener() {
            @Override
            public void handleEvent(Event event) {
                if (outline != null && DTRTUIUtil.isNotDisposed(sashForm)) {
                    setPersistedSashWeights(sashForm.getWeights());
                }
            }
        };
        outline.getControl().addListener(SWT.Resize, resizeListener);
        // The outline fills its own toolbar, which then sits in the section's title bar, to the
        // right of the title.
        ToolBar toolBar = new ToolBar(section, SWT.HORIZONTAL);
        outline.fillToolBar(toolBar);
        section.setTextClient(toolBar);
    }

    public BaseOutline<T> getOutline() {
        return outline;
    }

    @Override
    protected final void createToolBarActions(IManagedForm managedForm) {
        // Stored weights are applied here, after the master part and its sash exist, so a
        // collapsed outline or a saved split shows as soon as the form opens.
        sashForm.setWeights(getPersistedSashWeights());
        IToolBarManager toolBarManager = managedForm.getForm().getToolBarManager();
        updateToolBarActions(toolBarManager);
    }

    /**
     * When the manager already has items, they are removed first so actions are not added twice,
     * and update(true) then forces the visible toolbar to rebuild; on a first fill into an empty
     * manager no update is needed.
     */
    protected final void updateToolBarActions(IToolBarManager toolBarManager) {
        if (toolBarManager != null) {
            boolean toolBarHasContributions = !toolBarManager.isEmpty();
            if (toolBarHasContributions) {
                toolBarManager.removeAll();
            }
            doUpdateToolBarActions(toolBarManager);
            if (toolBarHasContributions) {
                toolBarManager.update(true);
            }
        }
    }

    /**
     * Subclasses may add their own items and then call this; a separator goes in only when
     * something is already there, so the two built-in buttons always come last.
     */
    protected void doUpdateToolBarActions(IToolBarManager toolBarManager) {
        if (toolBarManager.getItems().length > 0) {
            toolBarManager.add(new Separator());
        }
        addShowModifiedFilesButton(toolBarManager);
        addHideOutlineButton(toolBarManager);
    }

    /**
     * Shows an information message when the save summary collector is empty; otherwise it opens
     * the summary dialog centred on the outline's shell.
     */
    protected final void addShowModifiedFilesButton(IToolBarManager toolBarManager) {
        IAction showModifiedFilesAction = new Action() {
            @Override
            public void run() {
                SaveSummaryCollector saveSummaryCollector = getOutline().getEditorPage().getEditor().getSaveSummaryCollector();
                Shell shell = getOutline().getControl().getShell();
                if (saveSummaryCollector.isEmpty()) {
                    MessageDialog.openInformation(shell, Messages.modifiedFilesTitle, Messages.noModifiedFilesMessage);
                } else {
                    Dialog dialog = new SaveSummaryCollectorDialog(shell, saveSummaryCollector);
                    DTRTUIUtil.centerDialog(shell, dialog);
                    dialog.open();
                }
            }
        };
        showModifiedFilesAction.setToolTipText(Messages.modifiedFiles);
        showModifiedFilesAction.setImageDescriptor(DTRTUIUtil.getImageDescriptor(DTRTBundleIcon.ACTION_FILE_CHANGES));
        toolBarManager.add(showModifiedFilesAction);
    }

    protected final void addHideOutlineButton(IToolBarManager toolBarManager) {
        IAction hideOutlineAction = new Action(null, IAction.AS_CHECK_BOX) {
            // Split captured when the outline is hidden, so unchecking the box restores exactly
            // that layout within this action's lifetime.
            private int[] weights;

            @Override
            public void run() {
                IDialogSettings dialogSettings = getEditorPage().getDialogSettings();
                if (dialogSettings != null) {
                    // The checkbox state is saved before the sash changes so
                    // getPersistedSashWeights sees it on the next open.
                    dialogSettings.put(DS_OUTLINE_ACTION_CHECKED, isChecked());
                }
                if (isChecked()) {
                    weights = sashForm.getWeights();
                    // The {0, 10} split collapses the outline; setPersistedSashWeights ignores any
                    // split whose first weight is 0, so the resize this triggers leaves the stored
                    // split intact.
                    sashForm.setWeights(new int[] { 0, 10 });
                } else {
                    if (weights == null) {
                        // Example: the editor opens with the box already checked from settings, so
                        // weights is still null. Unchecking has just stored false, so this returns
                        // the stored per-input split, or {40, 60} if none was stored.
                        weights = getPersistedSashWeights();
                    }
                    sashForm.setWeights(weights);
                }
            }
        };
        hideOutlineAction.setToolTipText(Messages.hideOutline);
        hideOutlineAction.setImageDescriptor(DTRTUIUtil.getImageDescriptor(DTRTBundleIcon.ACTION_HIDE_OUTLINE));
        toolBarManager.add(hideOutlineAction);
        IDialogSettings dialogSettings = getEditorPage().getDialogSettings();
        if (dialogSettings != null) {
            // setChecked only restores the box's look and does not call run; the collapsed sash
            // comes from getPersistedSashWeights returning {0, 10} in createToolBarActions.
            hideOutlineAction.setChecked(dialogSettings.getBoolean(DS_OUTLINE_ACTION_CHECKED));
        }
    }

    /**
     * This block is its own page provider, so DetailsPart asks getPageKey and getPage for the page
     * to show each selection.
     */
    protected final void registerPages(DetailsPart detailsPart) {
        detailsPart.setPageProvider(this);
        detailsPart.setPageLimit(0);
    }

    /**
     * Maps a selected object to the key whose page should show it in the details part.
     */
    public abstract PageKey getPageKey(Object input);

    /**
     * A null key, or any key that is not a PageKey, gives no page.
     */
    public final IDetailsPage getPage(Object key) {
        IDetailsPage page = null;
        if (key instanceof PageKey) {
            page = getPage((PageKey) key);
        }
        return page;
    }

    protected abstract IDetailsPage getPage(PageKey key);

    /**
     * Nothing is stored when the outline is collapsed (first weight 0), when there are no dialog
     * settings, or when the editor has no input key. A split of {300, 700} is stored as the two
     * ints under the weight keys suffixed with that input key.
     */
    private void setPersistedSashWeights(int[] weights) {
        EditorPage<T> editorPage = getEditorPage();
        IDialogSettings dialogSettings = editorPage.getDialogSettings();
        if (dialogSettings != null && weights[0] > 0) {
            String editorInputKey = editorPage.getEditor().getEditorInputKey();
            if (editorInputKey != null) {
                String key0 = DS_SASH_WEIGHT0 + editorInputKey;
                String key1 = DS_SASH_WEIGHT1 + editorInputKey;
                dialogSettings.put(key0, weights[0]);
                dialogSettings.put(key1, weights[1]);
            }
        }
    }

    /**
     * Priority: a checked hide-outline box gives {0, 10}; otherwise the split stored for this
     * input is used, and if there is none, DEFAULT_WEIGTHS.
     */
    private int[] getPersistedSashWeights() {
        int[] weights = null;
        EditorPage<T> editorPage = getEditorPage();
        IDialogSettings dialogSettings = editorPage.getDialogSettings();
        if (dialogSettings != null) {
            if (dialogSettings.getBoolean(DS_OUTLINE_ACTION_CHECKED)) {
                weights = new int[] { 0, 10 };
            } else {
                String editorInputKey = editorPage.getEditor().getEditorInputKey();
                if (editorInputKey != null) {
                    String key0 = DS_SASH_WEIGHT0 + editorInputKey;
                    String key1 = DS_SASH_WEIGHT1 + editorInputKey;
                    weights = getSashWeights(dialogSettings, key0, key1);
                }
            }
        }
        if (weights == null) {
            weights = DEFAULT_WEIGTHS;
        }
        return weights;
    }

    /**
     * IDialogSettings.getInt parses the stored string and throws NumberFormatException when a key
     * is missing; any exception gives null, so the caller falls back to the default split.
     */
    private int[] getSashWeights(IDialogSettings dialogSettings, String key0, String key1) {
        try {
            int[] weights = new int[2];
            weights[0] = dialogSettings.getInt(key0);
            weights[1] = dialogSettings.getInt(key1);
            return weights;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns null before the details part exists, and while the current page is not an
     * ObjectDetailsPage; the cast to T is unchecked.
     */
    @SuppressWarnings("unchecked")
    public final ObjectDetailsPage<T> getObjectDetailsPage() {
        if (detailsPart != null) {
            IDetailsPage detailsPage = detailsPart.getCurrentPage();
            if (detailsPage instanceof ObjectDetailsPage<?>) {
                return (ObjectDetailsPage<T>) detailsPage;
            }
        }
        return null;
    }

    /**
     * Adds a button that opens this page's file in a text-based editor. Internal editors
     * registered for the file's path are scanned: the XML multi-page editor wins and stops the
     * scan, and the default text editor is kept only as a fallback. No button is added when there
     * is no file, no match, or the lookup throws; the exception is logged.
     */
    protected final void addOpenEditorFileAsTextEditor(IToolBarManager toolBarManager) {
        IFile file = DTRTUIUtil.getFile(getEditorPage());
        if (file != null) {
            boolean isXMLEditor = false;
            String editorId = null;
            try {
                IEditorRegistry editorRegistry = getEditorPage().getSite().getWorkbenchWindow().getWorkbench().getEditorRegistry();
                if (editorRegistry != null) {
                    IEditorDescriptor[] editorDescriptors = editorRegistry.getEditors(file.getFullPath().toString());
                    if (editorDescriptors != null) {
                        for (IEditorDescriptor editorDescriptor : editorDescriptors) {
                            if (editorDescriptor.isInternal()) {
                                String id = editorDescriptor.getId();
                                if ("org.eclipse.wst.xml.ui.internal.tabletree.XMLMultiPageEditorPart".equals(id)) {
                                    editorId = id;
                                    isXMLEditor = true;
                                    break;
                                } else if (editorId == null) {
                                    // using default text editor as fall back
                                    if ("org.eclipse.ui.DefaultTextEditor".equals(id)) {
                                        editorId = id;
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                DTRTUIBundle.log(e);
            }
            if (editorId != null) {
                // The chosen editor id is stored as the action's id and read back in run, and the
                // file is looked up again at click time; any failure is reported in a dialog on
                // the page's shell.
                IAction openTextEditorAction = new Action(null, IAction.AS_PUSH_BUTTON) {
                    @Override
                    public void run() {
                        String editorId = getId();
                        try {
                            DTRTUIUtil.openEditor(DTRTUIUtil.getFile(getEditorPage()), editorId, -1, -1);
                        } catch (Exception e) {
                            DTRTUIUtil.handleError(DTRTUIUtil.getShell(getEditorPage()), e);
                        }
                    }
                };
                openTextEditorAction.setId(editorId);
                // The tooltip tells which kind of editor the chosen id opens.
                openTextEditorAction.setToolTipText(isXMLEditor ? Messages.openXMLEditor : Messages.openTextEditor);
                openTextEditorAction.setImageDescriptor(DTRTUIUtil.getImageDescriptor(DTRTBundleIcon.RESOURCE_XML));
                toolBarManager.add(openTextEditorAction);
            }
        }
    }
}
