/*
 * Accepts a selection only if it is a value reference whose data type, resolved with the null
 * model context, is a map. Any other selection, including null, a non-reference or a reference
 * with no type, gets an error status with a message asking the user to select a map.
 */
package oracle.eclipse.tools.webtier.ui.bindedit;

import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.webtier.ui.internal.Messages;

import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public final class MapVariableValidator implements IValidator 
{
  @Override
  public IStatus validate(final Object value) 
  {
    if (value instanceof ValueReference)
    {
      final ValueReference valueRef = (ValueReference)value;
      
      final DataType dataType = valueRef.getType(DataType.NullModelContext.getInstance());
      
      if (dataType != null)
      {
        if (dataType.isMap())
        {
          return new Status(IStatus.OK, "oracle.eclipse.tools.webtier.ui", null); //$NON-NLS-1$
        }
      }
    }
    
    // We get here if any of the expected if's fails
    return new Status(IStatus.ERROR, "oracle.eclipse.tools.webtier.ui", Messages.MapVariableValidator_PleaseSelectMap); //$NON-NLS-1$
  }
}
