/*
 * Keeps static per-task-flow caches of the activity objects chosen as default activity and as
 * exception handler. When a cache holds nothing, each getter searches the flow's activities for
 * one whose id equals the flow's stored id, and caches the match. The setters let callers
 * overwrite or clear an entry directly, for example with null when the stored id no longer points
 * at an activity.
 */
package oracle.eclipse.tools.adf.controller.model.internal;

import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.adf.controller.model.IActivity;
import oracle.eclipse.tools.adf.controller.model.ITaskFlow;

import org.eclipse.sapphire.ElementList;

public class ActivityManager {

  /**
   * Keyed by task flow instance; a null value means the entry is not yet resolved or was cleared.
   */
  private static Map<ITaskFlow,IActivity> tfDefaultActivityCache = new HashMap<ITaskFlow,IActivity>();
  
  private static Map<ITaskFlow,IActivity> tfExceptionHandlerActivityCache = new HashMap<ITaskFlow,IActivity>();
  
  public static void setDefaultActivity(ITaskFlow taskFlow, IActivity activity) {
    tfDefaultActivityCache.put(taskFlow, activity);
  }
  
  public static IActivity getDefaultActivity(ITaskFlow taskFlow) {
    // A cached activity is returned as is, even if the flow's stored id changes later, until a
    // caller replaces or clears it with the setter.
    if (tfDefaultActivityCache.get(taskFlow)==null && (taskFlow.getDefaultActivity().content()!=null)) {
      // Find the activity by identifier
      ElementList<IActivity> activities = taskFlow.getActivities();
      // The first activity whose id matches wins; if none matches, nothing is cached and null is
      // returned.
      for (IActivity activity : activities) {
        if (activity.getActivityId().content()!=null && activity.getActivityId().content().equals(taskFlow.getDefaultActivity().content())) {
          setDefaultActivity(taskFlow, activity);
          break;
        }
      }
    }
    return tfDefaultActivityCache.get(taskFlow);
  }

  public static void setExceptionHandlerActivity(ITaskFlow taskFlow, IActivity activity) {
    tfExceptionHandlerActivityCache.put(taskFlow, activity);
  }
  
  public static IActivity getExceptionHandlerActivity(ITaskFlow taskFlow) {
    // Same lookup as for the default activity, matched against the flow's exception handler id
    // instead.
    if (tfExceptionHandlerActivityCache.get(taskFlow)==null && (taskFlow.getExceptionHandler().content()!=null)) {
      // Find the activity by identifier
      ElementList<IActivity> activities = taskFlow.getActivities();
      for (IActivity activity : activities) {
        if (activity.getActivityId().content()!=null && activity.getActivityId().content().equals(taskFlow.getExceptionHandler().content())) {
          setExceptionHandlerActivity(taskFlow, activity);
          break;
        }
      }
    }
    return tfExceptionHandlerActivityCache.get(taskFlow);
  }
}
