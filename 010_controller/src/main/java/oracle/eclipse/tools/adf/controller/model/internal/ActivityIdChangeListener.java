/*
 * Hands each change to an activity's id to the task flow breakpoint service. The event's element
 * is cast to IActivity, so this listener must only be attached to activity id properties.
 */
package oracle.eclipse.tools.adf.controller.model.internal;

import oracle.eclipse.tools.adf.controller.IBreakpointService;
import oracle.eclipse.tools.adf.controller.TaskFlowFactory;
import oracle.eclipse.tools.adf.controller.model.IActivity;

import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.PropertyContentEvent;

public class ActivityIdChangeListener extends FilteredListener<PropertyContentEvent> {

	@Override
	protected void handleTypedEvent(PropertyContentEvent event) {
		// Get the activity element from event
		IActivity activity = (IActivity) event.property().element();
		// Get breakpoint service
		IBreakpointService taskflowBreakpointService = TaskFlowFactory.getTaskflowBreakpointService();
		// Handle the change in activityId
		taskflowBreakpointService.handleActivityIdChange(activity);

	}

}
