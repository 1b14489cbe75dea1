/*
 * Wraps a JFace table or tree viewer, with an optional filter box, a label and a row or column of
 * action buttons, into one form control that shows a list of values. A nested options object is
 * filled in first, and createControl reads it once to choose table or tree, selection style,
 * providers, sorting, drag and drop and which buttons to draw. Input, selection and tooltip text
 * given before the viewer exists are kept in fields. Selection changes update action enablement
 * and fire the selection action, except while notifySelection is switched off during an input
 * swap.
 */
package oracle.eclipse.tools.adf.dtrt.ui.viewer;

import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableTreeContentProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.DescribableTreeElement;
import oracle.eclipse.tools.adf.dtrt.ui.util.DropHelper;
import oracle.eclipse.tools.adf.dtrt.ui.util.StructuredViewerDragAdapter;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;

import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.ColumnViewerToolTipSupport;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.dialogs.FilteredTree;
import org.eclipse.ui.dialogs.PatternFilter;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ImageHyperlink;

public class MultiValueViewer extends DTRTViewer
{
  /**
   * Holds the settings that createControl reads; the three Boolean fields stay null until set, so
   * their getters can fall back on the kind of content provider.
   */
  public static final class MultiValueViewerCreationOptions
    extends ViewerCreationOptions
  {
    /**
     * Builds options for a flat list; a DTRTViewerComparator is set only when
     * keepContentProviderOrder is false, so passing true leaves items in the order the content
     * provider gives them.
     */
    public static MultiValueViewerCreationOptions
      createDefaultTableViewerCreationOptions(
        boolean keepContentProviderOrder)
    {
      MultiValueViewerCreationOptions newOps =
        new MultiValueViewerCreationOptions();
      newOps.setContentProvider(ArrayContentProvider.getInstance());
      newOps.setLabelProvider(new DescribableLabelProvider());
      if( !keepContentProviderOrder )
      {
        newOps.setViewerComparator(new DTRTViewerComparator());
      }
      return newOps;
    }

    /**
     * Same as createDefaultTableViewerCreationOptions except that it uses a
     * DescribableTreeContentProvider.
     */
    public static MultiValueViewerCreationOptions
      createDefaultTreeViewerCreationOptions(
        boolean keepContentProviderOrder)
    {
      MultiValueViewerCreationOptions newOps =
        new MultiValueViewerCreationOptions();
      newOps.setContentProvider(new DescribableTreeContentProvider());
      newOps.setLabelProvider(new DescribableLabelProvider());
      if( !keepContentProviderOrder )
      {
        newOps.setViewerComparator(new DTRTViewerComparator());
      }
      return newOps;
    }

    public void setContentProvider(IContentProvider contentProvider)
    {
      this.contentProvider = contentProvider;
    }

    public IContentProvider getContentProvider()
    {
      return contentProvider;
    }

    public void setLabelProvider(ILabelProvider labelProvider)
    {
      this.labelProvider = labelProvider;
    }

    public ILabelProvider getLabelProvider()
    {
      return labelProvider;
    }

    public void setViewerComparator(ViewerComparator viewerComparator)
    {
      this.viewerComparator = viewerComparator;
    }

    public ViewerComparator getViewerComparator()
    {
      return viewerComparator;
    }

    public void setMultiSelection(boolean multiSelection)
    {
      this.multiSelection = multiSelection;
    }

    public boolean isMultiSelection()
    {
      return multiSelection;
    }
    
    public void setRenderAsTreeViewer(boolean b)
    {
      this.renderAsTreeViewer = Boolean.valueOf(b);
    }

    /**
     * An explicit setRenderAsTreeViewer call wins; otherwise a tree is drawn only when the content
     * provider is an ITreeContentProvider, so a null provider yields a table.
     */
    public boolean isRenderAsTreeViewer()
    {
      if( renderAsTreeViewer == null )
      {
        return (getContentProvider() instanceof ITreeContentProvider);
      }
      return renderAsTreeViewer.booleanValue();
    }

    public void setShowCollapseAllAction(boolean b)
    {
      this.showCollapseAllAction = Boolean.valueOf(b);
    }

    /**
     * Same fallback as isRenderAsTreeViewer: unless set explicitly, the button is shown only for
     * an ITreeContentProvider.
     */
    public boolean isShowCollapseAllAction()
    {
      if( showCollapseAllAction == null )
      {
        return (getContentProvider() instanceof ITreeContentProvider);
      }
      return showCollapseAllAction.booleanValue();
    }

    public void setShowExpandAllAction(boolean b)
    {
      this.showExpandAllAction = Boolean.valueOf(b);
    }

    public boolean isShowExpandAllAction()
    {
      if( showExpandAllAction == null )
      {
        return (getContentProvider() instanceof ITreeContentProvider);
      }
      return showExpandAllAction.booleanValue();
    }

    /**
     * Any negative level is stored as -1, so -5 becomes -1 and 0 stays 0; createControl passes the
     * value unchanged to TreeViewer.setAutoExpandLevel, where -1 means expand all levels.
     */
    public void setAutoExpansionLevel(int level)
    {
      autoExpansionLevel = (level < 0) ? -1 : level;
    }

    public int getAutoExpansionLevel()
    {
      return autoExpansionLevel;
    }

    /**
     * The helper and scope are kept as a pair; createControl passes the scope to
     * installDropSupport only when the helper is non-null.
     */
    public void setDropHelper(DropHelper helper, Object scope )
    {
      this.dropHelper = helper;
      this.dropScope = scope;
    }

    public DropHelper getDropHelper()
    {
      return dropHelper;
    }

    public Object getDropScope()
    {
      return dropScope;
    }
    
    /**
     * A non-null filter makes createControl wrap a tree viewer in a FilteredTree with a filter
     * text box; it has no effect when a table is drawn.
     */
    public void setPatternFilter(PatternFilter patternFilter)
    {
      this.patternFilter = patternFilter;
    }

    public PatternFilter getPatternFilter()
    {
      return patternFilter;
    }

    /**
     * When true, createControl installs drag support for copy, link and move operations on the
     * viewer.
     */
    public void setSelectionDragSource(boolean selectionDragSource)
    {
      this.selectionDragSource = selectionDragSource;
    }

    public boolean isSelectionDragSource()
    {
      return selectionDragSource;
    }

    /**
     * True puts the buttons in a row above the viewer instead of a column to its right, and the
     * outer grid then has one column.
     */
    public void setButtonOnTop(boolean b)
    {
      buttonOnTop = b;
    }

    public boolean isButtonOnTop()
    {
      return buttonOnTop;
    }

    /**
     * The label is created only when at least one button is drawn; a null or empty value means no
     * label.
     */
    public void setViewerLabel(String viewerLabel)
    {
      this.viewerLabel = viewerLabel;
    }

    public String getViewerLabel()
    {
      return viewerLabel;
    }
    
    /**
     * Drops the references to providers, comparator, filter and drop settings before the inherited
     * dispose runs.
     */
    protected void doDispose()
    {
      labelProvider = null;
      contentProvider = null;
      viewerComparator = null;
      patternFilter = null;
      dropHelper = null;
      dropScope = null;
      super.doDispose();
    }

    private ILabelProvider labelProvider;
    private IContentProvider contentProvider;
    private ViewerComparator viewerComparator;
    /**
     * Adds SWT.MULTI to the viewer style; on by default.
     */
    private boolean multiSelection = true;
    /**
     * Default of 2 expands the first two levels of a tree.
     */
    private int autoExpansionLevel = 2;
    private DropHelper dropHelper;
    private Object dropScope;
    private PatternFilter patternFilter;
    private boolean selectionDragSource;
    /**
     * Null means not set; the getters then derive the value from the content provider.
     */
    private Boolean renderAsTreeViewer;
    private Boolean showCollapseAllAction;
    private Boolean showExpandAllAction;
    private boolean buttonOnTop;
    private String viewerLabel;
  }

  /**
   * With the viewer reference cleared, later calls act as if no viewer exists: getSelection
   * returns an empty selection and setSelection stores into initialSelection.
   */
  public void dispose()
  {
    input = null;
    viewer = null;
    initialSelection = null;
    optionActions = null;
    super.dispose();
  }

  /**
   * Does nothing while notifySelection is false; doSetInput mutes it during its own selection
   * changes and calls this once afterwards. The selection action fires only when getAction finds
   * it among optionActions.
   */
  protected void handleSelectionChanged()
  {
    if( notifySelection )
    {
      updateActionEnablementState();
      if( getAction(optionActions, MultiValueViewer.ACTION_SELECTION) != null )
      {
        handleAction(MultiValueViewer.ACTION_SELECTION);
      }
    }
  }

  /**
   * Expand-all and collapse-all are excluded here because createControl counts and draws them
   * itself from the options' flags.
   */
  protected boolean shouldRenderAction(IViewerAction viewerAction)
  {
    if( !areEquivalentActions(ACTION_COLLAPSE_ALL, viewerAction) &&
        !areEquivalentActions(ACTION_EXPAND_ALL, viewerAction)   &&
        super.shouldRenderAction(viewerAction) )
    {
      return true;
    }
    return false;
  }

  /**
   * Only the table or tree control itself counts; labels, buttons and the filter box do not.
   */
  public boolean isMainControl(Control control)
  {
    if( viewer != null && control == viewer.getControl() )
    {
      return true;
    }
    return false;
  }

  /**
   * Accepts any object; the content provider set on the viewer decides how to read it.
   */
  public boolean isSupportedInput(Object input)
  {
    return true;
  }

  /**
   * This method returns false if {@link #viewer} is null.  This would occur
   * if {@link #createControl} has not been called yet
   */
  protected boolean doSetInput(Object input)
  {
    if( viewer != null )
    {
      // Muted so that setInput, restoring the old selection and selectFirstElement do not each
      // trigger the selection action; one notification is sent at the end instead.
      notifySelection = false;
      try
      {
        // keep the current selection if there is one but still refresh
        //
        ISelection sel = viewer.getSelection();
        viewer.setInput(input);
        // The old selection is applied again against the new input and revealed; if none of its
        // elements remain, the check below finds it empty.
        if( sel != null && !sel.isEmpty())
        {
          viewer.setSelection(sel, true);
        }
        sel = viewer.getSelection();
        // Falls back to a stored initial selection or the first suitable element.
        if( sel == null || sel.isEmpty() )
        {
          selectFirstElement();
        }
        updateActionEnablementState();
        handleRefresh(false);
      }
      finally
      {
        // In the finally block so that notifications come back on even if setInput or a refresh
        // throws.
        notifySelection = true;
      }
      // Listeners hear about the final selection once; an empty result fires nothing.
      if( !getSelection().isEmpty() )
      {
        handleSelectionChanged();
      }
      return true;
    }
    // Without a viewer the input is only stored, and getInput returns this stored value.
    this.input = input;
    return false;
  }

  public void selectFirstElement()
  {
    if( viewer != null )
    {
      ISelection sel = viewer.getSelection();
      if( sel == null || sel.isEmpty() )
      {
        // A selection parked by setSelection before the viewer existed is tried first, and only
        // once, because the field is cleared right after.
        if( initialSelection != null )
        {
          viewer.setSelection(initialSelection);
          initialSelection = null;
          sel = viewer.getSelection();
        }
        if( sel == null || sel.isEmpty() )
        {
          // For trees, walks the items in the order DTRTUIUtil.TreeItemIterator yields them and
          // stops at the first whose data is not a DescribableTreeElement; lastChildTreeItem
          // always keeps the first item visited. Example: a first item holding a
          // DescribableTreeElement followed by a plain value selects the plain value.
          if( viewer instanceof TreeViewer )
          {
            Tree t = ((TreeViewer)viewer).getTree();
            DTRTUIUtil.TreeItemIterator tit = new DTRTUIUtil.TreeItemIterator(t);
            TreeItem lastChildTreeItem = null;
            Object lastChild = null;
            while( lastChild == null && tit.hasNext() )
            {
              TreeItem ti = tit.next();
              Object d = ti.getData();
              if( !(d instanceof DescribableTreeElement) )
              {
                lastChild = d;
              }
              if( lastChildTreeItem == null )
              {
                lastChildTreeItem = ti;
              }
            }
            if( lastChildTreeItem != null )
            {
              // When every visited item holds a DescribableTreeElement, the first item's data is
              // selected instead.
              if( lastChild == null )
              {
                lastChild = lastChildTreeItem.getData();
              }
              if( lastChild != null )
              {
                viewer.setSelection(new StructuredSelection(lastChild), true);
                // The chosen element is revealed; when it differs from the first item, the first
                // item is also shown, so the top of the tree is scrolled back into view.
                if( lastChildTreeItem.getData() != null &&
                    lastChildTreeItem.getData() != lastChild )
                {
                  t.showItem(lastChildTreeItem);
                }
              }
            }
          }
          else
          {
            // Tables select the element in row 0; getElementAt returns null for an empty table, so
            // then nothing is selected.
            Object lastChild = ((TableViewer)viewer).getElementAt(0);
            if( lastChild != null )
            {
              viewer.setSelection(new StructuredSelection(lastChild), true);
            }
          }
        }
      }
    }
  }

  public ColumnViewer getViewer()
  {
    return viewer;
  }

  /**
   * A stored input set before the viewer existed wins over the viewer's own input; with neither,
   * null is returned.
   */
  public Object getInput()
  {
    return (input != null) ? input : ((viewer != null) ? viewer.getInput() : null);
  }

  protected boolean refreshAfterSettingInput()
  {
    return false;
  }

  protected void doForceRefresh()
  {
    // Clear the stored input and apply the current one again
    //
    Object oldInput = getInput();
    // The stored field must be cleared, or getInput would keep returning it after the viewer holds
    // the input.
    input = null;
    doSetInput(oldInput);
  }

  public void refresh()
  {
    // Runs only once the viewer exists and DTRTUIUtil.isNotDisposed accepts its control.
    if( viewer != null && DTRTUIUtil.isNotDisposed(viewer.getControl()) )
    {
      viewer.refresh();
      updateActionEnablementState();
      handleRefresh(false);
    }
  }

  /**
   * Before createControl the selection is kept in initialSelection; selectFirstElement applies it
   * when the viewer's own selection is empty.
   */
  public void setSelection(ISelection selection)
  {
    if( viewer != null )
    {
      viewer.setSelection(selection);
    }
    else
    {
      initialSelection = selection;
    }
  }

  /**
   * The reveal flag is lost when the selection has to be stored for later.
   */
  public void setSelection(ISelection selection, boolean reveal)
  {
    if( viewer != null )
    {
      viewer.setSelection(selection, reveal);
    }
    else
    {
      initialSelection = selection;
    }
  }

  public ISelection getSelection()
  {
    ISelection sel = (viewer == null) ? null : viewer.getSelection();
    // Never returns null, so callers can call isEmpty directly.
    return (sel == null) ? StructuredSelection.EMPTY : sel;
  }

  public int getSelectionIndex()
  {
    // Returns -1 for trees and before the viewer exists; for tables it is SWT's index of the first
    // selected row, which is also -1 when none is selected.
    return (viewer instanceof TableViewer) ?
      ((TableViewer)viewer).getTable().getSelectionIndex() : -1;
  }

  public int[] getSelectionIndexes()
  {
    return (viewer instanceof TableViewer) ?
      ((TableViewer)viewer).getTable().getSelectionIndices() : new int[]{};
  }

  /**
   * Selects and reveals a table row by index; returns false for negative or too large indexes, for
   * trees and before the viewer exists. Example: with 3 rows, index 2 selects the last row and
   * returns true, and index 3 returns false.
   */
  public boolean setSelection(int index)
  {
    if( index >=0 && viewer instanceof TableViewer )
    {
      TableViewer tv = (TableViewer)viewer;
      int size = tv.getTable().getItemCount();
      if( index < size )
      {
        if( index < 0 )
        {
          index = size - 1;
        }
        tv.setSelection(
          new StructuredSelection(tv.getElementAt(index)), true);
        return true;
      }
    }
    return false;
  }

  protected void doUpdateActionEnablementState()
  {
    // These stay -1 for an empty viewer, which disables every action set below.
    int selectionCount = -1;
    int selectionIndex = -1;
    int size = -1;
    if( viewer instanceof TreeViewer )
    {
      TreeViewer tv = (TreeViewer)viewer;
      Tree t = tv.getTree();
      size = t.getItemCount();
      if( size > 0 )
      {
        selectionCount = t.getSelectionCount();
        if( selectionCount == 1 )
        {
          TreeItem ti = t.getSelection()[0];
          // Tree.indexOf searches only top-level items, so a selected child gets -1 and both move
          // actions stay disabled.
          selectionIndex = t.indexOf(ti);
        }
      }
    }
    else
    {
      TableViewer tv = (TableViewer)viewer;
      Table t = tv.getTable();
      size = t.getItemCount();
      if( size > 0 )
      {
        selectionCount = t.getSelectionCount();
        selectionIndex = t.getSelectionIndex();
      }
    }
    setActionEnabled(ACTION_DELETE, selectionCount > 0);
    setActionEnabled(ACTION_CLEAR, selectionCount > 0);
    setActionEnabled(ACTION_REMOVE, selectionCount > 0);
    setActionEnabled(ACTION_EDIT, selectionCount == 1);
    // Example: with 5 rows and row 4 selected, move up is enabled but move down is not, since 4 <
    // 5 - 1 fails; with row 0 selected only move down is enabled.
    setActionEnabled(ACTION_MOVE_UP,
                     (selectionCount == 1) && (selectionIndex > 0));
    setActionEnabled(ACTION_MOVE_DOWN,
                     (selectionCount == 1) &&
                     (selectionIndex >= 0) &&
                     (selectionIndex < size - 1));
    setActionEnabled(ACTION_GOTO_DECLARATION, selectionCount == 1 );
  }

  /**
   * Before createControl the text is stored, and createControl applies it to the new control.
   */
  public void setToolTipText(String toolTipText)
  {
    if( viewer != null )
    {
      viewer.getControl().setToolTipText(toolTipText);
    }
    else
    {
      this.toolTipText = toolTipText;
    }
  }

  /**
   * Builds the widgets in one pass: counts the buttons to draw, picks one or two grid columns,
   * creates the table or tree (possibly inside a filter), wires providers and listeners, adds the
   * label and buttons, and ends with refresh(true). Returns the outer composite for the caller to
   * lay out.
   */
  public Control createControl(FormToolkit toolkit,
                               Composite composite,
                               MultiValueViewerCreationOptions options)
  {
    if( options == null )
    {
      options = new MultiValueViewerCreationOptions();
    }
    // The selection and double-click listeners look up their actions in optionActions.
    optionActions = copy(options.getActions());

    int numActions = 0;
    boolean buttonOnTop = options.isButtonOnTop();
    IViewerAction deleteAction = null;
    // Counts the buttons the general action list will draw, and remembers the first clear, delete
    // or remove action so the Delete key can trigger it.
    for( IViewerAction optionAction : optionActions )
    {
      if( shouldRenderAction(optionAction) )
      {
        ++numActions;
        if( deleteAction == null )
        {
          if( areEquivalentActions(ACTION_CLEAR, optionAction) ||
              areEquivalentActions(ACTION_DELETE, optionAction) ||
              areEquivalentActions(ACTION_REMOVE, optionAction) )
          {
            deleteAction = optionAction;
          }
        }
      }
    }
    if( options.isShowCollapseAllAction() )
    {
      ++numActions;
    }
    if( options.isShowExpandAllAction() )
    {
      ++numActions;
    }
    // Buttons on top, or no buttons at all, need a single column; buttons at the side need a
    // second one. Example: two side actions give 2 columns, and the same two with buttonOnTop give
    // 1.
    int numControlCols = (buttonOnTop || (numActions == 0)) ? 1 : 2;

    Composite topComposite = toolkit.createComposite(composite, SWT.NONE);
    initialize(topComposite);
    // parentComposite may be replaced below by the FilteredTree, in which case the label and
    // buttons are created inside the filter widget and share its grid.
    Composite parentComposite = topComposite;

    int treeStyle = SWT.BORDER;
    if( options.isMultiSelection() )
    {
      treeStyle |= SWT.MULTI;
    }

    Composite viewComposite = toolkit.createComposite(parentComposite, SWT.NONE);
    DTRTUIUtil.applyGrabAllGridData(viewComposite);
    GridLayoutFactory.fillDefaults().applyTo(viewComposite);

    Control tableTreeControl;

    if( options.isRenderAsTreeViewer() )
    {
      TreeViewer viewer;
      PatternFilter filter = options.getPatternFilter();
      // Without a filter the outer composite gets the column count; with a filter,
      // LocalFilteredTree applies the count to its own layout and the outer composite keeps one
      // column.
      if( filter == null )
      {
        GridLayoutFactory.fillDefaults().numColumns(numControlCols)
          .applyTo(parentComposite);
        viewer = new TreeViewer(viewComposite, treeStyle);
        tableTreeControl = viewer.getControl();
      }
      else
      {
        GridLayoutFactory.fillDefaults().applyTo(parentComposite);
        LocalFilteredTree flat = LocalFilteredTree.create(
            toolkit, viewComposite, numControlCols, treeStyle, filter);
        DTRTUIUtil.applyGrabAllGridData(flat);
        tableTreeControl = flat;
        parentComposite = flat;
        viewer = flat.getViewer();
      }
      viewer.setAutoExpandLevel(options.getAutoExpansionLevel());
      this.viewer = viewer;
    }
    else
    {
      GridLayoutFactory.fillDefaults().numColumns(numControlCols)
        .applyTo(parentComposite);
      TableViewer viewer = new TableViewer(viewComposite, treeStyle);
      this.viewer = viewer;
      tableTreeControl = viewer.getControl();
    }
    // Table and Tree both extend Composite, so this cast holds for either kind of viewer.
    toolkit.adapt((Composite)viewer.getControl());

    if( !DTRTUtil.isEmpty(toolTipText) )
    {
      viewer.getControl().setToolTipText(toolTipText);
    }
    
    viewer.setContentProvider(options.getContentProvider());
    viewer.setLabelProvider(options.getLabelProvider());
    // A null comparator leaves items in the content provider's order.
    viewer.setComparator(options.getViewerComparator());
    // Enables per-element tooltips from the label provider.
    ColumnViewerToolTipSupport.enableFor(viewer);

    viewer.addSelectionChangedListener(new ISelectionChangedListener()
      {
        public void selectionChanged(SelectionChangedEvent event)
        {
          handleSelectionChanged();
        }
      });

    viewer.addDoubleClickListener(new IDoubleClickListener()
      {
        public void doubleClick(DoubleClickEvent event)
        {
          if( getAction(optionActions, MultiValueViewer.ACTION_DOUBLE_CLICK) != null )
          {
            handleAction(MultiValueViewer.ACTION_DOUBLE_CLICK);
          }
        }
      });

    // Releasing the Delete key runs the first clear, delete or remove action found above.
    if( deleteAction != null )
    {
      final IViewerAction aux = deleteAction;
      viewer.getControl().addKeyListener(new KeyAdapter()
        {
          public void keyReleased(KeyEvent e)
          {
            if( e.keyCode == SWT.DEL )
            {
              handleAction(aux);
            }
          }
        });
    }

    DropHelper dropHelper = options.getDropHelper();
    if( dropHelper != null )
    {
      dropHelper.installDropSupport(viewer, options.getDropScope());
    }

    // The label and the buttons are created only when at least one button will be drawn.
    if( numActions > 0 )
    {
      Composite topButtonComposite;
      if( buttonOnTop )
      {
        if( !DTRTUtil.isEmpty(options.getViewerLabel()) )
        {
          // NOTE:  Create temporary control and move it into position
          //
          Composite tmpComposite =
            toolkit.createComposite(parentComposite, SWT.NONE);
          GridLayoutFactory.fillDefaults().numColumns(2).applyTo(tmpComposite);
          DTRTUIUtil.applyGrabHorizontallyGridData(tmpComposite);
          toolkit.createLabel(tmpComposite,
            options.getViewerLabel(), SWT.WRAP);

          // The buttons share a two-column row with the label, and the whole row is moved above
          // the viewer's container.
          topButtonComposite =
            toolkit.createComposite(tmpComposite, SWT.NONE);
          tmpComposite.moveAbove(viewer.getControl().getParent());
        }
        else
        {
          topButtonComposite =
            toolkit.createComposite(parentComposite, SWT.NONE);
          topButtonComposite.moveAbove(viewer.getControl().getParent());
        }
        GridLayoutFactory.fillDefaults().numColumns(numActions)
          .applyTo(topButtonComposite);
        // Right-aligns the button row.
        DTRTUIUtil.applyGrabHorizontallyGridData(topButtonComposite)
          .horizontalAlignment = SWT.END;
      }
      else
      {
        if( !DTRTUtil.isEmpty(options.getViewerLabel()) )
        {
          Label label = toolkit.createLabel(parentComposite,
            options.getViewerLabel(), SWT.WRAP);
          GridData gridData = DTRTUIUtil.applyGrabHorizontallyGridData(label);
          // Spans both columns and is moved above the viewer's container, so the label sits over
          // the viewer and the button column.
          gridData.horizontalSpan = 2;
          label.moveAbove(viewer.getControl().getParent());
        }
        topButtonComposite =
          toolkit.createComposite(parentComposite, SWT.NONE);
        GridLayoutFactory.fillDefaults().applyTo(topButtonComposite);
        DTRTUIUtil.applyGrabVerticalGridData(topButtonComposite);
      }

      renderActions(toolkit, topButtonComposite, options.getActions());

      // Expand-all and collapse-all are drawn after the other buttons; a listener is added only
      // when renderAction returns an ImageHyperlink, and a click acts only when the viewer is a
      // TreeViewer.
      if( options.isShowExpandAllAction() )
      {
        Control button =
          renderAction(toolkit, topButtonComposite, ACTION_EXPAND_ALL);
        if( button instanceof ImageHyperlink )
        {
          ((ImageHyperlink)button).addHyperlinkListener(new HyperlinkAdapter()
            {
              public void linkActivated(HyperlinkEvent e)
              {
                if( viewer instanceof TreeViewer )
                {
                  ((TreeViewer)viewer).expandAll();
                }
              }
            });
        }
      }
       
      if( options.isShowCollapseAllAction() )
      {
        Control button =
          renderAction(toolkit, topButtonComposite, ACTION_COLLAPSE_ALL);
        if( button instanceof ImageHyperlink )
        {
          ((ImageHyperlink)button).addHyperlinkListener(new HyperlinkAdapter()
            {
              public void linkActivated(HyperlinkEvent e)
              {
                if( viewer instanceof TreeViewer )
                {
                  ((TreeViewer)viewer).collapseAll();
                }
              }
            });
        }
      }
    }
    if( options.isSelectionDragSource() )
    {
      StructuredViewerDragAdapter.installDragSupport(viewer, DND.DROP_COPY |
        DND.DROP_LINK | DND.DROP_MOVE);
    }
    // A small heightHint replaces the control's own preferred height, which would otherwise follow
    // its item count, so the grabbed space sets its size.
    DTRTUIUtil.applyGrabAllGridData(viewer.getControl()).heightHint = 5;
    refresh(true);

    return topComposite;
  }

  /**
   * FilteredTree builds its children from its constructor, before any subclass field could be
   * assigned, so the column count and toolkit are handed over through the parent's data slots
   * instead.
   */
  private static class LocalFilteredTree
    extends FilteredTree
  {
    public static LocalFilteredTree create( FormToolkit toolkit,
                                            Composite composite,
                                            int numColumns,
                                            int treeStyle,
                                            PatternFilter filter )
    {

      // The toolkit key is cleared after construction so the parent keeps no toolkit reference;
      // the column count stays set.
      composite.setData(KEY_NUM_COLUMNS, numColumns);
      composite.setData(KEY_FORM_TOOLKIT, toolkit);
      LocalFilteredTree flat =
        new LocalFilteredTree(composite, treeStyle, filter);
      toolkit.adapt(flat);
      composite.setData(KEY_FORM_TOOLKIT, null);
      return flat;
    }

    private LocalFilteredTree( Composite parent,
                               int treeStyle,
                               PatternFilter filter )
    {
      super(parent, treeStyle, filter, true);
    }

    /**
     * Replaces the column count of the GridLayout that FilteredTree gives itself with the one
     * stored on the parent; the cast requires the layout to be a GridLayout.
     */
    public void setLayout(Layout layout)
    {
      int numCols = (Integer)getParent().getData(KEY_NUM_COLUMNS);
      GridLayout gl = (GridLayout)layout;
      gl.numColumns = numCols;
      super.setLayout(layout);
    }

    /**
     * Adds numCols - 1 blank labels after the filter controls so that row fills every grid column.
     * Example: 2 columns add one blank label, and 1 adds none.
     */
    protected Composite createFilterControls(Composite parent)
    {
      Composite cmo = super.createFilterControls(parent);
      int numCols = (Integer)(getParent().getData(KEY_NUM_COLUMNS));
      FormToolkit toolkit =
        (FormToolkit)(getParent().getData(KEY_FORM_TOOLKIT));
      for( int i = 1; i < numCols; ++i )
      {
        toolkit.createLabel(this, " ");
      }
      return cmo;
    }

    private static final String KEY_NUM_COLUMNS = "numColumns";
    private static final String KEY_FORM_TOOLKIT = "formToolkit";
  }

  /**
   * Private because it is drawn only through the options' flags, never through the general action
   * list (see shouldRenderAction).
   */
  private static final IViewerAction ACTION_COLLAPSE_ALL =
    new ViewerAction("MultiValueViewer::CollapseAll", Messages.collapseAll,
      ImageManager.getInstance().getWorkbenchSharedImageData(
        ISharedImages.IMG_ELCL_COLLAPSEALL));

  private static final IViewerAction ACTION_EXPAND_ALL =
    new ViewerAction("MultiValueViewer::ExpandAll", Messages.expandAll,
      DTRTBundleIcon.ACTION_EXPAND_ALL);

  public static final IViewerAction ACTION_MOVE_UP =
    new ViewerAction("MultiValueViewer::MoveUp", Messages.moveUp, 
      DTRTBundleIcon.ACTION_MOVE_UP );

  public static final IViewerAction ACTION_MOVE_DOWN =
    new ViewerAction("MultiValueViewer::MoveDown", Messages.moveDown,
      DTRTBundleIcon.ACTION_MOVE_DOWN);

  public static final IViewerAction ACTION_EDIT =
    new ViewerAction("MultiValueViewer::Edit", Messages.edit,
      DTRTBundleIcon.ACTION_EDIT);
 
  /**
   * Has no label or image; handleSelectionChanged fires it when it is among the options' actions.
   */
  public static final IViewerAction ACTION_SELECTION =
    new ViewerAction("MultiValueViewer::Selection", (String)null, (Image)null);

  /**
   * Has no label or image; a double click fires it when it is among the options' actions.
   */
  public static final IViewerAction ACTION_DOUBLE_CLICK =
    new ViewerAction("MultiValueViewer::DoubleClick", (String)null, (Image)null);

  /**
   * Input given before the viewer existed; doForceRefresh clears it.
   */
  private Object input;
  private ColumnViewer viewer;
  /**
   * Selection requested before the viewer existed; used once by selectFirstElement.
   */
  private ISelection initialSelection;
  /**
   * False only inside doSetInput, which suppresses handleSelectionChanged there.
   */
  private boolean notifySelection = true;
  private String toolTipText;
  /**
   * Actions taken from the options in createControl and consulted by the selection and
   * double-click handlers.
   */
  private IViewerAction[] optionActions;
}
