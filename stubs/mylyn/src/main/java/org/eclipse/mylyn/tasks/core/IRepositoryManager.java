/*
 * Stand-in for Mylyn's task repository manager: the task repositories and the connectors by
 * kind.
 */
package org.eclipse.mylyn.tasks.core;

import java.util.List;

public interface IRepositoryManager
{
  List<TaskRepository> getAllRepositories();

  void addRepository(TaskRepository repository);

  void removeRepository(TaskRepository repository);

  AbstractRepositoryConnector getRepositoryConnector(String connectorKind);

  void addListener(IRepositoryListener listener);

  void removeListener(IRepositoryListener listener);
}
