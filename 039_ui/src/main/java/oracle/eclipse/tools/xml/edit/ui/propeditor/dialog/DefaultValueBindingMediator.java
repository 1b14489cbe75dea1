package oracle.eclipse.tools.xml.edit.ui.propeditor.dialog;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.conversion.IConverter;
import org.eclipse.core.databinding.observable.value.IObservableValue;

/**
 * Default implementation of an {@link AbstractValueBindingMediator}.
 *
 */
public class DefaultValueBindingMediator <T extends IObservableValue, S extends UpdateValueStrategy> 
	extends AbstractValueBindingMediator<T, S>
{
	
    // ////////////////////////////////////////////////////////////////
	// Static factory methods
	
    /**
     * Factory method.
     * @param state the mediator's UI model
     * @param modelUpdatePolicy model update policy
     * @param targetUpdatePolicy target update policy
     * @return a DefaultValueBindingMediator instance
     */
    public static DefaultValueBindingMediator <IObservableValue, UpdateValueStrategy> createDefaultMediator(
    		IObservableValue state,
    		int modelUpdatePolicy, int targetUpdatePolicy) 
    {
        // Creates new strategy objects on each call. The policies should be UpdateValueStrategy
        // POLICY_* constants.
        return new DefaultValueBindingMediator <IObservableValue, UpdateValueStrategy>(state,
            	new UpdateValueStrategy(modelUpdatePolicy),
                new UpdateValueStrategy(targetUpdatePolicy));
    }

	// ////////////////////////////////////////////////////////////////
	// Instance variables

    private final S _targetStrategy;
    private final S _modelStrategy;
    
    /**
     * Constructor.
 	 * @param stateModel the mediator's UI model
     * @param modelStrategy the model update strategy
     * @param targetStrategy the target update strategy
     */
    protected DefaultValueBindingMediator(T stateModel,
            S modelStrategy, S targetStrategy) 
    {
        // The state model goes to the superclass immediately, unlike
        // DefaultDeferredValueBindingMediator.
        super(stateModel);
        _modelStrategy = modelStrategy;
        _targetStrategy = targetStrategy;
    }
    
    @Override
    protected IConverter getModelUpdateConverter() {
        // Converters are null and validator lists empty, so values pass through unchanged and
        // unchecked.
        return null;
    }
    @Override
    protected List<ValidatorDescriptor> getModelUpdateValidators() {
        // Shared immutable empty list; it cannot be added to.
        return Collections.emptyList();
    }
    @Override
    protected IConverter getTargetUpdateConverter() {
        return null;
    }
	@Override
    protected S getTargetUpdateStrategy() {
	    return _targetStrategy;
    }
    @Override
    protected List<ValidatorDescriptor> getTargetUpdateValidators() {
        return Collections.emptyList();
    }
    @Override
    protected S getModelUpdateStrategy() {
        return _modelStrategy;
    }
}
