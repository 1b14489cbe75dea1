/*
 * Decoration updater that replaces the hover tooltip of a validation decoration with a popup
 * opened by a click. Clicking the decoration opens a PropertyDecorationPopup below the target
 * control that lists the current validation problems. The click handler blocks until the popup
 * closes.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.databinding.fieldassist.ControlDecorationUpdater;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class PopupControlDecorationUpdater extends ControlDecorationUpdater
{
  private final SelectionAdapter selectionAdapter;
  
  public PopupControlDecorationUpdater( final DataBindingContext context, final FormToolkit toolkit, final Control targetControl, final IObservableValue validationStatus )
  {
    this.selectionAdapter = new SelectionAdapter()
    {
      @Override
      public void widgetSelected(SelectionEvent e)
      {
        // Each click creates a new popup with its own DataBindingContext, and the popup reads
        // validationStatus at that moment.
        PropertyDecorationPopup popup = new PropertyDecorationPopup( targetControl.getShell(),
                                                                     targetControl,
                                                                     toolkit,
                                                                     new DataBindingContext(),
                                                                     validationStatus );
        popup.setBlockOnOpen( true );
        popup.open();
      }
    };
  }

  @Override
  protected void update( ControlDecoration decoration, IStatus status )
  {
    super.update( decoration, status );
    
    decoration.addSelectionListener( this.selectionAdapter );
    // Hover is switched off so that the problem text appears only in the popup.
    decoration.setShowHover( false );
  }
  
  
}
