/*
 * Builds a panel that collects a parameter map EL expression and a two-column table of parameter
 * name/value pairs for a task flow widget, and reports whether the input is valid. createControl
 * wires everything: a text field is bound through a data binding context to an observable that
 * holds parameterMapEL, and a TableViewer is fed by ParameterContentProvider from a TableModel of
 * Parameter objects. For a dynamic region the user adds, renames and deletes rows; for other
 * widget types the rows come from the task flow's declared parameters and only their values can be
 * edited. Each edit path ends in validate, which pushes a status to registered IStatusListeners,
 * while getParameterMapEL and getParameterPairs expose the results.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.taskflowwidget.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.typed.IWebPageContext;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.TypedListenerList;
import oracle.eclipse.tools.adf.dtrt.vbundle.bindingobject.el.ParameterELBindStrategy;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.taskflowwidget.TaskFlowWidget;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.taskflowwidget.WidgetType;
import oracle.eclipse.tools.common.ui.CommonImages;
import oracle.eclipse.tools.common.util.Pair;
import oracle.eclipse.tools.xml.edit.ui.propeditor.DialogWidgetAdapter;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.Diffs;
import org.eclipse.core.databinding.observable.value.AbstractObservableValue;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.IValueChangeListener;
import org.eclipse.core.databinding.observable.value.ValueChangeEvent;
import org.eclipse.core.databinding.observable.value.WritableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

/**
 * A viewer for prompting the user to provide ADF task flow parameters.
 */
class ParameterViewer {

    /**
     * Column property keys passed to setColumnProperties through COLUMN_NAMES; their order matches
     * the name column at index 0 and the value column at index 1.
     */
    private static final String NAME_COLUMN = "name"; //$NON-NLS-1$
    private static final String VALUE_COLUMN = "value"; //$NON-NLS-1$

    /**
     * Simple model for table data.
     */
    private static final class TableModel {

        /**
         * Rows in display order; the content provider's getElements reads this list directly.
         */
        private List<Parameter> parameters = new ArrayList<Parameter>();
        /**
         * Receives ITableModelListener callbacks after each add or delete, so the viewer stays in
         * step without a full refresh.
         */
        private ListenerList listeners = new ListenerList();
        /**
         * Set once any added parameter is required and not cleared by deleteParameter;
         * createControl reads it to decide whether to show the required-field note.
         */
        private boolean hasRequiredParameter;

        /**
         * Clears and nulls both collections, so the model cannot be used afterwards.
         */
        public void dispose() {
            if (listeners != null) {
                listeners.clear();
                listeners = null;
            }

            if (parameters != null) {
                parameters.clear();
                parameters = null;
            }
        }

        public boolean hasRequiredParameter() {
            return hasRequiredParameter;
        }

        public List<Parameter> getParameters() {
            return parameters;
        }

        /**
         * Updates the required flag and the list before notifying listeners, so a listener already
         * sees the parameter in getParameters.
         */
        public void addParameter(Parameter parameter) {
            hasRequiredParameter = hasRequiredParameter || parameter.isRequired();
            parameters.add(parameter);

            for (Object listener : listeners.getListeners()) {
                ((ITableModelListener)listener).addParameter(parameter);
            }
        }

        /**
         * Parameter keeps Object identity equality, so only this exact instance is removed, even
         * if another row has the same name.
         */
        public void deleteParameter(Parameter parameter) {
            parameters.remove(parameter);

            for (Object listener : listeners.getListeners()) {
                ((ITableModelListener)listener).deleteParameter(parameter);
            }
        }

        public void addChangeListener(ITableModelListener listener) {
            listeners.add(listener);
        }

        public void removeChangeListener(ITableModelListener listener) {
            listeners.remove(listener);
        }

        /**
         * Listener for changes to the model.
         */
        public interface ITableModelListener {
            void addParameter(Parameter parameter);
            void deleteParameter(Parameter parameter);
        }

    }

    /**
     * Content provider for the table viewer.
     */
    private static final class ParameterContentProvider implements IStructuredContentProvider,
                                                                   TableModel.ITableModelListener {

        /**
         * Both fields are set in inputChanged; until then the add and delete callbacks do nothing.
         */
        private TableModel tableModel;
        private TableViewer tableViewer;

        public void dispose() {
            if (tableModel != null) {
                tableModel.removeChangeListener(this);
                tableModel = null;
            }

            tableViewer = null;
        }

        /**
         * Listens to the new model and stops listening to the old one, so only the current input
         * drives row additions and removals.
         */
        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
            tableModel = (TableModel)newInput;
            tableViewer = (TableViewer)viewer;

            if (newInput != null) {
                ((TableModel)newInput).addChangeListener(this);
            }

            if (oldInput != null) {
                ((TableModel)oldInput).removeChangeListener(this);
            }
        }

        /**
         * Returns a snapshot array of the model's list at the moment the viewer asks, which
         * happens on setInput.
         */
        public Object[] getElements(Object inputElement) {
            return ((TableModel)inputElement).getParameters().toArray();
        }

        /**
         * Adds just this one row to the viewer instead of refreshing every row.
         */
        public void addParameter(Parameter parameter) {
            if (tableViewer != null) {
                tableViewer.add(parameter);
            }
        }

        public void deleteParameter(Parameter parameter) {
            if (tableViewer != null) {
                tableViewer.remove(parameter);
            }
        }

    }

    /**
     * Edits the name of a parameter.
     */
    private final class NameEditingSupport extends EditingSupport {

        /**
         * Created lazily on the first edit and reused for every row.
         */
        private CellEditor cellEditor;

        public NameEditingSupport(TableViewer viewer) {
            super(viewer);
        }

        protected CellEditor getCellEditor(Object element) {
            TableViewer tableViewer = (TableViewer)getViewer();

            // A TextCellEditor whose layout is at least 21 pixels high and bottom-aligned within
            // the 23-pixel rows set in createTable.
            if (cellEditor == null) {
                cellEditor = new TextCellEditor((Composite)tableViewer.getControl()) {

                public LayoutData getLayoutData() {
                    LayoutData data = super.getLayoutData();
                    data.minimumHeight = 21;
                    data.verticalAlignment = SWT.BOTTOM;
                    return data;
                }
                };
            }

            return cellEditor;
        }

        protected boolean canEdit(Object element) {
            return true;
        }

        /**
         * A null name is shown as an empty string in the editor; Parameter.setName turns an empty
         * string back into null.
         */
        protected Object getValue(Object element) {
            Parameter parameter = (Parameter)element;
            return parameter.getName() == null ? "" : parameter.getName(); //$NON-NLS-1$
        }

        /**
         * Reached only for dynamic regions, whose rows are built with Parameter(String) and may be
         * renamed, so setName does not throw here. After storing, the row's labels are refreshed
         * and validate reruns, so a blank name reports an error at once.
         */
        protected void setValue(Object element, Object value) {
            ((Parameter)element).setName((String)value);

            getViewer().update(element, null);
            validate();
        }

    }

    /**
     * Represents a task flow input parameter.
     */
    private static final class Parameter {

        /**
         * Trimmed name, or null when blank.
         */
        private String name;
        private String value;
        private boolean required;
        /**
         * Cleared only by the proxy constructor; once it is false, setName throws.
         */
        private boolean canChangeName = true;

        /**
         * @param name The name of the parameter.
         */
        public Parameter(String name) {
            setName(name);
            this.required = false;
        }

        /**
         * @param parameter A task flow parameter. 
         */
        public Parameter(IWebPageContext.IParameterProxy parameter) {
            // setName runs here before canChangeName is cleared; swapping the two steps would make
            // this constructor throw.
            setName(parameter.getName());

            // The default value is stored through setValue, so it is converted with toString and
            // trimmed.
            Object value = parameter.getDefaultValue();
            if (value != null) {
                setValue(value.toString());
            }

            this.required = parameter.isRequired();
            this.canChangeName = false;
        }

        public boolean isRequired() {
            return required;
        }

        /**
         * Trims the input and stores null for blank text; for example " id " becomes "id" and "
         * " becomes null, which validate reports as a missing name.
         */
        public void setName(String name) {
            if (!canChangeName) {
                throw new UnsupportedOperationException("Cannot change the name of a task flow parameter"); //$NON-NLS-1$
            }

            if (name == null) {
                this.name = name;
            }
            else {
                this.name = name.trim().equals("") ? null : name.trim(); //$NON-NLS-1$
            }
        }

        public String getName() {
            return name;
        }

        /**
         * Same trimming rule as setName: "  42 " becomes "42" and whitespace becomes null, so a
         * required parameter holding only spaces still counts as having no value.
         */
        public void setValue(String value) {
            if (value == null) {
                this.value = value;
            }
            else {
                this.value = value.trim().equals("") ? null : value.trim(); //$NON-NLS-1$
            }
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Edits the value for a parameter.
     */
    private final class ValueEditingSupport extends EditingSupport {

        /**
         * One shared model for every edit session; it is reset from the current cell in
         * getInitializedModel each time an edit starts.
         */
        private final IObservableValue parameterModel = new WritableValue(null, String.class);

        /**
         * Created once, bound to parameterModel, and reused; getCellEditor refreshes that model
         * before returning the editor.
         */
        private CellEditor cellEditor;

        public ValueEditingSupport(TableViewer viewer) {
            super(viewer);
        }

        /**
         * Copies the row's display value (an empty string for null) into the shared model.
         */
        private IObservableValue getInitializedModel(Object element) {
            parameterModel.setValue(getValue(element));
            return parameterModel;
        }

        /**
         * The model is reset on every call, even when the editor already exists, so the single
         * editor instance starts each edit with the value of the row being edited.
         */
        protected CellEditor getCellEditor(Object element) {
            TableViewer tableViewer = (TableViewer)getViewer();

            IObservableValue model = getInitializedModel(element);

            if (cellEditor == null) {
                // Uses the outer viewer's elBindStrategy, which is why this class is an inner
                // rather than a static class.
                cellEditor = new TextDialogCellEditor((Composite)tableViewer.getControl(),
                                                      elBindStrategy,
                                                      model);
            }

            return cellEditor;
        }

        protected boolean canEdit(Object element) {
            return true;
        }

        protected Object getValue(Object element) {
            Parameter parameter = (Parameter)element;
            return parameter.getValue() == null ? "" : parameter.getValue(); //$NON-NLS-1$
        }

        /**
         * Empty or whitespace text is stored as null; the row is then relabeled and validation
         * rerun.
         */
        protected void setValue(Object element, Object value) {
            ((Parameter)element).setValue((String)value);

            getViewer().update(element, null);
            validate();
        }

    }

    /**
     * Listener for changes in validation status.
     */
    public interface IStatusListener {
        void handleStatus(IStatus status);
    }

    /**
     * Index order must match the table's columns.
     */
    private static final String[] COLUMN_NAMES = { NAME_COLUMN, VALUE_COLUMN };

    private DataBindingContext dataBindingContext;
    private ParameterELBindStrategy elBindStrategy;
    private WidgetType widgetType;
    private TableModel tableModel = new TableModel();
    private TableViewer tableViewer;
    /**
     * Counter for generated names; it only increases, so numbers from deleted rows are not reused.
     */
    private int parameterNumber = 0;
    /**
     * Null when the text field is empty or whitespace; set only through the observable built in
     * createControl.
     */
    private String parameterMapEL;
    /**
     * Created on the first add and dropped again when the last listener is removed.
     */
    private TypedListenerList<IStatusListener> statusListeners;

    /**
     * Last status sent by notifyStatusListener; it starts as OK until createControl runs validate.
     */
    private IStatus status = Status.OK_STATUS;

    /**
     * Releases the binding context, model and EL strategy and forgets the viewer;
     * getParameterPairs then returns an empty list because tableModel is null.
     */
    public void dispose() {
        if (dataBindingContext != null) {
            dataBindingContext.dispose();
            dataBindingContext = null;
        }

        if (tableModel != null) {
            tableModel.dispose();
            tableModel = null;
        }

        if (elBindStrategy != null) {
            elBindStrategy.dispose();
            elBindStrategy = null;
        }

        tableViewer = null;
    }

    public IStatus getStatus() {
        return status;
    }

    public void addStatusListener(IStatusListener listener) {
        if (statusListeners == null) {
            statusListeners = new TypedListenerList<IStatusListener>();
        }

        statusListeners.add(listener);
    }

    public void removeStatusListener(IStatusListener listener) {
        if (statusListeners != null) {
            statusListeners.remove(listener);

            if (statusListeners.isEmpty()) {
                statusListeners = null;
            }
        }
    }

    /**
     * Stores the status before calling listeners, so getStatus matches what they receive, even
     * when there are no listeners.
     */
    private void notifyStatusListener(IStatus status) {
        this.status = status;

        if (statusListeners != null) {
            for (IStatusListener listener : statusListeners) {
                listener.handleStatus(status);
            }
        }
    }

    public String getParameterMapEL() {
        return parameterMapEL;
    }

    /**
     * Keeps only rows with both a name and a value; for example, rows ("id","7") and ("mode",
     * null) yield just ("id","7"). Returns an unmodifiable list, or the shared empty list when
     * nothing qualifies.
     */
    public List<? extends Pair<String, String>> getParameterPairs() {
        if (tableModel != null) {
            List<Parameter> paremeters = tableModel.getParameters();

            if (!paremeters.isEmpty()) {
                List<Pair<String, String>> pairs = new ArrayList<Pair<String, String>>(paremeters.size());

                for (Parameter parameter : paremeters) {
                    if (parameter.getName() != null && parameter.getValue() != null) {
                        pairs.add(new Pair<String, String>(parameter.getName(), parameter.getValue()));
                    }
                }

                if (!pairs.isEmpty()) {
                    return Collections.<Pair<String, String>>unmodifiableList(pairs);
                }
            }
        }

        return Collections.emptyList();
    }

    /**
     * Must run before the editors or validate are used, because it creates the binding context, EL
     * strategy and widget type they rely on. The model is filled before createTableViewer so
     * setInput shows the initial rows, and validate runs last to set the initial status.
     */
    public Control createControl(Composite parent, IWebPageContext context, TaskFlowWidget widget) {
        dataBindingContext = new DataBindingContext();
        elBindStrategy = new ParameterELBindStrategy(context);
        widgetType = widget.getType();

        // Observable backed directly by the parameterMapEL field, so the text binding writes
        // straight into the viewer's state.
        IObservableValue parameterMapELModel = new AbstractObservableValue() {

            public Object getValueType() {
                return String.class;
            }

            protected Object doGetValue() {
                return parameterMapEL;
            }

            // Normalizes blank text to null and fires a change only when the stored value actually
            // differs, which in turn triggers validate through the listener below.
            protected void doSetValue(Object value) {
                String string = (String)value;

                if (string != null && string.trim().length() == 0) {
                    string = null;
                }

                if (!DTRTUtil.equals(parameterMapEL, string)) {
                    String old = parameterMapEL;
                    parameterMapEL = string;

                    fireValueChange(Diffs.createValueDiff(old, parameterMapEL));
                }
            }

        };

        parameterMapELModel.addValueChangeListener(new IValueChangeListener() {

            public void handleValueChange(ValueChangeEvent event) {
                validate();
            }

        });

        Composite composite = new Composite(parent, SWT.NONE);
        GridLayoutFactory.fillDefaults().margins(15, 15).applyTo(composite);

        Composite parameterMapComposite = new Composite(composite, SWT.NONE);
        GridLayoutFactory.fillDefaults().numColumns(3).applyTo(parameterMapComposite);
        DTRTUIUtil.applyGrabHorizontallyGridData(parameterMapComposite);

        new Label(parameterMapComposite, SWT.NONE).setText(Messages.parameterMapLabel);

        Text parameterMapELText = new Text(parameterMapComposite, SWT.SINGLE | SWT.BORDER);
        DTRTUIUtil.applyGrabHorizontallyGridData(parameterMapELText);

        // The binding pushes text to the model on every modify event, so validation runs while the
        // user types.
        IObservableValue target = SWTObservables.observeText(parameterMapELText, SWT.Modify);

        dataBindingContext.bindValue(target, parameterMapELModel);

        // The bind button edits the same observable, so values it sets also reach parameterMapEL
        // and validate.
        TextDialogCellEditor.addBindButton(parameterMapComposite, elBindStrategy, parameterMapELModel, SWT.FLAT);

        Composite bottom = new Composite(composite, SWT.NONE);
        GridLayoutFactory.fillDefaults().applyTo(bottom);
        // heightHint gives the table area a starting height of 200 pixels.
        DTRTUIUtil.applyGrabAllGridData(bottom).heightHint = 200;

        Composite parameterTitleComposite = new Composite(bottom, SWT.NONE);
        GridLayoutFactory.fillDefaults().numColumns(2).applyTo(parameterTitleComposite);
        DTRTUIUtil.applyGrabHorizontallyGridData(parameterTitleComposite);

        Label parameterTitleLabel = new Label(parameterTitleComposite, SWT.NONE);

        DTRTUIUtil.applyGrabHorizontallyGridData(parameterTitleLabel).verticalAlignment = SWT.CENTER;
        parameterTitleLabel.setText(Messages.inputParametersLabel);

        // For fixed task flows the rows come from the declared parameters, their names are locked,
        // and no add or delete toolbar is created.
        if (widgetType != WidgetType.DYNAMIC_REGION) {
            for (IWebPageContext.IParameterProxy parameter : widget.forObject().getParameters()) {
                tableModel.addParameter(new Parameter(parameter));
            }
        }
        else {
            ToolBar parameterToolBar = DialogWidgetAdapter.INSTANCE.createToolBar(parameterTitleComposite, SWT.FLAT);
            parameterToolBar.setLayoutData(new GridData(SWT.RIGHT, SWT.TOP, false, false));

            ToolItem add = new ToolItem(parameterToolBar, SWT.PUSH);
            add.setImage(CommonImages.createImage(CommonImages.DESC_BUTTON_ADD));
            add.setToolTipText(Messages.addParameterToolTip);
            add.addSelectionListener(new SelectionAdapter() {

                public void widgetSelected(SelectionEvent e) {
                    // Adds a row with a generated name and no value; validate then runs because
                    // the new row can change the status.
                    tableModel.addParameter(new Parameter(generateParameterName()));
                    validate();
                }

                public void widgetDefaultSelected(SelectionEvent e) {
                    widgetSelected(e);
                }

            });

            ToolItem delete = new ToolItem(parameterToolBar, SWT.PUSH);
            delete.setImage(CommonImages.createImage(CommonImages.DESC_BUTTON_DELETE));
            delete.setToolTipText(Messages.deleteParameterToolTip);
            delete.addSelectionListener(new SelectionAdapter() {

                public void widgetSelected(SelectionEvent e) {
                    // Uses the first selected row of the single-select table; with no selection
                    // the button does nothing.
                    Parameter parameter = (Parameter)((IStructuredSelection)tableViewer.getSelection())
                                                      .getFirstElement();

                    if (parameter != null) {
                        // The model notifies the content provider, which removes the row from the
                        // viewer.
                        tableModel.deleteParameter(parameter);
                        validate();
                    }
                }

                public void widgetDefaultSelected(SelectionEvent e) {
                    widgetSelected(e);
                }

            });
        }

        DTRTUIUtil.applyGrabHorizontallyGridData(new Label(bottom, SWT.SEPARATOR | SWT.HORIZONTAL));

        Table table = createTable(bottom);
        DTRTUIUtil.applyGrabAllGridData(table);

        tableViewer = createTableViewer(table);

        // Checked after the model is filled, so the note appears when any declared parameter is
        // required.
        if (tableModel.hasRequiredParameter()) {
            new Label(bottom, SWT.LEFT).setText(Messages.requiredToolTip);
        }

        validate();

        return composite;
    }

    /**
     * Checks run in a fixed order and only the first failure is reported: a non-empty parameter
     * map must contain EL, then every row needs a name, and required rows need values only when no
     * parameter map is given. For example, with parameterMapEL null and a required row whose value
     * is null, the third check sends an error; entering any EL map skips that check.
     */
    private void validate() {
        if (parameterMapEL != null) {
            if (!TaskFlowWidget.hasEL(parameterMapEL)) {
                notifyStatusListener(new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.v120102", Messages.invalidParameterMap)); //$NON-NLS-1$
                return;
            }
        }

        for (Parameter parameter : tableModel.getParameters()) {
            if (parameter.getName() == null) {
                notifyStatusListener(new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.v120102", Messages.noParameterNameError)); //$NON-NLS-1$
                return;
            }
        }

        if (parameterMapEL == null) {
            for (Parameter parameter : tableModel.getParameters()) {
                if (parameter.isRequired() && parameter.getValue() == null) {
                    notifyStatusListener(new Status(IStatus.ERROR,
                                                    "oracle.eclipse.tools.adf.dtrt.v120102", //$NON-NLS-1$
                                                    Messages.noValueForRequiredParameterError));
                    return;
                }
            }
        }

        notifyStatusListener(Status.OK_STATUS);
    }

    private String generateParameterName() {
        // Post-increments, so the first generated name uses 0, the next 1, and so on.
        return NLS.bind(Messages.newParameterName, Integer.valueOf(parameterNumber++));
    }

    private Table createTable(Composite parent) {
        int tableStyle = SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION | SWT.HIDE_SELECTION | SWT.BORDER;
        Table table = new Table(parent, tableStyle);
        table.setLinesVisible(true);
        table.setHeaderVisible(true);

        TableColumn nameCol = new TableColumn(table, SWT.LEFT, 0);
        nameCol.setText(Messages.nameColumnTitle);
        nameCol.setWidth(150);

        TableColumn valueCol = new TableColumn(table, SWT.LEFT, 1);
        valueCol.setText(Messages.valueColumnTitle);
        valueCol.setWidth(300);

        // Sets every row to 23 pixels high, leaving room for the cell editors.
        table.addListener(SWT.MeasureItem, new Listener() {

            public void handleEvent(Event event) {
                event.height = 23;
            }

        });

        return table;
    }

    private TableViewer createTableViewer(Table table) {
        TableViewer tableViewer = new TableViewer(table);
        tableViewer.setColumnProperties(COLUMN_NAMES);
        tableViewer.setContentProvider(new ParameterContentProvider());

        TableViewerColumn nameColViewer = new TableViewerColumn(tableViewer, table.getColumn(0));

        nameColViewer.setLabelProvider(new ColumnLabelProvider() {

            public String getText(Object element) {
                if (element instanceof Parameter) {
                    Parameter parameter = (Parameter)element;

                    // Required rows are shown through the requiredLabel format around the name.
                    return parameter.isRequired() ?
                              NLS.bind(Messages.requiredLabel, parameter.getName()) :
                              parameter.getName();
                }

                return ""; //$NON-NLS-1$
            }

        });

        // Names are editable only for dynamic regions; other parameters have locked names, and
        // setName would throw for them.
        if (widgetType == WidgetType.DYNAMIC_REGION) {
            nameColViewer.setEditingSupport(new NameEditingSupport(tableViewer));
        }

        TableViewerColumn valueColViewer = new TableViewerColumn(tableViewer, table.getColumn(1));

        valueColViewer.setLabelProvider(new ColumnLabelProvider() {

            public String getText(Object element) {
                if (element instanceof Parameter) {
                    Parameter parameter = (Parameter)element;
                    return parameter.getValue();
                }

                return ""; //$NON-NLS-1$
            }

        });

        // Values are editable for every widget type.
        valueColViewer.setEditingSupport(new ValueEditingSupport(tableViewer));

        // Setting the input registers the content provider as a model listener, so later adds and
        // deletes update the table.
        tableViewer.setInput(tableModel);

        return tableViewer;
    }

}
