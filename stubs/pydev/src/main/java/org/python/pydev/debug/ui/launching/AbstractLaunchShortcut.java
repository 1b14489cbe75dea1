/*
 * Stand-in for PyDev's launch shortcut: runs the selected or edited Python file with a
 * launch configuration of the subclass's type, reusing one made for the same file.
 */
package org.python.pydev.debug.ui.launching;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.debug.ui.ILaunchShortcut;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.python.pydev.core.IInterpreterManager;
import org.python.pydev.navigator.elements.PythonFile;

public abstract class AbstractLaunchShortcut implements ILaunchShortcut
{
  protected abstract String getLaunchConfigurationType();

  protected abstract IInterpreterManager getInterpreterManager(IProject project);

  /** Whether only a file, not a folder, can be launched. */
  protected boolean getRequireFile()
  {
    return false;
  }

  public void launch(ISelection selection, String mode)
  {
    Object element = selection instanceof IStructuredSelection ? ((IStructuredSelection) selection).getFirstElement() : null;
    IResource resource = null;
    if (element instanceof PythonFile)
    {
      resource = (IResource) ((PythonFile) element).getActualObject();
    }
    else if (element instanceof IAdaptable)
    {
      resource = ((IAdaptable) element).getAdapter(IResource.class);
    }
    launch(resource, mode);
  }

  public void launch(IEditorPart editor, String mode)
  {
    launch(editor.getEditorInput().getAdapter(IFile.class), mode);
  }

  private void launch(IResource resource, String mode)
  {
    if (resource == null || (getRequireFile() && !(resource instanceof IFile)))
    {
      MessageDialog.openError(Display.getCurrent().getActiveShell(), "Launch", "Select a Python file to run."); //$NON-NLS-1$ //$NON-NLS-2$
      return;
    }
    IInterpreterManager manager = getInterpreterManager(resource.getProject());
    if (manager.getInterpretersFromPersistedString(manager.getPersistedString()).length == 0)
    {
      MessageDialog.openError(Display.getCurrent().getActiveShell(), "Launch", "No Jython interpreter is configured."); //$NON-NLS-1$ //$NON-NLS-2$
      return;
    }
    try
    {
      DebugUITools.launch(getConfiguration(resource), mode);
    }
    catch (CoreException e)
    {
      ErrorDialog.openError(Display.getCurrent().getActiveShell(), "Launch", null, e.getStatus()); //$NON-NLS-1$
    }
  }

  private ILaunchConfiguration getConfiguration(IResource resource) throws CoreException
  {
    ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
    ILaunchConfigurationType type = manager.getLaunchConfigurationType(getLaunchConfigurationType());
    String location = "${workspace_loc:" + resource.getFullPath().toString() + '}'; //$NON-NLS-1$
    for (ILaunchConfiguration configuration : manager.getLaunchConfigurations(type))
    {
      if (location.equals(configuration.getAttribute(PythonRunnerConfig.ATTR_LOCATION, ""))) //$NON-NLS-1$
      {
        return configuration;
      }
    }
    ILaunchConfigurationWorkingCopy copy = type.newInstance(null, manager.generateLaunchConfigurationName(resource.getName()));
    copy.setAttribute(PythonRunnerConfig.ATTR_PROJECT, resource.getProject().getName());
    copy.setAttribute(PythonRunnerConfig.ATTR_LOCATION, location);
    copy.setAttribute(PythonRunnerConfig.ATTR_INTERPRETER, PythonRunnerConfig.DEFAULT_INTERPRETER);
    copy.setMappedResources(new IResource[] { resource });
    return copy.doSave();
  }
}
