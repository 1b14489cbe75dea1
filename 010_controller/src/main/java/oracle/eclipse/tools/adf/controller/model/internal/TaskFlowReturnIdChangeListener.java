package oracle.eclipse.tools.adf.controller.model.internal;

import oracle.eclipse.tools.adf.controller.model.ITaskFlowReturn;

import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.PropertyContentEvent;

/**
 * Synchronizes the outcome name and the return activity id as long as the users has not modified the name
 * explicitly via the outcome dialog.
 */
public class TaskFlowReturnIdChangeListener extends FilteredListener<PropertyContentEvent> {

  @Override
  protected void handleTypedEvent(PropertyContentEvent event) {

    ITaskFlowReturn tfRet = (ITaskFlowReturn) event.property().element();
    // Syncing stops once the outcome has a user modified name; a null id leaves the outcome name
    // unchanged.
    if (tfRet.getOutcome().getUserModifiedName().content() == null) {
      String newId = tfRet.getActivityId().content();
      if (newId != null) {
        tfRet.getOutcome().setName(newId);
      }
    }
  }
}
