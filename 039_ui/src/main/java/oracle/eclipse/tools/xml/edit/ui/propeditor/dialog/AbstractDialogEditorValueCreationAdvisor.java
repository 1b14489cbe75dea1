/*
 * Implements the two binding steps of the dialog advisor for single-value observables through
 * DataBindingContext.bindValue. Each binding takes its target-to-model strategy from the target's
 * mediator and its model-to-target strategy from the model's mediator. It then copies the model
 * into the target at once.
 */
package oracle.eclipse.tools.xml.edit.ui.propeditor.dialog;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;

public abstract class AbstractDialogEditorValueCreationAdvisor<T extends IObservableValue, S extends UpdateValueStrategy> 
    extends AbstractDialogEditorCreationAdvisor<T, S>
{
    /**
     * Leaves every field unset, so init must run before use; until then setInitialized throws
     * IllegalStateException.
     */
    protected AbstractDialogEditorValueCreationAdvisor()
    {
        
    }
    protected AbstractDialogEditorValueCreationAdvisor(DataBindingContext context, 
        String title, MessageSourceObservableValue messageObservableValue, AbstractBindingMediator userModel, AbstractBindingMediator intermediateModel,
        AbstractBindingMediator selectionModel)
    {
        super(context, title, messageObservableValue, userModel, intermediateModel, selectionModel);
    }
    
    @Override
    protected void bindIntermediateToSelectionModel()
    {
        // The selection value is the target and the intermediate value is the model;
        // reinitializeIntermediateToSelectionModelBinding reuses this binding to reset the
        // selection.
        Binding initBinding = getContext().bindValue(
                (IObservableValue)getSelectionModel().getStateModel(),             // target
                (IObservableValue)getIntermediateModel().getStateModel(),         // model
                (UpdateValueStrategy)getSelectionModel().getAsTargetUpdateStrategy(),                 // target to model
                (UpdateValueStrategy)getIntermediateModel().getAsModelUpdateStrategy());              // model to target
        setInitBinding(initBinding);
        initBinding.updateModelToTarget();
    }

    @Override
    protected void bindUserToIntermediateModel()
    {
        // The intermediate value is the target and the user value is the model; computeResult
        // later runs this binding from target to model to commit edits.
        Binding updateModelBinding = getContext().bindValue(
                (IObservableValue)getIntermediateModel().getStateModel(),             // target
                (IObservableValue)getUserModel().getStateModel(),      // model
                (UpdateValueStrategy)getIntermediateModel().getAsTargetUpdateStrategy(),                 // target to model
                (UpdateValueStrategy)getUserModel().getAsModelUpdateStrategy());              // model to target
        setUpdateModelBinding(updateModelBinding);
        updateModelBinding.updateModelToTarget();
    }



}
