package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.binding;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.DecoratingObservableValue;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.databinding.EObjectObservableValue;

/**
 * This is an enhancement of UpdateValueStrategy that adds support for a after-set validator. It
 * only works with target observable values that are instances of EObjectObservableValue because
 * this provides access to the observed object so that the validator can work with it after the
 * value has been set. This class does not care what kind of observable value is passed in so long
 * as it is or wraps an EObjectObservableValue.
 * 
 */
public class ErrorTolerantEObjectUpdateValueStrategy extends UpdateValueStrategy {
  private IValidator afterSetValidator;

  /**
   * See Super's constructor.
   */
  public ErrorTolerantEObjectUpdateValueStrategy() {
    super();
  }

  /**
   * See super's constructor.
   */
  public ErrorTolerantEObjectUpdateValueStrategy(boolean provideDefaults, int updatePolicy) {
    super(provideDefaults, updatePolicy);
  }

  /**
   * See super's constructor.
   */
  public ErrorTolerantEObjectUpdateValueStrategy(int updatePolicy) {
    super(updatePolicy);
  }

  @Override
  protected IStatus doSet(IObservableValue observableValue, Object value) {
    // The after-set validator runs only when the base set succeeded, so it sees the model after
    // the change.
    IStatus status = super.doSet(observableValue, value);
    if (status.isOK() && afterSetValidator != null) {
      EObjectObservableValue eObjObservable = getEObjectObservable(observableValue);
      if (eObjObservable != null) {
        // The validator receives the observed EObject, not the value that was set.
        status = afterSetValidator.validate(eObjObservable.getObserved());
      }
    }
    // An observable that does not wrap an EObjectObservableValue keeps the base status without the
    // after-set check.
    return status;
  }

  @SuppressWarnings("rawtypes")
  private EObjectObservableValue getEObjectObservable(IObservableValue value) {
    IObservableValue curValue = value;
    // Unwraps decorator layers one by one until an EObjectObservableValue is found; any other kind
    // of observable ends the search with null.
    while (!(curValue instanceof EObjectObservableValue)) {
      if (curValue instanceof DecoratingObservableValue) {
        curValue = (IObservableValue) ((DecoratingObservableValue) curValue).getDecorated();
      } else {
        return null;
      }
    }
    return (EObjectObservableValue) curValue;
  }

  /**
   * Sets a validator that is called whenever the value is actually set in the model. This is the
   * place to plug in a validator that validates the value after it is set in the model.
   * 
   * @param afterSetValidator
   */
  public ErrorTolerantEObjectUpdateValueStrategy setAfterSetValidator(IValidator afterSetValidator) {
    this.afterSetValidator = afterSetValidator;
    // Returns this so it can be chained after construction; passing null turns the after-set check
    // off.
    return this;
  }
}
