/*
 * Stand-in for PyDev's launch delegate: runs the configuration's modules with its interpreter.
 */
package org.python.pydev.debug.ui.launching;

import java.io.IOException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.model.LaunchConfigurationDelegate;
import org.python.pydev.core.MisconfigurationException;
import org.python.pydev.debug.core.PydevDebugPlugin;

public abstract class AbstractLaunchConfigurationDelegate extends LaunchConfigurationDelegate
{
  /** The kind of run, e.g. "jython regular run". */
  protected abstract String getRunnerConfigRun(ILaunchConfiguration configuration, String mode, ILaunch launch);

  public void launch(ILaunchConfiguration configuration, String mode, ILaunch launch, IProgressMonitor monitor)
      throws CoreException
  {
    try
    {
      PythonRunner.run(new PythonRunnerConfig(configuration, mode, getRunnerConfigRun(configuration, mode, launch)),
          launch, monitor);
    }
    catch (InvalidRunException | MisconfigurationException | IOException e)
    {
      throw new CoreException(PydevDebugPlugin.makeStatus(IStatus.ERROR, e.getMessage(), e));
    }
  }
}
