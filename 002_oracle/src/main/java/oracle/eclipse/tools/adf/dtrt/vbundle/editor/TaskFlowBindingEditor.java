/*
 * Adds the task flow binding fields to the base binding editor: a task flow id, a refresh option
 * combo limited to two values, a refresh condition, an activation combo over all activation
 * options, and an active field. addControls creates the five viewers in display order after the
 * parent's controls. bindControls binds each of them to its model feature, so it needs addControls
 * to have run first. The refresh combo and the refresh condition bind to features shared by
 * executables rather than features specific to task flows.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor;

import java.util.Arrays;

import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ActivationOptions;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.DTTaskFlowBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.RefreshOption;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.EditorLabelMessages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.ListBoundComboPropertyEditor;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.provider.EnumLabelProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer.PropertyEditorViewer;
import oracle.eclipse.tools.xml.edit.ui.propeditor.TextPropertyEditor;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class TaskFlowBindingEditor extends BaseBindingEditor<DTTaskFlowBinding> {

	/**
	 * Each viewer is null until addControls runs and is bound in bindControls.
	 */
	private PropertyEditorViewer<TextPropertyEditor> taskFlowIdText;
	private PropertyEditorViewer<ListBoundComboPropertyEditor> refreshOptionsCombo;
	private PropertyEditorViewer<ListBoundComboPropertyEditor> activationOptions;
	private PropertyEditorViewer<TextPropertyEditor> refreshCondition;
	private PropertyEditorViewer<TextPropertyEditor> active;

	public TaskFlowBindingEditor(DTTaskFlowBinding object, IPageDefinitionContext context) {
		super(object, context);
	}

	@Override
	protected void addControls(IManagedForm managedForm, FormToolkit toolkit, Composite parent) {
		super.addControls(managedForm, toolkit, parent);
		taskFlowIdText = new PropertyEditorViewer<TextPropertyEditor>(createLabeledTextEditorFactory(toolkit, parent,
				EditorLabelMessages.TaskFlowBinding_TaskFlowId));
		DTRTUIUtil.applyGrabHorizontallyGridData(taskFlowIdText.createControl(toolkit, parent, false, false));
		// The combo offers only the default and if-needed refresh options.
		refreshOptionsCombo = new PropertyEditorViewer<ListBoundComboPropertyEditor>(
				createLabeledStaticComboPropertyEditorFactory(parent, Arrays.asList(RefreshOption.PNAME_OPTION_DEFAULT,
						RefreshOption.PNAME_OPTION_IF_NEEDED), new EnumLabelProvider(),
						EditorLabelMessages.VariablesIteratorEditor_RefreshOption));
		DTRTUIUtil.applyGrabHorizontallyGridData(refreshOptionsCombo.createControl(toolkit, parent, false, false));
		refreshCondition = new PropertyEditorViewer<TextPropertyEditor>(createLabeledTextEditorFactory(toolkit, parent,
				EditorLabelMessages.TaskFlowBindingEditor_RefreshCondition));
		DTRTUIUtil.applyGrabHorizontallyGridData(refreshCondition.createControl(toolkit, parent, false, false));
		// The activation combo offers every value in ActivationOptions.VALUES.
		activationOptions = new PropertyEditorViewer<ListBoundComboPropertyEditor>(
				createLabeledStaticComboPropertyEditorFactory(parent, ActivationOptions.VALUES,
						new EnumLabelProvider(), EditorLabelMessages.TaskFlowBindingEditor_Activation));
		DTRTUIUtil.applyGrabHorizontallyGridData(activationOptions.createControl(toolkit, parent, false, false));
		active = new PropertyEditorViewer<TextPropertyEditor>(createLabeledTextEditorFactory(toolkit, parent,
				EditorLabelMessages.TaskFlowBindingEditor_Active));
		DTRTUIUtil.applyGrabHorizontallyGridData(active.createControl(toolkit, parent, false, false));
	}

	@Override
	public void bindControls(DataBindingContext context, Object model) {
		// The parent binds its controls first, then each field is bound to its feature.
		super.bindControls(context, model);
		bind(context, taskFlowIdText.getPropertyEditor(),
				ExecutablePackage.Literals.DT_TASK_FLOW_BINDING__TASK_FLOW_ID);
		// The refresh option and refresh condition bind to EXECUTABLE features, not to task flow
		// binding ones.
		bind(context, refreshOptionsCombo.getPropertyEditor(),
				ExecutablePackage.Literals.EXECUTABLE__IMPLICIT_REFRESH_FLAG_ENUM);
		bind(context, refreshCondition.getPropertyEditor(),
				ExecutablePackage.Literals.EXECUTABLE__IMPLICIT_REFRESH_EXPRESSION);
		bind(context, activationOptions.getPropertyEditor(),
				ExecutablePackage.Literals.DT_TASK_FLOW_BINDING__ACTIVATION_ENUM);
		bind(context, active.getPropertyEditor(), ExecutablePackage.Literals.DT_TASK_FLOW_BINDING__ACTIVE);
	}

	@Override
	public void refresh() {
		// Only delegates to the parent.
		super.refresh();
	}

}
