/*
 * Stand-in for PyDev's arguments tab of a Python launch configuration: program arguments,
 * working directory (empty: the main module's folder) and Java VM arguments.
 */
package org.python.pydev.debug.ui;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.python.pydev.debug.ui.launching.PythonRunnerConfig;

public class ArgumentsTab extends AbstractLaunchConfigurationTab
{
  private static final String[] ATTRIBUTES = { PythonRunnerConfig.ATTR_PROGRAM_ARGUMENTS,
      PythonRunnerConfig.ATTR_WORKING_DIRECTORY, PythonRunnerConfig.ATTR_VM_ARGUMENTS };

  private final Text[] texts = new Text[ATTRIBUTES.length];

  /**
   * The main module tab is ignored in this stub, while PyDev's tab keeps a reference to it.
   */
  public ArgumentsTab(MainModuleTab mainModuleTab)
  {
  }

  public void createControl(Composite parent)
  {
    Composite composite = new Composite(parent, SWT.NONE);
    composite.setLayout(new GridLayout(2, false));
    String[] labels = { "Program arguments:", "Working directory:", "VM arguments:" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    for (int i = 0; i < texts.length; i++)
    {
      new Label(composite, SWT.NONE).setText(labels[i]);
      texts[i] = new Text(composite, SWT.BORDER);
      texts[i].setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
      texts[i].addModifyListener(e -> updateLaunchConfigurationDialog());
    }
    setControl(composite);
  }

  public void setDefaults(ILaunchConfigurationWorkingCopy configuration)
  {
  }

  public void initializeFrom(ILaunchConfiguration configuration)
  {
    try
    {
      for (int i = 0; i < texts.length; i++)
      {
        texts[i].setText(configuration.getAttribute(ATTRIBUTES[i], "")); //$NON-NLS-1$
      }
    }
    catch (CoreException e)
    {
      setErrorMessage(e.getMessage());
    }
  }

  public void performApply(ILaunchConfigurationWorkingCopy configuration)
  {
    for (int i = 0; i < texts.length; i++)
    {
      // an empty field leaves its attribute unset, as a configuration made without this tab has it
      String value = texts[i].getText().trim();
      configuration.setAttribute(ATTRIBUTES[i], value.isEmpty() ? null : value);
    }
  }

  public String getName()
  {
    return "Arguments"; //$NON-NLS-1$
  }
}
