/*
 * A checkbox editor whose observable reports two configured objects instead of true and false.
 * getObservableValue wraps the base checkbox observable in a wrapper that maps checked to one
 * object and unchecked or null to the other. The wrapper turns each boolean change event into a
 * change between those objects, and maps a set value back to a boolean. A new wrapper is made on
 * each call, and it registers itself as a listener on its delegate.
 */
package oracle.eclipse.tools.xml.edit.ui.propeditor;

import org.eclipse.core.databinding.observable.Diffs;
import org.eclipse.core.databinding.observable.value.AbstractObservableValue;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.IValueChangeListener;
import org.eclipse.core.databinding.observable.value.ValueChangeEvent;
import org.eclipse.swt.widgets.Composite;

public class SpecialValueCheckboxPropertyEditor extends CheckboxPropertyEditor
{
  private final Object _onUncheckedValue;
  private final Object _onCheckedValue;
  private final Class<?> _valueType;
  
  public SpecialValueCheckboxPropertyEditor( final Composite parent, final WidgetAdapter widgetAdapter,
      final Object onCheckedValue, final Object onUncheckedValue, final Class<?> valueType )
  {
    super( parent, widgetAdapter );
    
    this._onCheckedValue = onCheckedValue;
    this._onUncheckedValue = onUncheckedValue;
    this._valueType = valueType;
  }
  
  @Override
  public IObservableValue getObservableValue(final int event) 
  {
    IObservableValue base;
    base = super.getObservableValue(event);
    
    return new CheckboxSelectionObservableWrapper(base, 
                                                  this._valueType, 
                                                  this._onCheckedValue, 
                                                  this._onUncheckedValue);
  }
  
  
  private static class CheckboxSelectionObservableWrapper extends AbstractObservableValue  implements IValueChangeListener
  {
    private final IObservableValue _delegate;
    private final Object _onCheckedValue;
    private final Object _onUncheckedValue;
    private final Class<?> _valueType;
    
    public CheckboxSelectionObservableWrapper(final IObservableValue delegate, 
                                              final Class<?> valueType, 
                                              final Object onCheckedValue, 
                                              final Object onUncheckedValue)
    {
      this._delegate = delegate;
      this._onCheckedValue = onCheckedValue;
      this._onUncheckedValue = onUncheckedValue;
      this._valueType = valueType;
      
      // Every change of the delegate reaches handleValueChange and is re-fired as a change between
      // the mapped objects.
      this._delegate.addValueChangeListener(this);
    }

    @Override
    protected Object doGetValue() 
    {
      final Boolean value;
      value = (Boolean) this._delegate.getValue();
      
      // A null delegate value counts as unchecked.
      if (value != null && value)
        return this._onCheckedValue;
      
      return this._onUncheckedValue;
    }

    public Object getValueType() 
    {
      return this._valueType;
    }

    public void handleValueChange(final ValueChangeEvent event) 
    {
      Object oldValue = event.diff.getOldValue();
      Object newValue = event.diff.getNewValue();
      
      // Old and new values are mapped the same way. For example, with checked "yes" and unchecked
      // "no", a change from false to true fires "no" to "yes", while a change from null to false
      // fires "no" to "no".
      if (oldValue != null && (Boolean)oldValue)
        oldValue = this._onCheckedValue;
      else
        oldValue = this._onUncheckedValue;
      
      if (newValue != null && (Boolean)newValue)
        newValue = this._onCheckedValue;
      else
        newValue = this._onUncheckedValue;
      
      fireValueChange(Diffs.createValueDiff(oldValue, newValue));
    }

    @Override
    protected void doSetValue(Object value) 
    {
      // Any value other than null or the unchecked object (matched by identity or equals) checks
      // the box. For example, with unchecked "no", setValue("no") and setValue(null) set FALSE,
      // and setValue("maybe") sets TRUE. When the unchecked object is null, every non-null value
      // checks the box.
      if (value != null && value != this._onUncheckedValue && !value.equals(this._onUncheckedValue))
      {
        this._delegate.setValue(Boolean.TRUE);
      }
      else
      {
        this._delegate.setValue(Boolean.FALSE);
      }
    }
  }
}
