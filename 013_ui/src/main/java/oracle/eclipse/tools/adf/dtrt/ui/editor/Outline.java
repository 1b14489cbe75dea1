/*
 * Provides the base for an editor page's outline: a filterable, single-selection tree whose
 * selection is kept in step with the editor's selection handler. The constructor registers the
 * outline with that handler, and createControl builds the tree, installs the providers and uses
 * the page context as the viewer input. Selections coming from the handler go through
 * toTreeSelection into the viewer. Selections the user makes in the tree go through updateActions
 * and then fromTreeSelection out to the SelectionHelper. Subclasses supply the content provider,
 * the actions and object updates, while needsUpdate records a pending refresh that refresh, reset,
 * update and dispose clear.
 */
package oracle.eclipse.tools.adf.dtrt.ui.editor;

import java.net.URI;
import java.util.Collection;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.DescribableTreeElement;
import oracle.eclipse.tools.adf.dtrt.ui.util.SelectionHelper;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DescribableViewerComparator;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ColumnViewerToolTipSupport;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.dialogs.FilteredTree;
import org.eclipse.ui.dialogs.PatternFilter;
import org.eclipse.ui.forms.widgets.FormToolkit;

public abstract class Outline<T extends IOEPEExecutableContext> implements ISelectionChangedListener {
    /**
     * Set to null by dispose, which is how isDisposed tells a disposed outline; getContext and
     * getSelectionHelper would then fail.
     */
    private EditorPage<T> editorPage;

    private FormToolkit toolkit;
    /**
     * True only when getToolkit built the toolkit itself, so dispose disposes a toolkit this
     * outline owns but never one passed in through setToolkit.
     */
    private boolean createdToolkit;
    private Composite client;

    private MyFilteredTree filteredTree;

    /**
     * Set by markForUpdate and cleared whenever the viewer is refreshed or updated, so callers can
     * poll needsUpdate to decide whether a refresh is still owed.
     */
    private boolean needsUpdate;

    private String identifier;

    /**
     * FilteredTree variant that can report whether the user typed filter text, and that skips the
     * superclass clearing when the field is already empty.
     */
    private static class MyFilteredTree extends FilteredTree {

        public MyFilteredTree(Composite parent, int treeStyle, PatternFilter filter, boolean useNewLook) {
            super(parent, treeStyle, filter, useNewLook);
        }

        public boolean hasFilterText() {
            return !DTRTUtil.isEmpty(getFilterControl().getText());
        }

        @Override
        protected void clearText() {
            if (hasFilterText()) {
                super.clearText();
            }
        }

    }

    /**
     * The tree is created with SWT.SINGLE, so at most one item is ever selected; the walk from the
     * tree upwards assumes parent is an ancestor of the tree, otherwise it would run past the
     * shell to null.
     */
    public static final MyFilteredTree createFilteredTree(FormToolkit toolkit, Composite parent, PatternFilter filter) {
        MyFilteredTree filteredTree = new MyFilteredTree(parent, SWT.SINGLE, filter, true);
        TreeViewer treeViewer = filteredTree.getViewer();
        // adapt every composite between the tree and the given parent to the toolkit
        Composite composite = treeViewer.getTree();
        while (composite != parent) {
            toolkit.adapt(composite);
            composite = composite.getParent();
        }

        // The small height and width hints keep the tree from asking for its full content size,
        // while FILL_BOTH still lets it grow to the space it is given.
        GridData gd = new GridData(GridData.FILL_BOTH);
        gd.heightHint = 20;
        gd.widthHint = 100;
        treeViewer.getTree().setLayoutData(gd);
        return filteredTree;
    }

    public Outline(EditorPage<T> editorPage, String identifier) {
        assert editorPage != null;
        this.editorPage = editorPage;
        this.identifier = identifier;
        // Registers this outline with the editor's selection handler up front, because
        // getSelectionHelper later looks up the helper by this instance.
        editorPage.getEditor().getSelectionHandler().createSelectionHelper(this);
    }

    /**
     * Clears the pending update flag and drops the widget references; the toolkit is disposed only
     * when this outline created it.
     */
    public void dispose() {
        needsUpdate = false;
        if (toolkit != null) {
            if (createdToolkit) {
                toolkit.dispose();
            }
            toolkit = null;
        }
        this.client = null;
        this.filteredTree = null;
        this.editorPage = null;
    }

    public final boolean isDisposed() {
        if (editorPage == null)
            return true;
        return false;
    }

    public final EditorPage<T> getEditorPage() {
        return editorPage;
    }

    public final T getContext() {
        return editorPage.getContext();
    }

    public final void setToolkit(FormToolkit toolkit) {
        this.toolkit = toolkit;
    }

    /**
     * Lazily creates a toolkit on the current display, so the first call must happen on the UI
     * thread, where Display.getCurrent is not null.
     */
    public final FormToolkit getToolkit() {
        if (toolkit == null) {
            toolkit = new FormToolkit(Display.getCurrent());
            createdToolkit = true;
        }
        return toolkit;
    }

    public final String getId() {
        return this.identifier;
    }

    protected final TreeViewer getTreeViewer() {
        // Null before createControl and after dispose, which is why almost every method below
        // checks it first.
        return filteredTree != null ? filteredTree.getViewer() : null;
    }

    @Override
    public final void selectionChanged(SelectionChangedEvent event) {
        setTreeSelection(DTRTUIUtil.toNotNullSelection(event));
    }

    /**
     * The incoming selection is first mapped by the subclass hook; the equality check avoids
     * setting an identical selection, which would fire the viewer's listener and send the same
     * selection back to the helper.
     */
    private void setTreeSelection(ISelection selection) {
        if (this.getTreeViewer() != null) {
            selection = toTreeSelection(this.getTreeViewer(), selection);
            if (selection != null && !selection.equals(this.getTreeViewer().getSelection())) {
                this.getTreeViewer().setSelection(selection, true);
            }
        }
    }

    public final Control getControl() {
        return this.client;
    }

    final SelectionHelper getSelectionHelper() {
        return getEditorPage().getEditor().getSelectionHandler().getSelectionHelper(this);
    }

    protected final ISelection getSelection() {
        return getSelectionHelper().getSelection();
    }

    /**
     * Uses the toolkit field directly, so setToolkit or getToolkit must have supplied a toolkit
     * before this is called. The order matters: the tree must exist before createActions and the
     * listener, and the input is set last, once the content, label and comparator are installed.
     */
    public final void createControl(Composite parent) {
        this.toolkit.adapt(parent);
        this.client = createClientComposite(this.toolkit, parent);
        GridLayoutFactory.fillDefaults().margins(2, 0).applyTo(this.client);
        this.filteredTree = createFilteredTree(this.toolkit, this.client, this.createPatternFilter());
        this.createActions();

        this.getTreeViewer().addSelectionChangedListener(new ISelectionChangedListener() {

            @Override
            public void selectionChanged(SelectionChangedEvent event) {
                // Actions are updated from the raw tree selection, while the helper receives it
                // after fromTreeSelection has mapped it.
                ISelection treeSelection = getTreeSelection();
                updateActions(treeSelection);
                getSelectionHelper().setSelectionAndNotify(fromTreeSelection(getTreeViewer(), treeSelection));
            }

        });

        Menu menu = new Menu(this.getTreeViewer().getTree());
        this.getTreeViewer().getTree().setMenu(menu);
        ColumnViewerToolTipSupport.enableFor(this.getTreeViewer());
        this.getTreeViewer().setContentProvider(this.createContentProvider());
        IBaseLabelProvider labelProvider = this.createLabelProvider();
        // A describable label provider is handed the filtered tree here, before the provider is
        // installed on the viewer.
        if (labelProvider instanceof DescribableLabelProvider) {
            ((DescribableLabelProvider) labelProvider).setFilteredTree(this.filteredTree);
        }
        this.getTreeViewer().setLabelProvider(labelProvider);
        this.getTreeViewer().setComparator(this.createComparator());
        this.adjustTreeViewer(this.getTreeViewer());
        this.getTreeViewer().setInput(getContext());
        // Setting the input has just populated the tree, so nothing is pending.
        this.needsUpdate = false;
    }

    protected final Composite createClientComposite(FormToolkit toolkit, Composite parent) {
        return toolkit.createComposite(parent, SWT.NONE);
    }

    protected void adjustTreeViewer(TreeViewer treeViewer) {
    }

    /**
     * Tries to keep the current selection across a refresh. A tree element wrapper is unwrapped to
     * its describable first, so it can be found again after the refresh. If nothing is selected
     * afterwards and the tree has items, the object for the given URI is selected; failing that,
     * the first object is selected. An empty tree ends with an empty selection.
     */
    public final void reset(URI selectedObjectURI) {
        if (getTreeViewer() != null) {
            ISelection selection = getTreeViewer().getSelection();
            Object selectedObject = DTRTUIUtil.getFirstElement(selection);
            if (selectedObject instanceof DescribableTreeElement) {
                selectedObject = ((DescribableTreeElement) selectedObject).getDescribable();
            }
            getTreeViewer().refresh();
            this.needsUpdate = false;
            if (selectedObject != null) {
                getTreeViewer().setSelection(new StructuredSelection(selectedObject));
            }
            if (DTRTUIUtil.getFirstElement(getTreeViewer().getSelection()) == null) {
                Object toSelect = null;
                if (getTreeViewer().getTree().getItemCount() > 0) {
                    if (selectedObjectURI != null) {
                        toSelect = getEditorPage().getEditor().findObjectByURI(selectedObjectURI);
                    }
                    if (toSelect == null) {
                        toSelect = getFirstObject();
                    }
                }
                setTreeSelection(toSelect == null ? StructuredSelection.EMPTY : new StructuredSelection(toSelect));
            }
        }
    }

    /**
     * Refreshes from the context root, so the whole tree is rebuilt; updateLabels says whether
     * labels of existing items are recomputed too.
     */
    public final void refresh(boolean updateLabels) {
        if (getTreeViewer() != null) {
            getTreeViewer().refresh(getContext(), updateLabels);
            this.needsUpdate = false;
        }
    }

    protected final void markForUpdate() {
        this.needsUpdate = true;
    }

    /**
     * The null property list updates every aspect of the given elements' labels without
     * restructuring the tree.
     */
    protected final void update(Object[] elements) {
        if (getTreeViewer() != null) {
            getTreeViewer().update(elements, null);
            this.needsUpdate = false;
        }
    }

    public final boolean needsUpdate() {
        return this.needsUpdate;
    }

    /**
     * Null or empty collections are ignored, as is a call before the control exists, so
     * handleUpdateObject always sees at least one object.
     */
    protected final void update(Collection<? extends IObject> objects) {
        if (this.getTreeViewer() != null && objects != null && !objects.isEmpty()) {
            handleUpdateObject(objects);
        }
    }

    public void selectFirstObject() {
        IObject object = getFirstObject();
        if (object != null) {
            setTreeSelection(new StructuredSelection(object));
        }
    }

    /**
     * Walks the top-level items in order and searches each one depth first, so the first object
     * found in display order wins.
     */
    protected final IObject getFirstObject() {
        if (getTreeViewer() != null) {
            for (TreeItem item : getTreeViewer().getTree().getItems()) {
                IObject object = this.getObject(item);
                if (object != null) {
                    return object;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * An item with no data yields null without its children being searched; otherwise the item
     * itself is tried, then its children in order, recursively.
     */
    private IObject getObject(TreeItem item) {
        Object data = item.getData();
        if (data != null) {
            if (data instanceof IObject) {
                return (IObject) data;
            } else if (data instanceof DescribableTreeElement) {
                IDescribable describable = ((DescribableTreeElement) data).getDescribable();
                if (describable instanceof IObject) {
                    return (IObject) describable;
                }
            }
            for (TreeItem child : item.getItems()) {
                IObject object = this.getObject(child);
                if (object != null) {
                    return object;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Picks a neighbour of the selected item, usually before a removal: with siblings A, B, C,
     * selecting C (index 2) gives B, and selecting A or B gives the next one. An only child keeps
     * the item itself, so its own data is returned. With no selection, or an item without data, it
     * falls back to the first object.
     */
    public final Object getNextObjectToSelect() {
        if (getTreeViewer() != null) {
            Tree tree = getTreeViewer().getTree();

            if (tree.getSelectionCount() > 0) {
                TreeItem item = tree.getSelection()[0];
                if (item.getParentItem() != null) {
                    TreeItem parent = item.getParentItem();
                    int index = parent.indexOf(item);
                    assert index >= 0;
                    if (parent.getItemCount() != 1) {
                        item = index < (parent.getItemCount() - 1) ? parent.getItem(index + 1) : parent.getItem(index - 1);
                    }
                } else {
                    Tree parent = item.getParent();
                    int index = parent.indexOf(item);
                    assert index >= 0;
                    if (parent.getItemCount() != 1) {
                        item = index < (parent.getItemCount() - 1) ? parent.getItem(index + 1) : parent.getItem(index - 1);
                    }
                }
                if (item != null && item.getData() != null) {
                    return item.getData();
                }
            }
        }
        return this.getFirstObject();
    }

    /**
     * Looks only at the second level of the tree, that is, the direct children of top-level items,
     * and compares ids with equals; deeper or top-level objects are not found.
     */
    public final IObject getObject(String id) {
        if (getTreeViewer() != null) {
            for (TreeItem item : getTreeViewer().getTree().getItems()) {
                for (TreeItem child : item.getItems()) {
                    Object data = child.getData();
                    if (data instanceof IObject) {
                        IObject obj = (IObject) data;
                        if (obj.getId().equals(id)) {
                            return obj;
                        }
                    }
                }
            }
            return null;
        }
        return null;
    }

    protected final Shell getShell() {
        // Null until the control exists, like the other viewer-based accessors.
        return getTreeViewer() != null ? getTreeViewer().getControl().getShell() : null;
    }

    protected final ISelection getTreeSelection() {
        return getTreeViewer() != null ? getTreeViewer().getSelection() : null;
    }

    /**
     * Assumes the installed content provider is a tree content provider; another kind would raise
     * a ClassCastException here.
     */
    protected ITreeContentProvider getContentProvider() {
        return getTreeViewer() != null ? (ITreeContentProvider) getTreeViewer().getContentProvider() : null;
    }

    public final void setFocus() {
        if (getTreeViewer() != null) {
            getTreeViewer().getTree().setFocus();
        }
    }

    /**
     * Final, so every outline sorts its items with the describable comparator.
     */
    protected final ViewerComparator createComparator() {
        return new DescribableViewerComparator();
    }

    protected IBaseLabelProvider createLabelProvider() {
        return new DescribableLabelProvider();
    }

    protected PatternFilter createPatternFilter() {
        return new PatternFilter();
    }

    protected abstract IContentProvider createContentProvider();

    protected abstract void updateActions(ISelection selection);

    protected abstract void handleUpdateObject(Collection<? extends IObject> objects);

    /**
     * Creates the actions of this outline.
     */
    protected abstract void createActions();

    protected abstract IAction getCreateAction();

    protected abstract IAction getDeleteAction();

    /**
     * Hook for subclasses whose tree holds wrapper elements; the default passes the selection
     * through unchanged. fromTreeSelection below does the reverse mapping.
     */
    protected ISelection toTreeSelection(TreeViewer treeViewer, ISelection rawSelection) {
        return rawSelection;
    }

    protected ISelection fromTreeSelection(TreeViewer treeViewer, ISelection rawSelection) {
        return rawSelection;
    }

    protected final void fillToolBar(ToolBar toolBar) {
        this.doFillToolBar(toolBar);
    }

    /**
     * Besides the create and delete buttons, registers the delete action as the workbench's global
     * delete handler, so the shared delete command runs it.
     */
    protected final void fillToolBar(IActionBars actionBars) {
        this.doFillToolBar(actionBars.getToolBarManager());
        IAction deleteAction = getDeleteAction();
        if (deleteAction != null) {
            actionBars.setGlobalActionHandler(ActionFactory.DELETE.getId(), deleteAction);
        }
    }

    /**
     * The parent is either a ToolBar or a toolbar manager; DTRTUIUtil.renderAction is given it as
     * an Object, and a null action is skipped.
     */
    protected void doFillToolBar(Object parent) {
        IAction createAction = this.getCreateAction();
        if (createAction != null) {
            DTRTUIUtil.renderAction(parent, createAction);
        }
        IAction deleteAction = this.getDeleteAction();
        if (deleteAction != null) {
            DTRTUIUtil.renderAction(parent, deleteAction);
        }
    }

    /**
     * Returns whether filter text was present before clearing, so callers can tell whether the
     * tree's contents were actually filtered.
     */
    public final boolean clearFilter() {
        if (this.filteredTree != null) {
            boolean hasFilterText = this.filteredTree.hasFilterText();
            this.filteredTree.clearText();
            return hasFilterText;
        }
        return false;
    }

}
