package oracle.eclipse.tools.webtier.ui.resource.internal;

import org.eclipse.core.databinding.observable.value.WritableValue;

/**
 * {@link WritableValue} that can bind to a {@link TimeZoneNode}.
 */
public class TimeZoneNodeObservableValue
  extends WritableValue
{
  /**
   * Starts empty, with the value type fixed to TimeZoneNode.
   */
  public TimeZoneNodeObservableValue()
  {
    super( null, TimeZoneNode.class );
  }
}
