package oracle.eclipse.tools.adf.controller.model.internal;

import java.util.HashMap;
import java.util.Set;

import oracle.eclipse.tools.adf.controller.model.IActivity;
import oracle.eclipse.tools.adf.controller.model.ITaskFlow;
import oracle.eclipse.tools.adf.controller.util.TaskFlowUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.PropertyContentEvent;

public class ActivityListListener extends FilteredListener<PropertyContentEvent> {

  @SuppressWarnings("unchecked")
  @Override
  protected void handleTypedEvent(PropertyContentEvent event) {
    // Runs on changes to the activity list: first clears breakpoints of removed activities, then
    // repairs the default activity and exception handler references.
    ITaskFlow taskFlow = (ITaskFlow) event.property().element();
    // Check if any breakpoints for deleted activity and delete them
    removeObsoleteBreakPoints(taskFlow);
    // Check if defaultActivity value is set.
    if (TaskFlowUtil.isBoundedTaskFlow(taskFlow) || 
    TaskFlowUtil.isBoundedMobileTaskFlow(taskFlow) || 
    TaskFlowUtil.isTaskFlowTemplate(taskFlow)) {
      if (taskFlow.getDefaultActivity().content() == null) {
        ElementList<IActivity> activities = taskFlow.getActivities();
        // With no default set, a lone activity becomes the default; with two or more, none is
        // picked.
        if (activities.size() == 1) {
          // if there is only one activity then set it as default activity
          IActivity defaultActivity = activities.get(0);
          defaultActivity.setDefaultActivity(Boolean.valueOf(true));
        }

      } else {
        // Check if the default activity is still valid
        String defaultActivityId = taskFlow.getDefaultActivity().content();
        AvailableActivitiesService service = taskFlow.getDefaultActivity().service(AvailableActivitiesService.class);
        Set<String> availableIds = service.values();
        if (!availableIds.contains(defaultActivityId)) {
          // Since default activity is no longer available set default activity as null
          taskFlow.setDefaultActivity(null);
          ActivityManager.setDefaultActivity(taskFlow, null);
        }
        
      }
      // Check if the exception handler is still valid
      String exceptionHandlerId = taskFlow.getExceptionHandler().content();
      AvailableActivitiesService service = taskFlow.getExceptionHandler().service(AvailableActivitiesService.class);
      Set<String> availableIds = service.values();
      // A null exception handler id is left alone; only an id that no longer names an available
      // activity is cleared.
      if (exceptionHandlerId != null && !availableIds.contains(exceptionHandlerId)) {
        // Since exception handler is no longer available set exception handler activity as null        
        taskFlow.setExceptionHandler(null);
        ActivityManager.setExceptionHandlerActivity(taskFlow, null);
      }
    }
  }
  
  private void removeObsoleteBreakPoints(ITaskFlow taskFlow) {

        IFile tfFile = taskFlow.adapt(IFile.class);
        IBreakpoint[] brkpts = DebugPlugin.getDefault().getBreakpointManager().getBreakpoints();
    
        HashMap<String, IBreakpoint> brkptIdMap = new HashMap<String,IBreakpoint>();

        for (IBreakpoint brkpt : brkpts) {
            
            // Only breakpoints whose marker is on this task flow's file are considered.
            if (brkpt.getMarker().getResource().equals(tfFile)) {
                try {
                    // A breakpoint whose marker attribute cannot be read is skipped, and so never
                    // removed.
                    String id = brkpt.getMarker().getAttribute("oracle.eclipse.tools.adf.debugger.taskflow.activityid").toString();
                    brkptIdMap.put(id, brkpt);
                } catch (CoreException e) {
                }
            }
        }
        
        // Removing every current id leaves only breakpoints for activities that no longer exist.
        for (IActivity act : taskFlow.getActivities()) {
            // Remove the activity id of a breakpoint that already exist from brkptIds map
            brkptIdMap.remove(act.getActivityId().content());
        }
        // Now at this stage only brkpts with activityIds no longer exist are left on brkptIds map
        // So we should delete them
        for (IBreakpoint brkpt : brkptIdMap.values()) {
            try {
                DebugPlugin.getDefault().getBreakpointManager().removeBreakpoint(brkpt,true);
            } catch (CoreException e) {
            }
        }
    }

}
