/*
 * Part of the Mylyn stand-in: a task of the task list, labelled from its task data. A new
 * task has no id; submitted, it gives way to the task its repository made of it.
 */
package org.eclipse.mylyn.internal.tasks.core;

import org.eclipse.mylyn.tasks.core.ITask;

public class RepositoryTask implements ITask
{
  private final String connectorKind;

  private final String repositoryUrl;

  private final String taskId;

  private String summary;

  private String taskKey;

  public RepositoryTask(String connectorKind, String repositoryUrl, String taskId)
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

  public String getSummary()
  {
    return summary;
  }

  public void setSummary(String summary)
  {
    this.summary = summary;
  }

  public String getTaskKey()
  {
    return taskKey != null ? taskKey : taskId;
  }

  public void setTaskKey(String taskKey)
  {
    this.taskKey = taskKey;
  }
}
