/*
 * Stand-in for Mylyn's listener to edits of a task in the editor.
 */
package org.eclipse.mylyn.tasks.core.data;

public abstract class TaskDataModelListener
{
  public abstract void attributeChanged(TaskDataModelEvent event);
}
