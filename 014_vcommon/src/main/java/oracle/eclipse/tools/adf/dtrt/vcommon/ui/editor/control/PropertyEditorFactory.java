/*
 * Builds property editor widgets through fluent builders. A static create method returns a builder
 * for one editor kind, and setter methods store options on that builder and return it for
 * chaining. build then constructs the editor under a parent composite and applies the stored
 * GridDataFactory to its control. The layout factory must be set through layoutData or defaults
 * before build, because build uses it without a null check. The table and tree-driven table
 * builders need extra factories, so they reject the single-argument build.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.xml.edit.ui.propeditor.CheckboxPropertyEditor;
import oracle.eclipse.tools.xml.edit.ui.propeditor.DialogCreationStrategy;
import oracle.eclipse.tools.xml.edit.ui.propeditor.FormsWidgetAdapter;
import oracle.eclipse.tools.xml.edit.ui.propeditor.PropertyEditor;
import oracle.eclipse.tools.xml.edit.ui.propeditor.TextDialogPropertyEditor;
import oracle.eclipse.tools.xml.edit.ui.propeditor.TextPropertyEditor;
import oracle.eclipse.tools.xml.edit.ui.propeditor.WidgetAdapter;

import org.eclipse.core.databinding.observable.list.IObservableList;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Base type for the builders. defaults and layoutData return the builder itself so that calls can
 * be chained, and each subclass narrows the return type to its own class.
 */
public abstract class PropertyEditorFactory {
  public abstract PropertyEditorFactory defaults();
  public abstract PropertyEditorFactory layoutData(GridDataFactory factory);
  /**
   * Uses the shared EnhancedFormWidgetAdapter.INSTANCE as the widget adapter.
   */
  public static TextPropertyEditorFactory createText() {
    return createText(EnhancedFormWidgetAdapter.INSTANCE);
  }

  public static TextPropertyEditorFactory createText(EnhancedFormWidgetAdapter widgetAdapter) {
    return new TextPropertyEditorFactory(widgetAdapter);
  }

  public static TablePropertyEditorFactory createTable(FormToolkit toolkit) {
    return new TablePropertyEditorFactory(toolkit);
  }

  /**
   * Builds combo editors whose entries come from an observable list and are shown through the
   * label provider. build and buildDynamic take the same stored options but create the plain combo
   * class or the dynamic one.
   */
  public static class ComboPropertyEditorFactory extends PropertyEditorFactory {
    public ComboPropertyEditorFactory(WidgetAdapter widgetAdapter) {
      this.widgetAdapter = widgetAdapter;
    }

    private WidgetAdapter widgetAdapter;
    private ILabelProvider labelProvider;
    private IObservableList items;
    private GridDataFactory layoutData;

    // Builder methods
    public ListBoundComboPropertyEditor build(Composite parent) {
      // items and labelProvider stay null unless their setters were called, and they are handed to
      // the editor as they are.
      ListBoundComboPropertyEditor propEditor  =
        new ListBoundComboPropertyEditor(parent, items, widgetAdapter, labelProvider);
      layoutData.applyTo(propEditor.getControl());
      return propEditor;
    }
    
    public DynamicListBoundComboPropertyEditor buildDynamic(Composite parent) {
      DynamicListBoundComboPropertyEditor propEditor  =
        new DynamicListBoundComboPropertyEditor(parent,widgetAdapter, items, labelProvider);
      layoutData.applyTo(propEditor.getControl());
      return propEditor;
    }

    public ComboPropertyEditorFactory labelProvider(ILabelProvider labelProvider) {
      this.labelProvider = labelProvider;
      return this;
    }

    public ComboPropertyEditorFactory items(IObservableList items) {
      this.items = items;
      return this;
    }

    @Override
    public ComboPropertyEditorFactory defaults() {
      // Fills the cell in both directions within a single column and takes no spare space. This
      // replaces any layout factory set earlier.
      return layoutData(GridDataFactory.swtDefaults().align(GridData.FILL, GridData.FILL).span(1, 1).grab(false, false));
    }

    @Override
    public ComboPropertyEditorFactory layoutData(GridDataFactory factory) {
      this.layoutData = factory;
      return this;
    }
  }
  /**
   * Constructs text Property Editor.
   */
  public static class TextPropertyEditorFactory extends PropertyEditorFactory {
    // View.
    private GridDataFactory factory;
    private WidgetAdapter widgetAdapter;
    /**
     * SWT.NONE makes build create the plain text editor; any other style bits make it create the
     * enhanced editor, which receives those bits.
     */
    private int widgetStyle = SWT.NONE;

    public TextPropertyEditorFactory(EnhancedFormWidgetAdapter widgetAdapter) {
      this.widgetAdapter = widgetAdapter;
    }

    public TextPropertyEditor build(Composite parent) {
      TextPropertyEditor textEditor;
      if(widgetStyle == SWT.NONE)
        textEditor = new TextPropertyEditor(parent, this.widgetAdapter);
      else
        textEditor = new EnhancedTextPropertyEditor(parent, this.widgetAdapter, widgetStyle);
      
      // Layout goes on the binding control, not on getControl as in the other builders.
      factory.applyTo(textEditor.getBindingControl());
      return textEditor;
    }

    public TextPropertyEditorFactory layoutData(GridDataFactory factory) {
      this.factory = factory;
      return this;
    }

    @Override
    public TextPropertyEditorFactory defaults() {
      // Stretches across the cell, aligns to its bottom, and takes spare width but not spare
      // height.
      this.factory =
        GridDataFactory.fillDefaults().align(SWT.FILL, SWT.END).grab(true, false);
      return this;
    }
    
    public TextPropertyEditorFactory style(int newStyle) {
      this.widgetStyle = newStyle;
      return this;
    }
  }

  public static class TablePropertyEditorFactory extends PropertyEditorFactory {
    // PArams
    private FormToolkit toolkit;

    // View
    private GridDataFactory layoutData;
    private SelectionBasedEditorFactory tableEditorFactory;

    public TablePropertyEditorFactory(FormToolkit toolkit) {
      this.toolkit = toolkit;
    }

    public TablePropertyEditor build(Composite parent, TableFactory tableFactory) {
      TablePropertyEditor editor =
        new TablePropertyEditor(parent, toolkit, tableFactory, tableEditorFactory);
      // create() makes a new GridData for this control each time, so one factory can lay out
      // several tables.
      editor.getControl().setLayoutData(layoutData.create());
      return editor;
    }

    public PropertyEditor build(Composite parent) {
      // The table needs a TableFactory to make its columns, so this variant only throws.
      throw new UnsupportedOperationException("Use build(parent, tableFactory");
    }

    @Override
    public TablePropertyEditorFactory defaults() {
      // Fills and grabs space in both directions, so the table takes the spare room of its single
      // grid column.
      return layoutData(GridDataFactory.swtDefaults().span(1, 1).align(GridData.FILL, GridData.FILL).grab(true, true));
    }

    @Override
    public TablePropertyEditorFactory layoutData(GridDataFactory factory) {
      this.layoutData = factory;
      return this;
    }

    public TablePropertyEditorFactory editor(SelectionBasedEditorFactory editorFactory) {
      this.tableEditorFactory = editorFactory;
      return this;
    }
  }

  /**
   * Works like the table builder but also takes a tree factory and separate toolbar factories for
   * the tree and the table. Either toolbar factory left unset is passed to the editor as null.
   */
  public static class TreeDrivenTablePropertyEditorFactory extends PropertyEditorFactory {
    public TreeDrivenTablePropertyEditorFactory(FormToolkit toolkit) {
      this.toolkit = toolkit;
    }

    // Init params
    private final FormToolkit toolkit;
    
    // View parameters.
    private SelectionBasedEditorFactory treeEditorFactory;
    private GridDataFactory layoutData;
    private SelectionBasedEditorFactory tableEditorFactory;
    
    public TreeDrivenTablePropertyEditor build(Composite parent, TableFactory tableFactory, TreeTableFactory treeTableFactory) {
      TreeDrivenTablePropertyEditor editor =
        new TreeDrivenTablePropertyEditor(parent, toolkit, tableFactory, treeTableFactory, tableEditorFactory, treeEditorFactory);
      editor.getControl().setLayoutData(layoutData.create());
      return editor;
    }

    public PropertyEditor build(Composite parent) {
      throw new UnsupportedOperationException("Use build(parent, tableFactory");
    }

    @Override
    public TreeDrivenTablePropertyEditorFactory defaults() {
      // Spans two grid columns and fills and grabs space both ways.
      return layoutData(GridDataFactory.swtDefaults().span(2, 1).align(GridData.FILL, GridData.FILL).grab(true, true));
    }

    @Override
    public TreeDrivenTablePropertyEditorFactory layoutData(GridDataFactory factory) {
      this.layoutData = factory;
      return this;
    }

    public TreeDrivenTablePropertyEditorFactory tableEditor(SelectionBasedEditorFactory editorFactory) {
      this.tableEditorFactory = editorFactory;
      return this;
    }

    public TreeDrivenTablePropertyEditorFactory treeEditor(SelectionBasedEditorFactory editorFactory) {
      this.treeEditorFactory = editorFactory;
      return this;
    }
  }

  public static class FormTextPropertyEditorFactory extends PropertyEditorFactory {
    // View
    private GridDataFactory gridDataFactory;
    private FormToolkit toolkit;
    
    // Edit params..
    private List<DialogCreationStrategy> dialogCreationStrategies = Collections.emptyList();

    public FormTextPropertyEditorFactory(FormToolkit toolkit) {
      this.toolkit = toolkit;
    }

    public FormTextPropertyEditor build(Composite parent) {
      FormTextPropertyEditor formTextPropertyEditor = new FormTextPropertyEditor(parent, toolkit, dialogCreationStrategies);
      gridDataFactory.applyTo(formTextPropertyEditor.getControl());
      return formTextPropertyEditor;
    }

    @Override
    public FormTextPropertyEditorFactory layoutData(GridDataFactory factory) {
      this.gridDataFactory = factory;
      return this;
    }

    @Override
    public FormTextPropertyEditorFactory defaults() {
      // Fills horizontally, centers vertically, and grabs only horizontal space.
      this.gridDataFactory = GridDataFactory.swtDefaults().align(GridData.FILL, GridData.CENTER).grab(true, false);
      return this;
    }

    public FormTextPropertyEditorFactory addDialogCreationStrategy(DialogCreationStrategy teditorStrategy) {
      // The list starts as the shared immutable empty list, so the first call swaps in an
      // ArrayList before adding. Later calls find a non-empty list and add to it, so two calls
      // leave both strategies in call order.
      if( this.dialogCreationStrategies.isEmpty() ) {
        this.dialogCreationStrategies = new ArrayList<DialogCreationStrategy>(1);
      }
      this.dialogCreationStrategies.add(teditorStrategy);
      return this;
    }
  }


  /**
   * Builds text editors paired with a dialog. The dialog creation strategies and the
   * mustEditWithDialog flag are passed to each editor it builds.
   */
  public static class TextDialogPropertyEditorFactory extends PropertyEditorFactory {
    // View.
    private GridDataFactory layoutData;

    // Init Params. (Must)
    private final EnhancedFormWidgetAdapter widgetAdapter;

    // Edit Params (Optional)
    boolean mustEditWithDialog;
    /**
     * Starts as an empty mutable list. addCreationStrategy appends to it and defaults empties it.
     */
    private List<DialogCreationStrategy> dialogCreationStrategy = new ArrayList<DialogCreationStrategy>(1);

    public TextDialogPropertyEditorFactory(EnhancedFormWidgetAdapter widgetAdapter) {
      this.widgetAdapter = widgetAdapter;
    }

    public TextDialogPropertyEditor build(Composite parent) {
      TextDialogPropertyEditor editor = new TextDialogPropertyEditor(parent, dialogCreationStrategy, widgetAdapter, mustEditWithDialog) {
        @Override
        protected Control createBindingControl(Composite parent, int style) {
          // When mustEditWithDialog is true, SWT.BORDER is added to the caller's style bits;
          // otherwise the style passes through unchanged.
          return super.createBindingControl(parent, style | (mustEditWithDialog ? SWT.BORDER:0));
        }
      };
      
      layoutData.applyTo(editor.getControl());
      return editor;
    }

    @Override
    public TextDialogPropertyEditorFactory defaults() {
      // Drops any strategies added earlier, so in a chain defaults must come before
      // addCreationStrategy or those strategies are lost.
      dialogCreationStrategy.clear();
      // mustEditWithDialog is left as it was; only the layout and the strategies are reset.
      layoutData(GridDataFactory.fillDefaults().grab(true, false));
      return this;
    }

    public TextDialogPropertyEditorFactory mustEditWithDialog(boolean mustEditWithDialog) {
      this.mustEditWithDialog = mustEditWithDialog;
      return this;
    }

    @Override
    public TextDialogPropertyEditorFactory layoutData(GridDataFactory factory) {
      this.layoutData = factory;
      return this;
    }
    
    public TextDialogPropertyEditorFactory addCreationStrategy(DialogCreationStrategy dialogCreationStrategy) {
      this.dialogCreationStrategy.add(dialogCreationStrategy);
      return this;
    }
  }

  public static TextDialogPropertyEditorFactory createTextDialog(EnhancedFormWidgetAdapter widgetAdapter) {
    return new TextDialogPropertyEditorFactory(widgetAdapter);
  }

  public static FormTextPropertyEditorFactory createFormText(FormToolkit toolkit) {
    return new FormTextPropertyEditorFactory(toolkit);
  }

  public static ComboPropertyEditorFactory createCombo(WidgetAdapter widgetAdapter) {
    return new ComboPropertyEditorFactory(widgetAdapter);
  }

  /**
   * Builds checkbox editors. defaults gives the same single-column fill layout as the combo
   * builder.
   */
  public static class CheckPropertyEditorFactory extends PropertyEditorFactory {
    private FormsWidgetAdapter widgetAdapter;
    private GridDataFactory layoutData;

    public CheckPropertyEditorFactory(FormsWidgetAdapter widgetAdapter) {
      this.widgetAdapter = widgetAdapter;
    }

    public CheckboxPropertyEditor build(Composite parent) {
      CheckboxPropertyEditor propEditor  = new CheckboxPropertyEditor(parent, this.widgetAdapter);
      // Requires layoutData or defaults to have been called first.
      this.layoutData.applyTo(propEditor.getControl());
      return propEditor;
    }

    @Override
    public CheckPropertyEditorFactory defaults() {
      return layoutData(GridDataFactory.swtDefaults().align(GridData.FILL, GridData.FILL).span(1, 1).grab(false, false));
    }

    @Override
    public CheckPropertyEditorFactory layoutData(GridDataFactory factory) {
      layoutData = factory;
      return this;
    }
  }

  public static CheckPropertyEditorFactory createCheck(FormsWidgetAdapter adapter) {
    return new CheckPropertyEditorFactory(adapter);
  }
  
  
  /**
   * Each concrete builder overrides this with a narrower return type, and the two table builders
   * throw here.
   */
  public abstract PropertyEditor build(Composite parent);
}
