package oracle.eclipse.tools.xml.edit.ui.propeditor.dialog;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.conversion.IConverter;
import org.eclipse.core.databinding.observable.value.IObservableValue;

/**
 * Default implementation of an {@link AbstractValueBindingMediator} which is
 * used when the subclass doesn't want to customize the update strategies,
 * conversion and validation, except for controlling when the binding occurs.
 * 
 * <p>
 * Binding occurs when {@link #setStateModel} is set.
 * 
 */
public class DefaultDeferredValueBindingMediator<T extends IObservableValue, S extends UpdateValueStrategy>
		extends AbstractValueBindingMediator<T, S> {

	/**
	 * Strategies are fixed at construction. Only the state model arrives later, through
	 * setStateModel.
	 */
	private final S _modelStrategy;
	private final S _targetStrategy;

	/**
	 * Creates a mediator with the given update strategies. Consults the
	 * {@link UpdateValueStrategy} class for various flags.
	 * 
	 * @param modelStrategy the model update strategy.
	 * @param targetStrategy the target update strategy.
	 */
	public DefaultDeferredValueBindingMediator(final S modelStrategy,
			final S targetStrategy) {
		// No state model is passed, so binding is postponed until setStateModel.
		super();
		_modelStrategy = modelStrategy;
		_targetStrategy = targetStrategy;
	}

	// ////////////////////////////////////////////////////////////////
	// Abstract binding value mediator implementation

	@Override
	protected IConverter getModelUpdateConverter() {
		// Null converters leave values unconverted; subclasses override these to add conversion.
		return null;
	}

	@Override
	protected S getModelUpdateStrategy() {
		return _modelStrategy;
	}

	@Override
	protected List<ValidatorDescriptor> getModelUpdateValidators() {
		// Returns the shared immutable empty list, so callers must not add validators to it.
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

	// ////////////////////////////////////////////////////////////////
	// Exported APIs

	/**
	 * Executes the binding using the given state model and internally used
	 * update strategies and converters.
	 * 
	 * @param stateModel the state model
	 */
	@Override
	public void setStateModel(final T stateModel) {
		// Performs the binding the constructor deferred, using the strategies above.
		internalSetStateModel(stateModel);
	}
}
