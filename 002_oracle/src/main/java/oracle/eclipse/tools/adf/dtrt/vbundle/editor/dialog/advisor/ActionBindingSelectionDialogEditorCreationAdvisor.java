/*
 * Sets up a dialog for choosing a method action binding for a method iterator binding, using only
 * the superclass's binding selection. The public constructor creates a RebindMethodIteratorBinding
 * from the iterator and its method action. It pairs that with a plain WritableValue intermediate
 * model and a deferred selection model that uses default update strategies and no validators. No
 * iterator widgets are added.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.advisor;

import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.observables.RebindMethodIteratorBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IMethodIteratorBinding;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.EditorLabelMessages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.advisor.AbstractBindingSelectionValueCreationAdvisor;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.common.SimplifiedDeferredValueBindingMediator;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.common.SimplifiedValueBindingMediator;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractBindingMediator;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractDialogEditorCreationAdvisor;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.WritableValue;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class ActionBindingSelectionDialogEditorCreationAdvisor extends AbstractBindingSelectionValueCreationAdvisor 
{
	/**
	 * Fixes the prompt message and takes the page definition from the context; the title and help
	 * id are passed through unchanged.
	 */
	protected ActionBindingSelectionDialogEditorCreationAdvisor(
			DataBindingContext context,
			AbstractBindingMediator userModel,
			AbstractBindingMediator intermediateModel,
			AbstractBindingMediator selectionModel, 
			String title, 
			IPageDefinitionContext pageDefinitionContext, String helpId) 
	{
		super(
				context, 
				title, 
				new AbstractDialogEditorCreationAdvisor.MessageSourceObservableValue(EditorLabelMessages.ActionBindingSelectionDialogEditorCreationAdvisor_SelectAMethodActionBinding), 
				userModel, 
				intermediateModel, 
				selectionModel,
				pageDefinitionContext.getPageDefinition(),
				helpId
				);	
	}
	
	public ActionBindingSelectionDialogEditorCreationAdvisor(
			DataBindingContext dialogContext, IPageDefinitionContext pageDefinitionContext,
			IMethodIteratorBinding model, String title, String helpId) 
	{

		// Unlike the accessor advisor, the intermediate and selection models carry no validator,
		// so any selection passes to the user model.
		this(dialogContext, 
				new SimplifiedValueBindingMediator(new RebindMethodIteratorBinding(
						pageDefinitionContext, 
						model, 
						model.getMethodAction())),
				SimplifiedValueBindingMediator.intermediate(new WritableValue()),
				(AbstractBindingMediator)new SimplifiedDeferredValueBindingMediator(new UpdateValueStrategy(), new UpdateValueStrategy()),
				title,
				pageDefinitionContext, 
				helpId
				); 
	}	
	
    /**
     * Adds no controls beyond those created by the superclass.
     */
    @Override
    protected Control doCreateEditingArea(Composite parent) {
        // no additional editing area
        return null;
    }		
}
