/*
 * Stand-in for Mylyn's task UI entry point.
 */
package org.eclipse.mylyn.tasks.ui;

import org.eclipse.mylyn.internal.tasks.ui.TasksUiPlugin;
import org.eclipse.mylyn.tasks.core.AbstractRepositoryConnector;
import org.eclipse.mylyn.tasks.core.IRepositoryManager;

public class TasksUi
{
  public static IRepositoryManager getRepositoryManager()
  {
    return TasksUiPlugin.getRepositoryManager();
  }

  public static AbstractRepositoryConnector getRepositoryConnector(String connectorKind)
  {
    return TasksUiPlugin.getRepositoryManager().getRepositoryConnector(connectorKind);
  }
}
