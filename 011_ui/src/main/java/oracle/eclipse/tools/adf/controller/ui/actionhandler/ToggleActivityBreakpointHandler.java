/*
 * Adds or removes a debugger breakpoint on the selected task flow activity. A breakpoint is keyed
 * by the activity's file, a task flow name and the activity ID. The name is the task flow ID for
 * bounded flows and templates, and a fixed name for all other flows. If no matching breakpoint
 * exists one is created; if one exists it is removed, and in either case that breakpoint is
 * returned.
 */
package oracle.eclipse.tools.adf.controller.ui.actionhandler;

import oracle.eclipse.tools.adf.controller.model.IActivity;
import oracle.eclipse.tools.adf.controller.model.ITaskFlow;
import oracle.eclipse.tools.adf.controller.util.TaskFlowUtil;
import oracle.eclipse.tools.adf.debugger.AdfDebugModel;
import oracle.eclipse.tools.adf.debugger.taskflow.ActivityBreakpoint;

import org.eclipse.core.resources.IFile;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IBreakpointManager;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.sapphire.ui.Presentation;
import org.eclipse.sapphire.ui.SapphireActionHandler;
import org.eclipse.sapphire.ui.diagram.editor.DiagramNodePart;
import org.eclipse.swt.widgets.Display;

/**
 * The ToggleActivityBreakpointHandler implements the custom handler for setting an ADF taskflow breakpoint on an
 * activity
 * 
 */
public class ToggleActivityBreakpointHandler extends SapphireActionHandler {

    /**
     * Toggles the breakpoint on the selected activity
     * 
     * @return the created or removed breakpoint, or null
     */
    @Override
    protected Object run(Presentation context) {
        DiagramNodePart nodePart = (DiagramNodePart) context.part();
        if (nodePart.getModelElement() instanceof IActivity) {
            IActivity act = (IActivity) nodePart.getModelElement();
            IFile file = act.adapt(IFile.class);
            // This name is used for any task flow that is neither bounded nor a template, so all
            // such flows share it.
            String taskflowName = "UNBOUNDED_TASK_FLOW"; //$NON-NLS-1$
            ITaskFlow tf = act.nearest(ITaskFlow.class);
            if (TaskFlowUtil.isBoundedTaskFlow(tf) || TaskFlowUtil.isTaskFlowTemplate(tf))
                taskflowName = tf.getTaskFlowId().content();
            try {
                String activityId = act.getActivityId().content();
                // Without an activity ID there is no key to find or create a breakpoint, so the
                // user is told and nothing changes.
                if (activityId == null) {
                    MessageDialog
                        .openError(Display.getDefault().getActiveShell(), "Error", //$NON-NLS-1$
                            "Please specify an activity ID before setting breakpoint"); //$NON-NLS-1$
                    return null;
                }

                ActivityBreakpoint brkpt = ActivityBreakpoint.findBreakpoint(file, taskflowName, activityId);
                if (brkpt == null) {
                    boolean register = true;
                    // The newly created breakpoint is returned as the action's result.
                    return AdfDebugModel.createTaskflowActivityBreakpoint(file, taskflowName, activityId, register, null);
                }
                else {
                    IBreakpointManager brkptMgr = DebugPlugin.getDefault().getBreakpointManager();
                    // Passing true also deletes the breakpoint's underlying marker, not just its
                    // registration with the manager.
                    brkptMgr.removeBreakpoint(brkpt, true);
                    return brkpt;
                }
            }
            catch (Exception e) {
                // Errors are printed and also shown to the user, and the method then returns null.
                e.printStackTrace();
                MessageDialog.openError(Display.getDefault().getActiveShell(), "Error", //$NON-NLS-1$
                    "Unable to toggle breakpoint: " + e.getMessage()); //$NON-NLS-1$
            }
        }
        return null;
    }
}
