/*
 * Validator that reports an error with the caller's message when no value is selected. The check
 * is suppressed while the initialization observable holds true, so empty fields are not flagged
 * before setup ends.
 */
package oracle.eclipse.tools.webtier.jsf.ui.wizard;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.databinding.validation.ValidationStatus;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Object selection validator. There must be a value selected.
 */
public class ObjectSelectedValidator implements IValidator 
{
  private IObservableValue _initializationObservable;
  private String _errorMsg;
  
  /** Constructor
   * 
   * @param errorMsg
   * @param initializationObservable
   */
  public ObjectSelectedValidator(String errorMsg, IObservableValue initializationObservable)
  {
    _initializationObservable = initializationObservable;
    _errorMsg = errorMsg;
  }

  public IStatus validate(Object value) 
  {
    // A null value is an error only outside initialization; any non-null value passes, whatever
    // its type.
    if (!isIniting() && (value == null))
    {
      // The status carries the supplied message under a fixed plug-in identifier.
      return new Status(IStatus.ERROR, 
                        "oracle.eclipse.tools.webtier.ui",
                        _errorMsg);
    }
    return ValidationStatus.OK_STATUS;
  }

  private boolean isIniting()
  {
    return (Boolean)_initializationObservable.getValue();
  }
}
