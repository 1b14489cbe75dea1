package oracle.eclipse.tools.webtier.ui.resource.internal;

import oracle.eclipse.tools.webtier.ui.internal.Messages;

import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.databinding.validation.ValidationStatus;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Simple {@link IValidator} for time zones: only the inner nodes of the
 * time zone tree are considered errornous.
 */
public class TimeZoneNodeValidator
  implements
    IValidator
{
  /**
   * Null counts as valid, so an empty selection passes; only leaf nodes are accepted, and any
   * other value is an error.
   */
  public IStatus validate( final Object value )
  {
    if ( value == null )
      return Status.OK_STATUS;
    
    if ( value instanceof TimeZoneNode && ( (TimeZoneNode) value ).isLeaf() )
      return Status.OK_STATUS;
    
    return ValidationStatus.error( Messages.TimeZoneValidator_NonLeafError );
  }
}
