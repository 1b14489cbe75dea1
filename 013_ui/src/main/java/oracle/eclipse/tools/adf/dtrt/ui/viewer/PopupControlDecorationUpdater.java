/*
 * Extends the data-binding decoration updater so that selecting a validation decoration opens a
 * PropertyDecorationPopup below the target control, while the decoration's own hover is turned
 * off.
 */
package oracle.eclipse.tools.adf.dtrt.ui.viewer;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.databinding.fieldassist.ControlDecorationUpdater;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Control decoration updater that opens a popup listing the validation problems when the decoration is selected.
 */
public class PopupControlDecorationUpdater extends ControlDecorationUpdater {

  final private SelectionAdapter selectionAdapter;

  public PopupControlDecorationUpdater(DataBindingContext databindingContext, final FormToolkit toolkit, final Control targetControl,
      final IObservableValue validationStatus) {
    super();
    // One adapter is built per updater and reused on every update. open blocks until the popup is
    // closed because setBlockOnOpen is true.
    selectionAdapter = new SelectionAdapter() {

      @Override
      public void widgetSelected(SelectionEvent e) {
        PropertyDecorationPopup popup = new PropertyDecorationPopup(targetControl.getShell(), targetControl, toolkit, new DataBindingContext(), validationStatus);
        popup.setBlockOnOpen(true);
        popup.open();
      }
    };
  }

  @Override
  protected void update(ControlDecoration decoration, IStatus status) {
    // The superclass first sets the decoration from the status. The selection listener is then
    // attached and the hover suppressed, so the popup is the way to read the problems.
    super.update(decoration, status);
    decoration.addSelectionListener(selectionAdapter);
    // Disable hover
    decoration.setShowHover(false);
  }

}
