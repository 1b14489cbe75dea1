package oracle.eclipse.tools.adf.controller.model.internal;

import oracle.eclipse.tools.adf.controller.model.IOutcome;
import oracle.eclipse.tools.adf.controller.model.ITaskFlowReturn;

import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.PropertyContentEvent;

/**
 * Sets the user modified state if the outcome name is changed explicitly via the outcome dialog and differs
 * from the return id.
 */
 public class TaskFlowReturnOutcomeNameListener extends FilteredListener<PropertyContentEvent> {

  @Override
  protected void handleTypedEvent(PropertyContentEvent event) {

    IOutcome outcome = (IOutcome) event.property().element();
    String outcomeName = outcome.getName().content();
    ITaskFlowReturn tfRet = outcome.nearest(ITaskFlowReturn.class);
      String id = tfRet.getActivityId().content();
      // Only a real difference marks the name as user modified; a null on either side or an equal
      // name leaves it as it is.
      if (id != null && outcomeName != null && !id.equals(outcomeName)) {
        // Once set, this flag stops the return id listener from overwriting the outcome name.
        outcome.setUserModifiedName(true);
      }
    }
  }
