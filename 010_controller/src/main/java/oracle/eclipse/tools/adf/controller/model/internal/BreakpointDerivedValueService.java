/*
 * Derives an activity's breakpoint state string by asking the breakpoint service from the
 * task-flow factory about the context activity.
 */
package oracle.eclipse.tools.adf.controller.model.internal;

import oracle.eclipse.tools.adf.controller.IBreakpointService;
import oracle.eclipse.tools.adf.controller.TaskFlowFactory;
import oracle.eclipse.tools.adf.controller.model.IActivity;

import org.eclipse.sapphire.DerivedValueService;

public class BreakpointDerivedValueService extends DerivedValueService
{
    @Override
    protected String compute()
    {
        IActivity activity = context( IActivity.class ); 
        IBreakpointService taskflowBreakpointService = TaskFlowFactory.getTaskflowBreakpointService();
        return taskflowBreakpointService.getBreakpointState( activity ); 
    }

    /**
     * Public hook that calls refresh, so callers outside the service can make compute run again.
     */
    public void refreshState() 
    {
        refresh();
    }
}
