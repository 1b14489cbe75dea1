/*
 * Stand-in for Mylyn's receiver of the tasks a query finds.
 */
package org.eclipse.mylyn.tasks.core.data;

public abstract class TaskDataCollector
{
  public abstract void accept(TaskData taskData);
}
