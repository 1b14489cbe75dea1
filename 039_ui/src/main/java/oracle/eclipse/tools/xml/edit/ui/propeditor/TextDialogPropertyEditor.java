/*
 * A dialog-backed property editor whose binding control is a text field. Its observable wraps the
 * field's text so that blank text reads as null, and when that happens and a default value exists,
 * the field is filled with the default.
 */
package oracle.eclipse.tools.xml.edit.ui.propeditor;

import java.util.List;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public class TextDialogPropertyEditor extends AbstractDialogPropertyEditor
{
  protected Text           text;

  // Constructors ************************************************************

  public TextDialogPropertyEditor( final Composite parent,
                                   final List<DialogCreationStrategy> strategies,
                                   final WidgetAdapter widgetAdapter,
                                   final boolean mustEditWithDialog )
  {
    super( parent, strategies, widgetAdapter, mustEditWithDialog );
  }

  @Override
  public Control getBindingControl()
  {
    return text;
  }

  @Override
  protected Control createBindingControl( final Composite parent, final int style )
  {
    // The field comes from the widget adapter and gets the shared focus listener.
    // getBindingControl and doSetFocus depend on this having run, since text is null before it.
    text = getWidgetAdapter().createText( parent, null, style );

    setUpTextFocusListener( text );

    return text;
  }

  @Override
  public IObservableValue getObservableValue( final int event )
  {
    return new TextDefaultingConvertingObservableValue( SWTObservables.observeText( getBindingControl(), event ) );
  }

  private final class TextDefaultingConvertingObservableValue extends TextConvertingObservableValue
  {
    public TextDefaultingConvertingObservableValue( final IObservableValue delegate ) 
    {
      super( delegate );
    }    

    @Override
    protected Object doConvertGetValue( final Object value ) 
    {
      final Object convertedValue = super.doConvertGetValue( value );

      // This read has a side effect: the widget text is replaced with the default, yet the call
      // still returns null. For example, with default "10" and the field holding "  ", the field
      // shows "10" and null is returned.
      if( convertedValue == null && getDefaultValue() != null )
      {
        text.setText( getDefaultValue() );
      }

      return convertedValue;
    }
  }

  @Override
  protected void doSetFocus()
  {
    text.setFocus();
  }
}
