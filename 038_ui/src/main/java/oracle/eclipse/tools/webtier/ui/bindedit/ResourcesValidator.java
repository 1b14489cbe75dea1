/*
 * Accepts a value only when it is a ValueReference; any other value, null included, gets an ERROR
 * status with the null-value message.
 */
package oracle.eclipse.tools.webtier.ui.bindedit;

import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.webtier.ui.internal.Messages;

import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class ResourcesValidator implements IValidator
{

  public ResourcesValidator()
  {
  
  }

  public IStatus validate(Object value)
  {
    if( value instanceof ValueReference )
    {
      return Status.OK_STATUS;
    
    }
    else
    {
      return new Status(IStatus.ERROR, "oracle.eclipse.tools.webtier.ui", Messages.BindDialog_NullErrorLabel);
    }
  }

}
