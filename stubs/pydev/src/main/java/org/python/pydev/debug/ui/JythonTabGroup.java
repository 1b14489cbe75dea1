/*
 * Stand-in for PyDev's Jython launch tab group.
 */
package org.python.pydev.debug.ui;

import org.eclipse.debug.ui.AbstractLaunchConfigurationTabGroup;
import org.eclipse.debug.ui.CommonTab;
import org.eclipse.debug.ui.EnvironmentTab;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;
import org.eclipse.debug.ui.ILaunchConfigurationTab;
import org.eclipse.debug.ui.RefreshTab;
import org.python.pydev.plugin.PydevPlugin;

public class JythonTabGroup extends AbstractLaunchConfigurationTabGroup
{
  public void createTabs(ILaunchConfigurationDialog dialog, String mode)
  {
    MainModuleTab mainModuleTab = new MainModuleTab();
    setTabs(new ILaunchConfigurationTab[] { mainModuleTab, new ArgumentsTab(mainModuleTab),
        new InterpreterTab(PydevPlugin.getJythonInterpreterManager()), new RefreshTab(), new EnvironmentTab(),
        new CommonTab() });
  }
}
