package oracle.eclipse.tools.adf.dtrt.ui.util;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.command.ICommandStack;
import oracle.eclipse.tools.adf.dtrt.command.IUICommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.ui.editor.CommonEditor;
import oracle.eclipse.tools.adf.dtrt.ui.internal.DTRTUIBundle;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer;
import oracle.eclipse.tools.adf.dtrt.usage.PageDefinitionUsageManager;
import oracle.eclipse.tools.adf.dtrt.util.ContainerExplorer;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.DescribableResource;
import oracle.eclipse.tools.adf.dtrt.util.IContextProvider;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;
import oracle.eclipse.tools.adf.dtrt.util.IFileMarker;
import oracle.eclipse.tools.adf.dtrt.util.IOpenable;
import oracle.eclipse.tools.adf.dtrt.util.IURLConnection;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.util.PathUtil;
import oracle.eclipse.tools.adf.dtrt.util.UndoableOperationDecorator;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.commands.operations.IUndoContext;
import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.core.databinding.ValidationStatusProvider;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.MultiRule;
import org.eclipse.e4.ui.workbench.renderers.swt.StackRenderer;
import org.eclipse.emf.common.ui.dialogs.DiagnosticDialog;
import org.eclipse.emf.common.util.AbstractTreeIterator;
import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IContributionManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.databinding.fieldassist.ControlDecorationSupport;
import org.eclipse.jface.databinding.fieldassist.ControlDecorationUpdater;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IPartService;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.IWorkbenchSite;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.CopyFilesAndFoldersOperation;
import org.eclipse.ui.browser.IWebBrowser;
import org.eclipse.ui.forms.FormColors;
import org.eclipse.ui.forms.HyperlinkGroup;
import org.eclipse.ui.forms.HyperlinkSettings;
import org.eclipse.ui.forms.IFormColors;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.events.ExpansionAdapter;
import org.eclipse.ui.forms.events.ExpansionEvent;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.FormText;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ImageHyperlink;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.forms.widgets.SharedScrolledComposite;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.internal.CloseAllHandler;
import org.eclipse.ui.internal.Workbench;
import org.eclipse.ui.internal.handlers.SaveAllHandler;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.progress.UIJob;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * DTRT User Interface utility class.
 */
public final class DTRTUIUtil {

    /**
     * Context provider returning the context of {@link CommonEditor}s.
     */
    public static class EditorContextProvider implements IContextProvider<IEditorPart> {
        @Override
        public IOEPEContext getContext(IEditorPart object) {
            return (object instanceof CommonEditor ? ((CommonEditor) object).getContext() : null);
        }
    }

    /**
     * Kinds of operations that may save several editors at once.
     */
    public enum MultiSaveOperationType {
        FILE_MENU,
        EDITOR_MENU,
        WORKBENCH
    }

    /**
     * DTRTUIUtil constructor.
     */
    private DTRTUIUtil() {
    }

    /**
     * This class can be used as part list adapter.
     */
    public static class PartListAdapter implements IPartListener {

        /**
         * Called if a part is activated.
         */
        public void partActivated(IWorkbenchPart part) {
        }

        /**
         * Called if a part is brought to top.
         */
        public void partBroughtToTop(IWorkbenchPart part) {
        }

        /**
         * Called if a part is closed.
         */
        public void partClosed(IWorkbenchPart part) {
        }

        /**
         * Called if a part is deactivated.
         */
        public void partDeactivated(IWorkbenchPart part) {
        }

        /**
         * Called if a part is opened.
         */
        public void partOpened(IWorkbenchPart part) {
        }
    }

    /**
     * Base <code>ManagedForm</code> cache based on <code>IdentityHashMap</code>
     * The generic type is the type that will be used as values in the map.
     */
    private static class BaseManagedFormCache<T> implements DisposeListener {
        /** Maps <code>IManagedForm</code>s to objects of type <T>. */
        protected final Map<IManagedForm, T> map;

        /**
         * Constructor.
         */
        protected BaseManagedFormCache() {
            // Intentionally use IdentityHashMap (with keys by reference) so
            // different
            // instances are kept separate, no matter if they are equal or not
            this.map = new IdentityHashMap<IManagedForm, T>();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public final void widgetDisposed(DisposeEvent e) {
            // The listener is shared by every form this cache has seen, so the disposed widget is
            // matched against each form's root; the loop breaks right after the removal so the
            // entry set is never iterated after a change.
            if (this.map != null) {
                for (Map.Entry<IManagedForm, ?> e2 : this.map.entrySet()) {
                    if (e2.getKey().getForm() == e.widget) {
                        // Removing the entry first keeps a disposed form from being handed out
                        // again; the removed value is then passed to the subclass hook, which may
                        // dispose it.
                        this.handleManageFormDisposal(this.map.remove(e2.getKey()));
                        break;
                    }
                }
            }
        }

        /**
         * Notification method called when a form gets disposed.
         * 
         * @param object
         *            the object associated with the form.
         */
        protected void handleManageFormDisposal(T object) {
        }
    }

    /**
     * {@link IManagedForm} cache using identity comparison for keys.
     */
    @SuppressWarnings("hiding")
    public static final class ManagedFormCache<T> extends BaseManagedFormCache<Map<String, T>> {

        /**
         * ManagedFormMap constructor.
         */
        public ManagedFormCache() {
            super();
        }

        /**
         * Stores the given value for the given managed form and ID. If there is
         * already a value stored for the given managed form and ID, that value
         * will be overwritten.
         * 
         * @param managedForm
         *            the given managed form
         * @param id
         *            the given id
         * @param value
         *            the given value
         * @return the already stored value for the given managed form and ID.
         *         Returns <code>null</code> if the given form or id are
         *         <code>null</code> or if no value was already stored for the
         *         given managed form and ID.
         */
        public Object put(IManagedForm managedForm, String id, T value) {
            // A null form or ID is neither stored nor looked up, so callers get null instead of an
            // exception.
            if (null == managedForm || null == id) {
                return null;
            }
            // The inner map is created lazily, on the first value stored for a form.
            Map<String, T> managedFormMap = this.map.get(managedForm);
            if (null == managedFormMap) {
                managedFormMap = new HashMap<String, T>();
                this.map.put(managedForm, managedFormMap);
            }
            return managedFormMap.put(id, value);
        }

        /**
         * Returns the value stored for the given managed form and ID. Returns
         * <code>null</code> if no value is stored for the given managed form
         * and ID.
         * 
         * @param managedForm
         *            the given managed form
         * @param id
         *            the given id
         * @return the value stored for the given managed form and ID. Returns
         *         <code>null</code> if no value is stored for the given managed
         *         form and ID.
         */
        public T get(IManagedForm managedForm, String id) {
            if (null == managedForm || null == id) {
                return null;
            }
            Map<String, T> managedFormMap = this.map.get(managedForm);
            if (null == managedFormMap) {
                return null;
            }
            return managedFormMap.get(id);
        }

        /**
         * Removes the given value for the given managed from and ID. Returns the
         * value previously associated with the given ID or <code>null</code> if
         * there was no mapping for the key.
         * 
         * @param managedForm
         *            the given managed form
         * @param id
         *            the given id
         * @return the value previously associated with the given ID or
         *         <code>null</code> if there was no mapping for the key
         */
        public T remove(IManagedForm managedForm, String id) {
            if (null == managedForm || null == id) {
                return null;
            }
            Map<String, T> managedFormMap = this.map.get(managedForm);
            if (null == managedFormMap) {
                return null;
            }
            T value = managedFormMap.remove(id);
            // The inner map is dropped once it becomes empty, so forms without values leave no
            // entry behind.
            if (managedFormMap.isEmpty()) {
                this.map.remove(managedForm);
            }
            return value;
        }
    }

    /**
     * {@link IManagedForm} object cache using identity comparison for keys.
     * When a form is disposed, its object is disposed too if it is an
     * {@link IDisposable}.
     */
    public static abstract class BaseManagedFormObjectCache<T> extends BaseManagedFormCache<T> {
        /**
         * {@link IManagedForm} object cache constructor.
         */
        public BaseManagedFormObjectCache() {
            super();
        }

        /**
         * Factory method to create an object of type T.
         * 
         * @param managedForm
         *            the managed form to be associated with the new object.
         * @return the newly created object.
         */
        protected abstract T createObject(IManagedForm managedForm);

        /**
         * Returns an object associated with the given managed form. If no object
         * has yet been created, this method calls {@link #createObject} to
         * create it and subsequent calls on this method will return the same
         * object.
         * 
         * @param managedForm
         *            the given managed form
         * @return the object of type associated with the given managed form.
         */
        public T getObject(IManagedForm managedForm) {
            // A null form is never stored; the lookup simply yields null, so null is returned
            // without creating an object.
            T object = this.map.get(managedForm);
            if (object == null && managedForm != null) {
                object = this.createObject(managedForm);
                this.map.put(managedForm, object);
                // The cache registers itself on the form's root widget so the entry and its object
                // are released on disposal; this happens only once per form, because later calls
                // find the object already stored.
                managedForm.getForm().addDisposeListener(this);
            }
            return object;
        }

        /**
         * Disposes the object associated with the given managed form.
         * 
         * @param object
         *            the object associated with the form.
         */
        @Override
        protected void handleManageFormDisposal(T object) {
            // Objects that are not IDisposable are just dropped from the cache.
            if (object instanceof IDisposable) {
                ((IDisposable) object).dispose();
            }
        }
    }

    /**
     * An expansion adapter that adjusts the vertical grabbing of expandable
     * composites and remembers their expansion state by ID.
     */
    public static class ExpandableCompositeAdapter extends ExpansionAdapter implements IDisposable {
        /**
         * Key under which the data is stored that fetches the ID for the
         * corresponding {@link ExpandableComposite}.
         */
        private static final String ID_KEY = "ExpandableCompositeAdapter_ID_KEY";

        /** Holds the <code>IManagedForm</code> for this adapter, if present. */
        private IManagedForm managedForm;

        /** Holds a map of expanded states. */
        private Map<String, Boolean> expandedStateMap;

        /**
         * Adjusts the given expandable composite's layout if a grid data is
         * present. When collapsed, the grab vertical flag of the grid data is
         * remembered and cleared; when expanded, a remembered flag is restored.
         * If the given expandable composite's layout data is not a grid data,
         * this method does nothing.
         * 
         * @param expandableComposite
         *            the given expandable composite
         */
        public static void adjustLayout(ExpandableComposite expandableComposite) {
            if (null == expandableComposite) {
                return;
            }
            Object layoutData = expandableComposite.getLayoutData();
            GridData gridData = (layoutData instanceof GridData ? (GridData) layoutData : null);
            // Without a grid data there is no grab flag to save or restore.
            if (null == gridData) {
                // The expandable composite must have a grid data attached
                // in order to have its grab vertical flag propagated.
                return;
            } else if (expandableComposite.isExpanded()) {
                // The flag saved when the composite collapsed is restored here; it is never
                // cleared, so it stays valid for the next collapse.
                Object grabVertical = expandableComposite.getData("grabVertical");
                if (Boolean.TRUE.equals(grabVertical)) {
                    gridData.grabExcessVerticalSpace = true;
                }
            } else {
                // A collapsed composite must not grab vertical space, otherwise it would keep an
                // empty area below its title.
                boolean grabVertical = gridData.grabExcessVerticalSpace;
                if (grabVertical) {
                    expandableComposite.setData("grabVertical", grabVertical);
                    gridData.grabExcessVerticalSpace = false;
                }
            }
        }

        /**
         * Constructor.
         */
        public ExpandableCompositeAdapter() {
            this(null);
        }

        /**
         * Constructor.
         * 
         * @param managedForm
         *            the managed form to be reflowed when an expansion state
         *            changes, may be <code>null</code>.
         */
        public ExpandableCompositeAdapter(IManagedForm managedForm) {
            this.managedForm = managedForm;
        }

        /**
         * Releases the managed form and the remembered expansion states.
         */
        @Override
        public void dispose() {
            this.managedForm = null;
            if (this.expandedStateMap != null) {
                this.expandedStateMap.clear();
                this.expandedStateMap = null;
            }
        }

        /**
         * Adapts the given expandable composite.
         * 
         * @param expandableComposite
         *            the given expandable composite
         * @param expandableCompositeId
         *            an ID that identifies the expandable composite whose
         *            expansion state is remembered (two composites with the same
         *            ID share the same state).
         */
        public void adapt(ExpandableComposite expandableComposite, String expandableCompositeId) {
            if (expandableComposite != null) {
                expandableComposite.addExpansionListener(this);
                // The ID is stored on the widget so expansionStateChanged can tell which state
                // entry to update.
                expandableComposite.setData(ID_KEY, expandableCompositeId);
                // Applies the grab rule at once, so a composite created collapsed does not start
                // out grabbing space.
                adjustLayout(expandableComposite);
            }
        }

        /**
         * Returns the given style adjusted with the remembered expansion state
         * of the expandable composite identified by the given ID, if any.
         * 
         * @param expandableCompositeId
         *            the given ID
         * @param style
         *            the expandable composite original style
         * @return the adjusted style.
         */
        public int adjustExpandedState(String expandableCompositeId, int style) {
            // With no recorded state, for example before any composite was toggled, the style
            // passes through unchanged.
            if (this.expandedStateMap != null) {
                Boolean expandedState = this.expandedStateMap.get(expandableCompositeId);
                // A true entry forces EXPANDED on and a false one forces it off; an ID that was
                // never toggled leaves the caller's bit as it is.
                if (Boolean.TRUE.equals(expandedState)) {
                    style |= ExpandableComposite.EXPANDED;
                } else if (Boolean.FALSE.equals(expandedState)) {
                    style &= ~ExpandableComposite.EXPANDED;
                }
            }
            return style;
        }

        /**
         * Remembers the new expansion state and updates the layout.
         */
        @Override
        public void expansionStateChanged(ExpansionEvent e) {
            ExpandableComposite expandableComposite = (ExpandableComposite) e.getSource();
            // The layout data is adjusted before the parents are laid out, so the new grab flag
            // takes effect in the layout below.
            adjustLayout(expandableComposite);
            Object id = expandableComposite.getData(ID_KEY);
            if (id instanceof String) {
                if (null == this.expandedStateMap) {
                    // The map is created on the first toggle of an identified composite.
                    this.expandedStateMap = new HashMap<String, Boolean>(4);
                }
                this.expandedStateMap.put((String) id, expandableComposite.isExpanded());
            }
            // The ancestors are laid out again because the composite changed size.
            DTRTUIUtil.controlChanged(expandableComposite);
            if (this.managedForm != null) {
                this.managedForm.reflow(true);
            }
        }
    }

    /**
     * A selection adapter remembering the selected tab of identified tab
     * folders.
     */
    public static class TabFolderSelectionAdapter extends SelectionAdapter {
        /**
         * Key under which the data is stored that fetches the ID for the
         * corresponding {@link CTabFolder}.
         */
        private static final String ID_KEY = "ID_KEY";

        /** Holds a map of tab indices. */
        private Map<String, Integer> tabIndexMap;

        /**
         * Internal static package method that fetches the ID for the given
         * widget.
         * 
         * @param widget
         *            the given widget
         * @return the ID for the given widget.
         */
        static String getId(Widget widget) {
            // Only tab folders adapted with an ID take part; any other widget yields null.
            if (widget instanceof CTabFolder) {
                CTabFolder tabFolder = (CTabFolder) widget;
                Object id = tabFolder.getData(ID_KEY);
                if (id instanceof String) {
                    return (String) id;
                }
            }
            return null;
        }

        /**
         * Constructor.
         */
        public TabFolderSelectionAdapter() {
        }

        /**
         * Called when a tab is selected.
         * 
         * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
         */
        @Override
        public void widgetSelected(SelectionEvent e) {
            String id = getId(e.widget);
            if (id != null) {
                int tabIndex = ((CTabFolder) e.widget).getSelectionIndex();
                // A negative index means no tab is selected, and it is not recorded.
                if (tabIndex >= 0) {
                    if (null == this.tabIndexMap) {
                        this.tabIndexMap = new HashMap<String, Integer>();
                    }
                    this.tabIndexMap.put(id, tabIndex);
                }
            }
        }

        /**
         * Returns the previous tab item selected in the given tab folder.
         * 
         * @param tabFolder
         *            the given tab folder
         * @return the tab index for the given folder or 0 if the given id is
         *         <code>null</code> (i.e., its not present in the cache) or if
         *         the cached tab index is out of range.
         */
        public int getTabIndex(CTabFolder tabFolder) {
            String id = getId(tabFolder);
            if (id != null && this.tabIndexMap != null) {
                Integer tabIndex = this.tabIndexMap.get(id);
                // An ID with no recorded tab falls back to index 0.
                int index = (tabIndex != null ? tabIndex : 0);
                // A recorded index can be out of range if the folder now has fewer tabs; for
                // example, index 3 with 2 items falls back to 0.
                if (index < tabFolder.getItemCount()) {
                    return index;
                }
            }
            return 0;
        }

        /**
         * Adapts the given tab folder with the given ID, which should uniquely
         * identify it with respect to its enclosing hierarchy.
         * 
         * @param tabFolder
         *            the given tab folder
         * @param id
         *            the given ID
         */
        public void adapt(CTabFolder tabFolder, String id) {
            if (tabFolder != null && id != null) {
                tabFolder.setData(ID_KEY, id);
                tabFolder.addSelectionListener(this);
            }
        }
    }

    /**
     * Iterator for traversing {@link TreeItem}s.
     */
    public static class TreeItemIterator extends AbstractTreeIterator<TreeItem> implements IDisposable {
        private static final long serialVersionUID = 1L;

        /**
         * Iterates over the given tree items and their descendants.
         * 
         * @param treeItems
         *            the given tree items.
         */
        public TreeItemIterator(TreeItem[] treeItems) {
            // The false flag makes the iteration start with the children of the array, so the
            // array itself is never returned as an element.
            super(treeItems, false);
        }

        /**
         * Iterates over the items of the given tree.
         * 
         * @param tree
         *            the given tree.
         */
        public TreeItemIterator(Tree tree) {
            // The tree itself is not returned, only its items and their descendants.
            super(tree, false);
        }

        /**
         * Iterates over the given tree item and its descendants.
         * 
         * @param treeItem
         *            the given tree item.
         */
        public TreeItemIterator(TreeItem treeItem) {
            super(treeItem);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void dispose() {
            // Dropping these references lets the traversed widgets be garbage collected while the
            // iterator is still held.
            this.object = null;
            this.data = null;
            this.nextPruneIterator = null;
            this.nextRemoveIterator = null;
        }

        /**
         * Returns an iterator over the children of the given object, which must
         * be a TreeItem[], a TreeItem or a Tree.
         * 
         * @param object
         *            an {@link TreeItem} object.
         * @return an {@link TreeItem} iterator.
         */
        @Override
        protected Iterator<? extends TreeItem> getChildren(Object object) {
            // The three accepted inputs are the roots handed to the constructors and the TreeItems
            // found under them; any other object has no children.
            TreeItem[] array = object instanceof TreeItem[]
                    ? (TreeItem[]) object
                    : object instanceof TreeItem
                            ? ((TreeItem) object).getItems()
                            : object instanceof Tree
                                    ? ((Tree) object).getItems() : null;

            return array == null || array.length == 0 ? Collections.<TreeItem>emptyList().iterator()
                    : Collections.unmodifiableList(Arrays.asList(array)).iterator();
        }
    }

    /**
     * Hyperlink adapter that opens the URL of the activated link. Files in
     * the workspace are opened in an editor, other URLs in a browser.
     */
    public static class URLHyperlinkAdapter extends HyperlinkAdapter {
        /**
         * Called when a link is activated.
         * 
         * @param e
         *            the {@link HyperlinkEvent}
         */
        @Override
        public void linkActivated(HyperlinkEvent e) {
            if (null == e) {
                return;
            }
            Object href = e.getHref();
            // The href may be a plain URL string or an IURLConnection giving one; anything else
            // counts as empty.
            String urlString = href instanceof String
                    ? (String) href : (href instanceof IURLConnection ? ((IURLConnection) href).getURL() : null);

            if (DTRTUtil.isEmpty(urlString)) {
                return;
            }
            try {
                URL url = new URL(urlString);
                // A file URL that does not point to an existing regular file gets an information
                // dialog and is not passed to the browser.
                if ("file".equals(url.getProtocol())) {
                    File file = new File(url.toURI());
                    if (!file.isFile() || !file.exists()) {
                        MessageDialog.openInformation(
                                PlatformUI.getWorkbench().getDisplay().getActiveShell(),
                                Messages.inaccessibleFileURL,
                                Messages.invalidFileURL);
                        return;
                    }
                } else if ("platform".equals(url.getProtocol())) {
                    // A platform URL that cannot be resolved to a resource is not an error here:
                    // the lookup failure is ignored and the URL goes to the browser instead.
                    IResource resource = null;
                    try {
                        resource = DTRTUtil.toResource(url.toURI());
                    } catch (Exception ex) {
                    }
                    // The browser is used only when no editor could be opened for the workspace
                    // file.
                    if (resource instanceof IFile && (null != openEditor((IFile) resource))) {
                        return;
                    }
                }

                // Reached for any other protocol, for file URLs that passed the check, and for
                // platform URLs that did not open in an editor.
                IWebBrowser webBrowser = PlatformUI.getWorkbench().getBrowserSupport().createBrowser("dtrt.feature");
                webBrowser.openURL(url);
            } catch (Exception ex) {
                // Failures, including malformed URLs, are reported through the default exception
                // handler instead of being thrown from the listener.
                IStatus status = DTRTUtil.createErrorStatus(NLS.bind(Messages.unableToOpenURI, urlString), ex);
                UIExceptionHandler.DEFAULT.handleException(new CoreException(status));
            }
        }
    }

    /** Grab-horizontally grid data factory. */
    private static final GridDataFactory GDF_GRAB_HORIZONTAL =
            GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false);

    /** Grab-vertically grid data factory. */
    private static final GridDataFactory GDF_GRAB_VERTICAL =
            GridDataFactory.fillDefaults().align(SWT.CENTER, SWT.FILL).grab(false, true);

    /** Grab-all grid data factory. */
    private static final GridDataFactory GDF_GRAB_ALL = GridDataFactory.fillDefaults().grab(true, true);

    /**
     * Singleton instance for the openable hyperlink listener (of type
     * {@link IOpenable}).
     */
    private static IHyperlinkListener openableHyperlinkListener;

    /** Cache for retrieving objects for a pair of {@link IManagedForm}. */
    private static ManagedFormCache<Object> managedFormCache;

    /**
     * Cache for retrieving {@link ExpandableCompositeAdapter} for an
     * {@link IManagedForm}.
     */
    private static ExpandableCompositeAdapterCache expandableCompositeAdapterCache;

    /**
     * Cache for retrieving {@link TabFolderSelectionAdapter} for an
     * {@link IManagedForm}.
     */
    private static TabFolderSelectionAdapterCache tabFolderSelectionAdapterCache;

    /** Maximum number of status lines shown in a tool tip text. */
    public static final int TOOL_TIP_TEXT_MAXIMUM_NUMBER_OF_STATUS_LINES = 10;

    /** Default observe delay in milliseconds. */
    public static final int DEFAULT_OBSERVE_DELAY = 200;

    /** Default style of expandable composites. */
    public static final int DEFAULT_EXPANDABLE_COMPOSITE_STYLE = ExpandableComposite.TWISTIE
            | ExpandableComposite.CLIENT_INDENT | ExpandableComposite.COMPACT | ExpandableComposite.EXPANDED
            | ExpandableComposite.SHORT_TITLE_BAR;

    /**
     * Cache creation class for {@link ExpandableCompositeAdapter}s associated to
     * {@link IManagedForm}s.
     */
    private static final class ExpandableCompositeAdapterCache extends BaseManagedFormObjectCache<ExpandableCompositeAdapter> {
        /**
         * {@inheritDoc}
         */
        @Override
        protected ExpandableCompositeAdapter createObject(IManagedForm managedForm) {
            return new ExpandableCompositeAdapter(managedForm);
        }
    }

    /**
     * Cache creation class for {@link TabFolderSelectionAdapter}s associated to
     * {@link IManagedForm}s.
     */
    private static class TabFolderSelectionAdapterCache extends BaseManagedFormObjectCache<TabFolderSelectionAdapter> {
        /**
         * {@inheritDoc}
         */
        @Override
        protected TabFolderSelectionAdapter createObject(IManagedForm managedForm) {
            return new TabFolderSelectionAdapter();
        }
    }

    /**
     * Gets grab horizontally grid data factory applied to the given control.
     * 
     * @param control
     *            the given control
     * @return the control's grid data.
     */
    public static GridData applyGrabHorizontallyGridData(Control control) {
        GDF_GRAB_HORIZONTAL.applyTo(control);
        // The factory has just set a GridData, so the cast holds.
        return (GridData) control.getLayoutData();
    }

    /**
     * Gets grab vertically grid data factory applied to the given control.
     * 
     * @param control
     *            the given control
     * @return the control's grid data.
     */
    public static GridData applyGrabVerticalGridData(Control control) {
        GDF_GRAB_VERTICAL.applyTo(control);
        return (GridData) control.getLayoutData();
    }

    /**
     * Gets grab all grid data factory applied to the given control.
     * 
     * @param control
     *            the given control
     * @return the control's grid data.
     */
    public static GridData applyGrabAllGridData(Control control) {
        GDF_GRAB_ALL.applyTo(control);
        return (GridData) control.getLayoutData();
    }

    /**
     * Returns the first object within the given selection. Returns
     * <code>null</code> if the object were not an instance of
     * {@link IStructuredSelection} or if the selection were empty.
     * 
     * @param selection
     *            the given selection
     * @return the first object within the given selection. Returns
     *         <code>null</code> if the object were not an instance of
     *         {@link IStructuredSelection} or if the selection were empty.
     */
    public static Object getFirstElement(ISelection selection) {
        return selection instanceof IStructuredSelection && !selection.isEmpty()
                ? ((IStructuredSelection) selection).getFirstElement() : null;
    }

    /**
     * Returns all elements in the given selection. Returns an empty list if the
     * object were not an instance of {@link IStructuredSelection} or if the
     * selection were empty.
     * 
     * @param selection
     *            the given selection
     * @return all elements in the given selection. Returns an empty list if the
     *         object were not an instance of {@link IStructuredSelection} or if
     *         the selection were empty.
     */
    public static List<?> getElements(ISelection selection) {
        return selection instanceof IStructuredSelection && !selection.isEmpty()
                ? ((IStructuredSelection) selection).toList() : Collections.emptyList();
    }

    /**
     * Returns an {@link IObject} from the given selection, or <code>null</code>
     * if the selection is empty or if the first object within the given
     * selection is not an instance of {@link IObject}.
     * 
     * @param selection
     *            the given selection
     * @return an {@link IObject} from the given selection, or <code>null</code>
     *         if the selection is empty or if the first object within the given
     *         selection is not an instance of {@link IObject}.
     */
    public static IObject getObject(ISelection selection) {
        Object element = getFirstElement(selection);
        if (element instanceof IObject) {
            return (IObject) element;
        }
        if (element instanceof DescribableTreeElement) {
            IDescribable describable = ((DescribableTreeElement) element).getDescribable();
            return (describable instanceof IObject ? (IObject) describable : null);
        }
        return null;
    }

    /**
     * If the given event is <code>null</code>, this method returns
     * {@link StructuredSelection#EMPTY}, else this method is equivalent to
     * {@link #toNotNullSelection(ISelection)} with the selection returned by
     * {@link SelectionChangedEvent#getSelection()}.
     * 
     * @param event
     *            the given event
     * @return a not <code>null</code> selection, in the worst case
     *         {@link StructuredSelection#EMPTY}.
     */
    public static ISelection toNotNullSelection(SelectionChangedEvent event) {
        return (null == event ? StructuredSelection.EMPTY : toNotNullSelection(event.getSelection()));
    }

    /**
     * If the given selection is <code>null</code>, returns
     * {@link StructuredSelection#EMPTY}, otherwise, simply returns the given
     * selection.
     * 
     * @param selection
     *            the given selection
     * @return a not <code>null</code> selection, in the worst case
     *         {@link StructuredSelection#EMPTY}.
     */
    public static ISelection toNotNullSelection(ISelection selection) {
        return (selection == null ? StructuredSelection.EMPTY : selection);
    }

    /**
     * {@link Image} descriptor getter.
     * 
     * @param imageData
     *            the {@link ImageData}.
     * @return the {@link Image} descriptor.
     */
    public static ImageDescriptor getImageDescriptor(ImageManager.IImageData imageData) {
        Image image = getImage(imageData);
        return image != null ? ImageDescriptor.createFromImage(image) : null;
    }

    /**
     * {@link Image} descriptor getter.
     * 
     * @param describable
     *            the {@link IDescribable}.
     * @return the {@link Image} descriptor.
     */
    public static ImageDescriptor getImageDescriptor(IDescribable describable) {
        Image image = getImage(describable);
        return image != null ? ImageDescriptor.createFromImage(image) : null;
    }

    /**
     * {@link Image} descriptor getter.
     * 
     * @param descriptor
     *            the {@link IDescriptor}.
     * @return the {@link Image} descriptor.
     */
    public static ImageDescriptor getImageDescriptor(IDescriptor descriptor) {
        Image image = getImage(descriptor);
        return image != null ? ImageDescriptor.createFromImage(image) : null;
    }

    /**
     * {@link Image} getter.
     * 
     * @param imageData
     *            the {@link IImageData}.
     * @return the {@link Image}.
     */
    public static Image getImage(ImageManager.IImageData imageData) {
        return (Image) ImageManager.getInstance().getImage(imageData);
    }

    /**
     * {@link Image} getter.
     * 
     * @param describable
     *            the {@link IDescribable}.
     * @return the {@link Image}.
     */
    public static Image getImage(IDescribable describable) {
        return describable != null ? getImage(describable.getDescriptor()) : null;
    }

    /**
     * {@link Image} getter.
     * 
     * @param descriptor
     *            the {@link IDescriptor}.
     * @return the {@link Image}.
     */
    public static Image getImage(IDescriptor descriptor) {
        return (Image) DTRTUtil.getImage(descriptor);
    }

    /**
     * Creates a combo for the form.
     * 
     * @param toolkit
     *            the toolkit to create the combo in
     * @param parent
     *            the parent component for the combo
     * @param style
     *            the SWT style bit for the combo
     * @return a new combo
     */
    public static Combo createCombo(FormToolkit toolkit, Composite parent, int style) {
        Combo combo = new Combo(parent, style);
        // The combo is adapted for the form's colors and painting.
        toolkit.adapt(combo, true, true);
        return combo;
    }

    /**
     * Creates a combo viewer for the form.
     * 
     * @param toolkit
     *            the toolkit to create the combo viewer in
     * @param parent
     *            the parent component for the combo viewer
     * @param style
     *            the SWT style bit for the combo viewer
     * @return a new combo viewer
     */
    public static ComboViewer createComboViewer(FormToolkit toolkit, Composite parent, int style) {
        CCombo combo = new CCombo(parent, style);
        // Without a toolkit the CCombo keeps its plain SWT look.
        if (toolkit != null) {
            toolkit.adapt(combo);
        }
        ComboViewer viewer = new ComboViewer(combo);
        return viewer;
    }

    /**
     * Returns the title color used by the given form toolkit, for applications
     * in page sections.
     * 
     * @param toolkit
     *            the given toolkit, may be <code>null</code> in which case the
     *            color will be <code>null</code>.
     * @return the title color used by the given form toolkit.
     */
    public static Color getSectionLabelColor(FormToolkit toolkit) {
        return (toolkit == null ? null : toolkit.getColors().getColor(IFormColors.TITLE));
    }

    /**
     * Creates a section <code>Label</code> control using the given toolkit for
     * the given parent with the given text.
     * 
     * @param toolkit
     *            the toolkit to create the section label in
     * @param parent
     *            the parent component for the section label
     * @param label
     *            the label of the section label
     * @return a section label instance <code>Label</code>
     */
    public static Label createSectionLabel(FormToolkit toolkit, Composite parent, String label) {
        return createSectionLabel(toolkit, parent, label, null);
    }

    /**
     * Creates a section <code>Label</code> control using the given toolkit for
     * the given parent with the given text and tooltip text.
     * 
     * @param toolkit
     *            the toolkit to create the section label in
     * @param parent
     *            the parent component for the section label
     * @param label
     *            the label of the section label
     * @param tooltipText
     *            the tooltip text of the section label
     * @return a section label instance <code>Label</code>
     */
    public static Label createSectionLabel(FormToolkit toolkit, Composite parent, String label, String tooltipText) {
        Label rc;
        if (toolkit != null) {
            rc = toolkit.createLabel(parent, label);
            rc.setForeground(getSectionLabelColor(toolkit));
        } else {
            rc = new Label(parent, SWT.NONE);
            rc.setText(label);
        }
        // An empty tooltip is not set, so the label keeps the default of none.
        if (false == DTRTUtil.isEmpty(tooltipText)) {
            rc.setToolTipText(tooltipText);
        }
        return rc;
    }

    /**
     * Creates a label and a text field in the given parent.
     * 
     * @param toolkit
     *            the form toolkit
     * @param parent
     *            the parent composite
     * @param labelText
     *            the label text
     * @param style
     *            the SWT style bit for the text field
     * @return the text field
     */
    public static Text createTextRow(FormToolkit toolkit, Composite parent, String labelText, int style) {
        return createTextRow(toolkit, parent, labelText, null, style);
    }

    /**
     * Creates a label and a text field in the given parent. For multi-line
     * text fields the label is aligned to the top.
     * 
     * @param toolkit
     *            the form toolkit
     * @param parent
     *            the parent composite
     * @param labelText
     *            the label text
     * @param labelTooltipText
     *            the label tooltip text
     * @param style
     *            the SWT style bit for the text field
     * @return the text field
     */
    public static Text createTextRow(
            FormToolkit toolkit,
            Composite parent,
            String labelText,
            String labelTooltipText,
            int style) {
        Label label = createSectionLabel(toolkit, parent, labelText, labelTooltipText);
        // Multi-line text fields are taller than their label, so the label is pinned to the top of
        // its cell.
        if (parent.getLayout() instanceof GridLayout && (style & SWT.MULTI) != 0) {
            GridData data = ((GridData) label.getLayoutData());
            // A label created without a GridData gets a default one so its alignment can be set.
            if (null == data) {
                data = GridDataFactory.fillDefaults().create();
                label.setLayoutData(data);
            }
            data.verticalAlignment = SWT.TOP;
        }
        return createText(toolkit, parent, style);
    }

    /**
     * Creates a text field in the given parent. Read-only text fields created
     * with a toolkit have no border.
     * 
     * @param toolkit
     *            the form toolkit
     * @param parent
     *            the parent composite
     * @param style
     *            the SWT style bit for the text field
     * @return the text field
     */
    public static Text createText(FormToolkit toolkit, Composite parent, int style) {
        Text text;
        if (toolkit != null) {
            // The toolkit's border style is shared by every widget it creates, so it is saved here
            // and restored after the read-only field is made.
            int backupBorderStyle = toolkit.getBorderStyle();
            if ((style & SWT.READ_ONLY) != 0) {
                toolkit.setBorderStyle(SWT.NONE);
            }
            text = toolkit.createText(parent, null, style);
            if ((style & SWT.READ_ONLY) != 0) {
                // Restore the original border style.
                toolkit.setBorderStyle(backupBorderStyle);
            }
        } else {
            // Without a toolkit the caller's style bits are not used: the field always gets only a
            // border.
            text = new Text(parent, SWT.BORDER);
        }
        if (parent.getLayout() instanceof GridLayout) {
            applyGrabHorizontallyGridData(text);
        }
        return text;
    }

    /**
     * Returns the font height for the given control in pixels, or -1 if
     * something anomalous happens.
     * 
     * @param control
     *            the given control
     * @return the font height for the given control in pixels, or -1 if
     *         something anomalous happens.
     */
    public static int getFontHeight(Control control) {
        // Measuring a disposed or null control would fail, so -1 is returned first.
        if (!isNotDisposed(control)) {
            return -1;
        }
        try {
            // The GC holds a native resource and is disposed right after the metrics are read.
            GC gc = new GC(control);
            FontMetrics fm = gc.getFontMetrics();
            int rc = (null != fm ? fm.getHeight() : -1);
            gc.dispose();
            // A negative height is reported the same way as a failure, as -1.
            return (0 <= rc ? rc : -1);
        } catch (Exception ex) {
            // Intentionally ignore.
            return -1;
        }
    }

    /**
     * Creates a form text in the given parent. Unless read-only, the form text
     * gets a border.
     * 
     * @param toolkit
     *            the form toolkit
     * @param parent
     *            the parent composite
     * @param style
     *            the SWT style bit for the form text field
     * @return the form text field
     */
    public static FormText createFormText(FormToolkit toolkit, Composite parent, int style) {
        if ((style & SWT.READ_ONLY) == 0) {
            style |= SWT.BORDER;
        }
        FormText text = new FormText(parent, style);
        text.marginWidth = 1;
        text.marginHeight = 0;
        // The toolkit is used without a null check, so a toolkit is required here, unlike
        // createText.
        text.setHyperlinkSettings(toolkit.getHyperlinkGroup());
        toolkit.adapt(text, true, true);
        // The form text shares its parent's context menu.
        text.setMenu(parent.getMenu());
        return text;
    }

    /**
     * Sets FormToolkit standard hyperlink settings.
     * 
     * @param toolkit
     *            the form toolkit
     */
    public static void setDefaultHyperlinkSettings(FormToolkit toolkit) {
        if (toolkit != null) {
            HyperlinkGroup hyperlinkGroup = toolkit.getHyperlinkGroup();
            hyperlinkGroup.setForeground(getColor(toolkit, 0, 102, 204));
            hyperlinkGroup.setHyperlinkUnderlineMode(HyperlinkSettings.UNDERLINE_HOVER);
        }
    }

    /**
     * Returns the color for the given RGB coordinates associated to the given
     * toolkit.
     * 
     * @param toolkit
     *            the given toolkit
     * @param red
     *            the red component value
     * @param green
     *            the green component value
     * @param blue
     *            the blue component value
     * @return the color for the given RGB coordinates associated to the given
     *         toolkit.
     */
    public static Color getColor(FormToolkit toolkit, int red, int green, int blue) {
        if (toolkit != null) {
            // The key is derived from the components, so each color is created only once per
            // toolkit; for example, 0, 102, 204 gives "rgb:0/102/204".
            String key = "rgb:" + red + '/' + green + '/' + blue;
            FormColors colors = toolkit.getColors();
            Color color = colors.getColor(key);
            if (null == color) {
                // The color belongs to the toolkit's FormColors registry, which disposes it, so
                // callers must not dispose it themselves.
                color = colors.createColor(key, new RGB(red, green, blue));
            }
            return color;
        }
        return null;
    }

    /**
     * Creates a new italic version of the given font.
     * 
     * @param font
     *            the font
     * @return the created font, to be disposed by the caller.
     */
    public static Font createItalicFont(Font font) {
        // The returned FontData array is modified in place to add ITALIC to each entry; the given
        // font itself stays as it is.
        FontData[] fontData = font.getFontData();
        for (int i = 0; i < fontData.length; i++) {
            fontData[i].setStyle(fontData[i].getStyle() | SWT.ITALIC);
        }
        return new Font(font.getDevice(), fontData);
    }

    /** Separator action. */
    public static final IAction SEPARATOR_ACTION = new Action() {
    };

    /**
     * Renders the given action to the given widget.
     * 
     * @param widget
     *            the given widget, either a tool bar, a menu or a contribution
     *            manager.
     * @param action
     *            the given action
     * @return the created contribution item.
     */
    public static IContributionItem renderAction(Object widget, IAction action) {
        if (widget == null || action == null) {
            return null;
        }
        IContributionItem contributionItem =
                action == SEPARATOR_ACTION ? new Separator() : new ActionContributionItem(action);
        if (widget instanceof ToolBar) {
            ToolBar toolBar = (ToolBar) widget;
            // Appending at the current item count places the item at the end.
            contributionItem.fill(toolBar, toolBar.getItemCount());
            return contributionItem;
        }
        if (widget instanceof Menu) {
            Menu menu = (Menu) widget;
            contributionItem.fill(menu, menu.getItemCount());
            return contributionItem;
        }
        if (widget instanceof IContributionManager) {
            ((IContributionManager) widget).add(contributionItem);
            return contributionItem;
        }
        return null;
    }

    /**
     * Sets the visibility of the given contribution item, the contribution item
     * must have been rendered by {@link #renderAction(Object, IAction)}.
     * 
     * @param widget
     *            the given widget, either a tool bar, a menu or a contribution
     *            manager.
     * @param contributionItem
     *            the given contribution item, the contribution item must have
     *            been rendered by {@link #renderAction(Object, IAction)}.
     * @param contributionItemIndex
     *            the contribution item index
     * @param visible
     *            <code>true</code> to be visible, otherwise <code>false</code>.
     */
    public static void setVisible(Object widget, IContributionItem contributionItem, int contributionItemIndex, boolean visible) {
        if (widget == null || contributionItem == null) {
            return;
        }
        // Nothing is done if the item already has the requested visibility, so repeated calls do
        // not dispose or add widgets twice.
        if (contributionItem.isVisible() == visible) {
            return;
        }
        contributionItem.setVisible(visible);

        if (widget instanceof ToolBar) {
            ToolBar toolBar = (ToolBar) widget;
            // Remove the tool bar contribution item.
            if (false == visible) {
                // Hiding disposes the widget at the given index; showing fills the item back in at
                // that index, so the index must match the item's position.
                ToolItem[] toolItems = toolBar.getItems();
                for (int i = 0; i < toolItems.length; i++) {
                    if (i == contributionItemIndex) {
                        toolItems[i].dispose();
                        break;
                    }
                }
            } else {
                contributionItem.fill(toolBar, contributionItemIndex);
            }
            // Resize the tool bar and lay out its ancestors.
            toolBar.pack(true);
            // Packing changes the tool bar's size, so its ancestors are laid out again.
            controlChanged(toolBar);
            return;
        }
        if (widget instanceof Menu) {
            Menu menu = (Menu) widget;
            // Remove the menu contribution item.
            if (false == visible) {
                MenuItem[] menuItems = menu.getItems();
                for (int i = 0; i < menuItems.length; i++) {
                    if (i == contributionItemIndex) {
                        menuItems[i].dispose();
                    }
                }
                return;
            }
            contributionItem.fill(menu, contributionItemIndex);
            return;
        }
        // A contribution manager rebuilds its widgets from the items' visibility.
        if (widget instanceof IContributionManager) {
            ((IContributionManager) widget).update(true);
            return;
        }
        return;
    }

    /**
     * Executes the given command stack with the given monitor, without a
     * progress monitor dialog. Errors are shown using the given shell, or
     * handled by the default exception handler if no shell is given.
     * Interruptions are ignored.
     * 
     * @return <code>true</code> if the command stack was executed without any
     *         exceptions or interruptions, <code>false</code> otherwise.
     */
    public static boolean executeWithoutProgressMonitorDialog(Shell shell, ICommandStack commandStack, IProgressMonitor monitor) {
        try {
            commandStack.execute(monitor);
            return true;
        } catch (InterruptedException ex) {
            // leave silent.
        } catch (Exception ex) {
            if (shell != null) {
                handleError(shell, ex);
            } else {
                UIExceptionHandler.DEFAULT.handleException(ex);
            }
        }
        return false;
    }

    /**
     * Same as
     * {@link #executeWithProgressMonitorDialog(Shell, ICommandStack, boolean, boolean)}
     * forking unless the command to execute is a UI command, with cancellation
     * enabled.
     */
    public static boolean executeWithProgressMonitorDialog(Shell shell, ICommandStack commandStack) {
        // UI commands are not forked, because they have to run in the UI thread.
        return executeWithProgressMonitorDialog(shell, commandStack, !isUICommand(commandStack.getExecuteCommand()), true);
    }

    /**
     * Same as {@link ICommandStack#execute(IProgressMonitor)} with progress
     * reporting in a {@link ProgressMonitorDialog}. Any exception will be
     * properly handled by showing a diagnostic dialog, except the
     * {@link InterruptedException} "non-bug" exception. Returns
     * <code>true</code> if the command stack was executed without any
     * exceptions or interruptions, <code>false</code> otherwise.
     * 
     * @param shell
     *            the shell used for the progress monitor dialog
     * @param commandStack
     *            the command stack to execute
     * @param fork
     *            forks the runnable using a {@link ProgressMonitorDialog}.
     *            Required for cancellation.
     * @param cancellable
     *            Specifies whether the operation can be canceled.
     * @return <code>true</code> if the command stack was executed without any
     *         exceptions or interruptions, <code>false</code> otherwise.
     */
    public static boolean executeWithProgressMonitorDialog(Shell shell, final ICommandStack commandStack, boolean fork, boolean cancellable) {
        // An array lets the anonymous runnable report success to the enclosing method.
        final boolean[] ret = new boolean[1];
        IRunnableWithProgress runnable = new IRunnableWithProgress() {
            @Override
            public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
                try {
                    commandStack.execute(monitor);
                    ret[0] = true;
                } catch (Exception ex) {
                    // Failures are shown here and not thrown, so the dialog run still completes
                    // and the method returns false.
                    handleError(shell, ex);
                }
            }
        };
        runWithProgressMonitorDialog(shell, fork, cancellable, runnable);
        return ret[0];
    }

    /**
     * Runs the given runnable with a progress monitor dialog. Any exception
     * will be properly handled by showing a diagnostic dialog, except the
     * {@link InterruptedException} "non-bug" exception.
     * 
     * @param shell
     *            the given shell
     * @param fork
     *            the fork parameter to be passed to
     *            {@link ProgressMonitorDialog#run(boolean, boolean, IRunnableWithProgress)}.
     * @param cancelable
     *            the cancelable parameter to be passed to
     *            {@link ProgressMonitorDialog#run(boolean, boolean, IRunnableWithProgress)}.
     * @param runnable
     *            the runnable to run
     * @return <code>true</code> if the runnable was run without any
     *         exceptions or interruptions, <code>false</code> otherwise.
     */
    public static boolean runWithProgressMonitorDialog(Shell shell, boolean fork, boolean cancelable, IRunnableWithProgress runnable) {
        boolean ret;
        try {
            ProgressMonitorDialog dialog = new ProgressMonitorDialog(shell);
            dialog.run(fork, cancelable, runnable);
            ret = true;
        } catch (InterruptedException ex) {
            // Intentionally ignored
            ret = false;
        } catch (InvocationTargetException ex) {
            Throwable throwable = ex.getTargetException();
            // The real cause is unwrapped first: the target exception, else the cause, else the
            // wrapper itself.
            handleError(shell, throwable == null ? ex.getCause() == null ? ex : ex.getCause() : throwable);
            ret = false;
        }
        return ret;
    }

    /**
     * Runs the given workspace runnable with a progress monitor dialog, locking
     * the given resources. Any exception will be properly handled by showing a
     * diagnostic dialog, except the {@link InterruptedException} "non-bug"
     * exception.
     * 
     * @param shell
     *            the given shell
     * @param fork
     *            the fork parameter to be passed to
     *            {@link ProgressMonitorDialog#run(boolean, boolean, IRunnableWithProgress)}.
     * @param cancelable
     *            the cancelable parameter to be passed to
     *            {@link ProgressMonitorDialog#run(boolean, boolean, IRunnableWithProgress)}.
     * @param workspaceRunnable
     *            the given workspace runnable
     * @param resourcesToLock
     *            the resources to lock while running, may be <code>null</code>
     * @return <code>true</code> if the runnable was run without any
     *         exceptions or interruptions, <code>false</code> otherwise.
     */
    public static boolean runWithProgressMonitorDialog(
            final Shell shell,
            final boolean fork,
            final boolean cancelable,
            final IWorkspaceRunnable workspaceRunnable,
            final Collection<? extends IResource> resourcesToLock) {
        if (workspaceRunnable != null) {
            IRunnableWithProgress runnable = new IRunnableWithProgress() {
                @Override
                public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
                    // Without resources to lock, a null rule is passed to the workspace run.
                    MultiRule rule = null;
                    if (resourcesToLock != null && false == resourcesToLock.isEmpty()) {
                        rule = new MultiRule(resourcesToLock.toArray(new IResource[resourcesToLock.size()]));
                    }
                    try {
                        ResourcesPlugin.getWorkspace().run(
                                workspaceRunnable,
                                rule,
                                IWorkspace.AVOID_UPDATE,
                                monitor);
                    } catch (RuntimeException | CoreException ex) {
                        // An interruption wrapped by the workspace is unwrapped, so the caller
                        // sees a cancellation and not an error.
                        if (ex.getCause() instanceof InterruptedException) {
                            throw (InterruptedException) ex.getCause();
                        }
                        throw new InvocationTargetException(ex);
                    }
                }
            };
            return runWithProgressMonitorDialog(shell, fork, cancelable, runnable);
        }
        return false;
    }

    /**
     * Handles any error, showing a diagnostic dialog, except when it is
     * {@link InterruptedException} "non-bug" exception.
     * 
     * @param shell
     *            the shell used for the progress monitor dialog
     * @param throwable
     *            the given throwable
     */
    public static void handleError(Shell shell, Throwable throwable) {
        if (null == throwable) {
            return;
        }
        // Wrapped causes are handled instead of the wrapper.
        if ((throwable instanceof ExecutionException || throwable instanceof InterruptedException || throwable instanceof WrappedException)
                && throwable.getCause() != null) {
            handleError(shell, throwable.getCause());
            return;
        }

        // Every error is logged, even when no dialog can be shown; an interruption without a
        // message is a cancel, not an error.
        if (false == (throwable instanceof InterruptedException) || false == DTRTUtil.isEmpty(throwable.getMessage()))
            DTRTUIBundle.log(throwable);

        // Interruptions without a message are not shown to the user.
        if (isNotDisposed(shell)
                && (false == (throwable instanceof InterruptedException) || false == DTRTUtil.isEmpty(throwable.getMessage()))) {
            final Diagnostic diagnostic = BasicDiagnostic.toDiagnostic(throwable);
            // A display is returned only off the UI thread, and then the dialog is opened
            // synchronously on the UI thread.
            Display display = getDisplayForRunnableExecution();
            if (null != display) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        DiagnosticDialog.open(shell, null, null, diagnostic);
                    }
                };
                display.syncExec(runnable);
            } else {
                DiagnosticDialog.open(shell, null, null, diagnostic);
            }
        }
    }

    /**
     * Returns the parent shell for the UI platform. Returns <code>null</code>
     * if there is no default shell or the application is now shutting down.
     * 
     * @return the parent shell for the UI platform. Returns <code>null</code> if
     *         there is no default shell or the application is now shutting
     *         down.
     */
    public static Shell getPlatformShell() {
        Shell shell = null;
        try {
            IWorkbenchWindow wbw = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
            if (wbw != null) {
                IWorkbenchPage activePage = wbw.getActivePage();
                // Without an active page the display's active shell is used below.
                shell = activePage != null ? getShell(activePage.getActivePart()) : null;
                if (shell != null) {
                    return shell;
                }
            }
            Display wbDisplay = PlatformUI.getWorkbench().getDisplay();
            if (wbDisplay == null) {
                return shell;
            }
            shell = wbDisplay.getActiveShell();
            if (shell == null) {
                return shell;
            }
        } catch (Exception ex) {
        }
        return shell;
    }

    /**
     * Returns the given part's shell, or <code>null</code> if no part is given.
     * 
     * @param part
     *            the given part
     * @return the given part's shell, or <code>null</code> if no part is given.
     */
    public static Shell getShell(IWorkbenchPart part) {
        Shell shell = null;
        // A part's site is only asked for its shell on a UI thread.
        if (null != part && Display.getCurrent() != null) {
            IWorkbenchPartSite site = part.getSite();
            if (null != site) {
                shell = site.getShell();
            }
        }
        return shell;
    }

    /**
     * Executes the given {@link ICommand command} as an undoable operation in
     * the given operation history if it can be executed; a command that was
     * already executed and can be undone is added to the history.
     * 
     * @param shell
     *            the shell used for the progress monitor dialog
     * @param operationHistory
     *            the operation history
     * @param undoContext
     *            the undo context to be added to the operation before recording
     *            it in the operation history stack
     * @param command
     *            the command to be evaluated
     * @return <code>true</code> if the given {@link ICommand command} was
     *         executed or recorded as an undoable operation. Returns
     *         <code>false</code> otherwise or if the given arguments are
     *         <code>null</code>.
     */
    public static boolean toExecutedUndoableOperation(Shell shell, final IOperationHistory operationHistory, IUndoContext undoContext, final ICommand command) {
        if (null == operationHistory || null == undoContext || false == DTRTUtil.isNotDisposed(command)) {
            return false;
        }
        // A command that can run is executed through the history so that it can be undone later.
        if (DTRTUtil.canPerformOperation(command.canExecute())) {
            IUndoableOperation undoableOperation = new UndoableOperationDecorator(command);
            undoableOperation.addContext(undoContext);

            IRunnableWithProgress runnable = new IRunnableWithProgress() {
                @Override
                public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
                    try {
                        operationHistory.execute(undoableOperation, monitor, null);
                    } catch (ExecutionException ex) {
                        if (ex.getCause() instanceof InterruptedException) {
                            throw (InterruptedException) ex.getCause();
                        }
                        throw new InvocationTargetException(ex);
                    }
                }
            };
            // The dialog run reports whether the operation completed without failure or
            // cancellation.
            return runWithProgressMonitorDialog(shell, !isUICommand(command), true, runnable);
        }
        // A command that was already executed is recorded as undoable
        // operation if it can be undone.
        if (command.getLastOperation() == ICommand.CommandOperation.EXECUTION) {
            if (command.canUndo().isOK()) {
                IUndoableOperation undoableOperation = new UndoableOperationDecorator(command);
                undoableOperation.addContext(undoContext);
                operationHistory.add(undoableOperation);
                return true;
            }
        }
        return false;
    }

    /**
     * Returns <code>true</code> if the given widget is not disposed,
     * <code>false</code> otherwise.
     * 
     * @param widget
     *            the given widget
     * @return <code>true</code> if the given widget is not disposed,
     *         <code>false</code> otherwise.
     */
    public static boolean isNotDisposed(Widget widget) {
        return (widget == null || widget.isDisposed()) ? false : true;
    }

    /**
     * Lays out the nearest ancestor of the given control that is a
     * {@link SharedScrolledComposite} or a {@link Shell}. Returns the composite
     * used to perform the layout or <code>null</code> if no layout was
     * performed.
     * 
     * @param control
     *            the given control to be laid out.
     * @return the composite used to perform the layout or <code>null</code> if
     *         no layout was performed.
     */
    public static Composite controlChanged(Control control) {
        if (false == isNotDisposed(control)) {
            return null;
        }
        SharedScrolledComposite ssc = null;
        Composite parent = control.getParent();
        // The loop climbs to the nearest scrolled composite or shell; the first scrolled composite
        // found is kept so it can be reflowed.
        while (isNotDisposed(parent)
                && false == (parent instanceof SharedScrolledComposite) && false == (parent instanceof Shell)) {
            parent = parent.getParent();
            if (ssc == null && parent instanceof SharedScrolledComposite) {
                ssc = (SharedScrolledComposite) parent;
            }
        }

        if (parent != null) {
            // Redraw is turned off during the layout to avoid flicker and is turned back on in
            // finally, even if the layout throws.
            parent.setRedraw(false);
            try {
                if (null != ssc) {
                    // Reflowing first lets the scrolled composite update its scroll bars for the
                    // new size.
                    ssc.reflow(true);
                }
                parent.layout(true, true);
            } finally {
                parent.setRedraw(true);
            }
            return parent;
        }
        return null;
    }

    /**
     * Returns <code>true</code> only if the given control is the ancestor (or
     * itself) of the given descendent control.
     * 
     * @param ancestor
     *            the given ancestor
     * @param control
     *            the given descendent control
     * @return <code>true</code> only if the given control is the ancestor (or
     *         itself) of the given descendent control.
     */
    public static boolean isAncestor(Control ancestor, Control control) {
        if (false == isNotDisposed(ancestor) || false == isNotDisposed(control)) {
            return false;
        }
        // The loop starts with the control itself, so a control counts as its own ancestor.
        for (Control layout = control; layout != null; layout = layout.getParent()) {
            if (ancestor == layout) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the given action with the given event if that action is enabled.
     * 
     * @param action
     *            the action to run
     * @param event
     *            the event associated with, may be <code>null</code>
     */
    public static void runAction(IAction action, Event event) {
        if (action != null && action.isEnabled()) {
            if (event == null) {
                action.run();
            } else {
                action.runWithEvent(event);
            }
        }
    }

    /**
     * Opens an editor with contents corresponding to the given resource.
     * 
     * @param file
     *            the given file
     * @return an opened editor with contents corresponding to the given file, or
     *         <code>null</code> if the file is <code>null</code> or does not
     *         exist.
     */
    public static IEditorPart openEditor(IFile file) throws CoreException {
        return openEditor(file, null, -1, -1);
    }

    /**
     * Opens an editor with contents corresponding to the given resource and
     * reveals a given portion of it.
     * 
     * @param file
     *            the given file
     * @param charStart
     *            the start character position
     * @param charEnd
     *            the end character position
     * @return an opened editor with contents corresponding to the given file,
     *         and the provided portion revealed, or <code>null</code> if the
     *         file is <code>null</code> or does not exist.
     */
    public static IEditorPart openEditor(IFile file, int charStart, int charEnd) throws CoreException {
        return openEditor(file, null, charStart, charEnd);
    }

    /**
     * Opens an editor using the specified identifier with contents
     * corresponding to the given resource.
     * 
     * @param file
     *            the given file
     * @param editorId
     *            the id of the editor to use, may be <code>null</code>.
     * @return an opened editor with contents corresponding to the given file, or
     *         <code>null</code> if the file is <code>null</code> or does not
     *         exist.
     */
    public static IEditorPart openEditor(IFile file, String editorId) throws CoreException {
        // Opening without a region uses a text marker type, but with -1 offsets no marker is ever
        // created.
        return openEditor(file, editorId, IMarker.TEXT, -1, -1);
    }

    /**
     * Opens an editor using the specified ID with contents corresponding to the
     * given resource and reveals a given portion of it.
     * 
     * @param file
     *            the given file
     * @param editorId
     *            the id of the editor to use, may be <code>null</code>.
     * @param charStart
     *            the start character position
     * @param charEnd
     *            the end character position
     * @return an opened editor with contents corresponding to the given file,
     *         with the provided portion revealed, or <code>null</code> if the
     *         file is <code>null</code> or does not exist.
     */
    public static IEditorPart openEditor(IFile file, String editorId, int charStart, int charEnd) throws CoreException {
        return openEditor(file, editorId, IMarker.TEXT, charStart, charEnd);
    }

    /**
     * Opens an editor using an editor associated with the given marker.
     * 
     * @param fileMarker
     *            the given marker
     * @return a text editor that is opened and positioned at the marker's
     *         location.
     */
    public static IEditorPart openEditor(IFileMarker fileMarker) throws CoreException {
        return openEditor(fileMarker, null);
    }

    /**
     * Opens an editor using an editor associated with the given marker.
     * 
     * @param fileMarker
     *            the given marker
     * @param editorId
     *            the id of the editor to use, may be <code>null</code>.
     * @return an opened editor with the file position corresponding to the
     *         marker revealed, or <code>null</code> if the marker is
     *         <code>null</code> or its file does not exist.
     */
    public static IEditorPart openEditor(IFileMarker fileMarker, String editorId) throws CoreException {
        return fileMarker != null ? openEditor(fileMarker.getFile(), editorId, fileMarker.getType(), fileMarker.getCharStart(), fileMarker.getCharEnd()) : null;
    }

    /**
     * Opens an editor using an editor of the specified ID and reveals the
     * given region using a temporary marker of the given type.
     * 
     * @param file
     *            the given file
     * @param editorId
     *            the id of the editor to use, may be <code>null</code>.
     * @param fileMarkerType
     *            the type of the temporary marker
     * @param selectionStart
     *            start of the selected region
     * @param selectionEnd
     *            end of the selected region
     * @return an opened editor with the given region revealed, or
     *         <code>null</code> if the file is <code>null</code> or not
     *         accessible.
     */
    public static IEditorPart openEditor(
            IFile file,
            String editorId,
            String fileMarkerType,
            int selectionStart,
            int selectionEnd) throws CoreException {
        if (null == file || false == file.isAccessible()) {
            return null;
        }

        IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        if (window != null) {

            IWorkbenchPage page = window.getActivePage();
            if (null != page) {
                // With no valid region, for example start 10 and end 10, the editor is opened
                // without any marker.
                if (selectionStart < 0 || selectionEnd <= selectionStart) {
                    return editorId != null
                            ? page.openEditor(new FileEditorInput(file), editorId, true, IWorkbenchPage.MATCH_INPUT | IWorkbenchPage.MATCH_ID)
                            : IDE.openEditor(page, file, true);
                }

                // A temporary marker carries the region to IDE.openEditor, which reveals it.
                IMarker marker = file.createMarker(fileMarkerType);
                if (editorId != null) {
                    marker.setAttribute(IWorkbenchPage.EDITOR_ID_ATTR, editorId);
                }

                marker.setAttribute(IMarker.CHAR_START, selectionStart);
                marker.setAttribute(IMarker.CHAR_END, selectionEnd);
                try {
                    return IDE.openEditor(page, marker);
                } finally {
                    // The marker is deleted in finally, so no marker is left on the file even if
                    // opening fails.
                    marker.delete();
                }
            }
        }
        return null;
    }

    /**
     * Opens the editor that corresponds to the given node proxy.
     * 
     * @param shell
     *            the given shell
     * @param nodeProxy
     *            the given node proxy
     * @return an editor that shows the source of the given node proxy, or
     *         <code>null</code> if it could not be opened.
     */
    public static IEditorPart openWebPageEditor(Shell shell, PageDefinitionUsageManager.INodeProxy nodeProxy) {
        if (shell == null || nodeProxy == null || nodeProxy.isDisposed()) {
            return null;
        }

        try {
            return openEditor(
                    nodeProxy.getBoundSource().getFile(),
                    nodeProxy.getStartPosition(),
                    nodeProxy.getEndPosition());
        } catch (CoreException ex) {
            UIExceptionHandler.DEFAULT.handleException(ex);
            return null;
        }
    }

    /**
     * Opens the view of the given view id in the active page of the active
     * workbench window.
     * 
     * @param viewId
     *            the given view id
     * @return an view instance.
     */
    public static IViewPart openView(String viewId) {
        IWorkbench workbench = PlatformUI.getWorkbench();
        if (workbench != null) {
            IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
            if (window != null) {

                IWorkbenchPage activePage = window.getActivePage();
                if (activePage != null) {
                    try {
                        return activePage.showView(viewId);
                    } catch (PartInitException ex) {
                        return null;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the active text editor in the active page of the active
     * workbench window if any exists, otherwise returns <code>null</code>.
     * 
     * @return the active text editor in the active page of the active
     *         workbench window if any exists, otherwise returns
     *         <code>null</code>.
     */
    private static ITextEditor getActiveTextEditor() {
        try {
            // Every step of this chain may be null; the resulting exception is caught and null is
            // returned.
            IEditorPart editorPart = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
            // An editor that is not a text editor may still provide one through its adapter.
            return editorPart instanceof ITextEditor
                    ? (ITextEditor) editorPart
                    : (editorPart != null ? editorPart.getAdapter(ITextEditor.class) : null);
        } catch (Exception ex) {
            // Intentionally ignored
            return null;
        }
    }

    /**
     * Returns the text offset of the range currently highlighted in the active
     * text editor.
     * 
     * @see #setSelectionInTextEditor(int, int)
     * @return the offset of the highlighted text range of the active text
     *         editor, -1 if there is no active text editor or if the active
     *         text editor's highlight range is <code>null</code>.
     */
    public static int getTextEditorOffset() {
        ITextEditor activeTextEditor = getActiveTextEditor();
        if (activeTextEditor != null) {
            IRegion highlightRange = activeTextEditor.getHighlightRange();
            if (highlightRange != null) {
                return highlightRange.getOffset();
            }
        }
        return -1;
    }

    /**
     * Selects and reveals the range of characters starting at the given offset
     * with the given length in the active text editor. If the offset is
     * negative then the method merely returns without doing anything.
     * 
     * @param offset
     *            the start offset of the given selection
     * @param length
     *            the length of the given selection
     */
    public static void setSelectionInTextEditor(int offset, int length) {
        // A negative offset, such as the -1 from getTextEditorOffset, means there is nothing to
        // select.
        if (offset >= 0) {
            ITextEditor activeTextEditor = getActiveTextEditor();
            if (activeTextEditor != null) {
                activeTextEditor.selectAndReveal(offset, length);
            }
        }
    }

    /**
     * Returns an {@link IPartService} for the given part if any otherwise
     * returns <code>null</code>.
     * 
     * @param part
     *            the given part to get the part service.
     * @return an {@link IPartService} for the given part if any otherwise
     *         returns <code>null</code>.
     */
    public static IPartService getPartService(IWorkbenchPart part) {
        if (part != null) {
            IWorkbenchPartSite site = part.getSite();
            if (site != null) {
                IWorkbenchWindow workbenchWindow = site.getWorkbenchWindow();
                if (workbenchWindow != null) {
                    return workbenchWindow.getPartService();
                }
            }
        }
        return null;
    }

    /**
     * Returns the file resolved for the given workbench part.
     * 
     * @param part
     *            the given workbench part
     * @return the file resolved for the given workbench part.
     */
    public static IFile getFile(IWorkbenchPart part) {
        return part instanceof IEditorPart
                ? getFile(((IEditorPart) part).getEditorInput())
                : null;
    }

    /**
     * Returns the file resolved for the given editor input.
     * 
     * @param editorInput
     *            the given editor input
     * @return the file resolved for the given editor input.
     */
    public static IFile getFile(IEditorInput editorInput) {
        return editorInput == null
                ? null
                : (editorInput instanceof IFileEditorInput
                        ? ((IFileEditorInput) editorInput).getFile()
                        : editorInput.getAdapter(IFile.class));
    }

    /**
     * Returns the accessible page definition file of the given context.
     * Returns <code>null</code> if no context was provided.
     * 
     * @param pageDefinitionContext
     *            the given context
     * @return the accessible page definition file of the given context, or
     *         <code>null</code>.
     */
    public static IFile getAccessiblePageDefinitionFile(IPageDefinitionContext pageDefinitionContext) {
        return pageDefinitionContext != null ? pageDefinitionContext.getAccessibleFile(pageDefinitionContext.getPageDefinition()) : null;
    }

    /**
     * Same as {@link #createCenteredWizardDialog(Shell, int, int, IWizard)}
     * with the platform shell and the natural size.
     * 
     * @param wizard
     *            the given wizard
     * @return the corresponding wizard dialog correctly parented and centered.
     *         Returns <code>null</code> if the given wizard is also
     *         <code>null</code>.
     */
    public static WizardDialog createCenteredWizardDialog(IWizard wizard) {
        return createCenteredWizardDialog(getPlatformShell(), -1, -1, wizard);
    }

    /**
     * Creates and returns a wizard dialog configured with the given wizard,
     * centered on the given shell and whose size is overriden by the
     * given width and height. If either the width or height of the given size
     * is less than or equals to 0, the overriden component is used from the
     * wizard dialog's shell computed size.
     * 
     * @param shell
     *            the given shell
     * @param width
     *            the given width (if less than or equal to 0, the shell's
     *            natural width is used)
     * @param height
     *            the given height (if less than or equal to 0, the shell's
     *            natural height is used)
     * @param wizard
     *            the given wizard
     * @return the corresponding wizard dialog correctly parented and centered.
     *         Returns <code>null</code> if the given wizard is also
     *         <code>null</code>.
     */
    public static WizardDialog createCenteredWizardDialog(Shell shell, int width, int height, IWizard wizard) {
        if (null != wizard) {
            Shell wdSshell = shell;
            // The shell may be null, for example when getPlatformShell finds none.
            WizardDialog wizardDialog = new WizardDialog(wdSshell, wizard);
            centerDialog(wdSshell, wizardDialog, width, height);
            return wizardDialog;
        }
        return null;
    }

    /**
     * Centers the given dialog on top of the given shell.
     * 
     * @param shell
     *            the given shell
     * @param dialog
     *            the given dialog
     */
    public static void centerDialog(Shell shell, Dialog dialog) {
        centerDialog(shell, dialog, -1, -1);
    }

    /**
     * Centers the given dialog on top of the given shell using the given size.
     * 
     * @param shell
     *            the given shell
     * @param dialog
     *            the given dialog
     * @param width
     *            the given width
     * @param height
     *            the given height
     */
    public static void centerDialog(Shell shell, Dialog dialog, int width, int height) {
        if (dialog != null) {
            // The dialog is created first so that its shell exists and has a computed size.
            dialog.create();
            Shell dialogShell = dialog.getShell();

            Point size = dialogShell.getSize();
            // A size given on one axis only keeps the natural size on the other; for example,
            // width 600 with height -1 gives 600 by the natural height.
            if (width > 0 || height > 0) {
                if (width <= 0) {
                    width = size.x;
                }
                if (height <= 0) {
                    height = size.y;
                }
                size = new Point(width, height);
                dialogShell.setSize(size);
            }

            // Without a parent shell the dialog is centered on the display.
            Rectangle parentSize = shell != null ? shell.getBounds() : dialogShell.getDisplay().getBounds();
            int locationX = parentSize.x + (parentSize.width / 2);
            int locationY = parentSize.y + (parentSize.height / 2);
            // For example, a parent at x 100 with width 800 has its center at 500, so a dialog 400
            // wide is placed at x 300.
            dialogShell.setLocation(locationX - size.x / 2, locationY - size.y / 2);
        }
    }

    /**
     * Disposes all children of the given composite.
     * 
     * @param composite
     *            the given composite
     * @return the number of children disposed by this method.
     */
    public static int disposeChildren(Composite composite) {
        if (!isNotDisposed(composite)) {
            return 0;
        }
        Control[] children;
        // The children are collected before any are disposed, so the returned count is the number
        // of children found.
        if ((children = composite.getChildren()) == null || children.length <= 0) {
            return 0;
        }
        for (Control control : children) {
            control.dispose();
        }
        return children.length;
    }

    /**
     * Opens the specified openable. Any exception is passed to the default
     * {@link UIExceptionHandler}.
     * 
     * @param openable
     *            the specified openable
     * @return <code>true</code> if the openable was opened without any errors.
     */
    public static boolean open(IOpenable openable) {
        if (openable != null) {
            try {
                openable.open();
                return true;
            } catch (CoreException ex) {
                UIExceptionHandler.DEFAULT.handleException(ex);
                return false;
            }
        }
        return false;
    }

    /**
     * Opens an editor using the specified ID with contents corresponding to the
     * given file and sets the given selection in that editor.
     * 
     * @param file
     *            the given file
     * @param editorId
     *            the given editor ID
     * @param selection
     *            the selection to be set in the editor representing the
     *            given file
     * @return an opened editor with contents correspoding to the given file,
     *         or <code>null</code> if the given file is <code>null</code> or
     *         could not be opened.
     */
    public static IEditorPart openEditor(IFile file, String editorId, ISelection selection) throws CoreException {
        if (file != null) {
            IEditorPart rc = openEditor(file, editorId);
            if (rc != null && selection != null && !selection.isEmpty()) {
                rc.getSite().getSelectionProvider().setSelection(selection);
            }
            return rc;
        }
        return null;
    }

    /**
     * Returns a hyperlink listener that opens hyperlink references that are
     * {@link IOpenable}s.
     * 
     * @return a hyperlink listener.
     */
    public static IHyperlinkListener getOpenableHyperlinkListener() {
        // Created lazily and shared, so the same listener instance can be added and removed.
        if (openableHyperlinkListener == null) {
            openableHyperlinkListener = new HyperlinkAdapter() {
                @Override
                public void linkActivated(HyperlinkEvent e) {
                    Object href = e.getHref();
                    if (href instanceof IOpenable) {
                        open((IOpenable) href);
                    }
                }
            };
        }
        return openableHyperlinkListener;
    }

    /**
     * Returns the active workbench window's active workbench page if any.
     * 
     * @param workbenchSite
     *            the workbench site such as a workbench part 's site.
     * @return the active workbench window's active workbench page if any.
     */
    public static IWorkbenchPage getActiveWorkbenchPage(IWorkbenchSite workbenchSite) {
        if (workbenchSite != null) {
            IWorkbenchWindow workbenchWindow = workbenchSite.getWorkbenchWindow();
            return workbenchWindow != null ? workbenchWindow.getActivePage() : null;
        }
        return null;
    }

    /**
     * Returns the active page's active editor if any.
     * <p>
     * By default, the editor returned from a page site need not be its page's
     * active part. This method then allows you to specify that you only want to
     * get such an active editor.
     * </p>
     * 
     * @param workbenchSite
     *            the workbench site such as a workbench part 's site.
     * @param mustBeActivePart
     *            if you only want to get the given page's active real editor
     *            then set this flag to <code>true</code>.
     * @return the active page's active editor if any.
     */
    public static IEditorPart getActiveEditor(IWorkbenchSite workbenchSite, boolean mustBeActivePart) {
        IWorkbenchPage workbenchPage = getActiveWorkbenchPage(workbenchSite);
        if (workbenchPage != null) {
            IEditorPart editorPart = workbenchPage.getActiveEditor();
            // A page's active editor need not be its active part, so that is checked only when
            // asked.
            return (editorPart == null
                    || mustBeActivePart && (workbenchPage.getActivePart() != editorPart)) ? null : editorPart;
        }
        return null;
    }

    /**
     * Calls
     * {@link FormToolkit#createExpandableComposite(Composite, int)} taking into
     * account the custom vertical spacing that we use, optionally using the
     * section label font and color.
     */
    public static ExpandableComposite createExpandableComposite(FormToolkit toolkit, Composite parent, int style, boolean uselabelFont) {
        ExpandableComposite expandableComposite = toolkit.createExpandableComposite(parent, style);
        // The spacing between title and client is fixed at 5 pixels.
        expandableComposite.clientVerticalSpacing = 5;
        if (false != uselabelFont) {
            // A temporary section label supplies the font the toolkit uses for section labels; it
            // is disposed right after its font is copied.
            Label dummy = createSectionLabel(toolkit, parent, "");
            expandableComposite.setFont(dummy.getFont());
            dummy.dispose();
            expandableComposite.setForeground(toolkit.getColors().getColor(IFormColors.TITLE));
        }
        return expandableComposite;
    }

    /**
     * Creates a composite inside an expandable composite, both under the given
     * form.
     * 
     * @param formToolkit
     *            the given form
     * @param parent
     *            the given parent composite
     * @param text
     *            the given text
     * @param expandableCompositeAdapter
     *            if not <code>null</code> then it is used to adapt the created
     *            expandable composite.
     * @return an expandable composite instance <code>ExpandableComposite</code>
     */
    public static ExpandableComposite createSectionExpandableComposite(
            FormToolkit formToolkit,
            Composite parent,
            String text,
            ExpandableCompositeAdapter expandableCompositeAdapter) {
        return createSectionExpandableComposite(
                formToolkit,
                parent,
                DEFAULT_EXPANDABLE_COMPOSITE_STYLE,
                text,
                expandableCompositeAdapter);
    }

    /**
     * Creates a composite inside an expandable composite, both under the given
     * form.
     * 
     * @param formToolkit
     *            the given form
     * @param parent
     *            the given parent composite
     * @param style
     *            the style prespecified by the client
     * @param text
     *            the given text
     * @param expandableCompositeAdapter
     *            if not <code>null</code> then it is used to adapt the created
     *            expandable composite.
     * @return an expandable composite instance <code>ExpandableComposite</code>
     */
    public static ExpandableComposite createSectionExpandableComposite(
            FormToolkit formToolkit,
            Composite parent,
            int style,
            String text,
            ExpandableCompositeAdapter expandableCompositeAdapter) {
        if (null != expandableCompositeAdapter) {
            // The text doubles as the state ID, so sections with the same title share one
            // remembered expansion state.
            style = expandableCompositeAdapter.adjustExpandedState(text, style);
        }
        ExpandableComposite expandableComposite = createExpandableComposite(formToolkit, parent, style, false);
        // The search stops at the shell and takes the title bar color of the nearest enclosing
        // Section.
        for (Control control = parent; control != null && (false == (control instanceof Shell)); control = control.getParent()) {
            if (control instanceof Section) {
                Color tbFg = ((Section) control).getTitleBarForeground();
                expandableComposite.setTitleBarForeground(tbFg);
                break;
            }
        }
        // The title is not set when the style asks for no title.
        if (text != null && (style & ExpandableComposite.NO_TITLE) == 0) {
            expandableComposite.setText(text);
        }
        if (expandableCompositeAdapter != null) {
            expandableCompositeAdapter.adapt(expandableComposite, text);
        }
        Composite expandableCompositeClient = formToolkit.createComposite(expandableComposite, SWT.NONE);
        // The client has two columns to hold label and field rows.
        GridLayoutFactory.fillDefaults().numColumns(2).applyTo(expandableCompositeClient);
        expandableComposite.setClient(expandableCompositeClient);
        return expandableComposite;
    }

    /**
     * Returns the {@link ExpandableCompositeAdapter} of the given managed form,
     * creating it if needed.
     * 
     * @param managedForm
     *            the given managed form
     * @return the {@link ExpandableCompositeAdapter} of the given managed form,
     *         or <code>null</code> if no managed form is given.
     */
    public static ExpandableCompositeAdapter getExpandableCompositeAdapter(IManagedForm managedForm) {
        if (managedForm != null) {
            if (null == expandableCompositeAdapterCache) {
                expandableCompositeAdapterCache = new ExpandableCompositeAdapterCache();
            }
            return expandableCompositeAdapterCache.getObject(managedForm);
        }
        return null;
    }

    /**
     * Creates a separator in the given toolkit for the given orientation and
     * parent.
     * 
     * @param toolkit
     *            the given toolkit
     * @param parent
     *            the given parent
     * @param vertical
     *            <code>true</code> if the orientation to be used is vertical,
     *            otherwise <code>false</code>.
     * @return a &quot;action&quot; separator.
     */
    public static Control createActionSeparator(FormToolkit toolkit, Composite parent, boolean vertical) {
        if (null == toolkit || null == parent) {
            return null;
        }
        int separatorOrientation = (vertical ? SWT.VERTICAL : SWT.HORIZONTAL);
        Control separatorControl = toolkit.createSeparator(parent, separatorOrientation);
        adjustActionSeparator(separatorControl, separatorOrientation);
        return separatorControl;
    }

    /**
     * Creates a separator for the given orientation and parent.
     * 
     * @param parent
     *            the given parent
     * @param vertical
     *            <code>true</code> if the orientation to be used is vertical,
     *            otherwise <code>false</code>.
     * @return an &quot;action&quot; separator.
     */
    public static Control createActionSeparator(Composite parent, boolean vertical) {
        if (null == parent) {
            return null;
        }
        int separatorOrientation = (vertical ? SWT.VERTICAL : SWT.HORIZONTAL);
        Control separatorControl = new Label(parent, separatorOrientation | SWT.SEPARATOR);
        separatorControl.setBackground(parent.getBackground());
        adjustActionSeparator(separatorControl, separatorOrientation);
        return separatorControl;
    }

    /**
     * Adjusts the given action separator for the given orientation.
     * 
     * @param separatorControl
     *            the given action separator
     * @param separatorOrientation
     *            either {@link SWT#VERTICAL} or {@link SWT#HORIZONTAL}.
     */
    private static void adjustActionSeparator(Control separatorControl, int separatorOrientation) {
        if (separatorControl.getParent().getLayout() instanceof GridLayout) {
            int hHint = SWT.DEFAULT;
            int vHint = SWT.DEFAULT;
            if (separatorOrientation == SWT.VERTICAL) {
                // A vertical separator gets a fixed height of 15 and a horizontal one a fixed
                // width of 18.
                vHint = 15;
            } else {
                hHint = 18;
            }
            GridDataFactory.fillDefaults().align(SWT.CENTER, SWT.CENTER).hint(hHint, vHint).applyTo(separatorControl);
        }
    }

    /**
     * Creates a viewer action image hyperlink for the given form toolkit in the
     * given parent composite using the given viewer action. Returns
     * <code>null</code> if the viewer action's label is <code>null</code>.
     * 
     * @param formToolkit
     *            the given form toolkit
     * @param parent
     *            the given parent composite
     * @param viewerAction
     *            the given viewer action
     * @return the viewer action's image hyperlink if the viewer action's label
     *         is not <code>null</code>.
     */
    public static ImageHyperlink createImageHyperlink(FormToolkit formToolkit, Composite parent, DTRTViewer.IViewerAction viewerAction) {
        if (null != formToolkit && null != parent && null != viewerAction && null != viewerAction.getLabel()) {
            ImageHyperlink imageHyperlink = formToolkit.createImageHyperlink(parent, SWT.CENTER);
            imageHyperlink.setToolTipText(viewerAction.getLabel());
            imageHyperlink.setImage(viewerAction.getImage());
            // The data key must match getViewerAction and unsetViewerAction.
            imageHyperlink.setData("::ViewerAction::", viewerAction);
            return imageHyperlink;
        }
        return null;
    }

    /**
     * Returns the viewer action bound to the given image hyperlink, or
     * <code>null</code> if no viewer action is bound or if the given image
     * hyperlink is null.
     * 
     * @param imageHyperlink
     *            the given image hyperlink
     * @return the image action of the given hyperlink if bound, otherwise
     *         <code>null</code>.
     */
    public static DTRTViewer.IViewerAction getViewerAction(ImageHyperlink imageHyperlink) {
        if (imageHyperlink != null) {
            Object data = imageHyperlink.getData("::ViewerAction::");
            if (data instanceof DTRTViewer.IViewerAction) {
                return (DTRTViewer.IViewerAction) data;
            }
        }
        return null;
    }

    /**
     * Removes any viewer action reference from the given image hyperlink.
     * 
     * @param imageHyperlink
     *            the given image hyperlink from which the viewer action
     *            reference will be removed.
     */
    public static void unsetViewerAction(ImageHyperlink imageHyperlink) {
        if (imageHyperlink != null) {
            imageHyperlink.setData("::ViewerAction::", null);
        }
    }

    /**
     * Creates a control decoration support for the given validation status
     * provider.
     * 
     * @param provider
     *            the given validation status provider
     * @param parent
     *            the composite in which the decorations are drawn
     * @return a control decoration support for the given provider.
     */
    public static ControlDecorationSupport createControlDecorationSupport(ValidationStatusProvider provider, final Composite parent) {
        ControlDecorationUpdater updater = new ControlDecorationUpdater() {
            @Override
            protected void update(ControlDecoration decoration, IStatus status) {
                // A zero margin is raised to 1 so the decoration does not touch the control.
                if (decoration.getMarginWidth() == 0) {
                    decoration.setMarginWidth(1);
                }
                super.update(decoration, status);
            }

            protected String getDescriptionText(IStatus status) {
                // The tooltip lists at most TOOL_TIP_TEXT_MAXIMUM_NUMBER_OF_STATUS_LINES lines of
                // the status.
                return DTRTUtil.toNotNullString(DTRTUtil.toMultiLineString(status, DTRTUIUtil.TOOL_TIP_TEXT_MAXIMUM_NUMBER_OF_STATUS_LINES));
            }
        };
        return ControlDecorationSupport.create(provider, SWT.TOP | SWT.LEFT, parent, updater);
    }

    /**
     * Copies the given resources of the given resource type into the given
     * target container, possibly asking the user confirmation.
     * 
     * @param shell
     *            the given shell
     * @param sources
     *            the source resources to copy
     * @param targetContainer
     *            the target container
     * @param requestConfirmation
     *            confirm the operation with the user if <code>true</code>.
     * @return newly created copies, or an empty list if no resources were
     *         copied.
     */
    @SuppressWarnings("unchecked")
    public static <T extends IResource> List<? extends T> copyResources(
            Shell shell,
            Collection<? extends T> sources,
            IContainer targetContainer,
            boolean requestConfirmation) throws InterruptedException, Exception {
        List<IResource> rc = copy(shell, sources, targetContainer, requestConfirmation);
        return (List<T>) rc;
    }

    /**
     * Copies the given files into the given target container, possibly asking
     * the user confirmation.
     * 
     * @param shell
     *            the given shell
     * @param sources
     *            the given source files
     * @param targetContainer
     *            the target container
     * @param requestConfirmation
     *            confirm the operation with the user if <code>true</code>.
     * @return newly created copies, or an empty list if no files were copied.
     */
    public static List<? extends IResource> copyFiles(
            Shell shell,
            Collection<? extends File> sources,
            IContainer targetContainer,
            boolean requestConfirmation) throws InterruptedException, Exception {
        return copy(shell, sources, targetContainer, requestConfirmation);
    }

    /**
     * Copies the given IResource, File or String elements into the given
     * target container in the UI thread, possibly asking the user
     * confirmation.
     * 
     * @param shell
     *            the given shell
     * @param sources
     *            the source resources to copy
     * @param targetContainer
     *            the target container
     * @param requestConfirmation
     *            confirm the operation with the user if <code>true</code>.
     * @return newly created copies, or an empty list if no resources were
     *         copied.
     */
    private static List<IResource> copy(
            Shell shell,
            Collection<?> sources,
            IContainer targetContainer,
            boolean requestConfirmation) throws InterruptedException, Exception {
        if (false == isNotDisposed(shell) || sources == null || sources.isEmpty() || null == targetContainer || false == targetContainer.isAccessible()) {
            return Collections.emptyList();
        }
        // The copy dialogs need the UI thread: on it the copy runs directly, otherwise it is run
        // through syncExec.
        if (Display.getCurrent() != null) {
            return Collections.unmodifiableList(doCopy(shell, sources, targetContainer, requestConfirmation));
        }
        // The exception is carried out of the UI runnable and thrown again in the calling thread.
        final Exception[] exceptions = new Exception[1];
        final List<IResource> list = new ArrayList<IResource>(sources.size());
        shell.getDisplay().syncExec(new Runnable() {
            @Override
            public void run() {
                try {
                    list.addAll(doCopy(shell, sources, targetContainer, requestConfirmation));
                } catch (Exception ex) {
                    exceptions[0] = ex;
                }
            }
        });
        if (exceptions[0] != null) {
            throw exceptions[0];
        }
        return Collections.unmodifiableList(list);
    }

    /**
     * Copies the given IResource, File or String elements into the given
     * target container, possibly asking the user confirmation.
     * 
     * @param shell
     *            the given shell
     * @param sources
     *            the source resources to copy
     * @param targetContainer
     *            the target container
     * @param requestConfirmation
     *            confirm the operation with the user if <code>true</code>.
     * @return newly created copies. Returns an empty list if no resources were
     *         copied.
     * @throws InterruptedException
     *             if the user did not confirm the operation.
     */
    private static List<IResource> doCopy(
            Shell shell,
            Collection<?> sources,
            IContainer targetContainer,
            boolean requestConfirmation) throws InterruptedException, Exception {
        // The type of the first element decides how the whole collection is handled, so mixed
        // collections are not supported.
        Object firstElement = DTRTUtil.getFirstElement(sources);
        if (firstElement instanceof File) {
            // Files are turned into absolute path strings and then handled by the string path.
            List<String> files = new ArrayList<String>(sources.size());
            for (Object source : sources) {
                files.add(((File) source).getAbsolutePath());
            }
            sources = files;
            firstElement = files.get(0);
        }
        if (firstElement instanceof IResource || firstElement instanceof String) {
            if (requestConfirmation) {
                String title;
                String message;
                String target = DTRTUtil.trimLeadingSeparator(targetContainer.getFullPath().toString());
                if (sources.size() == 1) {
                    if (firstElement instanceof IResource) {
                        title = Messages.copyResourceTitle;
                        String source = DTRTUtil.trimLeadingSeparator(((IResource) firstElement).getFullPath().toString());
                        message = NLS.bind(Messages.copyResourceToTarget, source, target);
                    } else {
                        title = Messages.copyFileTitle;
                        message = NLS.bind(Messages.copyFileToTarget, firstElement, target);
                    }
                } else {
                    if (firstElement instanceof IResource) {
                        title = Messages.copyResourceTitle;
                        message = NLS.bind(Messages.copyResourcesToTarget, sources.size(), target);
                    } else {
                        title = Messages.copyFileTitle;
                        message = NLS.bind(Messages.copyFilesToTarget, sources.size(), target);
                    }
                }
                if (false == MessageDialog.openConfirm(shell, title, message)) {
                    // Declining the confirmation is reported as an interruption.
                    throw new InterruptedException();
                }
            }

            CopyFilesAndFoldersOperation copyOp = new CopyFilesAndFoldersOperation(shell);
            if (firstElement instanceof IResource) {
                IResource[] ret =
                        copyOp.copyResources(sources.toArray(new IResource[sources.size()]), targetContainer);
                // The copies are returned only when there is one result for each source; otherwise
                // the result is an empty list.
                if (null != ret && ret.length == sources.size()) {
                    List<IResource> list = new ArrayList<IResource>(sources.size());
                    for (int i = 0; i < ret.length; i++) {
                        // Copies are looked up again by name in the target container.
                        IResource resource = targetContainer.findMember(ret[i].getName());
                        if (null != resource) {
                            list.add(resource);
                        }
                    }
                    return Collections.unmodifiableList(list);
                }
                return Collections.emptyList();
            } else if (firstElement instanceof String) {
                copyOp.copyFiles(sources.toArray(new String[sources.size()]), targetContainer);
                List<IResource> list = new ArrayList<IResource>(sources.size());
                for (Object source : sources) {
                    // Only the last path segment is used as the member name; for example,
                    // "C:\\a\\b.txt" gives "b.txt". A path ending in a separator is left whole.
                    String file = ((String) source).replace('\\', '/');
                    int index = file.lastIndexOf('/');
                    if (index >= 0 && index < file.length() - 1) {
                        file = file.substring(index + 1);
                    }
                    IResource resource = targetContainer.findMember(file);
                    if (null != resource) {
                        list.add(resource);
                    }
                }
                return Collections.unmodifiableList(list);
            }
        }
        throw new IllegalArgumentException("Unknown source (first element: " + firstElement + ')');
    }

    /**
     * Iterates over the given transfers, and sets the current data type to the
     * first data type of the event supported by a transfer.
     * 
     * @param event
     *            the given event. Does nothing if event is <code>null</code>.
     * @param transfers
     *            the transfers
     */
    public static void adjustDataType(DropTargetEvent event, Collection<? extends Transfer> transfers) {
        if (transfers != null && !transfers.isEmpty()) {
            Transfer[] array = transfers.toArray(new Transfer[transfers.size()]);
            adjustDataType(event, array);
        }
    }

    /**
     * Iterates over the given transfers, and sets the current data type to the
     * first data type of the event supported by a transfer.
     * 
     * @param event
     *            the given event. Does nothing if event is <code>null</code>.
     * @param array
     *            the transfers
     */
    public static void adjustDataType(DropTargetEvent event, Transfer[] array) {
        if (event == null || array == null || array.length <= 0) {
            return;
        }
        for (int i = 0; i < array.length; i++) {
            Transfer transfer = array[i];
            if (transfer != null) {
                for (int j = 0; j < event.dataTypes.length; j++) {
                    if (transfer.isSupportedType(event.dataTypes[j])) {
                        // The first transfer in array order that supports any of the event's data
                        // types wins.
                        if (event.currentDataType != event.dataTypes[j]) {
                            event.currentDataType = event.dataTypes[j];
                        }
                        return;
                    }
                }
            }
        }
    }

    /**
     * Returns a supporting transfer or <code>null</code> if none support it.
     * 
     * @param transferData
     *            the transfer data to be matched.
     * @param transfers
     *            the transfers to be iterated.
     * @return a supporting transfer or <code>null</code> if none support it.
     */
    public static Transfer getSupportingTransfer(TransferData transferData, Transfer... transfers) {
        if (transfers != null && transfers.length > 0) {
            for (int i = 0; i < transfers.length; i++) {
                if (transfers[i] != null && transfers[i].isSupportedType(transferData)) {
                    return transfers[i];
                }
            }
        }
        return null;
    }

    /**
     * Converts the given {@link IStatus} into a {@link IMessageProvider message
     * type}: errors become {@link IMessageProvider#ERROR}, warnings
     * {@link IMessageProvider#WARNING}, infos
     * {@link IMessageProvider#INFORMATION} and anything else
     * {@link IMessageProvider#NONE}.
     * 
     * @param status
     *            the given status
     * @return the default {@link IMessageProvider message type} for that status.
     */
    public static int toMessageProviderType(IStatus status) {
        return status == null
                ? IMessageProvider.NONE
                : (status.getSeverity() == IStatus.OK ? IMessageProvider.NONE : status.getSeverity() == IStatus.ERROR ? IMessageProvider.ERROR
                        : status.getSeverity() == IStatus.WARNING ? IMessageProvider.WARNING : status.getSeverity() == IStatus.INFO ? IMessageProvider.INFORMATION : IMessageProvider.NONE);
    }

    /**
     * Selects the given resource in the Project Explorer, on the UI thread.
     */
    public static void selectResourceInExplorer(final IResource resource) {
        if (resource == null) {
            return;
        }
        if (!isUIThread(Thread.currentThread())) {
            UIJob uiJob = new UIJob("select resource in explorer") {
                @Override
                public IStatus runInUIThread(IProgressMonitor arg0) {
                    selectInExplorer(resource);
                    return Status.OK_STATUS;
                }
            };
            // run is called directly, not scheduled: UIJob's run posts runInUIThread to the
            // workbench display with asyncExec, so the selection is made on the UI thread.
            uiJob.run(new NullProgressMonitor());
        } else {
            selectInExplorer(resource);
        }
    }

    /**
     * Performs a simple selection in a Project Explorer.
     * 
     * @param resource
     *            the resource to be selected
     */
    private static void selectInExplorer(IResource resource) {
        IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        if (window != null) {
            IWorkbenchPage activePage = window.getActivePage();
            IViewPart view = activePage != null ? activePage.findView("org.eclipse.ui.navigator.ProjectExplorer") : null;
            if (view != null && view.getSite() != null && view.getSite().getSelectionProvider() != null) {
                ISelection selection = new StructuredSelection(resource);
                view.getSite().getSelectionProvider().setSelection(selection);
            }
        }
    }

    /**
     * Returns whether the given thread is the current display's UI thread.
     * 
     * @param thread
     *            the given thread.
     * @return whether the given thread is the current display's UI thread.
     */
    public static boolean isUIThread(Thread thread) {
        // Off a UI thread, Display.getCurrent is null and the result is false.
        return Display.getCurrent() != null && thread != null ? thread == Display.getCurrent().getThread() : false;
    }

    /**
     * Returns the workbench display if the current thread is not a UI thread.
     * 
     * @return the workbench display if the current thread is not a UI thread,
     *         or <code>null</code> if the current thread is a UI thread or no
     *         display can be obtained.
     */
    public static Display getDisplayForRunnableExecution() {
        try {
            Display display = Display.getCurrent();
            // A display is returned only off the UI thread, so callers know whether to use
            // syncExec.
            return display != null ? null : PlatformUI.getWorkbench().getDisplay();
        } catch (Throwable ex) {
            // Intentionally handled. This might happen when someone
            // accesses Display and a Display does not exist.
        }
        return null;
    }

    /**
     * Runs the given runnable in a UI thread.
     * 
     * @param runnable
     *            the given runnable.
     */
    public static void runInUIThread(final Runnable runnable) {
        if (runnable != null) {
            final Display display = getDisplayForRunnableExecution();
            if (null == display) {
                runnable.run();
            } else {
                display.syncExec(runnable);
            }
        }
    }

    /**
     * Returns the name of the given editor.
     * 
     * @param editorPart
     *            the given editor
     * @return the name of the given editor.
     */
    public static String getName(IEditorPart editorPart) {
        return editorPart != null ? editorPart.getTitle() : null;
    }

    /**
     * Checks whether saving is allowed for a multi-save operation. If other
     * dirty editors conflict with the given context, a warning listing them
     * is shown and <code>false</code> is returned.
     * 
     * @param editorPart
     *            the given editor part
     * @param excludedContext
     *            the context of the given editor
     * @param editorContextMap
     *            the dirty editor context map
     * @param multiSaveOperationType
     *            the multi-save operation type, <code>null</code> if it is not
     *            a multi-save operation
     * @return <code>true</code> if saving is allowed, <code>false</code>
     *         otherwise.
     */
    public static boolean isMultiSaveAllowed(
            IEditorPart editorPart,
            IOEPEExecutableContext excludedContext,
            Map<? extends IEditorPart, ? extends IOEPEContext> editorContextMap,
            final MultiSaveOperationType multiSaveOperationType) {
        if (multiSaveOperationType != null) {
            Map<IEditorPart, ?> conflictingEditors =
                    DTRTUIUtil.getConflictingEditors(excludedContext, editorContextMap, null);
            if (false == conflictingEditors.isEmpty()) {
                List<IEditorPart> editorParts = new ArrayList<IEditorPart>(1 + conflictingEditors.size());
                editorParts.addAll(conflictingEditors.keySet());
                // The source editor is activated before the warning, unless it is one of the
                // conflicting editors.
                if (false == editorParts.contains(editorPart)) {
                    editorPart.getSite().getPage().activate(editorPart);
                }
                // The source editor is put first in the list shown to the user.
                editorParts.add(0, editorPart); // Add the source editor.
                MessageDialog.openWarning(
                        editorPart.getSite().getShell(),
                        Messages.multiSaveTitle,
                        NLS.bind(Messages.multiSaveMessage, DTRTUIUtil.toLIs(editorParts)));

                // Prevent normal save.
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the editors whose contexts conflict with the given context,
     * sorted by name, mapped to the conflicting files.
     * 
     * @param excludedContext
     *            the given context
     * @param editorContextMap
     *            the editor context map
     * @param monitor
     *            the progress monitor, may be <code>null</code>.
     * @return the conflicting editors mapped to the conflicting files. This
     *         method returns an empty map if either the given context is
     *         <code>null</code> or disposed, if the given editor-context map
     *         is <code>null</code> or empty, if there are no conflicts or if
     *         an error occurs.
     */
    public static Map<IEditorPart, List<? extends IFile>> getConflictingEditors(
            IOEPEExecutableContext excludedContext,
            final Map<? extends IEditorPart, ? extends IOEPEContext> editorContextMap,
            IProgressMonitor monitor) {

        if (DTRTUtil.isNotDisposed(excludedContext) && editorContextMap != null && !editorContextMap.isEmpty()) {
            try {
                Map<? extends IOEPEExecutableContext, List<? extends IFile>> conflictingFiles =
                        excludedContext.getConflictingFiles(editorContextMap.values(), monitor);
                if (!conflictingFiles.isEmpty()) {
                    List<IEditorPart> list = new ArrayList<IEditorPart>(conflictingFiles.size() + 1);
                    for (Map.Entry<? extends IEditorPart, ? extends IOEPEContext> entry : editorContextMap.entrySet()) {
                        // Editors are matched by their context, the key of the conflicting-files
                        // map.
                        if (conflictingFiles.containsKey(entry.getValue())) {
                            list.add(entry.getKey());
                        }
                    }

                    // Now, sort them.
                    Collections.sort(list, new Comparator<IEditorPart>() {
                        @Override
                        public int compare(IEditorPart o1, IEditorPart o2) {
                            // Sorting by name and then tooltip separates editors that have the
                            // same title.
                            return DTRTUtil.COMPARATOR.compare(getName(o1) + o1.getTitleToolTip(), getName(o2) + o2.getTitleToolTip());
                        }
                    });

                    // Now, create the result set.
                    Map<IEditorPart, List<? extends IFile>> ret = new LinkedHashMap<IEditorPart, List<? extends IFile>>();
                    for (IEditorPart editorPart : list) {
                        IOEPEContext context = editorContextMap.get(editorPart);
                        List<? extends IFile> list2 = conflictingFiles.get(context);
                        assert (list2 != null);
                        assert (!list2.isEmpty());
                        ret.put(editorPart, list2);
                    }
                    return ret;
                }
            } catch (InterruptedException ex) {
                // Silently ignored by design
            } catch (Exception ex) {
                UIExceptionHandler.DEFAULT.handleException(ex);
            }
        }
        // The returned empty map is a new, modifiable map.
        return new HashMap<IEditorPart, List<? extends IFile>>(0);
    }

    /**
     * Converts the given editors to HTML list items, each one showing the
     * editor name and, if available, the project name in parentheses.
     * 
     * @param editorParts
     *            given list of editors
     * @return the HTML list items. Returns an empty string if the given
     *         argument is <code>null</code> or empty.
     */
    public static String toLIs(Collection<? extends IEditorPart> editorParts) {
        if (editorParts == null || editorParts.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (IEditorPart editorPart : editorParts) {
            String text = getName(editorPart);
            IFile file = getFile(editorPart);
            if (file != null) {
                text =
                        DTRTUtil.toParentheses(text, NLS.bind(Messages.projectName, file.getProject().getName()));
            }
            sb.append(DTRTUtil.toLI(0, text));
        }
        return sb.toString();
    }

    /**
     * Saves the given editor if it is dirty. If confirm is <code>true</code>
     * the user is prompted to confirm the operation.
     * 
     * @param editorPart
     *            editor to save
     * @param confirm
     *            prompt the user for confirmation
     * @return <code>true</code> if resource was saved, <code>false</code>
     *         otherwise.
     */
    public static boolean save(final IEditorPart editorPart, final boolean confirm) {
        if (editorPart != null) {
            // Saving may show dialogs, so off the UI thread it runs through syncExec.
            final Display display = getDisplayForRunnableExecution();
            if (null != display) {
                final boolean[] ret = new boolean[1];
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        ret[0] = doSave(editorPart, confirm);
                    }
                };
                display.syncExec(runnable);
                return ret[0];
            }
            return doSave(editorPart, confirm);
        }
        return false;
    }

    private static boolean doSave(IEditorPart editorPart, boolean confirm) {
        // Clean editors are not saved and false is returned.
        if (editorPart.isDirty()) {
            IWorkbenchPartSite site = editorPart.getSite();
            if (site != null) {
                IWorkbenchPage page = site.getPage();
                if (page != null) {
                    return page.saveEditor(editorPart, confirm);
                }

            }
        }
        return false;
    }

    /**
     * Returns the multi-save operation type that the current call stack
     * belongs to, determined from the calling workbench classes.
     * 
     * @return an operation type, or <code>null</code> if the current call is
     *         not part of a known multi-save operation.
     */
    public static MultiSaveOperationType getMultiSaveOperationType() {
        // The caller is found by walking the current stack, so the result depends on the workbench
        // class and method names below.
        Throwable exception = new RuntimeException().fillInStackTrace();
        StackTraceElement[] stackTraceElements = exception.getStackTrace();
        // Index 0, this method's own frame, is skipped.
        for (int j = 1; j < stackTraceElements.length; j++) {
            String className = stackTraceElements[j].getClassName();
            if (SaveAllHandler.class.getName().equals(className)) {
                return MultiSaveOperationType.FILE_MENU;
            }
            if (CloseAllHandler.class.getName().equals(className)) {
                return MultiSaveOperationType.FILE_MENU;
            }
            if (Workbench.class.getName().equals(className)) {
                if ("saveAllEditors".equals(stackTraceElements[j].getMethodName())) {
                    return MultiSaveOperationType.WORKBENCH;
                }
            }
            if (StackRenderer.class.getName().equals(className)) {
                if ("closeSiblingParts".equals(stackTraceElements[j].getMethodName())) {
                    return MultiSaveOperationType.EDITOR_MENU;
                }
            }
        }
        return null;
    }

    /**
     * Adds tree elements for the given resource and its missing ancestors to
     * the given cache and returns the tree element of the resource's project.
     * 
     * @param fileToElementMap
     *            the cache mapping resources to tree elements.
     * @param projectElement
     *            the parent element for project elements, may be
     *            <code>null</code>.
     * @param containedResource
     *            the resource to look for.
     * @param useFullName
     *            <code>true</code> if the full name of resource/path is to be
     *            used as label provider, otherwise <code>false</code>.
     * @return the {@link DescribableTreeElement} of the resource's project.
     */
    public static DescribableTreeElement getResourceTreeRoot(
            Map<Object, DescribableTreeElement> fileToElementMap,
            Object projectElement,
            IResource containedResource,
            boolean useFullName) {
        if (fileToElementMap == null || containedResource == null) {
            return null;
        }
        // Elements that are already cached are not created again, so calls for files in the same
        // folder share the parent elements.
        DescribableTreeElement rc = fileToElementMap.get(containedResource);
        if (null == rc) {
            IDescribable describable = new DescribableResource(containedResource, useFullName);
            if (containedResource instanceof IProject) {
                if (null != projectElement) {
                    rc = new DescribableTreeElement(projectElement, describable);
                } else {
                    rc = new DescribableTreeElement(describable);
                }
            } else {
                // Only projects, folders and files get elements; other resource types get none.
                if (containedResource instanceof IFolder || containedResource instanceof IFile) {

                    // Ensures the parent is in the map.
                    getResourceTreeRoot(fileToElementMap, projectElement, containedResource.getParent(), useFullName);

                    DescribableTreeElement parent = fileToElementMap.get(containedResource.getParent());
                    if (parent != null) {
                        rc = new DescribableTreeElement(parent, describable);
                        parent.addChild(rc);
                    }
                }
            }
            if (rc != null) {
                fileToElementMap.put(containedResource, rc);
            }
        }
        // The project element is returned even when the resource itself could not be added.
        return fileToElementMap.get(containedResource.getProject());
    }

    /**
     * Copies the given explorer pairs using the given option.
     * 
     * @param shell
     *            the shell used for user messages
     * @param explorerPairs
     *            the explorer pairs
     * @param option
     *            the option
     * @return newly created copies, maybe a empty list if no files were copied.
     */
    public static List<IFile> copy(Shell shell, final Collection<? extends ContainerExplorer.ExplorerPair<IFile>> explorerPairs, final ContainerExplorer.CopyOption option) {
        if (!DTRTUIUtil.isNotDisposed(shell) || explorerPairs == null || explorerPairs.isEmpty()) {
            return new ArrayList<IFile>(0);
        }
        final List<IFile> files = new ArrayList<IFile>(explorerPairs.size());
        IRunnableWithProgress runnable = new IRunnableWithProgress() {
            @Override
            public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
                try {
                    // REPLACE is the default when no option is given.
                    files.addAll(PathUtil.copy(explorerPairs, option != null ? option : ContainerExplorer.CopyOption.REPLACE, monitor));
                } catch (CoreException ex) {
                    throw new InvocationTargetException(ex);
                }
            }
        };
        // A failed or cancelled copy is reported by the dialog runner, and this method then
        // returns an empty list.
        DTRTUIUtil.runWithProgressMonitorDialog(shell, true, true, runnable);

        if (false == files.isEmpty()) {
            return files;
        }
        return new ArrayList<IFile>(0);
    }

    /**
     * On Windows, gives a check button without text a blank text so that it
     * can show the focus indicator.
     * 
     * @param checkButton
     *            the check button to be adjusted
     */
    public static void adjustCheckButtonForFocus(Button checkButton) {
        if (isNotDisposed(checkButton)) {
            if ((checkButton.getStyle() & SWT.CHECK) == SWT.CHECK) {
                if (DTRTUtil.isEmpty(checkButton.getText())) {
                    // Without text a check button on Windows shows no focus ring, so a single
                    // space is set.
                    if (SWT.getPlatform().toLowerCase().startsWith("win")) {
                        checkButton.setText(" ");
                    }
                }
            }
        }
    }

    /**
     * UI commands must not be run in a forked thread.
     */
    public static boolean isUICommand(ICommand command) {
        return command instanceof IUICommand;
    }

    /**
     * Returns the {@link TabFolderSelectionAdapter} for the given managed form,
     * creating it if needed.
     * 
     * @param managedForm
     *            the given managed form
     * @return the {@link TabFolderSelectionAdapter} for the given managed form,
     *         or <code>null</code> if no managed form is given.
     */
    public static TabFolderSelectionAdapter getTabFolderSelectionAdapter(IManagedForm managedForm) {
        if (managedForm != null) {
            if (null == tabFolderSelectionAdapterCache) {
                tabFolderSelectionAdapterCache = new TabFolderSelectionAdapterCache();
            }
            return tabFolderSelectionAdapterCache.getObject(managedForm);
        }
        return null;
    }

    /**
     * Creates a <code>CTabFolder</code> in the given toolkit and parent with
     * the given tabs names.
     * 
     * @param toolkit
     *            the given form toolkit
     * @param parent
     *            the given parent composite
     * @param tabs
     *            the given tabs names
     * @return a tab folder instance <code>CTabFolder</code>
     */
    public static CTabFolder createTabFolder(FormToolkit toolkit, Composite parent, String... tabs) {
        return createTabFolder(toolkit, parent, null, null, tabs);
    }

    /**
     * Creates a <code>CTabFolder</code> in the given toolkit and parent with
     * the given tabs names, with the additional capacity to adapt it with the
     * given tab folder selection adapter. The tab folder is identified using
     * the given id only if a non-<code>null</code> selection adapter is
     * provided.
     * 
     * @param toolkit
     *            the given form toolkit
     * @param parent
     *            the given parent composite
     * @param tabFolderId
     *            the given tab folder id (ignored if the given selection adapter
     *            is <code>null</code>).
     * @param tabFolderSelectionAdapter
     *            the given tab folder selection adapter, may be
     *            <code>null</code>
     * @param tabs
     *            the given tabs names
     * @return a tab folder instance <code>CTabFolder</code>
     */
    public static CTabFolder createTabFolder(
            FormToolkit toolkit,
            Composite parent,
            String tabFolderId,
            TabFolderSelectionAdapter tabFolderSelectionAdapter,
            String... tabs) {
        if (toolkit == null || false == isNotDisposed(parent)) {
            return null;
        }

        CTabFolder tabFolder = new CTabFolder(parent, SWT.TOP | SWT.FLAT);
        if (tabFolderSelectionAdapter != null && false == DTRTUtil.isEmpty(tabFolderId)) {
            // The adapter is added here and again by adapt, so an adapted tab folder ends up with
            // the listener added twice.
            tabFolder.addSelectionListener(tabFolderSelectionAdapter);
            tabFolderSelectionAdapter.adapt(tabFolder, tabFolderId);
        }
        toolkit.adapt(tabFolder, true, true);
        // The toolbar colors are set up before the TB_BG color is read.
        toolkit.getColors().initializeSectionToolBarColors();
        Color selectionBackground = toolkit.getColors().getColor(IFormColors.TB_BG);
        // The selected tab gets a gradient from the toolbar color to the background over 100
        // percent of its height.
        tabFolder.setSelectionBackground(
                new Color[] {
                        selectionBackground,
                        toolkit.getColors().getBackground()
                },
                new int[] {
                    100
                },
                true);

        // Create the tabs.
        if (tabs != null && tabs.length > 0) {
            for (String tab : tabs) {
                createTab(toolkit, tabFolder, tab);
            }

            // If a tab folder selection adapter was given, it is used to
            // restore the previously recorded tab index, otherwise the tab
            // with index 0 is selected.
            //
            tabFolder.setSelection(tabFolderSelectionAdapter != null ? tabFolderSelectionAdapter.getTabIndex(tabFolder) : 0);
        }

        return tabFolder;
    }

    /**
     * Creates a horizontal separator spanning the given number of grid columns.
     */
    public static Label createRowSeparator(FormToolkit toolkit, Composite parent, int span) {
        if (null == toolkit || !isNotDisposed(parent)) {
            return null;
        }
        Label separator = toolkit.createSeparator(parent, SWT.HORIZONTAL);
        if (parent.getLayout() instanceof GridLayout) {
            GridData data = ((GridData) separator.getLayoutData());
            if (null == data) {
                data = GridDataFactory.fillDefaults().create();
                separator.setLayoutData(data);
            }
            data.verticalAlignment = SWT.CENTER;
            data.horizontalSpan = span;
        }
        return separator;
    }

    /**
     * Creates a tab in the given tab folder with the given tab name.
     * 
     * @param toolkit
     *            the given form toolkit
     * @param parent
     *            the given parent composite
     * @param tabName
     *            the given tab name
     * @return the composite corresponding to the tab
     */
    public static Composite createTab(FormToolkit toolkit, CTabFolder parent, String tabName) {
        if (null == toolkit || !isNotDisposed(parent) || null == tabName) {
            return null;
        }
        CTabItem tabItem = new CTabItem(parent, SWT.NONE);
        tabItem.setText(tabName);

        Composite tabFolderComp = toolkit.createComposite(parent);
        // The 5 pixel top margin separates tab content from the tab row.
        GridLayoutFactory.swtDefaults().extendedMargins(0, 0, 5, 0).applyTo(tabFolderComp);
        tabItem.setControl(tabFolderComp);
        return tabFolderComp;
    }

    /**
     * Returns the tab item enclosing the given widget inside a tab folder or
     * <code>null</code> if no tab item is found. Optionally, the enclosing tab
     * folder may be required to have an id if set to <code>true</code>. If no
     * tab folder is found, this method returns <code>null</code>.
     * 
     * @param widget
     *            the searched widget inside a tab folder
     * @param tabFolderHasId
     *            returns a tab item belonging to a tab folder with ID
     *            (otherwise <code>null</code>).
     * @return the tab item enclosing the given widget inside a tab folder or
     *         <code>null</code> if no tab item is found
     */
    public static CTabItem getTabItem(Control widget, boolean tabFolderHasId) {
        if (!isNotDisposed(widget) || (widget instanceof Shell)) {
            return null;
        }
        CTabFolder parentTF = null;
        Control parent = widget;
        // The search climbs until the child of the nearest tab folder is found; parent then holds
        // that child.
        while (parent != null && parentTF == null && (false == (parent instanceof Shell))) {
            Composite p = parent.getParent();
            if (p instanceof CTabFolder) {
                parentTF = (CTabFolder) p;
            } else {
                parent = p;
            }
        }
        if (parentTF != null && (!tabFolderHasId || TabFolderSelectionAdapter.getId(parentTF) != null)) {
            for (int i = 0; i < parentTF.getItemCount(); i++) {
                CTabItem item = parentTF.getItem(i);
                // A direct match against a tab's control is tried first, then any tab whose
                // control contains the widget.
                if (item.getControl() == parent) {
                    return item;
                }
            }
            for (int i = 0; i < parentTF.getItemCount(); i++) {
                CTabItem item = parentTF.getItem(i);
                if (DTRTUIUtil.isAncestor(item.getControl(), widget)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Returns an action that toggles word wrap in the given styled text.
     * 
     * @param styledText
     *            the styled text to work on
     * @return an action that toggles word wrap in the given styled text.
     */
    public static IAction createToogleWordWrapAction(final StyledText styledText) {
        IAction rc = new Action(null, IAction.AS_CHECK_BOX) {
            @Override
            public void run() {
                styledText.setWordWrap(isChecked());
            }
        };
        rc.setToolTipText(Messages.toggleWordWrap);
        rc.setImageDescriptor(DTRTUIUtil.getImageDescriptor(DTRTBundleIcon.ACTION_WORD_WRAP));
        // The action starts disabled; the caller enables it.
        rc.setEnabled(false);
        return rc;
    }

    /**
     * Returns the single cache of {@link ManagedForm}s to objects.
     * 
     * @return the single cache of {@link ManagedForm}s to objects.
     */
    public static ManagedFormCache<Object> getManagedFormCache() {
        // Created lazily on first use.
        return (managedFormCache == null ? (managedFormCache = new ManagedFormCache<Object>()) : managedFormCache);
    }

    /**
     * Returns the dirty editors of the given page that have an editor
     * reference in the page, mapped to the contexts obtained through the given
     * context provider. Editors without context are left out.
     * 
     * @param page
     *            the page containing the dirty editors.
     * @param contextProvider
     *            the context provider.
     * @return the dirty editors mapped to their contexts, or an empty map.
     */
    public static Map<? extends IEditorPart, ? extends IOEPEContext> getDirtyEditorContextMap(
            IWorkbenchPage page,
            IContextProvider<IEditorPart> contextProvider) {
        if (null != page && null != contextProvider) {
            IEditorPart[] dirtyEditors = page.getDirtyEditors();
            if (null != dirtyEditors && dirtyEditors.length > 0) {
                Map<IEditorPart, IOEPEContext> map = new HashMap<IEditorPart, IOEPEContext>(dirtyEditors.length);
                boolean found = false;
                IEditorReference[] editorReferences = page.getEditorReferences();

                // Checks each dirty part against all editor references.
                for (IEditorPart dirtyEditorPart : dirtyEditors) {
                    found = false;
                    // Matched references are set to null so they are not compared again for the
                    // next dirty editor.
                    for (int j = 0; j < editorReferences.length; j++) {
                        if (editorReferences[j] != null
                                && editorReferences[j].getEditor(false/* restore */) == dirtyEditorPart) {
                            found = true;
                            editorReferences[j] = null;
                        }
                    }
                    if (found) {
                        IOEPEContext context = contextProvider.getContext(dirtyEditorPart);
                        if (null != context) {
                            map.put(dirtyEditorPart, context);
                        }
                    }
                }
                if (!map.isEmpty()) {
                    return Collections.unmodifiableMap(map);
                }
            }
        }
        return Collections.emptyMap();
    }

    /**
     * Returns the text of the supported widget types; any other widget type throws.
     */
    public static String getText(Widget widget) {
        String rc;
        if (null == widget) {
            rc = null;
        } else if (widget instanceof Text) {
            rc = ((Text) widget).getText();
        } else if (widget instanceof CCombo) {
            rc = ((CCombo) widget).getText();
        } else if (widget instanceof Combo) {
            rc = ((Combo) widget).getText();
        } else if (widget instanceof Button) {
            rc = ((Button) widget).getText();
        } else if (widget instanceof StyledText) {
            rc = ((StyledText) widget).getText();
        } else {
            throw new IllegalArgumentException("Unknown widget: " + widget);
        }
        return DTRTUtil.toNotEmptyString(rc);
    }

    /**
     * Sets the given widget's text to the given text if it differs.
     * 
     * @param widget
     *            the given widget
     * @param text
     *            the given text
     * @return <code>true</code> if the given widget's text differed from the
     *         given text, otherwise <code>false</code>.
     */
    public static boolean setText(Widget widget, String text) {
        if (widget == null) {
            return false;
        }
        text = DTRTUtil.toNotNullString(text);
        // The text is written only when it differs, so no needless modify events are raised.
        String widgetTextAsString = getText(widget);
        if (false == text.equals(widgetTextAsString)) {
            if (widget instanceof Text) {
                ((Text) widget).setText(text);
            } else if (widget instanceof CCombo) {
                ((CCombo) widget).setText(text);
            } else if (widget instanceof Combo) {
                ((Combo) widget).setText(text);
            } else if (widget instanceof Button) {
                ((Button) widget).setText(text);
            } else if (widget instanceof StyledText) {
                ((StyledText) widget).setText(text);
            }
            return true;
        }
        return false;
    }

    /**
     * Returns the open {@link CommonEditor} of the active page whose context is
     * the given context.
     * 
     * @param context
     *            the given context
     * @return the editor part, or <code>null</code> if no open editor is bound
     *         to the given context.
     */
    public static IEditorPart findOpenEditor(IOEPEContext context) {
        if (null == context || context.isDisposed()) {
            return null;
        }
        IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        if (null != window) {
            IWorkbenchPage page = window.getActivePage();
            // The active page is used without a null check, so there must be one.
            IEditorReference[] editorReferences = page.getEditorReferences();
            if (null != editorReferences && editorReferences.length > 0) {
                for (IEditorReference editorReference : editorReferences) {
                    IEditorPart editorPart = editorReference.getEditor(false);
                    if (editorPart instanceof CommonEditor) {
                        // Contexts are compared by identity.
                        if (context == ((CommonEditor) editorPart).getContext()) {
                            return editorPart;
                        }
                    }
                }
            }
        }
        return null;
    }
}
