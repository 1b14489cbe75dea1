/*
 * Stand-in for Mylyn's task data model: the task data an editor edits, with its listeners and
 * unsaved state.
 */
package org.eclipse.mylyn.tasks.core.data;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.mylyn.tasks.core.ITask;
import org.eclipse.mylyn.tasks.core.TaskRepository;

public class TaskDataModel
{
  private final TaskRepository taskRepository;

  private final ITask task;

  private final TaskData taskData;

  private final List<TaskDataModelListener> listeners = new CopyOnWriteArrayList<TaskDataModelListener>();

  private boolean dirty;

  public TaskDataModel(TaskRepository taskRepository, ITask task, TaskData taskData)
  {
    this.taskRepository = taskRepository;
    this.task = task;
    this.taskData = taskData;
  }

  public TaskRepository getTaskRepository()
  {
    return taskRepository;
  }

  public ITask getTask()
  {
    return task;
  }

  public TaskData getTaskData()
  {
    return taskData;
  }

  public void addModelListener(TaskDataModelListener listener)
  {
    listeners.add(listener);
  }

  /** Records an edit of the attribute and tells the listeners. */
  public void attributeChanged(TaskAttribute attribute)
  {
    dirty = true;
    TaskDataModelEvent event = new TaskDataModelEvent(this, attribute);
    for (TaskDataModelListener listener : listeners)
    {
      listener.attributeChanged(event);
    }
  }

  public boolean isDirty()
  {
    return dirty;
  }

  /** Marks the edits as submitted. */
  public void clearDirty()
  {
    dirty = false;
  }
}
