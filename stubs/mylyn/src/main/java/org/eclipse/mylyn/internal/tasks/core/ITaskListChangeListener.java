/*
 * Stand-in for Mylyn's listener to task list changes.
 */
package org.eclipse.mylyn.internal.tasks.core;

import java.util.Set;

public interface ITaskListChangeListener
{
  void containersChanged(Set<TaskContainerDelta> containers);
}
