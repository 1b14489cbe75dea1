/*
 * Stand-in for Mylyn's listener to task repository changes.
 */
package org.eclipse.mylyn.tasks.core;

public interface IRepositoryListener
{
  void repositoryAdded(TaskRepository repository);

  void repositoryRemoved(TaskRepository repository);

  void repositorySettingsChanged(TaskRepository repository);

  void repositoryUrlChanged(TaskRepository repository, String oldUrl);
}
