/*
 * Provides the form editor for a variables iterator of a page definition. The editor shows the
 * iterator's ID, its type label, a refresh-option combo and a two-column table of variables (name
 * and type) with add and remove actions. The table lists the variables of the root page
 * definition. Its input is reset after each command so that it shows the current list. The nested
 * handlers wrap each add, remove and cell edit in a command that runs through the editor's
 * context. addControls must run before bindControls, because binding reads the viewers that
 * addControls stores in fields.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor;

import java.util.Iterator;
import java.util.List;

import oracle.adfdt.model.objects.Variable;
import oracle.adfdt.model.objects.VariablesIterator;
import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.command.IUndoableRunnableCommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.CompoundList;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.binding.ErrorTolerantEObjectObservableValue;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.provider.VariableListContentProvider;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.provider.VariablesTableLabelProvider;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.EMFObjectTranslator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.SetCommandFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.UndoableRunnableCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariable;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariablesIterator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.PageDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.RefreshOption;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.command.SelectionOperationHandler;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.EditorLabelMessages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.ActionFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.ListBoundComboPropertyEditor;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.PopupControlDecorationUpdater;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.SelectionBasedEditorFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.TableFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.TablePropertyEditor;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.provider.AbstractAttributeRowEditingSupport;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.provider.EnumLabelProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.provider.TableAttributeEditingSupport;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer.FormTextEditorViewer;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer.PropertyEditorViewer;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer.TablePropertyEditorViewer;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonUtil;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.ValidationStatusProvider;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.databinding.fieldassist.ControlDecorationSupport;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CellLabelProvider;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class VariablesIteratorEditor extends BaseBindingEditor<IVariablesIterator> {

    /**
     * Combo bound to the implicit refresh flag; it offers the RefreshOption values.
     */
    private PropertyEditorViewer<ListBoundComboPropertyEditor> refreshOptionsCombo;

    /**
     * Viewer for the ID text; created in addControls and bound in bindIdText.
     */
    private FormTextEditorViewer myIdText;

    /**
     * Table of variables whose input is the page definition; columns 0 and 1 hold name and type.
     */
    private TablePropertyEditorViewer variablesTable;

    /**
     * Kept after createTableEditorFactory so that handleGlobalActionExecution can reuse the
     * table's remove handler for the global Delete action.
     */
    private RemoveVariableRunnable removeVariableHandler;

    /**
     * Add a {@link IVariable} to an {@link IVariablesIterator}.
     * 
     */
    public static class AddVariableRunnable extends SelectionOperationHandler.DefaultExecutingSelectionOperationHandler {

        /**
         * Iterator whose root object receives new variables and whose existing names are checked
         * for uniqueness.
         */
        final IVariablesIterator model;

        public AddVariableRunnable(IOEPEExecutableContext context, IVariablesIterator model) {
            super(context);
            this.model = model;
        }

        @Override
        public ICommand createHandlerCommand(final ISelection selection) {
            // The new variable is built inside the runnable, so its name is computed when the
            // command runs, not when it is created.
            IUndoableRunnableCommand command =
                new UndoableRunnableCommand(getContext()).setRunnable(EditorLabelMessages.VariablesIteratorEditor_VariablesIteratorEditor_AddNewVariable, new Runnable() {

                    @Override
                    public void run() {
                        final IVariable var = getNewValue(selection);
                        // The variable is added to the root page definition's variable list, not
                        // to the iterator itself; if the root is not a PageDefinition, the
                        // runnable does nothing.
                        final IObject m = DTRTvCommonUtil.getRootObject(model);
                        if (m instanceof PageDefinition) {
                            final PageDefinition def = (PageDefinition)m;
                            def.getVariables().add(var);
                        }
                    }
                });
            return command;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void execute(ICommand command) {
            try {
                // The command is set on the context and run with a NullProgressMonitor, so no
                // progress is reported; interruption and core failures are logged and not rethrown
                // to the caller.
                getContext().setExecuteCommand(command).execute(new NullProgressMonitor());
            } catch (InterruptedException e) {
                DTRTvBundle.log(e);
            } catch (CoreException e) {
                DTRTvBundle.log(e);
            }
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public IVariable getNewValue(ISelection selection) {
            final IVariablesIterator iVarIt = model;
            // The new element is created in the same XML document and transaction manager as the
            // decorated iterator, so the cast assumes the iterator wraps a VariablesIterator.
            final VariablesIterator varIt = (VariablesIterator)iVarIt.getDecoratedObject();
            final Variable newVar = new Variable();
            newVar.initializeFromElement(varIt.getTransactionManager(), varIt.getDocument().createElementNS(newVar.getNameSpaceUrl(), newVar.getXMLElementTag()));
            // Wraps the raw Variable in its IVariable facade, with the iterator as the second
            // argument, before the name and the default String type are set.
            final IVariable var = EMFObjectTranslator.INSTANCE.create(newVar, iVarIt);
            var.setName(calcUniqueName());
            var.setType("java.lang.String"); //$NON-NLS-1$
            return var;
        }

        /**
         * Finds the first name of the form NewVariableN that clashes with neither a variable name
         * nor any binding or executable child of the page definition. For example, if NewVariable1
         * and NewVariable2 are taken, the loop stops at 3 and returns NewVariable3.
         */
        private String calcUniqueName() {
            final List<String> existingVariableNames = model.getVariableNames();
            // The root must be an IPageDefinition; the cast fails otherwise.
            final IPageDefinition pageDefObject = (IPageDefinition)DTRTObjectUtil.getRootObject(model);
            final List<? extends IPageDefinitionChild> bindingObjects =
                new CompoundList<IPageDefinitionChild>(pageDefObject.getChildren(IPageDefinitionChild.BindingObjectType.BINDING), pageDefObject.getChildren(IPageDefinitionChild.BindingObjectType.EXECUTABLE));

            int initVal = 1;
            String possibleName = null;
            // Tries N from 1 up to 32766; a break leaves initVal below Short.MAX_VALUE, which the
            // check after the loop uses to tell success from exhaustion.
            for (; initVal < Short.MAX_VALUE; initVal++) {
                possibleName = calcName(initVal);
                if (!existingVariableNames.contains(possibleName) && DTRTObjectUtil.find(bindingObjects, possibleName) == null) {
                    break;
                }
            }
            if (initVal < Short.MAX_VALUE && possibleName != null) {
                return possibleName;
            }
            // Reached only when every candidate from 1 to 32766 is taken.
            throw new IllegalStateException("Can't find a unique variable name for variable iterator"); //$NON-NLS-1$
        }

        private String calcName(int val) {
            return String.format("NewVariable%d", val); //$NON-NLS-1$
        }
    }

    /**
     * Registers the variable-names feature for validation; bindVariablesTable later asks the
     * validation store for the status of this same feature.
     */
    public VariablesIteratorEditor(IVariablesIterator eObj, IPageDefinitionContext editorContext) {
        super(eObj, editorContext);
        addValidationFeature(ExecutablePackage.Literals.IVARIABLES_ITERATOR__VARIABLE_NAMES);
    }

    @Override
    protected void refreshUI(ICommand command) {
        // Resetting the input to the page definition makes the table re-read its rows after a
        // command has added, removed or changed a variable.
        super.refreshUI(command);
        // get table viewer
        variablesTable.getPropertyEditor().getViewer().setInput(getContext().getPageDefinition());
    }

    @Override
    public void bindControls(DataBindingContext context, Object model) {
        super.bindControls(context, model);

        // Binds the combo to the enum form of the implicit refresh flag; the table is bound
        // separately because its binding is built from a content provider and validation instead
        // of a single value.
        bind(context, refreshOptionsCombo.getPropertyEditor(), ExecutablePackage.Literals.EXECUTABLE__IMPLICIT_REFRESH_FLAG_ENUM);
        bindVariablesTable(context);
    }

    @Override
    protected void addControls(final IManagedForm managedForm, final FormToolkit toolkit, Composite parent) {

        // ID
        myIdText = createMyIdText(toolkit, parent);
        // Each row is created and its control gets grab-horizontally grid data, so the order of
        // these calls sets the order of the rows on the form.
        DTRTUIUtil.applyGrabHorizontallyGridData((myIdText.createControl(toolkit, parent, false, false)));
        // Type Label
        setTypeLabel(createTypeLabelFormText(parent));
        DTRTUIUtil.applyGrabHorizontallyGridData(getTypeLabel().createControl(toolkit, parent, false, false));
        // Refresh Options
        refreshOptionsCombo =
            new PropertyEditorViewer<ListBoundComboPropertyEditor>(createLabeledStaticComboPropertyEditorFactory(parent, RefreshOption.VALUES, new EnumLabelProvider(),
                EditorLabelMessages.VariablesIteratorEditor_RefreshOption));
        DTRTUIUtil.applyGrabHorizontallyGridData((refreshOptionsCombo).createControl(toolkit, parent, false, false));
        // Variables label
        final Label variablesLabel = DTRTUIUtil.createSectionLabel(toolkit, parent, EditorLabelMessages.VariablesIteratorEditor_Variables);
        // The section label is aligned to the top so that it sits level with the first row of the
        // taller table beside it.
        GridDataFactory.swtDefaults().align(SWT.BEGINNING, SWT.TOP).applyTo(variablesLabel);

        // Variables table
        variablesTable = createVariablesTable(toolkit, parent);
        DTRTUIUtil.applyGrabHorizontallyGridData((variablesTable).createControl(toolkit, parent, false, false));

        // The table control must already exist here, because createTextEditor looks up existing
        // columns by index; 0 and 1 match the Name and Type columns added in createVariablesTable.
        createTextEditor((PropertyEditorViewer)variablesTable, ExecutablePackage.Literals.GENERIC_ATTR__NAME, 0);
        createTextEditor((PropertyEditorViewer)variablesTable, ExecutablePackage.Literals.GENERIC_ATTR__TYPE, 1);

    }

    private TablePropertyEditorViewer createVariablesTable(final FormToolkit toolkit, final Composite parent) {
        // Defines two resizable columns, Name then Type; createTextEditor relies on these indexes.
        final TableFactory tableFactory =
            TableFactory.create().defaults()
                .addColumn(TableFactory.TableColumnFactory.create().defaults().resizable(true).text(EditorLabelMessages.VariablesIteratorEditor_Name))
                .addColumn(TableFactory.TableColumnFactory.create().defaults().resizable(true).text(EditorLabelMessages.VariablesIteratorEditor_VariablesIteratorEditor_Type));
        return new TablePropertyEditorViewer(createTablePropertyEditorFactory(toolkit, parent).editor(createTableEditorFactory()), tableFactory);
    }

    private SelectionBasedEditorFactory createTableEditorFactory() {
        final SelectionBasedEditorFactory tableEditorFactory = new SelectionBasedEditorFactory();
        // Each action gets its own ActionFactory so that the delete image and handler do not reuse
        // the add action's settings.
        ActionFactory actionFactory = new ActionFactory();
        actionFactory.image(DTRTUIUtil.getImageDescriptor(DTRTBundleIcon.ACTION_ADD));
        actionFactory.handler(new AddVariableRunnable(getContext(), getModel()));
        tableEditorFactory.actionAdd(actionFactory);
        actionFactory = new ActionFactory();
        actionFactory.image(DTRTUIUtil.getImageDescriptor(DTRTBundleIcon.ACTION_DELETE));
        // The remove handler is stored in a field as well as attached to the action, so the Delete
        // key path runs the same handler.
        removeVariableHandler = new RemoveVariableRunnable(getContext(), getModel());
        actionFactory.handler(removeVariableHandler);
        tableEditorFactory.actionRemove(actionFactory);
        return tableEditorFactory;
    }

    /**
     * Creates the text control representing the ID of this part.
     * 
     * @param toolkit
     *            The form toolkit used to create the text control.
     * @param editorComposite
     *            The composite on which to create the text control.
     * @return The new text control.
     */
    protected FormTextEditorViewer createMyIdText(FormToolkit toolkit, Composite editorComposite) {
        return new FormTextEditorViewer(createFormTextEditorFactory(toolkit, editorComposite, EditorLabelMessages.BaseBindingEditor_1, null), getContext(), false);
    }

    /**
     * Bind the ID text viewer.
     * 
     * @param context
     *            The binding context to use for the binding.
     */
    @Override
    protected void bindIdText(DataBindingContext context) {

        // Observes the model's ID through an error-tolerant observable, which is handed to
        // manageObservable before the text viewer is bound to it.
        ErrorTolerantEObjectObservableValue modelObservable =
            new ErrorTolerantEObjectObservableValue(getContext(), getModel(), ExecutablePackage.Literals.IBASE_OBJECT__ID);
        manageObservable(modelObservable);
        myIdText.bind(context, modelObservable, toolkit);

    }

    protected void bindVariablesTable(DataBindingContext dataBindingContext) {
        // bind the input
        final TableViewer viewer = variablesTable.getPropertyEditor().getViewer();
        // Content and label providers are set before setInput, so the viewer has providers in
        // place when it receives the page definition.
        viewer.setContentProvider(new VariableListContentProvider());
        viewer.setLabelProvider(new VariablesTableLabelProvider());
        viewer.setInput(getContext().getPageDefinition());

        // Observes the iterator's variable names so that validation of this feature is tied to the
        // table.
        ErrorTolerantEObjectObservableValue modelObservableValue =
            new ErrorTolerantEObjectObservableValue(getContext(), getModel(), ExecutablePackage.Literals.IVARIABLES_ITERATOR__VARIABLE_NAMES);
        getValidationStore().getModels().add(modelObservableValue);
        ValidationStatusProvider validationStatusProvider = getValidationStore().getValidationStatus(ExecutablePackage.Literals.IVARIABLES_ITERATOR__VARIABLE_NAMES);
        validationStatusProvider.getModels().add(modelObservableValue);
        // The validation target is the viewer's input rather than a cell, so the status applies to
        // the table as a whole.
        validationStatusProvider.getTargets().add(ViewersObservables.observeInput(viewer));
        // Shows the variable-name validation status as a decoration at the top left of the table
        // control.
        ControlDecorationSupport.create(validationStatusProvider, SWT.TOP | SWT.LEFT, null, new PopupControlDecorationUpdater(dataBindingContext, toolkit, viewer.getControl(), validationStatusProvider
            .getValidationStatus()));
    }

    private void createTextEditor(PropertyEditorViewer<TablePropertyEditor> attributesTable, final EStructuralFeature feature, final int columnIndex) {
        final TableViewer viewer = attributesTable.getPropertyEditor().getViewer();
        // One text cell editor per column; the TableViewerColumn wraps the column the table
        // factory already created at columnIndex.
        final CellEditor cellEditor = new TextCellEditor(viewer.getTable(), SWT.NONE);
        final TableViewerColumn viewerColumn = new TableViewerColumn(viewer, viewer.getTable().getColumn(columnIndex));
        // Each edit is turned into a command by a ChangeVariableRunnable for the given feature;
        // the validator returns OK for every value, so it never blocks an edit.
        final EditingSupport editingSupport =
            new TableAttributeEditingSupport(viewer, cellEditor, columnIndex, new ChangeVariableRunnable(getContext(), getModel(), feature), new AbstractAttributeRowEditingSupport.CanEditValidator() {

                @Override
                public IStatus validate(Object value) {
                    return Status.OK_STATUS;
                }

            }) {
                @Override
                protected Object getValue(Object element) {
                    // A non-EObject row or a null feature value is shown in the cell editor as an
                    // empty string.
                    if (element instanceof EObject) {
                        Object value = ((EObject)element).eGet(feature);
                        if (value != null) {
                            return value;
                        }
                    }
                    return ""; //$NON-NLS-1$
                }
            };
        viewerColumn.setEditingSupport(editingSupport);
        viewerColumn.setLabelProvider(new CellLabelProvider() {

            @Override
            public void update(final ViewerCell cell) {
                // Only EObject rows are painted; the cast to String assumes the feature holds
                // text, as the name and type features do.
                final Object element = cell.getElement();
                if (element instanceof EObject) {
                    Object value = ((EObject)element).eGet(feature);
                    if (value == null) {
                        value = ""; //$NON-NLS-1$
                    }
                    cell.setText((String)value);
                }
            }

        });

    }

    /**
     * Removes a {@link IVariable}.
     * 
     * @see AddVariableRunnable
     */
    public static class RemoveVariableRunnable extends SelectionOperationHandler.DefaultExecutingSelectionOperationHandler {

        /**
         * Iterator whose root page definition the selected variable is removed from.
         */
        final IVariablesIterator model;

        public RemoveVariableRunnable(IOEPEExecutableContext context, IVariablesIterator model) {
            super(context);
            this.model = model;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public Object getNewValue(ISelection selection) {
            // Removal has no new value, so this returns null.
            return null;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public ICommand createHandlerCommand(final ISelection selection) {
            IUndoableRunnableCommand command =
                new UndoableRunnableCommand(getContext()).setRunnable(EditorLabelMessages.VariablesIteratorEditor_RemoveVariable, new Runnable() {

                    @Override
                    public void run() {
                        // Only the first selected element is removed, and only if it is an
                        // IVariable and the root is a PageDefinition; a multiple selection removes
                        // a single variable.
                        if (selection instanceof IStructuredSelection) {
                            final Object var = ((IStructuredSelection)selection).getFirstElement();
                            if (var instanceof IVariable) {
                                final IObject m = DTRTvCommonUtil.getRootObject(model);
                                if (m instanceof PageDefinition) {
                                    final PageDefinition def = (PageDefinition)m;
                                    def.getVariables().remove(var);
                                }
                            }
                        }
                    }
                });
            return command;
        }
    }

    /**
     * Builds the command for one cell edit of a variable's name or type.
     */
    public static class ChangeVariableRunnable extends SelectionOperationHandler.DefaultExecutingSelectionOperationHandler {
        private final EStructuralFeature feature;

        /**
         * The iterator argument is not stored; only the context and feature are kept.
         */
        public ChangeVariableRunnable(IOEPEExecutableContext context, IVariablesIterator iVariablesIterator, EStructuralFeature feature) {
            super(context);
            this.feature = feature;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public Object getNewValue(ISelection selection) {
            return null;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public ICommand createHandlerCommand(ISelection selection) {
            // The selection is read as a pair: the edited variable first, then the new String
            // value. next() on a selection with fewer than two elements throws
            // NoSuchElementException.
            if (selection instanceof IStructuredSelection) {
                Iterator<?> it = ((IStructuredSelection)selection).iterator();
                Object obj1 = it.next();
                Object obj2 = it.next();
                if (obj1 instanceof IVariable && obj2 instanceof String) {
                    SetCommandFactory setCommandFactory = new SetCommandFactory(getContext(), (IVariable)obj1, feature);
                    // Creates a command that sets the stored feature on the variable to the new
                    // string.
                    return setCommandFactory.create(obj2);
                }
            }
            // Returns null when the selection is not structured or the pair has other types.
            return null;
        }

    }

    /**
     * Handles only the global Delete action, and only when it comes from the variables table
     * control; it removes the table's current first selected variable through the same handler as
     * the remove button.
     */
    public void handleGlobalActionExecution(String actionId, Control control, Event event) {
        if (actionId.equals(org.eclipse.ui.actions.ActionFactory.DELETE.getId())) {
            if (control == variablesTable.getPropertyEditor().getViewer().getControl()) {
                final ICommand command = removeVariableHandler.createHandlerCommand(variablesTable.getPropertyEditor().getViewer().getSelection());
                removeVariableHandler.execute(command);
            }
        }
    }

}
