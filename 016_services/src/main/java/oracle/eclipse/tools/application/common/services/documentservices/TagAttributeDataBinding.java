package oracle.eclipse.tools.application.common.services.documentservices;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;

/**
 * This class maintains a simplified data/value binding for an attribute of a
 * tag.
 * <p>
 * This is used to support two-way databinding for attribute value in a
 * document, where the target is the sdm and the model being the document.
 */
public class TagAttributeDataBinding {

	/**
	 * Creates an instance
	 * 
	 * @param dbc
	 *            DataBindingContext to bind against
	 * @param target
	 *            an object of type IObservableValue that represents the target
	 *            data
	 * @param model
	 *            an object of type IObservableValue that serves as the model
	 * @param targetToModelUpdateStrategy
	 *            an UpdateValueStrategy used to update the model when the
	 *            target changes value. No validation is to be performed on the
	 *            field
	 * @param modelToTargetUpdateStrategy
	 *            an UpdateValueStrategy used to update the target when the
	 *            model changes value. No validation is to be performed on the
	 *            field.
	 */
	public TagAttributeDataBinding(DataBindingContext dbc, IObservableValue target,
			IObservableValue model, UpdateValueStrategy targetToModelUpdateStrategy,
			UpdateValueStrategy modelToTargetUpdateStrategy) {
		_dbc = dbc;
		_target = target;
		_model = model;
		_targetToModelUpdateStrategy = targetToModelUpdateStrategy;
		_modelToTargetUpdateStrategy = modelToTargetUpdateStrategy;
	}

	/**
	 * Creates the data binding using attributes provided at construction.
	 * 
	 * @return a Binding object
	 */
	public Binding createBinding() {
		// With no supplied context, each call creates a fresh DataBindingContext that the caller
		// does not receive and so cannot dispose of.
		DataBindingContext context = _dbc;
		if (context == null) {
			context = new DataBindingContext();
		}
		Binding binding = context.bindValue(_target, _model, _targetToModelUpdateStrategy,
				_modelToTargetUpdateStrategy);
		return binding;
	}

	// fields
	private IObservableValue _target;
	private IObservableValue _model;
	private UpdateValueStrategy _targetToModelUpdateStrategy;
	private UpdateValueStrategy _modelToTargetUpdateStrategy;
	private DataBindingContext _dbc;

}
