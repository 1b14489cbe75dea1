/*
 * Implements the two binding steps of the dialog advisor for list observables through
 * DataBindingContext.bindList. Each binding takes its target-to-model strategy from the target's
 * mediator and its model-to-target strategy from the model's mediator. It then copies the model
 * into the target at once, so the two lists start out in sync.
 */
package oracle.eclipse.tools.xml.edit.ui.propeditor.dialog;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateListStrategy;
import org.eclipse.core.databinding.observable.list.IObservableList;

public abstract class AbstractDialogEditorListCreationAdvisor<T extends IObservableList, S extends UpdateListStrategy> 
    extends AbstractDialogEditorCreationAdvisor<T, S>
{
    protected AbstractDialogEditorListCreationAdvisor(DataBindingContext context, String title, MessageSourceObservableValue messageObservableValue,
        AbstractBindingMediator userModel, AbstractBindingMediator intermediateModel, AbstractBindingMediator selectionModel)
    {
        super(context, title, messageObservableValue, userModel, intermediateModel, selectionModel);
    }

    @Override
    protected void bindIntermediateToSelectionModel()
    {
        // The selection list is the target and the intermediate list is the model, so the stored
        // init binding copies intermediate into selection now and again on reinitialization.
        Binding initBinding = getContext().bindList(
                (IObservableList)getSelectionModel().getStateModel(),             // target
                (IObservableList)getIntermediateModel().getStateModel(),         // model
                (UpdateListStrategy)getSelectionModel().getAsTargetUpdateStrategy(),                 // target to model
                (UpdateListStrategy)getIntermediateModel().getAsModelUpdateStrategy());              // model to target
        setInitBinding(initBinding);
        initBinding.updateModelToTarget();
    }

    @Override
    protected void bindUserToIntermediateModel()
    {
        // The intermediate list is the target and the user list is the model; this copies user
        // data in now, and computeResult later pushes edits back to the user list.
        Binding updateModelBinding = getContext().bindList(
                (IObservableList)getIntermediateModel().getStateModel(),             // target
                (IObservableList)getUserModel().getStateModel(),      // model
                (UpdateListStrategy)getIntermediateModel().getAsTargetUpdateStrategy(),                 // target to model
                (UpdateListStrategy)getUserModel().getAsModelUpdateStrategy());              // model to target
        setUpdateModelBinding(updateModelBinding);
        updateModelBinding.updateModelToTarget();
    }

}
