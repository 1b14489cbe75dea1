/*
 * Applies the same recolouring as the editor-control variant, grey on error and black otherwise,
 * but for a FormText target. The colour is applied only when the decorated control really is a
 * FormText.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.forms.widgets.FormText;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class FormTextControlDecorationUpdater extends PopupControlDecorationUpdater
{
  public FormTextControlDecorationUpdater( DataBindingContext context, FormToolkit toolkit, FormText targetControl, IObservableValue validationStatus )
  {
    super( context, toolkit, targetControl, validationStatus );
  }

  @Override
  protected void update( ControlDecoration decoration, IStatus status )
  {
    super.update( decoration, status );
    
    // A status of ERROR or worse greys the text; warnings and info leave it black.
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
    // Because of this instanceof check, a decoration on any other control type gets no colour
    // change.
    if( decoration.getControl() instanceof FormText )
    {
      ( (FormText) decoration.getControl() ).setForeground( color );
    }
  }
}
