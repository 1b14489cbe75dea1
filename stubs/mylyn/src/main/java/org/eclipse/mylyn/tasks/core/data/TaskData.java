/*
 * Stand-in for Mylyn's task data: the attributes of one task as its repository sends them.
 */
package org.eclipse.mylyn.tasks.core.data;

public class TaskData
{
  private final String connectorKind;

  private final String repositoryUrl;

  private final String taskId;

  private final TaskAttribute root = new TaskAttribute(this, "root"); //$NON-NLS-1$

  /** A null task id makes the data of a new task. */
  public TaskData(String connectorKind, String repositoryUrl, String taskId)
  {
    this.connectorKind = connectorKind;
    this.repositoryUrl = repositoryUrl;
    this.taskId = taskId;
  }

  public String getConnectorKind()
  {
    return connectorKind;
  }

  public String getRepositoryUrl()
  {
    return repositoryUrl;
  }

  public String getTaskId()
  {
    return taskId;
  }

  public boolean isNew()
  {
    return taskId == null;
  }

  public TaskAttribute getRoot()
  {
    return root;
  }
}
