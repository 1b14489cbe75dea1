package oracle.eclipse.tools.adf.controller;

import oracle.eclipse.tools.adf.controller.model.IActivity;

/**
 * Looked up through the breakpointService extension point by TaskFlowFactory; ACTIVITY_ID is the
 * key under which an activity id is recorded.
 */
public interface IBreakpointService {
	public static final String ACTIVITY_ID = "oracle.eclipse.tools.adf.debugger.taskflow.activityid";

	/**
	 * Called when the activity id of an activity is changed
	 * 
	 * @param activity
	 *            The activity whose id is changed
	 */
	public void handleActivityIdChange(IActivity activity);

	/**
	 * Returns the breakpoint state of the given activity.
	 * 
	 * @param activity
	 *            The activity whose breakpoint state is requested
	 * @return the breakpoint state
	 */
	public String getBreakpointState(IActivity activity);
}
