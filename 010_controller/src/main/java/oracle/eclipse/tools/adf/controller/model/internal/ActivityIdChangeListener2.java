package oracle.eclipse.tools.adf.controller.model.internal;

import oracle.eclipse.tools.adf.controller.model.IActivity;
import oracle.eclipse.tools.adf.controller.model.ITaskFlow;
import oracle.eclipse.tools.adf.controller.model.ITaskFlowReturn;

import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.PropertyContentEvent;

public class ActivityIdChangeListener2 extends FilteredListener<PropertyContentEvent> {

  @Override
  protected void handleTypedEvent( final PropertyContentEvent event ) {
    // Get the activity element from event
    IActivity act = (IActivity) event.property().element();
    // An activity outside a task flow changes nothing.
    ITaskFlow taskFlow = act.nearest(ITaskFlow.class);
    if (taskFlow != null) {
      //-- If this is the default activity, update the task flow's default activity id
      if (ActivityManager.getDefaultActivity(taskFlow)==act) {
        taskFlow.setDefaultActivity(act.getActivityId().content());
      }
      //-- If this is the exception handler, update the task flow's exception handler id
      if (ActivityManager.getExceptionHandlerActivity(taskFlow)==act) {
        taskFlow.setExceptionHandler(act.getActivityId().content());
      }
      //-- Check activity is instance of ITaskFlowReturn
      if (act instanceof ITaskFlowReturn) {
        ITaskFlowReturn tfReturn = (ITaskFlowReturn)act;
        //-- Check outcome name is empty
        String outcome = tfReturn.getOutcome().getName().content();
        // The outcome name is filled from the activity id only while it is null; a name already
        // set is left alone.
        if (outcome==null) {
          //-- Set default value of outcome by using activityId value
          tfReturn.getOutcome().setName(tfReturn.getActivityId().content());
        }
      }
    }
  }
}
