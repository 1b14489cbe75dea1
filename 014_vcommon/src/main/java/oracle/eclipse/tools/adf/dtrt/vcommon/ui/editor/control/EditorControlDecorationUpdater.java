/*
 * A popup decoration updater for text and combo controls that also recolours the decorated control
 * after each status update. The text turns grey when the validation status is ERROR or worse and
 * black otherwise. appliesTo tells callers whether a control is a Text or a Combo, the two control
 * types this class checks for.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class EditorControlDecorationUpdater extends PopupControlDecorationUpdater
{
  public static boolean appliesTo( final Control control )
  {
    if( !( ( control instanceof Text ) || ( control instanceof Combo ) ) )
    {
      return false;
    }
    
    return true;
  }
  
  public EditorControlDecorationUpdater( DataBindingContext context, FormToolkit toolkit, Control targetControl, IObservableValue validationStatus )
  {
    super( context, toolkit, targetControl, validationStatus );
  }

  @Override
  protected void update( ControlDecoration decoration, IStatus status )
  {
    super.update( decoration, status );
    
    // IStatus severities are ordered OK < INFO < WARNING < ERROR < CANCEL, so only ERROR and
    // CANCEL grey the text; warnings and info leave it black.
    if( status.getSeverity() >= IStatus.ERROR )
    {
      setColor( decoration, Display.getDefault().getSystemColor( SWT.COLOR_GRAY ) );
    }
    else
    {
      setColor( decoration, Display.getDefault().getSystemColor( SWT.COLOR_BLACK ) );
    }
  }
  
  private void setColor(ControlDecoration decoration, Color color)
  {
    decoration.getControl().setForeground( color );
  }
}
