/*
 * Stand-in for Mylyn's repository connector: what the task list and editor ask of the
 * repositories of one kind. Connectors are registered with connectorCore elements of the
 * org.eclipse.mylyn.tasks.ui.repositories extension point.
 */
package org.eclipse.mylyn.tasks.core;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.mylyn.tasks.core.data.TaskData;
import org.eclipse.mylyn.tasks.core.data.TaskDataCollector;

public abstract class AbstractRepositoryConnector
{
  public abstract String getConnectorKind();

  /** Runs the query, handing the data of each task found to the collector. */
  public abstract IStatus performQuery(TaskRepository repository, IRepositoryQuery query, TaskDataCollector collector,
      IProgressMonitor monitor);

  /** The current data of the task of that id. */
  public abstract TaskData getTaskData(TaskRepository repository, String taskId, IProgressMonitor monitor)
      throws CoreException;

  /** Fills the data of a new task with its attributes, options and defaults. */
  public abstract void initializeTaskData(TaskRepository repository, TaskData data, ITaskMapping mapping,
      IProgressMonitor monitor) throws CoreException;

  /** Creates the task of new data or updates an existing one; returns its id. */
  public abstract String postTaskData(TaskRepository repository, TaskData data, IProgressMonitor monitor)
      throws CoreException;
}
