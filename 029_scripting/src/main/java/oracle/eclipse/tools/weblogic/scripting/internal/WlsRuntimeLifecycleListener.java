/*
 * Reacts to WebLogic runtime events by scheduling a workspace job that creates a WLST interpreter
 * for the runtime. The event type is never examined, so every event for a runtime with a location
 * schedules a job. An IOException during creation becomes the job's error status.
 */
package oracle.eclipse.tools.weblogic.scripting.internal;

import java.io.IOException;

import oracle.eclipse.tools.weblogic.WlsRuntimeSpy;
import oracle.eclipse.tools.weblogic.scripting.facets.internal.WlstFacetInstallDelegate;

import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.server.core.IRuntime;

public final class WlsRuntimeLifecycleListener implements WlsRuntimeSpy.IListener {

    @Override
    public void handleEvent(IRuntime runtime, WlsRuntimeSpy.EventType type) {

        IPath location = runtime.getLocation();

        // A runtime without an install location cannot yield an interpreter, so the event is
        // dropped.
        if (location == null) {
            return;
        }

        WorkspaceJob job = new WorkspaceJob("Configure WLST Interpreter") {

            @Override
            public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException {
                try {
                    WlstFacetInstallDelegate.createWlstInterpreter(monitor, runtime);
                } catch (IOException e) {
                    return Status.error("Failed to create the WLST interpreter", e);
                }

                // The job reports OK when the interpreter was created.
                return Status.OK_STATUS;
            }
        };

        // Scheduling is asynchronous; handleEvent returns before the interpreter exists.
        job.schedule();
    }
}
