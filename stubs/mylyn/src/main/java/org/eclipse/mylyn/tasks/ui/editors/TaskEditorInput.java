/*
 * Stand-in for Mylyn's task editor input: a task of a repository.
 */
package org.eclipse.mylyn.tasks.ui.editors;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.mylyn.tasks.core.ITask;
import org.eclipse.mylyn.tasks.core.TaskRepository;
import org.eclipse.mylyn.tasks.ui.TasksUiImages;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

public class TaskEditorInput implements IEditorInput
{
  private final TaskRepository taskRepository;

  private final ITask task;

  public TaskEditorInput(TaskRepository taskRepository, ITask task)
  {
    this.taskRepository = taskRepository;
    this.task = task;
  }

  public ITask getTask()
  {
    return task;
  }

  public TaskRepository getTaskRepository()
  {
    return taskRepository;
  }

  public boolean exists()
  {
    return true;
  }

  public ImageDescriptor getImageDescriptor()
  {
    return TasksUiImages.TASK;
  }

  public String getName()
  {
    String summary = task.getSummary();
    return summary != null && !summary.isEmpty() ? summary : task.getTaskId() == null ? "New Task" : task.getTaskKey(); //$NON-NLS-1$
  }

  /**
   * Always null in this stub, so an open task editor is not restored when the workbench restarts,
   * unlike Mylyn, whose task editor input can be persisted.
   */
  public IPersistableElement getPersistable()
  {
    return null;
  }

  public String getToolTipText()
  {
    return taskRepository.getRepositoryLabel() + ": " + getName(); //$NON-NLS-1$
  }

  public <T> T getAdapter(Class<T> adapter)
  {
    return null;
  }

  @Override
  public boolean equals(Object object)
  {
    return object instanceof TaskEditorInput && ((TaskEditorInput) object).task.equals(task);
  }

  @Override
  public int hashCode()
  {
    return task.hashCode();
  }
}
