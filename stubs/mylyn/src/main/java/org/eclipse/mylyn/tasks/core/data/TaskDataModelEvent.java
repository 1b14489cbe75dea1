/*
 * Stand-in for Mylyn's event of an attribute edited in the task editor.
 */
package org.eclipse.mylyn.tasks.core.data;

public class TaskDataModelEvent
{
  private final TaskDataModel model;

  private final TaskAttribute taskAttribute;

  public TaskDataModelEvent(TaskDataModel model, TaskAttribute taskAttribute)
  {
    this.model = model;
    this.taskAttribute = taskAttribute;
  }

  public TaskDataModel getModel()
  {
    return model;
  }

  public TaskAttribute getTaskAttribute()
  {
    return taskAttribute;
  }
}
