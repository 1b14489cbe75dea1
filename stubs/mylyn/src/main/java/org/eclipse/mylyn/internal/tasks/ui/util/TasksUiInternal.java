/*
 * Stand-in for Mylyn's task UI internals: synchronizes queries and tasks with their
 * repositories in background jobs, and opens task list elements.
 */
package org.eclipse.mylyn.internal.tasks.ui.util;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.mylyn.commons.workbench.WorkbenchUtil;
import org.eclipse.mylyn.internal.tasks.core.RepositoryQuery;
import org.eclipse.mylyn.internal.tasks.core.RepositoryTask;
import org.eclipse.mylyn.internal.tasks.core.TaskContainerDelta;
import org.eclipse.mylyn.internal.tasks.core.TaskList;
import org.eclipse.mylyn.internal.tasks.ui.TasksUiPlugin;
import org.eclipse.mylyn.tasks.core.AbstractRepositoryConnector;
import org.eclipse.mylyn.tasks.core.IRepositoryElement;
import org.eclipse.mylyn.tasks.core.ITask;
import org.eclipse.mylyn.tasks.core.RepositoryStatus;
import org.eclipse.mylyn.tasks.core.TaskRepository;
import org.eclipse.mylyn.tasks.core.data.TaskData;
import org.eclipse.mylyn.tasks.core.data.TaskDataCollector;
import org.eclipse.mylyn.tasks.ui.AbstractRepositoryConnectorUi;
import org.eclipse.mylyn.tasks.ui.editors.TaskEditor;
import org.eclipse.mylyn.tasks.ui.editors.TaskEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class TasksUiInternal
{
  /**
   * Runs the query in a job that records the tasks found, the outcome and the time on the
   * query; the query counts as synchronizing from this call until the job ends.
   */
  public static Job synchronizeQuery(final AbstractRepositoryConnector connector, final RepositoryQuery query,
      IJobChangeListener listener, boolean force)
  {
    // This stub ignores force; in Mylyn it marks a synchronization the user asked for.
    final TaskRepository repository = TasksUiPlugin.getRepositoryManager().getRepository(query.getConnectorKind(),
        query.getRepositoryUrl());
    query.setSynchronizing(true);
    Job job = new Job("Synchronizing " + query.getSummary()) //$NON-NLS-1$
    {
      @Override
      protected IStatus run(IProgressMonitor monitor)
      {
        final TaskList taskList = TasksUiPlugin.getTaskList();
        try
        {
          if (repository == null)
          {
            query.setStatus(RepositoryStatus.createNotFoundError(query.getRepositoryUrl(), TasksUiPlugin.ID_PLUGIN));
            return Status.OK_STATUS;
          }
          final List<ITask> found = new ArrayList<ITask>();
          IStatus status = connector.performQuery(repository, query, new TaskDataCollector()
          {
            @Override
            public void accept(TaskData taskData)
            {
              found.add(taskList.putTaskData(taskData));
            }
          }, monitor);
          query.setStatus(status);
          if (status == null || status.isOK())
          {
            query.setChildren(found);
            query.setLastSynchronizedStamp(DateFormat.getDateTimeInstance().format(new Date()));
          }
          return Status.OK_STATUS;
        }
        finally
        {
          query.setSynchronizing(false);
          taskList.notifyChanged(query, TaskContainerDelta.Kind.CONTENT);
        }
      }
    };
    if (listener != null)
    {
      job.addJobChangeListener(listener);
    }
    job.schedule();
    return job;
  }

  /** Fetches the task's current data in a job; a new task is left as it is. */
  public static Job synchronizeTask(final AbstractRepositoryConnector connector, final ITask task, boolean force,
      IJobChangeListener listener)
  {
    // This stub ignores force, as it does in synchronizeQuery.
    Job job = new Job("Synchronizing task " + task.getTaskKey()) //$NON-NLS-1$
    {
      @Override
      protected IStatus run(IProgressMonitor monitor)
      {
        TaskRepository repository = TasksUiPlugin.getRepositoryManager().getRepository(task.getConnectorKind(),
            task.getRepositoryUrl());
        if (repository == null || task.getTaskId() == null || !(task instanceof RepositoryTask))
        {
          return Status.OK_STATUS;
        }
        try
        {
          TasksUiPlugin.getTaskList().setTaskData((RepositoryTask) task,
              connector.getTaskData(repository, task.getTaskId(), monitor));
          return Status.OK_STATUS;
        }
        catch (CoreException e)
        {
          return e.getStatus();
        }
      }
    };
    if (listener != null)
    {
      job.addJobChangeListener(listener);
    }
    job.schedule();
    return job;
  }

  /** A query opens in its connector's query wizard and is synchronized after; a task opens in the editor. */
  public static void refreshAndOpenTaskListElement(IRepositoryElement element)
  {
    if (element instanceof RepositoryQuery)
    {
      RepositoryQuery query = (RepositoryQuery) element;
      TaskRepository repository = TasksUiPlugin.getRepositoryManager().getRepository(query.getConnectorKind(),
          query.getRepositoryUrl());
      AbstractRepositoryConnectorUi connectorUi = TasksUiPlugin.getConnectorUi(query.getConnectorKind());
      IWizard wizard = connectorUi == null || repository == null ? null : connectorUi.getQueryWizard(repository, query);
      if (wizard != null && new WizardDialog(WorkbenchUtil.getShell(), wizard).open() == Window.OK)
      {
        AbstractRepositoryConnector connector = TasksUiPlugin.getRepositoryManager()
            .getRepositoryConnector(query.getConnectorKind());
        if (connector != null)
        {
          synchronizeQuery(connector, query, null, true);
        }
      }
    }
    else if (element instanceof ITask)
    {
      ITask task = (ITask) element;
      TaskRepository repository = TasksUiPlugin.getRepositoryManager().getRepository(task.getConnectorKind(),
          task.getRepositoryUrl());
      if (repository != null)
      {
        openTaskEditor(repository, task);
      }
    }
  }

  public static void openTaskEditor(TaskRepository repository, ITask task)
  {
    try
    {
      PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
          .openEditor(new TaskEditorInput(repository, task), TaskEditor.ID);
    }
    catch (PartInitException e)
    {
      TasksUiPlugin.getDefault().getLog().log(e.getStatus());
    }
  }
}
