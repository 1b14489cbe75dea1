/*
 * Stand-in for Mylyn's task: a task of a repository, known by its id there.
 */
package org.eclipse.mylyn.tasks.core;

public interface ITask extends IRepositoryElement
{
  String getConnectorKind();

  String getRepositoryUrl();

  /** The repository's id of the task; null for a new task not yet submitted. */
  String getTaskId();

  /** The key shown to users, e.g. 42. */
  String getTaskKey();
}
