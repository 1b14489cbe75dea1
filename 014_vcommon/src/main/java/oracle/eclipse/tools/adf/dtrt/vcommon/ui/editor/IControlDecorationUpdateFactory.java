package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor;

import org.eclipse.core.databinding.ValidationStatusProvider;
import org.eclipse.jface.databinding.fieldassist.ControlDecorationUpdater;

/**
 * Makes the updater that shows the validation status of a binding on its control.
 */
public interface IControlDecorationUpdateFactory
{
  ControlDecorationUpdater create(ValidationStatusProvider validationStatus);
}
