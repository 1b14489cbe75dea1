/*
 * Stand-in for PyDev's interpreter tab of a Python launch configuration: picks one of the
 * configured interpreters, or the default one.
 */
package org.python.pydev.debug.ui;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.python.pydev.core.IInterpreterInfo;
import org.python.pydev.core.IInterpreterManager;
import org.python.pydev.debug.ui.launching.PythonRunnerConfig;

public class InterpreterTab extends AbstractLaunchConfigurationTab
{
  private static final String DEFAULT_LABEL = "Default interpreter"; //$NON-NLS-1$

  private final IInterpreterManager interpreterManager;

  private Combo combo;

  public InterpreterTab(IInterpreterManager interpreterManager)
  {
    this.interpreterManager = interpreterManager;
  }

  private IInterpreterInfo[] interpreters()
  {
    return interpreterManager.getInterpretersFromPersistedString(interpreterManager.getPersistedString());
  }

  public void createControl(Composite parent)
  {
    Composite composite = new Composite(parent, SWT.NONE);
    composite.setLayout(new GridLayout(2, false));
    new Label(composite, SWT.NONE).setText("Interpreter:"); //$NON-NLS-1$
    combo = new Combo(composite, SWT.READ_ONLY);
    combo.add(DEFAULT_LABEL);
    for (IInterpreterInfo info : interpreters())
    {
      combo.add(info.getName());
    }
    combo.addModifyListener(e -> updateLaunchConfigurationDialog());
    setControl(composite);
  }

  public void setDefaults(ILaunchConfigurationWorkingCopy configuration)
  {
    configuration.setAttribute(PythonRunnerConfig.ATTR_INTERPRETER, PythonRunnerConfig.DEFAULT_INTERPRETER);
  }

  public void initializeFrom(ILaunchConfiguration configuration)
  {
    try
    {
      String name = configuration.getAttribute(PythonRunnerConfig.ATTR_INTERPRETER, PythonRunnerConfig.DEFAULT_INTERPRETER);
      int index = combo.indexOf(name);
      combo.select(index < 0 ? 0 : index);
    }
    catch (CoreException e)
    {
      setErrorMessage(e.getMessage());
    }
  }

  public void performApply(ILaunchConfigurationWorkingCopy configuration)
  {
    int index = combo.getSelectionIndex();
    configuration.setAttribute(PythonRunnerConfig.ATTR_INTERPRETER,
        index <= 0 ? PythonRunnerConfig.DEFAULT_INTERPRETER : combo.getItem(index));
  }

  @Override
  public boolean isValid(ILaunchConfiguration configuration)
  {
    setErrorMessage(interpreters().length == 0 ? "No Jython interpreter is configured." : null); //$NON-NLS-1$
    return getErrorMessage() == null;
  }

  public String getName()
  {
    return "Interpreter"; //$NON-NLS-1$
  }
}
