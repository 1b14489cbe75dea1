/*
 * Builds the form editor for an ICtrlAction binding. It lays out an action field with a browse
 * button, data control and iterator fields, a three-column parameter table and a
 * requires-update-model checkbox, then binds each control to a model feature through Eclipse data
 * binding. addControls must run before bindControls, because the bind methods use the viewers that
 * the create methods store in fields. bindActionText also builds the selection dialog that the
 * action field's browse strategy opens. Edits to a parameter's value cell run as a set command on
 * the page definition context, and the row is then refreshed asynchronously.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor;

import java.util.Arrays;
import java.util.Collections;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DataControlObjectContentProvider;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.bindingobject.el.ParameterELBindStrategy;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.binding.ErrorTolerantEObjectObservableValue;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.OperationSelectionDialog;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.advisor.ActionTargetSelectionValueCreationAdvisor;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.provider.ParameterListContentProvider;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.provider.ParameterListLabelProvider;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.SetCommandFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAction;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.NamedData;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.EditorLabelMessages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.PopupControlDecorationUpdater;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.TableFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.TablePropertyEditor;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.common.AbstractSimplifiedTreeSelectionDialog;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.strategy.AttributeBindingDialogCreationStrategy;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer.FormTextEditorViewer;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer.PropertyEditorViewer;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer.TablePropertyEditorViewer;
import oracle.eclipse.tools.xml.edit.ui.propeditor.CheckboxPropertyEditor;
import oracle.eclipse.tools.xml.edit.ui.propeditor.DialogCreationStrategy;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.ValidationStatusProvider;
import org.eclipse.core.databinding.observable.Diffs;
import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.databinding.observable.value.AbstractObservableValue;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.eclipse.jface.databinding.fieldassist.ControlDecorationSupport;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CellLabelProvider;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Generic over the ICtrlAction subtype being edited. Subclasses can replace the browse dialog, the
 * parameter binding dialog, the table layout or the parameter group through the protected factory
 * methods.
 */
public class BaseActionBindingEditor<T extends ICtrlAction> extends BaseBindingEditor<T> {
	private FormTextEditorViewer actionText;
	private PropertyEditorViewer<CheckboxPropertyEditor> requiresUpdateModelCheck;
	/**
	 * Stays null until bindActionText runs. The browse strategy reads this field only when its
	 * button is pressed, so binding must happen before the button is used.
	 */
	protected AbstractSimplifiedTreeSelectionDialog actionSelectionDialog; 
	private PropertyEditorViewer<TablePropertyEditor> parameterTable; 
	private EContentAdapter nameDataListener;
	private FormTextEditorViewer methodName;

	/**
	 * Registers the validated features in the constructor, so they are in place before addControls
	 * and bindControls run.
	 */
	public BaseActionBindingEditor(T eObj, IPageDefinitionContext editorContext) {
		super(eObj, editorContext);
		addValidationFeature( ExecutablePackage.Literals.ICTRL_ACTION__METHOD_NAME);
		addValidationFeature( ExecutablePackage.Literals.ICTRL_ACTION__ACTION);
		addValidationFeature( ExecutablePackage.Literals.ICTRL_ACTION__PARAMETERS);
		addValidationFeature( ExecutablePackage.Literals.ICTRL_ACTION__TARGET_BINDING);
		addValidationFeature( ExecutablePackage.Literals.ICONTROL_BINDING__ITER_BINDING_NAME);
		addValidationFeature( ExecutablePackage.Literals.ICONTROL_BINDING__DATA_CONTROL);
	}

	@Override
	public void dispose() {
		// The listener is removed only when both it and the model exist. The model is cast to
		// ICtrlAction to reach eAdapters.
		if (nameDataListener != null) {
			if (getModel() != null) {
				((ICtrlAction)getModel()).eAdapters().remove(nameDataListener);
			}
		}
		if (parameterTable != null) {
			parameterTable.dispose();
			// Nulled after disposal so a second dispose call skips the table.
			parameterTable = null;
		}
		// Runs last, after this class has released its own listener and table.
		super.dispose();
	}

	@Override
	protected void addControls(IManagedForm managedForm, FormToolkit toolkit, Composite parent) {
		// Base controls are created first. Each control below is then added to the same parent in
		// order: action, data control, iterator, parameters, checkbox.
		super.addControls(managedForm, toolkit, parent);
		
		actionText = createActionText(parent, createActionDialogCreationStrategy());
		DTRTUIUtil.applyGrabHorizontallyGridData(actionText.createControl(toolkit, parent, false, false));
		
		setDataControlText( createDataControlText(toolkit, parent));
		DTRTUIUtil.applyGrabHorizontallyGridData(getDataControlText().createControl(toolkit, parent, false, false));
		
		setIteratorText( createIteratorText(toolkit, parent));
		DTRTUIUtil.applyGrabHorizontallyGridData(getIteratorText().createControl(toolkit, parent, false, false));
		
		createActionInformationGroup(toolkit, parent);
		
		requiresUpdateModelCheck = createRequiresUpdateModelCheck(parent);
		DTRTUIUtil.applyGrabHorizontallyGridData(requiresUpdateModelCheck.createControl(toolkit, parent, false, false));
		
	}

	/**
	 * Adds a top-left aligned section label followed by the parameter table. Subclasses can
	 * override this to change what the group holds.
	 */
	protected void createActionInformationGroup(FormToolkit toolkit, Composite parent) {
		Label sectionLabel = DTRTUIUtil.createSectionLabel(toolkit, parent, EditorLabelMessages.BaseActionBindingEditor_Parameters);
		GridDataFactory.fillDefaults().align(SWT.BEGINNING, SWT.BEGINNING).applyTo(sectionLabel);
		parameterTable = createParameterTable(toolkit, parent);
		DTRTUIUtil.applyGrabHorizontallyGridData(parameterTable.createControl(toolkit, parent, false, false));
	}

	/**
	 * The anonymous strategy is created during addControls but reads actionSelectionDialog only
	 * inside doOpenDialog, so it picks up the dialog assigned later in bindActionText.
	 */
	protected DialogCreationStrategy createActionDialogCreationStrategy() {
		return new AttributeBindingDialogCreationStrategy(DTRTUIUtil.getImage(DTRTBundleIcon.ACTION_BROWSE)) {
			@Override
			protected void doOpenDialog() {
				actionSelectionDialog.open();
			}
		};
	}

	@Override
	protected void refreshUI(ICommand command) {
		// Refreshes the parameter table after every command, so the Value column shows results of
		// commands issued from any control.
		super.refreshUI(command);
		parameterTable.getPropertyEditor().getViewer().refresh();
	}
	
	protected PropertyEditorViewer<CheckboxPropertyEditor> createRequiresUpdateModelCheck( Composite editorComposite) {
		return new PropertyEditorViewer<CheckboxPropertyEditor>( 
				createLabeledCheckBoxPropertyEditorFactory( 
						toolkit, editorComposite, EditorLabelMessages.BaseActionBindingEditor_RequiresUpdateModel
				)
		);		
	}

	protected FormTextEditorViewer createActionText( Composite editorComposite, DialogCreationStrategy dialogCreationStrategy) {
		return new FormTextEditorViewer(
				createFormTextEditorFactory( 
						toolkit, editorComposite, EditorLabelMessages.BaseActionBindingEditor_Action, dialogCreationStrategy
				), 
				getContext(), 
				false
		);
	}
	
	/**
	 * Column order matters: Name is index 0, Type is 1 and Value is 2, and addCellEditors attaches
	 * editing to index 2.
	 */
	protected PropertyEditorViewer<TablePropertyEditor> createParameterTable( FormToolkit toolkit, Composite parent) {
		TableFactory tableFactory = TableFactory.create() .defaults()
				.addColumn(TableFactory.TableColumnFactory.create() .defaults()
						.resizable( true) .text( EditorLabelMessages.BaseActionBindingEditor_Name)
				)
				.addColumn(TableFactory.TableColumnFactory.create() .defaults()
						.resizable( true) .text( EditorLabelMessages.BaseActionBindingEditor_Type)
				)
				.addColumn(TableFactory.TableColumnFactory.create() .defaults()
						.resizable( true) .text( EditorLabelMessages.BaseActionBindingEditor_Value)
				);	

		TablePropertyEditorViewer editor = 
				new TablePropertyEditorViewer(
						createTablePropertyEditorFactory(toolkit, parent), 
						tableFactory 
				);
		return (PropertyEditorViewer<TablePropertyEditor>) editor;
	}
	
	/**
	 * Sets the providers and input, wraps the PARAMETERS feature in an observable, then adds cell
	 * editing and wires validation. In that wiring, the model observable becomes a model of the
	 * PARAMETERS status and the viewer input becomes its target, so errors decorate the table's
	 * binding control.
	 */
	protected void bindParameterTable(DataBindingContext context, Object model) {
		parameterTable.getPropertyEditor().setContentProvider( new ParameterListContentProvider());
		parameterTable.getPropertyEditor().setLabelProvider(new ParameterListLabelProvider());
		// Providers are set before the input so the viewer uses them when the input arrives.
		parameterTable.getPropertyEditor().setInput(getModel());

		final ErrorTolerantEObjectObservableValue modelObservableValue = new ErrorTolerantEObjectObservableValue(
				getContext(), getModel(), ExecutablePackage.Literals.ICTRL_ACTION__PARAMETERS);
		manageObservable(modelObservableValue);

		addCellEditors(context, parameterTable, modelObservableValue);

		// Looks up the status for the PARAMETERS feature alone and registers the model observable
		// both in the store and in that status.
		ValidationStatusProvider validationStatus = getValidationStore().getValidationStatus(
				Arrays.asList(ExecutablePackage.Literals.ICTRL_ACTION__PARAMETERS));
		getValidationStore().getModels().add(modelObservableValue);
		validationStatus.getModels().add(modelObservableValue);
		// The viewer input observable acts as the UI side of the PARAMETERS status.
		IObservableValue viewerInput = ViewersObservables.observeInput(parameterTable.getPropertyEditor().getViewer());
		validationStatus.getTargets().add(viewerInput);
		ControlDecorationSupport.create(validationStatus, SWT.LEFT | SWT.TOP, null, new PopupControlDecorationUpdater(
				context,
				toolkit,
				parameterTable.getPropertyEditor().getBindingControl(),
				validationStatus.getValidationStatus()));
		// Ties the table's enablement to the validity of the ACTION and TARGET_BINDING features
		// rather than to PARAMETERS.
		bindEnablementToValidFeature(context, parameterTable.getPropertyEditor(), 
				Arrays.asList( 
						ExecutablePackage.Literals.ICTRL_ACTION__ACTION, 
						ExecutablePackage.Literals.ICTRL_ACTION__TARGET_BINDING
				)
		);
	}

	/**
	 * Supplies the dialog strategy behind the value cell's browse button. addCellEditors passes
	 * the table widget as the parent.
	 */
	protected DialogCreationStrategy createBindingDialogCreationStrategy(Composite parent) {
		return new ParameterELBindStrategy(getContext());
	}
	
	protected void addCellEditors(
			DataBindingContext dbc, 
			PropertyEditorViewer<TablePropertyEditor> attributesTable, 
			ErrorTolerantEObjectObservableValue modelObservableValue
	) {
		TableViewer viewer = attributesTable.getPropertyEditor().getViewer();
		
		// Holds the cell editor's text locally, normalizing blank input to null, and fires a
		// change only when the normalized value differs. For example, setting "  " while the value
		// is null fires nothing, while setting "x" fires null to "x".
		IObservableValue observable = new AbstractObservableValue() {
			private String internalValue;
			@Override 
			public Object getValueType() {
				return String.class;
			}
			@Override
			protected Object doGetValue() {
				return internalValue;
			}
			@Override
			protected void doSetValue(Object value) {
				// Only String or null is accepted here. Any other value type makes the cast throw
				// ClassCastException.
				String string = (String) value;
				if (string != null && string.trim().length() == 0) {
					string = null;
				}
				if (! DTRTUtil.equals(internalValue, string)) {
					Object old = internalValue;
					internalValue = string;
					fireValueChange(Diffs.createValueDiff(old, internalValue));
				}
			}
		};
		
		// A single cell editor instance is shared by every row, since getCellEditor returns it for
		// any element.
		final TextDialogCellEditor cellEditor = new TextDialogCellEditor(
				viewer.getTable(),
				createBindingDialogCreationStrategy(viewer.getTable()),
				observable
		);
		// Index 2 is the Value column defined in createParameterTable.
		TableViewerColumn viewerColumn = new TableViewerColumn(viewer, viewer.getTable().getColumn(2));
		EditingSupport editingSupport = new EditingSupport(viewer) {
			@Override
			protected void setValue(Object element, Object value) {
				// Only NamedData rows with String values are written. Any other element or value
				// type is ignored without a command.
				if(element instanceof NamedData && (value instanceof String)) {
					final NamedData cd = (NamedData) element;
					// The value is changed through a command built by SetCommandFactory and
					// executed via the context, not by setting the feature directly.
					ICommand compoundCommand = new SetCommandFactory(
							getContext(), cd, ExecutablePackage.Literals.NAMED_DATA__VALUE
					).create(value);

					try {
						getContext().setExecuteCommand(compoundCommand).execute(new NullProgressMonitor());
						// The row refresh is deferred to the default realm and skipped if the
						// table was disposed in the meantime.
						Realm.getDefault().asyncExec(new Runnable() {
									@Override
									public void run() {
										if (!getViewer().getControl().isDisposed()) {
											getViewer().refresh(element);
										}
									}
								});
					} catch (InterruptedException e) {
						// Failures are only logged, with no refresh, so the cell keeps showing
						// whatever the model holds.
						DTRTvBundle.log(e);
					} catch (CoreException e) {
						DTRTvBundle.log(e);
					}
				}
			}
			
			@Override
			protected Object getValue(Object element) {
				// Returns the NamedData value unchanged, or null when it is unset or the element
				// is not NamedData.
				if(element instanceof NamedData) {
					NamedData cd = (NamedData) element;
					Object object = cd.getValue();
					if(object != null) {
						return object;
					} else
						return null;
				}
				return null;
			}
			@Override
			protected CellEditor getCellEditor(Object element) {
				return cellEditor;
			}
			@Override
			protected boolean canEdit(Object element) {
				// Every row reports as editable, but setValue writes only NamedData rows.
				return true;
			}
		};
		viewerColumn.setEditingSupport(editingSupport);
		// Renders the Value column as the value's toString, or an empty string when it is null.
		// Cells whose element is not NamedData are left untouched.
		viewerColumn.setLabelProvider(new CellLabelProvider() {
			@Override public void update(ViewerCell cell) {
				Object element = cell.getElement(); 
				if (element instanceof NamedData) {
					Object value = ((NamedData) element).getValue();
					if (value != null) {
						cell.setText( value.toString() );
					}
					else {
						cell.setText( "");
					}
				}
			}
		});		
	}

	@Override
	public void bindControls(DataBindingContext context, Object model) {
		// Base bindings run first. bindActionText must run before the browse button is used,
		// because it creates actionSelectionDialog.
		super.bindControls(context, model);
		bindIdText(context);
		bindDataControlText(context);
		bindIteratorText(context);
		bindActionText(context);
		bindParameterTable(context, model);
		bindRequiresUpdateModelCheck(context);
	}
	
	/**
	 * Binds the methodName viewer to the METHOD_NAME feature through an error-tolerant observable
	 * registered with manageObservable.
	 */
	protected void bindMethodName(DataBindingContext context) {
		ErrorTolerantEObjectObservableValue modelObservable = new ErrorTolerantEObjectObservableValue(
				getContext(), getModel(), ExecutablePackage.Literals.ICTRL_ACTION__METHOD_NAME);
		manageObservable(modelObservable);
		methodName.bind(context, modelObservable, toolkit);
	}
	
	protected void bindRequiresUpdateModelCheck( DataBindingContext context) {
		// Binds the checkbox to REQUIRES_UPDATE_MODEL through the base class's bind helper.
		bind(context, requiresUpdateModelCheck.getPropertyEditor(), ExecutablePackage.Literals.ICTRL_ACTION__REQUIRES_UPDATE_MODEL);
	}

	protected void bindActionText(DataBindingContext context) {
		// The action field is bound to TARGET_BINDING, not to the ACTION feature.
		ErrorTolerantEObjectObservableValue trueModelBinding = new ErrorTolerantEObjectObservableValue(
				getContext(), 
				getModel(), 
				ExecutablePackage.Literals.ICTRL_ACTION__TARGET_BINDING
		);
		manageObservable(trueModelBinding);
		Binding bindValue = actionText.bind(context, trueModelBinding, toolkit);
		// The binding's target is the UI-side observable. It is added to the validation provider
		// and decorated with TARGET_BINDING errors.
		IObservableValue uiObservable = (IObservableValue) bindValue.getTarget();
		addBindingToValidationProvider(trueModelBinding, uiObservable);
		addControlDecorator(
				Collections.singletonList(
						ExecutablePackage.Literals.ICTRL_ACTION__TARGET_BINDING
				),
				actionText.createFormTextControlValidationDecorator( 
						context, toolkit, actionText.getPropertyEditor()
				), 
				uiObservable 
		);
		
		// The dialog gets its own DataBindingContext, so its bindings stay apart from the editor's
		// context. Its input is the list of data controls read once, at bind time.
		DataBindingContext dialogContext = new DataBindingContext();
		actionSelectionDialog = createSelectionDialog(dialogContext);
		actionSelectionDialog.setInput( DTRTObjectUtil.getDataControls(getContext()));
	}

	/**
	 * Takes its shell from the action field's control, so addControls must already have created
	 * that control.
	 */
	protected AbstractSimplifiedTreeSelectionDialog createSelectionDialog(DataBindingContext dialogContext) {
		return new OperationSelectionDialog(
				actionText.getPropertyEditor().getControl().getShell(), 
				new DescribableLabelProvider(), 
				new DataControlObjectContentProvider(),
				new ActionTargetSelectionValueCreationAdvisor(
						dialogContext, getContext(), getModel(), UIHelpContext.EDIT_ACTION_BINDING_DLG.getId()
				) 
		);
	}

	/**
	 * Null until addControls runs.
	 */
	public FormTextEditorViewer getActionText() {
		return actionText;
	}

	/**
	 * Null before addControls and again after dispose.
	 */
	public PropertyEditorViewer<TablePropertyEditor> getParameterTable() {
		return parameterTable;
	}

}
