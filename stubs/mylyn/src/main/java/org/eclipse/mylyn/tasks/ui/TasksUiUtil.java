/*
 * Stand-in for Mylyn's task UI helpers.
 */
package org.eclipse.mylyn.tasks.ui;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.mylyn.internal.tasks.core.RepositoryTask;
import org.eclipse.mylyn.internal.tasks.ui.TasksUiPlugin;
import org.eclipse.mylyn.internal.tasks.ui.util.TasksUiInternal;
import org.eclipse.mylyn.tasks.core.AbstractRepositoryConnector;
import org.eclipse.mylyn.tasks.core.ITask;
import org.eclipse.mylyn.tasks.core.ITaskMapping;
import org.eclipse.mylyn.tasks.core.TaskRepository;
import org.eclipse.mylyn.tasks.core.data.TaskData;
import org.eclipse.swt.widgets.Shell;

public class TasksUiUtil
{
  /** Whether the task is a new one of that connector kind, not yet submitted. */
  public static boolean isOutgoingNewTask(ITask task, String connectorKind)
  {
    return task instanceof RepositoryTask && ((RepositoryTask) task).isNew()
        && connectorKind.equals(task.getConnectorKind());
  }

  /** Opens the editor on a new task of the repository, filled by its connector. */
  public static boolean openNewTaskEditor(Shell shell, ITaskMapping taskSelection, TaskRepository taskRepository)
  {
    AbstractRepositoryConnector connector = TasksUi.getRepositoryConnector(taskRepository.getConnectorKind());
    if (connector == null)
    {
      MessageDialog.openError(shell, "New Task", "No connector for " + taskRepository.getConnectorKind()); //$NON-NLS-1$ //$NON-NLS-2$
      return false;
    }
    TaskData data = new TaskData(taskRepository.getConnectorKind(), taskRepository.getRepositoryUrl(), null);
    try
    {
      connector.initializeTaskData(taskRepository, data, taskSelection, new NullProgressMonitor());
    }
    catch (CoreException e)
    {
      ErrorDialog.openError(shell, "New Task", null, e.getStatus()); //$NON-NLS-1$
      return false;
    }
    RepositoryTask task = new RepositoryTask(taskRepository.getConnectorKind(), taskRepository.getRepositoryUrl(), null);
    TasksUiPlugin.getTaskList().setTaskData(task, data);
    TasksUiInternal.openTaskEditor(taskRepository, task);
    return true;
  }
}
