/*
 * Adds text colouring to a validation decoration on a Text field. After the inherited update, the
 * field's text turns gray while the status is an error or worse, and black otherwise.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class TextControlDecorationUpdater extends PopupControlDecorationUpdater {

  /**
   * Constructor.
   * @param dataBindingContext databinding context
   * @param formToolkit formtoolkit
   * @param targetControl target control
   * @param validationStatus observable value containing the IStatus to display
   */
  public TextControlDecorationUpdater(DataBindingContext dataBindingContext,
                                 FormToolkit formToolkit,
                                 Text targetControl,
                                 IObservableValue validationStatus) {
    super(dataBindingContext, formToolkit, targetControl, validationStatus);
  }

  @Override
  protected void update(ControlDecoration decoration, IStatus status) {
    super.update(decoration, status);
    // Severities are compared numerically, so ERROR and CANCEL both give gray, while OK, INFO and
    // WARNING give black; status must be non-null.
    if(status.getSeverity() >= IStatus.ERROR) {
      setColor(decoration, Display.getDefault().getSystemColor(SWT.COLOR_GRAY));
    }else {
      setColor(decoration, Display.getDefault().getSystemColor(SWT.COLOR_BLACK));
    }
  }

  /**
   * Does nothing when the decorated control is not a Text.
   */
  private void setColor(ControlDecoration decoration, Color color) {
    if(decoration.getControl() instanceof Text) {
      ((Text)decoration.getControl()).setForeground(color);
    }
  }
}
