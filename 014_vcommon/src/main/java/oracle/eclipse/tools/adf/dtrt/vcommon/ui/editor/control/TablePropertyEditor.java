/*
 * Builds a property editor that shows a single table, with an optional toolbar beside it whose add
 * and remove actions edit the listed model. The constructor calls create, which builds the widgets
 * through createControl. The table comes from the supplied TableFactory and is wrapped in a
 * TableViewer, and the toolbar panel comes from the optional SelectionBasedEditorFactory. The
 * remove-action flag is bound to the viewer's single selection in a private DataBindingContext,
 * whose observables are handed to an ObservablesManager. setEnabled and dispose work through that
 * same context and manager, and the content provider, label provider and input are supplied after
 * construction through the setters.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control;

import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.converter.NonNullToBooleanConverter;
import oracle.eclipse.tools.xml.edit.ui.propeditor.FormsWidgetAdapter;
import oracle.eclipse.tools.xml.edit.ui.propeditor.PropertyEditor;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.ObservablesManager;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.Diffs;
import org.eclipse.core.databinding.observable.value.AbstractObservableValue;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.layout.TableColumnLayout;
import org.eclipse.jface.viewers.ColumnViewerEditor;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationEvent;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationStrategy;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * PropertyEditor impl for showing a table with an optional button toolbar for manipulating the underlying
 * model list.
 */
public class TablePropertyEditor extends PropertyEditor {
  private final FormToolkit formToolkit;
  private final TableFactory tableFactory;
  /**
   * Java leaves this false while the superclass constructor runs, so any create call made before
   * this constructor assigns it does nothing; the widgets are built only once the factories and
   * binding context below are set.
   */
  private final boolean isInitialized;
  private final SelectionBasedEditorFactory tableEditorFactory;
  private final DataBindingContext myDataBindingContext;

  private TableViewer tableViewer;
  private SelectionBasedEditorFactory.SelectionBasedEditorPanel tableEditorPanel;
  /**
   * Enable flag the toolbar panel supplies for its remove action; createControl binds it to the
   * table selection and setEnabled forces it off. It stays null when there is no factory, no panel
   * or no flag.
   */
  private IObservableValue removeActionEnabled;
  /**
   * Enable flag of the panel's add action; it is never bound, so only setEnabled changes it here.
   */
  private IObservableValue addActionEnabled;
  /**
   * Collects every target and model observable of myDataBindingContext in createControl, so that
   * dispose can release them.
   */
  private ObservablesManager observableManager;

  protected TablePropertyEditor(
    Composite parent,
    FormToolkit formToolkit,
    TableFactory tableFactory,
    SelectionBasedEditorFactory tableEditorFactory) {
    super(parent, FormsWidgetAdapter.INSTANCE);
    this.formToolkit = formToolkit;
    this.tableFactory = tableFactory;
    this.tableEditorFactory = tableEditorFactory;
    this.isInitialized = true;
    this.myDataBindingContext = new DataBindingContext();
    this.observableManager = new ObservablesManager();
    // Widgets are built here, after every field above is assigned.
    create(parent);
  }

  @Override
  public void create(Composite parent) {
    if (isInitialized) {
      super.create(parent);
    }
  }

  @Override
  protected Composite createControl(Composite parent) {
    Composite editorComposite = new Composite(parent, SWT.NONE);
    DTRTUIUtil.applyGrabHorizontallyGridData(editorComposite);
    // Two grid columns, table then toolbar, when a toolbar factory was given; otherwise the table
    // composite fills a single column.
    GridLayoutFactory.swtDefaults().margins(0, 0).numColumns(tableEditorFactory != null ?
                                                             2 : 1).applyTo(editorComposite);

    Composite tableComposite = new Composite(editorComposite, SWT.NONE);
    DTRTUIUtil.applyGrabHorizontallyGridData(tableComposite);

    // The column layout is in place before the table is built, the same order
    // TreeTableFactory.build relies on when it reads its parent's layout to assign column weights.
    TableColumnLayout tableColumnLayout = new TableColumnLayout();
    tableComposite.setLayout(tableColumnLayout);

    Table table = tableFactory.build(formToolkit, tableComposite);
    tableViewer = new TableViewer(table);

    if (tableEditorFactory != null) {
      tableEditorPanel = tableEditorFactory.build(tableViewer);
      // The factory may return null, in which case no toolbar is added and both action flags stay
      // null.
      if (tableEditorPanel != null) {
        ToolBar toolbar = tableEditorPanel.createControls(editorComposite);
        GridDataFactory.fillDefaults().align(SWT.BEGINNING, SWT.BEGINNING).applyTo(toolbar);
        //record enablement observables for later
        addActionEnabled = tableEditorPanel.getAddActionEnabled();
        removeActionEnabled = tableEditorPanel.getRemoveActionEnabled();

        // The flag is the binding target and the viewer selection is the model: POLICY_NEVER stops
        // the flag from ever writing back, while every selection change reaches the flag through
        // NonNullToBooleanConverter.
        if (removeActionEnabled != null) {
          myDataBindingContext.bindValue(removeActionEnabled,
                                         ViewersObservables.observeSingleSelection(
                                           tableViewer),
                                         new UpdateValueStrategy(
                                           UpdateValueStrategy.POLICY_NEVER),
                                         new UpdateValueStrategy().setConverter(
                                           new NonNullToBooleanConverter()));
        }
      }
    }

    // Only a fixed set of activation event types starts a cell editor, and a key press counts only
    // when the key is Enter (SWT.CR); every other event is refused.
    ColumnViewerEditorActivationStrategy actSupport =
      new ColumnViewerEditorActivationStrategy(tableViewer) {
        //restrict which events activate a cell editor
        protected boolean isEditorActivationEvent(ColumnViewerEditorActivationEvent
                                                    event) {

          if ((event.eventType == 5) ||
              (event.eventType == 3) ||
              ((event.eventType == 1) &&
               (event.keyCode == SWT.CR)) ||
              (event.eventType == 4)) {
            return true;
          }
          return false;
        }
      };

    TableViewerEditor.create(tableViewer, actSupport, ColumnViewerEditor.DEFAULT);

    //observables from our specified databinding context are registered with our
    //manager, this lets us handle their destruction
    observableManager.addObservablesFromContext(myDataBindingContext, true, true);

    return tableComposite;
  }

  @Override
  public void setEnabled(boolean enabled) {
    // Remove is switched off unconditionally and add follows the requested state. On enable,
    // updateTargets pushes the current selection back through the binding, so remove takes the
    // value the converter derives from it. Example: disabling leaves both flags off, because the
    // targets are not refreshed.
    if (removeActionEnabled != null) {
      removeActionEnabled.setValue(Boolean.FALSE);
    }
    if (addActionEnabled != null) {
      addActionEnabled.setValue(enabled);
    }
    if (enabled) {
      myDataBindingContext.updateTargets();
    }
    super.setEnabled(enabled);
  }

  /**
   * Defines an enablement observable for a standard swt control.
   * @return the observable
   */
  public IObservableValue getEnablementObservable() {
    // Reads the live isEnabled state and writes through setEnabled, and a write that matches the
    // current state neither calls setEnabled nor fires a change. Example: on an enabled editor
    // setValue(TRUE) does nothing, while setValue(FALSE) disables it and fires a true-to-false
    // diff. Values must be non-null Booleans.
    return new AbstractObservableValue() {
      public Object getValueType() {
        return Boolean.class;
      }

      protected Object doGetValue() {
        return TablePropertyEditor.this.isEnabled();
      }

      protected void doSetValue(Object value) {
        boolean oldValue = TablePropertyEditor.this.isEnabled();
        if (((Boolean)value).booleanValue() != oldValue) {
          TablePropertyEditor.this.setEnabled((Boolean)value);
          fireValueChange(Diffs.createValueDiff(oldValue,
                                                value));
        }
      }
    };
  }

  /**
   * No observable is offered for any event, so callers always get null.
   */
  public IObservableValue getObservableValue(int event) {
    return null;
  }

  protected void doSetFocus() {
  }

  /**
   * Sets the provider that supplies objects to be displayed in the table
   * @param provider
   */
  public void setContentProvider(IContentProvider provider) {
    // This and the other setters need tableViewer, which createControl sets during construction.
    tableViewer.setContentProvider(provider);
  }

  /**
   * Sets the root object that will be used as input for the table viewer.
   * @param input
   */
  public void setInput(Object input) {
    tableViewer.setInput(input);
  }

  /**
   * Sets the provider used to generate text strings for the objects in the viewer.
   * @param labelProvider
   */
  public void setLabelProvider(ITableLabelProvider labelProvider) {
    tableViewer.setLabelProvider(labelProvider);
  }

  public TableViewer getViewer() {
    return tableViewer;
  }

  /**
   * dispose of screen widgets and release any observables.
   */
  @Override
  public void dispose() {
    // Disposing the context disposes its bindings, and the manager then disposes the observables
    // it collected from them.
    super.dispose();
    myDataBindingContext.dispose();
    observableManager.dispose();
  }

}
