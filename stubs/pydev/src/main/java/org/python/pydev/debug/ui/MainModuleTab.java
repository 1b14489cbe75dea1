/*
 * Stand-in for PyDev's main tab of a Python launch configuration: the project and the module
 * to run.
 */
package org.python.pydev.debug.ui;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.python.pydev.debug.ui.launching.PythonRunnerConfig;

public class MainModuleTab extends AbstractLaunchConfigurationTab
{
  private Text project;

  private Text location;

  public void createControl(Composite parent)
  {
    Composite composite = new Composite(parent, SWT.NONE);
    composite.setLayout(new GridLayout(2, false));
    project = field(composite, "Project:"); //$NON-NLS-1$
    location = field(composite, "Main module:"); //$NON-NLS-1$
    setControl(composite);
  }

  private Text field(Composite parent, String label)
  {
    new Label(parent, SWT.NONE).setText(label);
    Text text = new Text(parent, SWT.BORDER);
    text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    text.addModifyListener(e -> updateLaunchConfigurationDialog());
    return text;
  }

  /** The selected resource's project, and the selected file as the main module. */
  public void setDefaults(ILaunchConfigurationWorkingCopy configuration)
  {
    IResource resource = DebugUITools.getSelectedResource();
    if (resource != null)
    {
      configuration.setAttribute(PythonRunnerConfig.ATTR_PROJECT, resource.getProject().getName());
      if (resource instanceof IFile)
      {
        configuration.setAttribute(PythonRunnerConfig.ATTR_LOCATION, "${workspace_loc:" + resource.getFullPath() + '}'); //$NON-NLS-1$
      }
    }
  }

  public void initializeFrom(ILaunchConfiguration configuration)
  {
    try
    {
      project.setText(configuration.getAttribute(PythonRunnerConfig.ATTR_PROJECT, "")); //$NON-NLS-1$
      location.setText(configuration.getAttribute(PythonRunnerConfig.ATTR_LOCATION, "")); //$NON-NLS-1$
    }
    catch (CoreException e)
    {
      setErrorMessage(e.getMessage());
    }
  }

  public void performApply(ILaunchConfigurationWorkingCopy configuration)
  {
    configuration.setAttribute(PythonRunnerConfig.ATTR_PROJECT, project.getText().trim());
    configuration.setAttribute(PythonRunnerConfig.ATTR_LOCATION, location.getText().trim());
  }

  @Override
  public boolean isValid(ILaunchConfiguration configuration)
  {
    setErrorMessage(location.getText().trim().isEmpty() ? "Set the main module to run." : null); //$NON-NLS-1$
    return getErrorMessage() == null;
  }

  public String getName()
  {
    return "Main"; //$NON-NLS-1$
  }
}
