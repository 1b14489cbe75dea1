package oracle.eclipse.tools.xml.edit.ui.propeditor;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.ISWTObservable;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

/**
 * Property editor for text fields
 */
public class TextPropertyEditor
  extends PropertyEditor
{
  /**
   * The constructor
   * @param parent a parent for the editor. This is the controlling composite.
   * This parent is supposed to be the widget within wrapped property 
   * sheet page.
   */
  public TextPropertyEditor(Composite parent, WidgetAdapter widgetAdapter)
  {
    super(parent, widgetAdapter);
  }
  
  /**
   * This method is called internally when creating SWT widget. 
   */
  @Override
  protected Control createControl(Composite parent)
  {
    text = getWidgetAdapter().createText(parent, null);
    
    // The focus listener is attached before the control is returned, so it is in place before any
    // caller can give the field focus.
    setUpTextFocusListener(text);
    
    return text;
  }

  /**
   * Set focus to the text widget
   */
  protected void doSetFocus()
  {
    if (text != null)
    {
      // Selecting all text first means typing on focus replaces the whole value instead of
      // inserting into it.
      text.selectAll();
      text.setFocus();
    }
  }
  
  /**
   * Implementation is responsible to specifying IObservable value for property page.
   * See property page for details.
   * @param updValue the SWT event type that triggers value updates
   */
  public IObservableValue getObservableValue(int updValue) 
  {
    // Each call wraps a new SWT text observable, so callers own the returned value and should
    // dispose of it.
    return new TextDefaultingConvertingObservableValue(SWTObservables.observeText(getBindingControl(), updValue));
  }
  
  /**
   * A special-purposed converting observable value that shows the default value
   * in the text widget in case of null value associated with wrapped model object.
   */
  private final class TextDefaultingConvertingObservableValue 
  extends TextConvertingObservableValue
  implements ISWTObservable
  {
    /**
     * The constructor
     * @param delegate a delegate observable value
     */
    public TextDefaultingConvertingObservableValue(IObservableValue delegate)
    {
      super(delegate);
    }

    protected Object doConvertGetValue(Object value) 
    {
      Object convertedValue = super.doConvertGetValue(value);
      
      // A null model value leaves the converted value null, yet the widget shows the default text;
      // the model itself is not changed here.
      if (convertedValue == null && getDefaultValue() != null)
      {
        text.setText(getDefaultValue());
      }
      return convertedValue;
    }
    
    /**
     * Exposes the editor's own text field so that SWT-aware binding code can find the widget
     * behind this observable.
     */
    public Widget getWidget()
    {
      return text;
    }
  }
  
  /**
   * Internal text control
   */
  protected Text text;

}
