/*
 * Builds and drives a filtered tree outline over an executable context. createControl assembles
 * the toolkit composite, the filtered tree, the create and delete actions, the context menu, the
 * providers, the comparator and the drop support, and then sets the context as the input.
 * Selection flows both ways through a SelectionHelper that the constructor registers with the
 * editor's selection handler. Tree selections are mapped by fromTreeSelection and published, and
 * outside ones arrive through selectionChanged and are mapped by toTreeSelection. Create and
 * delete run commands obtained from the context, and the needsUpdate flag records pending work
 * until a refresh, reset or update clears it.
 */
package oracle.eclipse.tools.adf.dtrt.ui.editor;

import java.net.URI;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.ICreateObjectCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IDeleteObjectCommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild;
import oracle.eclipse.tools.adf.dtrt.ui.command.DropCommandHandler;
import oracle.eclipse.tools.adf.dtrt.ui.command.IDropCommand;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider;
import oracle.eclipse.tools.adf.dtrt.ui.provider.ObjectLabelProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.DescribableTreeElement;
import oracle.eclipse.tools.adf.dtrt.ui.util.DropHelper;
import oracle.eclipse.tools.adf.dtrt.ui.util.SelectionHelper;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewerComparator;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.ITypedDescribable;

import org.eclipse.jface.action.Action;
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
import org.eclipse.jface.window.Window;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.events.MenuAdapter;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.ui.dialogs.FilteredTree;
import org.eclipse.ui.dialogs.PatternFilter;
import org.eclipse.ui.forms.widgets.FormToolkit;

public abstract class BaseOutline<T extends IOEPEExecutableContext> implements ISelectionChangedListener
{
  /**
   * Filtered tree that can report whether any filter text is typed, and clears the text only when
   * there is some.
   */
  private static class MyFilteredTree extends FilteredTree
  {
    public MyFilteredTree(
      Composite parent,
      int treeStyle,
      PatternFilter filter,
      boolean useNewLookIfPossible)
    {
      super(parent, treeStyle, filter, useNewLookIfPossible);
    }

    public boolean hasFilterText()
    {
      return !DTRTUtil.isEmpty(getFilterControl().getText());
    }

    protected void clearText()
    {
      // clearFilter calls this unconditionally, so empty text is left untouched.
      if (hasFilterText())
        super.clearText();
    }
  }

  private EditorPage<T> editorPage;
  private FormToolkit toolkit;
  /**
   * True only when getToolkit created the toolkit itself; dispose disposes it only then and leaves
   * a toolkit from setToolkit to its owner.
   */
  private boolean createdToolkit;
  private Composite client;
  private MyFilteredTree filteredTree;
  private String identifier;
  private IAction collapseAllAction;
  /**
   * Created only when the context offers an IDropCommand; disposed and cleared in dispose.
   */
  private DropCommandHandler dropCommandHandler;
  private IAction createAction;
  private IAction deleteAction;
  /**
   * Set by markForUpdate; cleared by refresh, reset, update(Object[]) and dispose.
   */
  private boolean needsUpdate;

  public static final MyFilteredTree createFilteredTree(
    FormToolkit toolkit,
    Composite parent,
    PatternFilter filter)
  {
    // Single selection, with the filter box's new look requested.
    MyFilteredTree tree = new MyFilteredTree(parent, SWT.SINGLE, filter, true);
    TreeViewer viewer = tree.getViewer();

    // Adapts every composite from the tree itself up to, but not including, parent, so the tree
    // and the filter's wrapper composites take the toolkit's look; parent is expected to be an
    // ancestor of the tree.
    for (Composite c = viewer.getTree();  c != parent; c = c.getParent())
    {
      toolkit.adapt(c);
    }

    GridData gd = new GridData(GridData.FILL_BOTH);
    // Small size hints keep the tree from asking for its full content size, while FILL_BOTH still
    // lets it grow into the space it is given.
    gd.heightHint = 20;
    gd.widthHint = 100;
    viewer.getTree().setLayoutData(gd);

    return tree;
  }

  public BaseOutline(EditorPage<T> page, String id)
  {
    assert page != null;
    this.editorPage = page;
    this.identifier = id;

    // getSelectionHelper later looks up this helper by passing this outline instance.
    page.getEditor().getSelectionHandler().createSelectionHelper(this);
  }

  public void dispose()
  {
    // Clearing editorPage below is what makes isDisposed report true; the client and tree widgets
    // are only dereferenced here, not disposed.
    needsUpdate = false;
    if (toolkit != null)
    {
      if (createdToolkit)
      {
        toolkit.dispose();
      }

      toolkit = null;
    }

    if (dropCommandHandler != null)
    {
      dropCommandHandler.dispose();
      dropCommandHandler = null;
    }

    this.client = null;
    this.filteredTree = null;
    this.editorPage = null;
    this.collapseAllAction = null;
  }

  public final boolean isDisposed()
  {
    if (editorPage == null)
      return true;

    return false;
  }

  public final EditorPage<T> getEditorPage()
  {
    return editorPage;
  }

  public final T getContext()
  {
    // Throws NullPointerException after dispose, because editorPage has been cleared.
    return editorPage.getContext();
  }

  public final void setToolkit(FormToolkit toolkit)
  {
    this.toolkit = toolkit;
  }

  public final FormToolkit getToolkit()
  {
    if (toolkit == null)
    {
      // Must run on the UI thread, since Display.getCurrent returns null on any other thread.
      toolkit = new FormToolkit(Display.getCurrent());
      createdToolkit = true;
    }

    return toolkit;
  }

  public final String getId()
  {
    return identifier;
  }

  protected final TreeViewer getTreeViewer()
  {
    return filteredTree != null ? filteredTree.getViewer() : null;
  }

  public final void selectionChanged(SelectionChangedEvent event)
  {
    // Entry point for selections raised outside the tree; the event is first turned into a
    // non-null selection.
    setTreeSelection(DTRTUIUtil.toNotNullSelection(event));
  }

  private void setTreeSelection(ISelection selection)
  {
    if (getTreeViewer() != null)
    {

      // Translates the outside selection into the tree's own elements before comparing it.
      selection = toTreeSelection(getTreeViewer(), selection);

      // The selection is applied, and revealed, only when it differs from the current one, so the
      // tree's own listener does not fire again for an unchanged selection.
      if (selection != null && !selection.equals(getTreeViewer().getSelection()))
      {
        getTreeViewer().setSelection(selection, true);
      }
    }
  }

  public final Control getControl()
  {
    return client;
  }

  final SelectionHelper getSelectionHelper()
  {
    return getEditorPage().getEditor().getSelectionHandler().getSelectionHelper(this);
  }

  protected final ISelection getSelection()
  {
    return getSelectionHelper().getSelection();
  }

  public final void createControl(Composite parent)
  {
    // Uses the toolkit field directly, so a toolkit must be supplied through setToolkit or
    // getToolkit before this call.
    toolkit.adapt(parent);

    client = createClientComposite(toolkit, parent);
    GridLayoutFactory.fillDefaults().margins(2, 0).applyTo(client);

    filteredTree = createFilteredTree(toolkit, client, createPatternFilter());
    // The actions exist before the listener and the menu below read them.
    createActions();

    getTreeViewer().addSelectionChangedListener(new ISelectionChangedListener()
      {
        public void selectionChanged(SelectionChangedEvent event)
        {
          // Each tree selection first updates action enablement, then is mapped out of tree form
          // and published through the SelectionHelper.
          ISelection selection = getTreeSelection();
          BaseOutline.this.updateActions(selection);

          getSelectionHelper().setSelectionAndNotify(
            fromTreeSelection(getTreeViewer(), selection));
        }
      });

    final Menu menu = new Menu(getTreeViewer().getTree());
    getTreeViewer().getTree().setMenu(menu);
    // The menu is filled anew for the selection each time it opens.
    menu.addMenuListener(new MenuAdapter()
      {
        public void menuShown(MenuEvent e)
        {
          for (MenuItem item : menu.getItems())
          {
            item.dispose();
          }
          // renderTreeMenu sees the enablement set by the last selection change.
          renderTreeMenu(menu);
        }
      });
    ColumnViewerToolTipSupport.enableFor(getTreeViewer());

    getTreeViewer().setContentProvider(createContentProvider());

    IBaseLabelProvider labelProvider = createLabelProvider();
    // A provider gets the filtered tree or the context only when it is of the matching type; a
    // subclass provider of another type is used as it is.
    if (labelProvider instanceof DescribableLabelProvider)
    {
      ((DescribableLabelProvider)labelProvider).setFilteredTree(filteredTree);
    }

    if (labelProvider instanceof ObjectLabelProvider)
    {
      ((ObjectLabelProvider)labelProvider).setContext(getContext());
    }

    getTreeViewer().setLabelProvider(labelProvider);
    getTreeViewer().setComparator(createComparator());

    getTreeViewer().setAutoExpandLevel(2);

    addDropTargetSupport(getTreeViewer());

    // Subclass hook that runs after every provider is set and before setInput loads the first
    // content.
    adjustTreeViewer(getTreeViewer());
    getTreeViewer().setInput(getContext());
  }

  protected final void addDropTargetSupport(TreeViewer treeViewer)
  {
    // Drop support is installed only when the context can create an IDropCommand, whose supported
    // transfers decide what may be dropped.
    IDropCommand dropCommand = getContext().createCommand(IDropCommand.class);

    if (dropCommand != null)
    {
      // Expects at most one install per outline.
      assert dropCommandHandler == null;

      dropCommandHandler = new DropCommandHandler(this.getContext())
        {
          protected Object computeTarget(DropHelper.IDropInfo dropInfo)
          {
            // The handler asks this outline where a drop lands, so subclasses can remap the
            // target.
            return BaseOutline.this.computeTarget(dropInfo);
          }

        };

      DropHelper.installDropSupport(
        dropCommand.getSupportedTransfers(),
        treeViewer,
        null,
        DND.DROP_DEFAULT | DND.DROP_COPY | DND.DROP_MOVE,
        dropCommandHandler);
    }
  }

  protected Object computeTarget(DropHelper.IDropInfo dropInfo)
  {
    Object objectToBeRemapped = dropInfo.getCurrentTarget();
    // Returns the mapped selection itself, not a bare element, or null when nothing is under the
    // cursor.
    return objectToBeRemapped != null
      ? fromTreeSelection(getTreeViewer(), new StructuredSelection(objectToBeRemapped))
      : null;
  }

  protected final Composite createClientComposite(FormToolkit toolkit, Composite comp)
  {
    return toolkit.createComposite(comp, SWT.NONE);
  }

  protected void adjustTreeViewer(TreeViewer viewer){}

  public final void reset(URI uri)
  {
    if (getTreeViewer() != null)
    {
      ISelection selection = getTreeViewer().getSelection();

      Object selectedData = null;

      Object element = DTRTUIUtil.getFirstElement(selection);

      // A DescribableTreeElement wrapper is unwrapped so that its describable can be looked up
      // again after the refresh.
      if (element instanceof DescribableTreeElement)
        selectedData = ((DescribableTreeElement)element).getDescribable();
      else
        selectedData = element;

      getTreeViewer().refresh();
      // The full refresh covers any pending update.
      needsUpdate = false;

      if (selectedData != null)
        getTreeViewer().setSelection(new StructuredSelection(selectedData));

      // The selection is read back because setSelection drops elements the viewer cannot find; for
      // example, a selected object that the refresh removed leaves it empty.
      selection = getTreeViewer().getSelection();
      element = DTRTUIUtil.getFirstElement(selection);

      if (element == null)
      {
        Object obj = null;

        // With items present, the object found for uri wins, then the first object; an empty tree
        // clears the selection instead.
        if (getTreeViewer().getTree().getItemCount() > 0)
        {
          if (uri != null)
            obj = getEditorPage().getEditor().findObjectByURI(uri);

          if (obj == null)
            obj = getFirstObject();
        }

        // Need to fire the selection event so that everything in the Editor is updated with the new
        // selection.
        setTreeSelection(obj == null ? StructuredSelection.EMPTY : new StructuredSelection(obj));
      }
    }
  }

  public final void refresh()
  {
    refresh(true);
  }

  public final void refresh(boolean updateLabels)
  {
    if (getTreeViewer() != null)
    {
      // Refreshes from the context input downward; passing false leaves the labels of existing
      // elements as they are.
      getTreeViewer().refresh(getContext(), updateLabels);
      needsUpdate = false;
    }
  }

  /**
   * Only sets the flag; refresh, reset and update clear it once the viewer is up to date.
   */
  protected final void markForUpdate()
  {
    needsUpdate = true;
  }

  public final boolean needsUpdate()
  {
    return needsUpdate;
  }

  protected final void update(
    Object[] elements)
  {
    if (getTreeViewer() != null)
    {
      // Updates only the appearance of the given elements, with no structural refresh; the null
      // property list means every property.
      getTreeViewer().update(elements, null);
      needsUpdate = false;
    }
  }

  protected final void update(
    Collection<? extends IObject> objs)
  {
    // Null or empty collections are ignored; needsUpdate is cleared only when handleUpdateObject
    // ends in update(Object[]), as its default does.
    if (getTreeViewer() != null && objs != null && !objs.isEmpty())
    {
      handleUpdateObject(objs);
    }
  }

  public void selectFirstObject()
  {
    // Prefers the first non-container object, and falls back to the data of the first root item.
    IObject obj = getFirstObject();

    if (obj != null)
    {
      setTreeSelection(new StructuredSelection(obj));
    }
    else
    {
      // The tree viewer is used unchecked here, so this needs createControl to have run.
      Tree tree = getTreeViewer().getTree();

      if (tree.getItemCount() > 0)
      {
        setTreeSelection(new StructuredSelection(tree.getItem(0).getData()));
      }
    }
  }

  protected final IObject getFirstObject()
  {
    return getTreeViewer() != null ? getFirstObject(getTreeViewer().getTree().getItems()) : null;
  }

  private IObject getFirstObject(TreeItem[] items)
  {
    // Depth-first search for the first object whose kind is not CONTAINER, with the first
    // container seen kept as a fallback. For example, with roots C1 (a container whose only child
    // is C2, also a container with no children) and then O1, the search inside C1 returns C2 as
    // its fallback, so C2 is returned and O1 is never reached.
    IObject cObj = null;

    for ( TreeItem item : items )
    {
      IObject obj = getObject(item);

      if (obj != null)
      {
        if (IStructuredTypeChild.StructuredTypeChildKind.getKind(obj) !=
            IStructuredTypeChild.StructuredTypeChildKind.CONTAINER)
        {
          return obj;
        }

        // remember the first container as a fallback
        if (cObj == null)
        {
          cObj = obj;
        }

        // recursively find the object
        IObject kidObj = getFirstObject(item.getItems());

        if (kidObj != null)
        {
          return kidObj;
        }
      }
    }

    return cObj;
  }

  private IObject getObject(TreeItem item)
  {
    // Data counts when it is an IObject or a DescribableTreeElement that wraps one; otherwise the
    // first such object among the item's descendants stands in for it. Null data gives null
    // without searching the children.
    Object data = item.getData();

    if (data != null)
    {
      if (data instanceof IObject)
      {
        return (IObject)data;
      }
      else if (data instanceof DescribableTreeElement)
      {
        IDescribable element = ((DescribableTreeElement)data).getDescribable();

        if (element instanceof IObject)
        {
          return  (IObject)element;
        }
      }

      for ( TreeItem kidItem : item.getItems() )
      {
        IObject kidData = getObject(kidItem);

        if (kidData != null)
        {
          return kidData;
        }
      }

      return null;
    }

    return null;
  }

  public final Object getNextObjectToSelect()
  {
    // Need to get the Next object
    // Cases:
    // If nothing is selected, select the first object
    // If Object has a parent and parent has more than this object, select next item in the list
    // If the item to select is inaccessible or has no label, select the parent Object
    // If doesn't have a parent, and list has more than one, select next item in the list that is not a child item
    if (getTreeViewer() != null)
    {
      Tree tree = getTreeViewer().getTree();

      if (tree.getSelectionCount() > 0)
      {
        TreeItem item = tree.getSelection()[0];

        if (item.getParentItem() != null)
        {
          TreeItem parent = item.getParentItem();
          // Example: with siblings [A, B, C], B selected gives C and C selected gives B; a lone
          // child keeps itself.
          int index = parent.indexOf(item);
          assert (index >= 0);

          if (parent.getItemCount() != 1)
          {
            // Could be at the end of the list so select the previous, or could be a middle object
            // so select the next Object
            item = index < (parent.getItemCount() - 1) ? parent.getItem(index + 1) : parent.getItem(index - 1);
          }

          Object obj = item.getData();

          if ((obj instanceof IObject && !DTRTObjectUtil.isAccessible((IObject)obj)) ||
              (obj instanceof IDescribable && DTRTUtil.getLabel((IDescribable)obj) == null))
          {
            // The next item was a TreeItem so just get the parent Object
            item = parent;
          }
        }
        else
        {
          // No parent so select next object in list that isn't a child
          Tree parent = item.getParent();
          int index = parent.indexOf(item);
          assert (index >= 0);

          // Root items never fall back to a parent, and a single root returns itself.
          if (parent.getItemCount() != 1)
          {
            // Could be at the end of the list so select the previous, or could be a middle object
            // so select the next Object
            item = index < (parent.getItemCount() - 1) ? parent.getItem(index + 1) : parent.getItem(index - 1);
          }
        }

        // Items without data fall through to getFirstObject below.
        if (item != null && item.getData() != null)
        {
          return item.getData();
        }
      }
    }

    // If we got here then can't get the selected object
    //just get the first object
    return getFirstObject();
  }

  public final IObject getObject(String id)
  {
    if (getTreeViewer() != null)
    {
      // Only the second level, the children of root items, is searched, not the roots or anything
      // deeper; each object's id must be non-null for the equals call.
      for ( TreeItem rootItem : getTreeViewer().getTree().getItems() )
      {
        for ( TreeItem childItem : rootItem.getItems() )
        {
          Object data = childItem.getData();

          if (data instanceof IObject)
          {
            IObject obj = (IObject)data;

            if (obj.getId().equals(id))
            {
              return obj;
            }
          }
        }
      }

      return null;
    }

    return null;
  }

  protected final Shell getShell()
  {
    return getTreeViewer() != null ? getTreeViewer().getControl().getShell() : null;
  }

  protected final ISelection getTreeSelection()
  {
    return getTreeViewer() != null ? getTreeViewer().getSelection() : null;
  }

  protected ITreeContentProvider getContentProvider()
  {
    // The cast assumes the subclass's content provider is an ITreeContentProvider.
    return getTreeViewer() != null ? (ITreeContentProvider)getTreeViewer().getContentProvider() : null;
  }

  public final void setFocus()
  {
    if (getTreeViewer() != null)
    {
      getTreeViewer().getTree().setFocus();
    }
  }

  protected final ViewerComparator createComparator()
  {
    return new DTRTViewerComparator();
  }

  protected IBaseLabelProvider createLabelProvider()
  {
    return new DescribableLabelProvider();
  }

  protected PatternFilter createPatternFilter()
  {
    return new PatternFilter();
  }

  protected abstract IContentProvider createContentProvider();

  /**
   * The types of the objects that can be created under the selected object; none by default.
   */
  protected List<? extends ITypedDescribable> computeCreatableTypes(Object selectedObject)
  {
    // An empty list disables the create action and makes handleCreate return without doing
    // anything.
    return Collections.emptyList();
  }

  /**
   * Creation is offered where there are creatable types, deletion for selected objects.
   */
  protected void updateActions(ISelection sel)
  {
    // The raw tree selection is mapped out of tree form first, so subclasses see the same elements
    // that handleCreate reads from the published selection.
    Object selected = DTRTUIUtil.getFirstElement(fromTreeSelection(getTreeViewer(), sel));
    if (createAction != null)
      createAction.setEnabled(!computeCreatableTypes(selected).isEmpty());
    if (deleteAction != null)
      deleteAction.setEnabled(selected instanceof IObject && getContext().createCommand(IDeleteObjectCommand.class) != null);
  }

  /**
   * Creates the actions that create an object of a creatable type under the selected object and
   * delete the selected objects through the context's commands.
   */
  protected void createActions()
  {
    createAction = new Action(Messages.createAction,
      PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_OBJ_ADD))
      {
        public void run()
        {
          handleCreate();
        }
      };
    deleteAction = new Action(Messages.deleteAction,
      PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_TOOL_DELETE))
      {
        public void run()
        {
          handleDelete();
        }
      };
    // Both actions stay disabled until the first tree selection runs updateActions.
    createAction.setEnabled(false);
    deleteAction.setEnabled(false);
  }

  protected IAction getCreateAction()
  {
    return createAction;
  }

  protected IAction getDeleteAction()
  {
    return deleteAction;
  }

  /**
   * Fills the tree's context menu for the current selection: create and delete.
   */
  protected void renderTreeMenu(Menu menu)
  {
    if (getCreateAction() != null)
      DTRTUIUtil.renderAction(menu, getCreateAction());
    if (getDeleteAction() != null)
      DTRTUIUtil.renderAction(menu, getDeleteAction());
  }

  /*
   * With several creatable types the user picks one.
   */
  private void handleCreate()
  {
    Object selected = DTRTUIUtil.getFirstElement(getSelection());
    List<? extends ITypedDescribable> types = computeCreatableTypes(selected);
    if (types.isEmpty())
      return;
    // A single type is used without asking, and cancelling the dialog creates nothing.
    Object type = types.get(0);
    if (types.size() > 1)
    {
      ElementListSelectionDialog dialog = new ElementListSelectionDialog(getShell(), new DescribableLabelProvider());
      dialog.setTitle(Messages.createTypeTitle);
      dialog.setMessage(Messages.createTypeMessage);
      dialog.setElements(types.toArray());
      if (dialog.open() != Window.OK)
        return;
      type = dialog.getFirstResult();
    }
    ICreateObjectCommand command = getContext().createCommand(ICreateObjectCommand.class);
    if (command != null)
    {
      command.setType((ITypedDescribable)type);
      // A selection that is not an IObject, including an empty one, gives a null parent.
      command.setParent(selected instanceof IObject ? (IObject)selected : null);
      DTRTUIUtil.executeWithProgressMonitorDialog(getShell(), getContext().setExecuteCommand(command));
    }
  }

  private void handleDelete()
  {
    // Each selected object gets a fresh command and is handled in selection order, stopping at the
    // first object whose command is unavailable or whose execution reports false.
    for (Object selected : DTRTUtil.filter(IObject.class, DTRTUIUtil.getElements(getSelection())))
    {
      IDeleteObjectCommand command = getContext().createCommand(IDeleteObjectCommand.class);
      if (command == null
        || !DTRTUIUtil.executeWithProgressMonitorDialog(getShell(), getContext().setExecuteCommand(command.setObject((IObject)selected))))
        return;
    }
  }

  protected void handleUpdateObject(
  Collection<? extends IObject> objs)
{
  // Called only with a non-empty collection; by default it just updates the given objects'
  // appearance.
  update(objs.toArray());
}

  protected final IAction getCollapseAllAction()
  {
    return this.collapseAllAction;
  }

  protected final void createCollapseAction()
  {
    // createControl does not call this, so a subclass must call it for collapse-all to appear in
    // fillToolBar.
    collapseAllAction = new Action()
      {
        public void run()
        {
          getTreeViewer().collapseAll();
        }
      };

    collapseAllAction.setToolTipText(Messages.collapseAll);
    collapseAllAction.setImageDescriptor(
      PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(
        ISharedImages.IMG_ELCL_COLLAPSEALL));

  }

  protected ISelection toTreeSelection(TreeViewer viewer, ISelection selection)
  {
    // Identity by default; overrides translate an outside selection into the tree's elements, and
    // fromTreeSelection does the reverse.
    return selection;
  }

  protected ISelection fromTreeSelection(TreeViewer viewer, ISelection selection)
  {
    return selection;
  }

  protected final void fillToolBar(ToolBar toolBar)
  {
    // Collapse-all comes first, then the create and delete actions from doFillToolBar.
    if (collapseAllAction != null)
      DTRTUIUtil.renderAction(toolBar, collapseAllAction);

    doFillToolBar(toolBar);
  }

  protected final void fillToolBar(IActionBars actionBars)
  {
    if (collapseAllAction != null)
      DTRTUIUtil.renderAction(actionBars, collapseAllAction);

    doFillToolBar(actionBars.getToolBarManager());

    IAction deleteAction = this.getDeleteAction();

    if (deleteAction != null)
    {
      // Binds the workbench's global Delete command to the delete action.
      actionBars.setGlobalActionHandler(ActionFactory.DELETE.getId(), deleteAction);
    }
  }

  /**
   * Takes Object because it receives both a ToolBar and an IToolBarManager, and passes either one
   * on to DTRTUIUtil.renderAction.
   */
  protected void doFillToolBar(Object barOrManager)
  {
    IAction createAction = this.getCreateAction();

    if (createAction != null)
      DTRTUIUtil.renderAction(barOrManager, createAction);

    IAction deleteAction = this.getDeleteAction();

    if (deleteAction != null)
    {
      DTRTUIUtil.renderAction(barOrManager, deleteAction);
    }
  }

  public final boolean clearFilter()
  {
    if (filteredTree != null)
    {
      // Reports whether any filter text was present before clearing; false before createControl or
      // after dispose.
      boolean hadFilterText = filteredTree.hasFilterText();

      filteredTree.clearText();

      return hadFilterText;
    }

    return false;
  }
}
