/*
 * Builds a two-way Eclipse data binding between a target observable value and an
 * ObjectSimplePropertyObservableValue that wraps one object property. create() gets two update
 * strategies from overridable factory methods and attaches whatever converters were set
 * beforehand. It also registers the model observable as a validator: before-set on the
 * target-to-model side, and after-get on the model-to-target side only when that strategy is a
 * LenientUpdateValueStrategy. bind() then passes both observables and strategies to the
 * DataBindingContext. Converters are read only inside create(), so they must be set before it is
 * called, and dispose() disposes both observables.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.object;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.conversion.IConverter;
import org.eclipse.core.databinding.observable.value.IObservableValue;

/**
 * Helper to establish a databinding to an {@link IObjectProperty}.
 * 
 * @param <T>
 *            Target observable value.
 */
public class ObjectSimplePropertyBindingHelper<T extends IObservableValue> implements IDisposable {

  /**
   * Turns a model value of the property's type into display text: the property builds a value
   * descriptor for the value, and the descriptor's label is returned.
   */
  public static class ModelToStringConverter
      implements
        IConverter {

    private IObjectProperty objectProperty;

    public ModelToStringConverter(IObjectProperty objectProperty) {
      this.objectProperty = objectProperty;
    }

    public IObjectProperty getObjectProperty() {
      return objectProperty;
    }

    @Override
    public Object getFromType() {
      return getObjectProperty().getType();
    }

    @Override
    public Object getToType() {
      return String.class;
    }

    @Override
    public Object convert(Object fromObject) {
      return DTRTUtil.getLabel(getObjectProperty().toValueDescriptor(fromObject));
    }
  }

  /**
   * Turns a target value back into the property's type through the property's toValue. Because
   * getFromType returns null, it declares no source type.
   */
  public static class TargetToModelConverter
      implements
        IConverter {

    private IObjectProperty objectProperty;

    public TargetToModelConverter(IObjectProperty objectProperty) {
      this.objectProperty = objectProperty;
    }

    public IObjectProperty getObjectProperty() {
      return objectProperty;
    }

    @Override
    public Object getFromType() {
      return null;
    }

    @Override
    public Object getToType() {
      return getObjectProperty().getType();
    }

    @Override
    public Object convert(Object fromObject) {
      return getObjectProperty().toValue(null, fromObject);
    }
  }

  private T targetObservableValue;
  private ObjectSimplePropertyObservableValue objectObservableValue;
  private IConverter modelToTargetConverter;
  private IConverter targetToModelConverter;

  /**
   * Both observables are required, but the asserts only check this when assertions are enabled.
   */
  public ObjectSimplePropertyBindingHelper(T targetObservableValue,
      ObjectSimplePropertyObservableValue objectObservableValue) {
    assert targetObservableValue != null;
    assert objectObservableValue != null;
    this.targetObservableValue = targetObservableValue;
    this.objectObservableValue = objectObservableValue;
  }

  @Override
  public void dispose() {
    // An observable is disposed, and its field nulled, only while it is still live. A second
    // dispose() call therefore finds null or already-disposed observables and does nothing more.
    if (objectObservableValue != null && !objectObservableValue.isDisposed()) {
      objectObservableValue.dispose();
      objectObservableValue = null;
    }
    if (targetObservableValue != null && !targetObservableValue.isDisposed()) {
      targetObservableValue.dispose();
      targetObservableValue = null;
    }
    modelToTargetConverter = null;
    targetToModelConverter = null;
  }

  public final T getTargetObservableValue() {
    return targetObservableValue;
  }

  public final ObjectSimplePropertyObservableValue getObjectObservableValue() {
    return objectObservableValue;
  }

  /**
   * Subclasses may return another strategy here. On the model-to-target side, create() adds the
   * after-get validator only to LenientUpdateValueStrategy instances.
   */
  protected UpdateValueStrategy createTargetToModelUpdateStrategy() {
    return new LenientUpdateValueStrategy();
  }

  protected UpdateValueStrategy createModelToTargetUpdateStrategy() {
    return new LenientUpdateValueStrategy();
  }

  /**
   * Takes effect only if called before create(). The value, including null, is handed to the
   * strategy as it stands.
   */
  public void setModelToTargetConverter(IConverter modelToTargetConverter) {
    this.modelToTargetConverter = modelToTargetConverter;
  }

  public IConverter getModelToTargetConverter() {
    return modelToTargetConverter;
  }

  public void setTargetToModelConverter(IConverter targetToModelConverter) {
    this.targetToModelConverter = targetToModelConverter;
  }

  public IConverter getTargetToModelConverter() {
    return targetToModelConverter;
  }

  public final Binding create(DataBindingContext dataBindingContext) {
    // Create the strategy targetToModel.
    UpdateValueStrategy targetToModelStrategy = createTargetToModelUpdateStrategy();
    targetToModelStrategy.setConverter(getTargetToModelConverter());
    // The model observable also implements IValidator, so every target value is checked against
    // the property before it is written.
    targetToModelStrategy.setBeforeSetValidator(getObjectObservableValue());

    // Create the strategy modelToTarget.
    UpdateValueStrategy modelToTargetStrategy = createModelToTargetUpdateStrategy();
    modelToTargetStrategy.setConverter(getModelToTargetConverter());
    // A subclass strategy that is not lenient gets no validation of values read from the model.
    if (modelToTargetStrategy instanceof LenientUpdateValueStrategy) {
      modelToTargetStrategy.setAfterGetValidator(getObjectObservableValue());
    }

    // Create the binding.
    return bind(dataBindingContext, targetToModelStrategy, modelToTargetStrategy);
  }

  /**
   * Overridable hook. The default passes target first and model second, matching the argument
   * order of DataBindingContext.bindValue.
   */
  protected Binding bind(DataBindingContext dataBindingContext, UpdateValueStrategy targetToModelStrategy,
      UpdateValueStrategy modelToTargetStrategy) {
    return dataBindingContext.bindValue(getTargetObservableValue(), getObjectObservableValue(), targetToModelStrategy, modelToTargetStrategy);
  }
}
