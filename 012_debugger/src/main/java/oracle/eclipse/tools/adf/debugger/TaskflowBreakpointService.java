/*
 * Keeps ADF activity breakpoints in line with a taskflow model and reports each activity's
 * breakpoint state. Both methods first derive a taskflow name, either the declared id for bounded
 * flows and templates or the fixed label "UNBOUNDED_TASK_FLOW". They then look up the
 * ActivityBreakpoint by file, name and activity id. After an id change, handleActivityIdChange
 * creates a breakpoint under the new id and deletes this model's breakpoints in the same file
 * whose ids have left the taskflow. getBreakpointState combines the manager's global switch, the
 * breakpoint's enabled flag and the activity recorded in AdfDebugModel.
 */
package oracle.eclipse.tools.adf.debugger;

import java.util.HashSet;
import java.util.Set;

import oracle.eclipse.tools.adf.controller.IBreakpointService;
import oracle.eclipse.tools.adf.controller.model.BreakpointState;
import oracle.eclipse.tools.adf.controller.model.IActivity;
import oracle.eclipse.tools.adf.controller.model.ITaskFlow;
import oracle.eclipse.tools.adf.controller.model.ITaskFlowFile;
import oracle.eclipse.tools.adf.controller.model.TaskFlowType;
import oracle.eclipse.tools.adf.controller.util.TaskFlowUtil;
import oracle.eclipse.tools.adf.debugger.taskflow.ActivityBreakpoint;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IBreakpointManager;
import org.eclipse.debug.core.model.IBreakpoint;

/**
 * Taskflow Breakpoint Service implementation
 */
public class TaskflowBreakpointService implements IBreakpointService {
	/**
	 * Creates a breakpoint for the activity's new id and removes breakpoints of activities that no longer exist
	 */
	public void handleActivityIdChange(IActivity act) {
		// An activity without a breakpoint leaves breakpoints untouched, so renaming it creates
		// and removes nothing.
		BreakpointState breakpointState = act.getBreakpoint().content();
		if (breakpointState == BreakpointState.NONE) {
			return;
		}
		Object root = act.nearest(ITaskFlowFile.class);
		// The cast assumes the activity sits inside a task flow file.
		ITaskFlowFile tfRoot = (ITaskFlowFile) root;
		ITaskFlow taskFlow = tfRoot.getTaskFlow();
		IFile file = act.adapt(IFile.class);
		String taskflowName = null;
		// The current ids decide which existing breakpoints count as obsolete.
		Set<String> allActivities = new HashSet<String>();
		TaskFlowType tfType = tfRoot.getTaskFlowType().content();
		if (tfType == TaskFlowType.Bounded || tfType == TaskFlowType.Template) {
			taskflowName = taskFlow.getTaskFlowId().content();
		} else {
			taskflowName = "UNBOUNDED_TASK_FLOW";
		}
		for (IActivity activity : taskFlow.getActivities()) {
			allActivities.add(activity.getActivityId().content());
		}
		try {
			String activityId = act.getActivityId().content();
			// A null id creates nothing and removes nothing.
			if (activityId != null) {
				// create a new breakpoint if activity id is changed.
				ActivityBreakpoint brkpt = ActivityBreakpoint.findBreakpoint(file, taskflowName, activityId);
				// Example: renaming "view1" to "view2" finds no breakpoint for view2, so one is
				// created and registered. The old view1 breakpoint is then removed because "view1"
				// is no longer among the activity ids.
				if (brkpt == null) {
					boolean register = true;
					ActivityBreakpoint newBreakpoint = AdfDebugModel.createTaskflowActivityBreakpoint(file,
							taskflowName, activityId, register, null);
					// Cleanup only runs after a new breakpoint exists, and uses that breakpoint's
					// marker resource as the file to clean.
					removeObsoletedBreakpoint(newBreakpoint, allActivities);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void removeObsoletedBreakpoint(ActivityBreakpoint newBreakpoint, Set<String> allActivities) {
		IMarker marker = newBreakpoint.getMarker();
		IResource resource = marker.getResource();
		DebugPlugin plugin = DebugPlugin.getDefault();
		// Only breakpoints of AdfDebugModel's identifier are considered.
		IBreakpoint[] allBreakpoints = plugin.getBreakpointManager().getBreakpoints(AdfDebugModel.getModelIdentifier());
		for (IBreakpoint brkpt : allBreakpoints) {
			if (brkpt.getMarker().getResource().equals(resource)) {
				if (brkpt instanceof ActivityBreakpoint) {
					ActivityBreakpoint actBrkpt = (ActivityBreakpoint) brkpt;
					String id = actBrkpt.getActivityId();
					if (!allActivities.contains(id)) {
						IBreakpointManager brkptMgr = DebugPlugin.getDefault().getBreakpointManager();
						try {
							// A failed removal is ignored and the loop moves on to the next
							// breakpoint.
							brkptMgr.removeBreakpoint(brkpt, true);
						} catch (CoreException e) {
						}
					}
				}
			}
		}
	}

	public String getBreakpointState(IActivity activity) {
		// An activity outside any task flow falls through to NONE.
		ITaskFlow taskFlow = activity.nearest(ITaskFlow.class);
		if (taskFlow != null) {
			String taskflowName = null;
			IFile file = activity.adapt(IFile.class);
			if (TaskFlowUtil.isBoundedTaskFlow(taskFlow) || TaskFlowUtil.isTaskFlowTemplate(taskFlow)) {
				taskflowName = taskFlow.getTaskFlowId().content();
			} else {
				taskflowName = "UNBOUNDED_TASK_FLOW";
			}
			if (taskflowName != null) {
				String activityId = activity.getActivityId().content();
				ActivityBreakpoint brkpt = ActivityBreakpoint.findBreakpoint(file, taskflowName, activityId);
				if (brkpt != null) {
					try {
						// With the manager's global switch off, even an enabled breakpoint reports
						// DISABLED.
						if (!DebugPlugin.getDefault().getBreakpointManager().isEnabled()) {
							return BreakpointState.DISABLED.toString();
						}
						if (brkpt.isEnabled()) {
							// Example: taskflow "flow1" and activity "view1" give "flow1#view1".
							String thisActivityId = taskflowName + "#" + activityId;
							String actId = AdfDebugModel.getCurrentActivity();
							if (TaskFlowUtil.isTaskFlowTemplate(taskFlow)) {
								// For templates only the "#id" suffix is compared, so a recorded
								// "other#view1" also reports HIT for view1.
								if (actId != null && actId.endsWith("#" + activityId)) {
									return BreakpointState.HIT.toString();
								}
							} else {
								if (thisActivityId.equals(actId)) {
									return BreakpointState.HIT.toString();
								}
							}
							return BreakpointState.ENABLED.toString();
						}
						return BreakpointState.DISABLED.toString();
					} catch (Exception e) {
						// An exception is printed and the method falls through to NONE.
						e.printStackTrace();
					}
				}
			}
		}
		return BreakpointState.NONE.toString();
	}
}
