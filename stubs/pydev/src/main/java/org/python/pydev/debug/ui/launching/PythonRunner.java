/*
 * Stand-in for PyDev's runner: starts a run configuration's command line as a process of the
 * launch.
 */
package org.python.pydev.debug.ui.launching;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.IProcess;
import org.python.copiedfromeclipsesrc.JDTNotAvailableException;
import org.python.pydev.debug.core.PydevDebugPlugin;

public class PythonRunner
{
  public static void run(PythonRunnerConfig config, ILaunch launch, IProgressMonitor monitor) throws CoreException, IOException
  {
    try
    {
      String[] cmdLine = config.getCommandLine(true);
      // Unlike PyDev, a debug run here gets no debug target: nothing accepts the debugger's
      // connection before the socket is closed.
      Process process = DebugPlugin.exec(cmdLine, config.workingDirectory, config.envp);
      if (process != null)
      {
        Map<String, String> attributes = new HashMap<String, String>();
        attributes.put(IProcess.ATTR_CMDLINE, String.join(" ", cmdLine)); //$NON-NLS-1$
        DebugPlugin.newProcess(launch, process, config.resource[0].lastSegment(), attributes);
      }
    }
    catch (JDTNotAvailableException e)
    {
      throw new CoreException(PydevDebugPlugin.makeStatus(IStatus.ERROR, e.getMessage(), e));
    }
    finally
    {
      config.closeListenConnector();
    }
  }
}
