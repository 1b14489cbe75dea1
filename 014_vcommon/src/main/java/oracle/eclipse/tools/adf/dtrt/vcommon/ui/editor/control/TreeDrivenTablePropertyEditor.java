/*
 * Builds a property editor made of a checkbox tree beside a table, each with an optional toolbar
 * whose add and remove actions are enabled from the current selections. The constructor calls
 * create, which runs createControl. The tree is built first, because the table's height hint and
 * every toolbar flag read the tree viewer. createTreeEditor and createTableEditor then bind each
 * toolbar flag to a ComputedValue over the tree and table single selections. All bindings live in
 * one DataBindingContext whose observables the constructor hands to an ObservablesManager;
 * setEnabled overrides the flags and refreshes the bindings, and dispose releases the context, the
 * manager and both viewers' content providers.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control;

import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.xml.edit.ui.propeditor.FormsWidgetAdapter;
import oracle.eclipse.tools.xml.edit.ui.propeditor.PropertyEditor;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.ObservablesManager;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.Diffs;
import org.eclipse.core.databinding.observable.value.AbstractObservableValue;
import org.eclipse.core.databinding.observable.value.ComputedValue;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.viewers.IViewerObservableValue;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.layout.TableColumnLayout;
import org.eclipse.jface.layout.TreeColumnLayout;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ColumnViewerEditor;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationEvent;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationStrategy;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ICheckStateProvider;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerEditor;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * PropertyEditor impl for showing a checkbox tree whose selection drives a table, each with an optional button
 * toolbar for manipulating the underlying model.
 */
public class TreeDrivenTablePropertyEditor extends PropertyEditor {
  private final FormToolkit formToolkit;
  private final TableFactory tableFactory;
  private final TreeTableFactory treeFactory;
  /**
   * Java leaves this false while the superclass constructor runs, so a create call made before
   * this constructor assigns it builds nothing.
   */
  private final boolean isInitialized;
  private final SelectionBasedEditorFactory treeEditorFactory;
  private final SelectionBasedEditorFactory tableEditorFactory;
  private CheckboxTreeViewer treeViewer;
  private TableViewer tableViewer;
  /**
   * The four flags below are null when their factory, panel or panel flag is absent; when present,
   * each is bound in createTreeEditor or createTableEditor.
   */
  private SelectionBasedEditorFactory.SelectionBasedEditorPanel tableEditorPanel;
  private IObservableValue removeTableActionEnabled;
  private IObservableValue addTableActionEnabled;
  private SelectionBasedEditorFactory.SelectionBasedEditorPanel treeEditorPanel;
  private IObservableValue addTreeActionEnabled;
  private IObservableValue removeTreeActionEnabled;
  /**
   * Cleared in dispose, so a second dispose skips the manager.
   */
  private ObservablesManager myObservableManager;
  private DataBindingContext myDataBindingContext;

  public TreeDrivenTablePropertyEditor(Composite parent, FormToolkit toolkit,
                                       TableFactory tableFactory, TreeTableFactory treeFactory,
                                       SelectionBasedEditorFactory tableEditorFactory,
                                       SelectionBasedEditorFactory treeEditorFactory) {
    super(parent, FormsWidgetAdapter.INSTANCE);
    this.formToolkit = toolkit;
    this.tableFactory = tableFactory;
    this.treeFactory = treeFactory;
    this.tableEditorFactory = tableEditorFactory;
    this.treeEditorFactory = treeEditorFactory;
    this.isInitialized = true;
    this.myDataBindingContext = new DataBindingContext();
    this.myObservableManager = new ObservablesManager();
    // Widgets and bindings are created here, after every factory field is assigned.
    create(parent);
    // This registers the observables bound in createControl, so the manager disposes them.
    myObservableManager.addObservablesFromContext(myDataBindingContext, true, true);
  }

  @Override
  public void create(final Composite parent) {
    if(isInitialized) {
      super.create(parent);
    }
  }

  @Override
  protected Composite createControl(final Composite parent) {
    Composite editorComposite = new Composite(parent, SWT.NONE);
    DTRTUIUtil.applyGrabHorizontallyGridData(editorComposite);
    // Four grid columns, filled in creation order: tree, optional tree toolbar, table, optional
    // table toolbar.
    GridLayoutFactory.swtDefaults().margins(0, 0).numColumns(4).applyTo(editorComposite);

    // set up the composite to hold the tree
    Composite treeComposite = new Composite(editorComposite, SWT.NONE);
    GridDataFactory.fillDefaults().align(SWT.FILL, SWT.FILL).grab(true, false).applyTo(treeComposite);
    // The layout is set before treeFactory.build, because TreeTableFactory.build assigns column
    // weights only when the parent's layout is a TreeColumnLayout.
    TreeColumnLayout treeColumnLayout = new TreeColumnLayout();
    treeComposite.setLayout(treeColumnLayout);

    // create the tree
    Tree tree = treeFactory.build(formToolkit, treeComposite);
    treeViewer = new CheckboxTreeViewer(tree);

    if(treeEditorFactory != null) {
      createTreeEditor(editorComposite);
    }

    // set up the composite to hold the table
    Composite tableComposite = new Composite(editorComposite, SWT.NONE);
    // make the table layout similar to the tree layout
    DTRTUIUtil.applyGrabHorizontallyGridData(tableComposite);
    // Copies the GridData set just above, then adds a height hint of twelve tree rows and an
    // 8-pixel left indent; for example, an item height of 18 gives a 216-pixel hint. The cast
    // needs applyGrabHorizontallyGridData to have left GridData on the composite.
    GridDataFactory
      .createFrom((GridData)tableComposite.getLayoutData())
      .hint(SWT.DEFAULT, 12 * treeViewer.getTree().getItemHeight())
      .indent(8, 0)
      .applyTo(tableComposite);

    TableColumnLayout tableColumnLayout = new TableColumnLayout();
    tableComposite.setLayout(tableColumnLayout);

    // create the table
    Table table = tableFactory.build(formToolkit, tableComposite);
    tableViewer = new TableViewer(table);

    if(tableEditorFactory != null) {
      createTableEditor(editorComposite);
    }

    // Cell editors open on traversal, double-click selection, programmatic activation or the Enter
    // key; any other event, a single click included, is refused.
    ColumnViewerEditorActivationStrategy actSupport =
      new ColumnViewerEditorActivationStrategy(tableViewer) {
      //restrict which events activate a cell editor
      protected boolean isEditorActivationEvent(ColumnViewerEditorActivationEvent
                                                  event) {

        if((event.eventType == ColumnViewerEditorActivationEvent.TRAVERSAL) ||
           (event.eventType == ColumnViewerEditorActivationEvent.MOUSE_DOUBLE_CLICK_SELECTION) ||
           ((event.eventType == ColumnViewerEditorActivationEvent.KEY_PRESSED) &&
            (event.keyCode == SWT.CR)) ||
           (event.eventType == ColumnViewerEditorActivationEvent.PROGRAMMATIC)) {
          return true;
        }
        return false;
      }
    };

    TableViewerEditor.create(tableViewer, actSupport, ColumnViewerEditor.DEFAULT);

    return editorComposite;
  }

  /**
   * Each ComputedValue below reads the tree's single-selection observable inside calculate, which
   * makes it recompute whenever the tree selection changes. The flags are binding targets with
   * POLICY_NEVER, so they only receive values and never write back.
   */
  private void createTreeEditor(Composite editorComposite) {
    treeEditorPanel = treeEditorFactory.build(treeViewer);
    if(treeEditorPanel != null) {
      ToolBar toolbar = treeEditorPanel.createControls(editorComposite);
      // The toolbar sits in the grid cell right after the tree, top-aligned.
      GridDataFactory.fillDefaults().align(SWT.BEGINNING, SWT.BEGINNING).applyTo(toolbar);

      // record enablement observables for later
      final IViewerObservableValue observeTreeChanges = ViewersObservables.observeSingleSelection(treeViewer);

      addTreeActionEnabled = treeEditorPanel.getAddActionEnabled();
      if(addTreeActionEnabled != null) {
        // Enabled unless the add action reports exactly Integer 0 children: 0 gives false, while 3
        // or null gives true. The selection is read only to register it as a dependency.
        ComputedValue computedEnablement = new ComputedValue() {
          protected Object calculate() {
            observeTreeChanges.getValue();
            Object numActionChildren =
              treeEditorPanel.getAddAction().getNumChildren().getValue();
            return !Integer.valueOf(0).equals(numActionChildren);
          }
        };

        myDataBindingContext.bindValue(addTreeActionEnabled,
                                       computedEnablement,
                                       new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER),
                                       new UpdateValueStrategy());
      }

      removeTreeActionEnabled = treeEditorPanel.getRemoveActionEnabled();
      if(removeTreeActionEnabled != null) {
        // Enabled only when the selected tree element implements ITreeReference; an empty
        // selection or a plain element gives false.
        ComputedValue computeEnablement = new ComputedValue() {
          protected Object calculate() {
            Object value =
              observeTreeChanges.getValue();
            if(value instanceof ITreeReference) {
              return true;
            }
            return false;
          }
        };

        myDataBindingContext.bindValue(removeTreeActionEnabled,
                                       computeEnablement,
                                       new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER),
                                       new UpdateValueStrategy());
      }

    }
  }

  /**
   * The table toolbar's flags also depend on the tree selection, so table entries can change only
   * beneath a suitable tree element. This needs treeViewer to exist, which createControl ensures
   * by building the tree first.
   */
  private void createTableEditor(Composite editorComposite) {
    tableEditorPanel = tableEditorFactory.build(tableViewer);
    if(tableEditorPanel != null) {
      ToolBar toolbar = tableEditorPanel.createControls(editorComposite);
      GridDataFactory.fillDefaults().align(SWT.BEGINNING, SWT.BEGINNING).applyTo(toolbar);

      //record enablement observables for later
      final IViewerObservableValue observeTreeChanges = ViewersObservables.observeSingleSelection(treeViewer);

      addTableActionEnabled = tableEditorPanel.getAddActionEnabled();
      if(addTableActionEnabled != null) {
        // Enabled when some tree element is selected and, if that element is an ITreeReference, it
        // is a primary one. Example: a plain selected element gives true, a non-primary reference
        // gives false, and no selection gives false.
        ComputedValue computeEnablement = new ComputedValue() {
          protected Object calculate() {
            Object value = observeTreeChanges.getValue();
            boolean enabled = value != null;
            if(value instanceof ITreeReference) {
              enabled &= ((ITreeReference)value).isPrimaryReference();
            }
            return enabled;
          }
        };

        myDataBindingContext.bindValue(addTableActionEnabled,
                                       computeEnablement,
                                       new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER),
                                       new UpdateValueStrategy());
      }

      removeTableActionEnabled = tableEditorPanel.getRemoveActionEnabled();
      if(removeTableActionEnabled != null) {
        final IViewerObservableValue tableSelectionObservable =
          ViewersObservables.observeSingleSelection(tableViewer);
        // Needs a selected table row and, when the tree selection is an ITreeReference, a primary
        // one. Example: a selected row with nothing selected in the tree gives true, since only an
        // ITreeReference can veto.
        ComputedValue computeEnablement = new ComputedValue() {
          protected Object calculate() {
            Object value = observeTreeChanges.getValue();
            Object tableSelection =
              tableSelectionObservable.getValue();
            boolean isEnabled = tableSelection != null;
            if(value instanceof ITreeReference) {
              isEnabled &= ((ITreeReference)value).isPrimaryReference();
            }
            return isEnabled;
          }
        };

        myDataBindingContext.bindValue(removeTableActionEnabled,
                                       computeEnablement,
                                       new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER),
                                       new UpdateValueStrategy());
      }

    }
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    if(removeTableActionEnabled != null) {
      // Remove table is forced off first; on enable, updateTargets below recomputes it and every
      // other bound flag from the current selections.
      removeTableActionEnabled.setValue(Boolean.FALSE);
    }
    // Example: setEnabled(true) while a non-primary reference is selected first sets add-table on,
    // then updateTargets recomputes it to false.
    Boolean enabledBoolean = enabled;
    if(addTableActionEnabled != null) {
      addTableActionEnabled.setValue(enabledBoolean);
    }
    if(addTreeActionEnabled != null) {
      addTreeActionEnabled.setValue(enabledBoolean);
    }
    if(removeTreeActionEnabled != null) {
      // The tree remove flag is set to the requested state here; on enable, the final updateTargets
      // call overwrites it and every other bound flag with its computed value.
      removeTreeActionEnabled.setValue(enabledBoolean);
    }
    // The bindings are refreshed only on enable, so a disable keeps every flag off.
    if(enabled) {
      myDataBindingContext.updateTargets();
    }
  }

  /**
   * Defines an enablement observable for a standard swt control.
   * @return the observable
   */
  public IObservableValue getEnablementObservable() {
    // Reads the live isEnabled state and writes through setEnabled. A write equal to the current
    // state neither calls setEnabled nor fires a diff, and values must be non-null Booleans.
    return new AbstractObservableValue() {
      public Object getValueType() {
        return Boolean.class;
      }

      protected Object doGetValue() {
        return TreeDrivenTablePropertyEditor.this.isEnabled();
      }

      protected void doSetValue(Object value) {
        boolean oldValue = TreeDrivenTablePropertyEditor.this.isEnabled();
        if(((Boolean)value).booleanValue() != oldValue) {
          TreeDrivenTablePropertyEditor.this.setEnabled((Boolean)value);
          fireValueChange(Diffs.createValueDiff(oldValue,
                                                value));
        }
      }
    };
  }

  /**
   * No observable is offered for any event.
   */
  public IObservableValue getObservableValue(int event) {
    return null;
  }

  protected void doSetFocus() {
  }

  /**
   * The setters below act on the viewers built in createControl and must be called before dispose,
   * which clears both viewer fields.
   */
  public void setTreeContentProvider(ITreeContentProvider provider) {
    treeViewer.setContentProvider(provider);
  }

  public void setTableContentProvider(IContentProvider provider) {
    tableViewer.setContentProvider(provider);
  }

  public void setTreeInput(Object input) {
    treeViewer.setInput(input);
  }

  public void setCheckStateProvider(ICheckStateProvider provider) {
    treeViewer.setCheckStateProvider(provider);
  }

  public void addCheckStateListener(ICheckStateListener listener) {
    treeViewer.addCheckStateListener(listener);
  }

  public void addTreeSelectionListener(ISelectionChangedListener listener) {
    treeViewer.addSelectionChangedListener(listener);
  }

  public void setTableInput(Object input) {
    tableViewer.setInput(input);
  }

  public void setTableLabelProvider(ITableLabelProvider labelProvider) {
    tableViewer.setLabelProvider(labelProvider);
  }

  public void setTreeLabelProvider(ILabelProvider labelProvider) {
    treeViewer.setLabelProvider(labelProvider);
  }

  public TableViewer getTableViewer() {
    return tableViewer;
  }

  /**
   * Both getters dereference treeEditorPanel, so they need a tree editor factory that built a
   * panel.
   */
  public IObservableValue getTreeAddActionEnablement() {
    return treeEditorPanel.getAddActionEnabled();
  }

  public IObservableValue getTreeRemoveActionEnablement() {
    return treeEditorPanel.getRemoveActionEnabled();
  }

  @Override
  public void dispose() {
    // The content providers are disposed explicitly and the viewer fields cleared; after that,
    // getTableViewer and getTreeViewer return null.
    super.dispose();
    if(myObservableManager != null) {
      myObservableManager.dispose();
      myObservableManager = null;
    }

    myDataBindingContext.dispose();
    if(tableViewer != null) {
      IContentProvider contentProvider = tableViewer.getContentProvider();
      if(contentProvider != null) {
        contentProvider.dispose();
      }
      tableViewer = null;
    }
    if(treeViewer != null) {
      IContentProvider contentProvider = treeViewer.getContentProvider();
      if(contentProvider != null) {
        contentProvider.dispose();
      }
      treeViewer = null;
    }
  }

  public TreeViewer getTreeViewer() {
    return treeViewer;
  }

  /**
   * Implemented by tree elements to gate the toolbars: the tree remove action needs a selected
   * ITreeReference, and table add and remove are refused under a non-primary one.
   */
  public static interface ITreeReference {
    /**
     * @return true if the referenced tree element may have its table entries added or removed
     */
    public boolean isPrimaryReference();
  }
}
