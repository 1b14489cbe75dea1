package oracle.eclipse.tools.xml.edit.ui.propeditor.dialog;

import org.eclipse.core.databinding.UpdateListStrategy;
import org.eclipse.core.databinding.conversion.IConverter;
import org.eclipse.core.databinding.observable.list.IObservableList;

/**
 * Default implementation of an {@link AbstractListBindingMediator}.
 *
 */
public class DefaultListBindingMediator <T extends IObservableList, S extends UpdateListStrategy> 
	extends AbstractListBindingMediator<T, S>
{
	
    // ////////////////////////////////////////////////////////////////
	// Static factory methods
	
    /**
     * Factory method.
     * @param state the mediator's UI model
     * @param modelUpdatePolicy model update policy
     * @param targetUpdatePolicy target update policy
     * @return a DefaultListBindingMediator instance
     */
    public static DefaultListBindingMediator <IObservableList, UpdateListStrategy> createDefaultMediator(
    		IObservableList state,
    		int modelUpdatePolicy, int targetUpdatePolicy) 
    {
        // Creates new strategy objects on each call. The policies should be UpdateListStrategy
        // POLICY_* constants.
        return new DefaultListBindingMediator <IObservableList, UpdateListStrategy>(state,
            	new UpdateListStrategy(modelUpdatePolicy),
                new UpdateListStrategy(targetUpdatePolicy));
    }

	// ////////////////////////////////////////////////////////////////
	// Instance variables

    private final S _modelStrategy;
    /**
     * Both strategies are final, so they cannot be swapped after construction.
     */
    private final S _targetStrategy;
    
    /**
     * Creates a mediator with the given update strategies. Consults the
     * {@link UpdateListStrategy} class for various flags.
 	 * @param stateModel the mediator's UI model
     * @param modelStrategy the model update strategy.
     * @param targetStrategy the target update strategy.
     */
    protected DefaultListBindingMediator(T stateModel, S modelStrategy, S targetStrategy) {
        // Unlike the deferred variant, the state model is passed up at construction time.
        super(stateModel);
        _modelStrategy = modelStrategy;
        _targetStrategy = targetStrategy;
    }
    
    @Override
    protected S getModelUpdateStrategy() {
        return _modelStrategy;
    }
    @Override
    protected IConverter getModelUpdateConverter() {
        // No conversion in either direction; override in a subclass to add one.
        return null;
    }
	@Override
    protected S getTargetUpdateStrategy() {
	    return _targetStrategy;
    }
    @Override
    protected IConverter getTargetUpdateConverter() {
        return null;
    }
}
