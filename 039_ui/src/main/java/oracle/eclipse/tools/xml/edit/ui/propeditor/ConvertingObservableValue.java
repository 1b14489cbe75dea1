package oracle.eclipse.tools.xml.edit.ui.propeditor;

import org.eclipse.core.databinding.observable.IChangeListener;
import org.eclipse.core.databinding.observable.IDisposeListener;
import org.eclipse.core.databinding.observable.IStaleListener;
import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.IValueChangeListener;
import org.eclipse.core.runtime.Assert;

/**
 * ConvertingObservableValue
 * 
 * Supports method: "getValue" and "setValue" methods.
 * 
 * <p>
 * Clients that need to perform conversion (f.x. to transform a source type to
 * a target type upon retrieval) must implement doConvertGetValue and
 * doConvertSetValue.
 * </p>
 */
class ConvertingObservableValue implements IObservableValue
{
  /**
   * Every method except getValue and setValue passes straight to this delegate, so listeners,
   * realm, staleness and disposal all belong to it.
   */
  private final IObservableValue _delegate;

  /**
   * Constructs the observable
   * 
   * @param delegate
   *          observable value this observable is converting to and from
   * @throws IllegalArgumentException
   *           if delegate is null
   */
  public ConvertingObservableValue(IObservableValue delegate)
  {
    // A null delegate fails here rather than on the first call that uses it.
    Assert.isNotNull(delegate);
    _delegate = delegate;
  }

  @Override
  public final Realm getRealm()
  {
    return _delegate.getRealm();
  }

  @Override
  public final void addChangeListener(IChangeListener listener)
  {
    _delegate.addChangeListener(listener);
  }

  @Override
  public final void removeChangeListener(IChangeListener listener)
  {
    _delegate.removeChangeListener(listener);
  }

  @Override
  public final void addStaleListener(IStaleListener listener)
  {
    _delegate.addStaleListener(listener);
  }

  @Override
  public final void removeStaleListener(IStaleListener listener)
  {
    _delegate.removeStaleListener(listener);
  }

  @Override
  public final boolean isStale()
  {
    return _delegate.isStale();
  }

  @Override
  public final void addDisposeListener(IDisposeListener listener)
  {
    _delegate.addDisposeListener(listener);
  }

  @Override
  public final void removeDisposeListener(IDisposeListener listener)
  {
    _delegate.removeDisposeListener(listener);
  }

  @Override
  public final boolean isDisposed()
  {
    return _delegate.isDisposed();
  }

  @Override
  public final void dispose()
  {
    // Disposing this wrapper disposes the shared delegate as well.
    _delegate.dispose();
  }

  @Override
  public final Object getValueType()
  {
    // The value type is the delegate's type even when a subclass converts values to another type.
    return _delegate.getValueType();
  }

  @Override
  public final Object getValue()
  {
    // Change events from the delegate carry unconverted values, since only getValue applies
    // doConvertGetValue.
    return doConvertGetValue(_delegate.getValue());
  }

  /**
   * Should be overridden to handle the convert of the model value before the
   * ui sees the value.
   * 
   * @param value
   *          value to convert
   * @return the converted representation of the given value
   */
  protected Object doConvertGetValue(Object value)
  {
    return value;
  }

  @Override
  public final void setValue(Object value)
  {
    // The conversion runs before the delegate is written, so the model only ever receives the
    // converted form.
    _delegate.setValue(doConvertSetValue(value));
  }

  /**
   * Should be overridden to handle the convert of the ui value before we set
   * it onto the model.
   * 
   * @param value
   *          value to convert
   * @return the converted representation of the given value
   */
  protected Object doConvertSetValue(Object value)
  {
    return value;
  }

  @Override
  public final void addValueChangeListener(IValueChangeListener listener)
  {
    _delegate.addValueChangeListener(listener);
  }

  @Override
  public final void removeValueChangeListener(IValueChangeListener listener)
  {
    _delegate.removeValueChangeListener(listener);
  }
}
