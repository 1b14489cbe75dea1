/*
 * Edits a method action binding by supplying the parts that the action binding base editor asks
 * for: a browse strategy, a selection dialog and the labelled method field. The browse strategy
 * opens actionSelectionDialog, an inherited field. The dialog is a method selection tree over data
 * control objects whose advisor receives the dialog's binding context, the editor context, the
 * model and a help id.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor;

import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DataControlObjectContentProvider;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.MethodSelectionDialog;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.advisor.MethodActionTargetSelectionValueCreationAdvisor;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlMethodAction;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.EditorLabelMessages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.common.AbstractSimplifiedTreeSelectionDialog;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.strategy.AttributeBindingDialogCreationStrategy;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer.FormTextEditorViewer;
import oracle.eclipse.tools.xml.edit.ui.propeditor.DialogCreationStrategy;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.swt.widgets.Composite;

/**
 * An editor for method action bindings.
 */
public class MethodActionBindingEditor extends BaseActionBindingEditor<ICtrlMethodAction> {

	/**
	 * Constructor.
	 *
	 * @param eObj
	 *            the object to edit
	 * @param editorContext
	 *            the context of the editor
	 */
	public MethodActionBindingEditor(ICtrlMethodAction eObj, IPageDefinitionContext editorContext) {
		super(eObj, editorContext);
	}

	@Override
	public void bindControls(DataBindingContext context, Object model) {
		// Adds no bindings beyond those of the base action editor.
		super.bindControls(context, model);
	}

	@Override
	protected DialogCreationStrategy createActionDialogCreationStrategy() {

		// The browse button shows the action browse icon, and opening is delegated to the
		// inherited dialog.
		return new AttributeBindingDialogCreationStrategy(DTRTUIUtil.getImage(DTRTBundleIcon.ACTION_BROWSE)) {
			@Override
			protected void doOpenDialog() {
				// Opens the inherited actionSelectionDialog, so that field has to be set before
				// the button is pressed.
				actionSelectionDialog.open();
			}
		};
	}

	@Override
	protected AbstractSimplifiedTreeSelectionDialog createSelectionDialog(DataBindingContext dialogContext) {
		// The dialog takes the shell of the action text's control, so the action text must already
		// have been created when this runs.
		return new MethodSelectionDialog(getActionText().getPropertyEditor().getControl()
				.getShell(), new DescribableLabelProvider(), new DataControlObjectContentProvider(),
				new MethodActionTargetSelectionValueCreationAdvisor(dialogContext, getContext(), getModel(),
						UIHelpContext.EDIT_METHOD_ACTION_BINDING_DLG.getId()));
	}

	@Override
	protected FormTextEditorViewer createActionText(Composite editorComposite,
			DialogCreationStrategy dialogCreationStrategy) {
		// Passes the browse strategy into the field's factory and false as the last argument; the
		// LOV editor passes true there.
		return new FormTextEditorViewer(createFormTextEditorFactory(toolkit, editorComposite,
				EditorLabelMessages.MethodActionBindingEditor_Method, dialogCreationStrategy), getContext(), false);
	}
}
