/*
 * Presents blank or whitespace-only text from the delegate as null and passes every other value
 * through unchanged. For example, "  " becomes null and " a " stays " a ".
 */
package oracle.eclipse.tools.xml.edit.ui.propeditor;

import org.eclipse.core.databinding.observable.value.IObservableValue;

class TextConvertingObservableValue extends oracle.eclipse.tools.xml.edit.ui.propeditor.ConvertingObservableValue  
{
  public TextConvertingObservableValue( final IObservableValue delegate ) 
  {
    super( delegate );
  }  

  @Override
  protected Object doConvertGetValue( final Object value ) 
  {
    if( value instanceof String && "".equals( ( (String) value ).trim() ) ) //$NON-NLS-1$
      return null;

    return value;
  }
}
