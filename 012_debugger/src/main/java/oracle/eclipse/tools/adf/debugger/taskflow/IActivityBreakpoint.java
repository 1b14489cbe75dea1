/*
 * Breakpoint exposing a task flow name and activity id, with a fixed name for the unbounded task
 * flow.
 */
package oracle.eclipse.tools.adf.debugger.taskflow;

import org.eclipse.jdt.debug.core.IJavaBreakpoint;

public interface IActivityBreakpoint extends IJavaBreakpoint {
    public String UNBOUNDED_TASK_FLOW = "UNBOUNDED_TASK_FLOW";
    public String getTaskflowName();
    public String getActivityId();
 }
