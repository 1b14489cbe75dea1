package oracle.eclipse.tools.xml.edit.ui.propeditor.dialog;

import org.eclipse.core.databinding.UpdateListStrategy;
import org.eclipse.core.databinding.conversion.IConverter;
import org.eclipse.core.databinding.observable.list.IObservableList;

/**
 * Default implementation of an {@link AbstractListBindingMediator} which is
 * used when the subclass doesn't want to customize the update strategies,
 * conversion and validation, except for controlling when the binding occurs.
 * <p>
 * Binding occurs when {@link #setStateModel} is set.
 * 
 */
public class DefaultDeferredListBindingMediator
		<T extends IObservableList, S extends UpdateListStrategy> 
		extends AbstractListBindingMediator<T, S> 
{
    /**
     * Strategies are fixed at construction. Only the state model is supplied later.
     */
    private final S _modelStrategy;
    private final S _targetStrategy;
    
    /**
     * Creates a mediator with the given update strategies. Consults the
     * {@link UpdateListStrategy} class for various flags.
     * 
     * @param modelStrategy the model update strategy.
     * @param targetStrategy the target update strategy.
     */
    public DefaultDeferredListBindingMediator(S modelStrategy, S targetStrategy) {
        // No state model is given here, so nothing is bound until setStateModel is called.
        super();
        _modelStrategy = modelStrategy;
        _targetStrategy = targetStrategy;
    }    

    // ////////////////////////////////////////////////////////////////
    // Abstract binding list mediator implementation

    @Override
    protected S getModelUpdateStrategy() {
        return _modelStrategy;
    }

    @Override
    protected IConverter getModelUpdateConverter() {
        // Null converters mean values pass unconverted in both directions.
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

    /**
     * Executes the binding using the given state model and internally used
     * update strategies and converters.
     * 
     * @param stateModel the state model
     */
    @Override
	public void setStateModel( T stateModel ) {
    	// This is the point where the deferred binding actually happens, and it runs again on each
    	// call.
    	internalSetStateModel(stateModel);
	}
}
