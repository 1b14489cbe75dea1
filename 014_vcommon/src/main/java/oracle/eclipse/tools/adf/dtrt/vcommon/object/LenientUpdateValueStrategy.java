package oracle.eclipse.tools.adf.dtrt.vcommon.object;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Update strategy that leaves the destination alone when it already holds an equal value, so a
 * model change that gives the same value does not rewrite the widget (and move its caret).
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class LenientUpdateValueStrategy extends UpdateValueStrategy
{
  public LenientUpdateValueStrategy()
  {
    super();
  }

  @Override
  protected IStatus doSet(IObservableValue observableValue, Object value)
  {
    if (DTRTUtil.equals(observableValue.getValue(), value))
    {
      handleDoSetSameValue(observableValue, value);
      return Status.OK_STATUS;
    }
    return super.doSet(observableValue, value);
  }

  /**
   * Called instead of the set when the destination holds an equal value.
   */
  protected void handleDoSetSameValue(IObservableValue observableValue, Object value)
  {
    // nothing by default
  }
}
