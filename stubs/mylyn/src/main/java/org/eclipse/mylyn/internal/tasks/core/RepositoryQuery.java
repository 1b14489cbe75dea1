/*
 * Stand-in for Mylyn's repository query of the task list: its definition, the tasks it found
 * at its last synchronization, and that synchronization's state.
 */
package org.eclipse.mylyn.internal.tasks.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.mylyn.tasks.core.IRepositoryQuery;
import org.eclipse.mylyn.tasks.core.ITask;

public class RepositoryQuery implements IRepositoryQuery
{
  public static final String NEVER = "<never>"; //$NON-NLS-1$

  private final String connectorKind;

  private final String handleIdentifier;

  private final Map<String, String> attributes = new ConcurrentHashMap<String, String>();

  private volatile List<ITask> children = new ArrayList<ITask>();

  private String repositoryUrl;

  private String summary;

  private String url;

  private volatile boolean synchronizing;

  private volatile String lastSynchronizedStamp = NEVER;

  private volatile IStatus status;

  public RepositoryQuery(String connectorKind, String handleIdentifier)
  {
    this.connectorKind = connectorKind;
    this.handleIdentifier = handleIdentifier;
  }

  public String getConnectorKind()
  {
    return connectorKind;
  }

  public String getHandleIdentifier()
  {
    return handleIdentifier;
  }

  public String getRepositoryUrl()
  {
    return repositoryUrl;
  }

  public void setRepositoryUrl(String repositoryUrl)
  {
    this.repositoryUrl = repositoryUrl;
  }

  public String getSummary()
  {
    return summary;
  }

  public void setSummary(String summary)
  {
    this.summary = summary;
  }

  public String getUrl()
  {
    return url;
  }

  public void setUrl(String url)
  {
    this.url = url;
  }

  public String getAttribute(String key)
  {
    return attributes.get(key);
  }

  public void setAttribute(String key, String value)
  {
    if (value == null)
    {
      attributes.remove(key);
    }
    else
    {
      attributes.put(key, value);
    }
  }

  /** The tasks found at the last synchronization. */
  public Collection<ITask> getChildren()
  {
    return new ArrayList<ITask>(children);
  }

  public void setChildren(Collection<ITask> tasks)
  {
    children = new ArrayList<ITask>(tasks);
  }

  public boolean isSynchronizing()
  {
    return synchronizing;
  }

  public void setSynchronizing(boolean synchronizing)
  {
    this.synchronizing = synchronizing;
  }

  /** When the query last synchronized, or "<never>". */
  public String getLastSynchronizedTimeStamp()
  {
    return lastSynchronizedStamp;
  }

  public void setLastSynchronizedStamp(String stamp)
  {
    this.lastSynchronizedStamp = stamp;
  }

  /** The outcome of the last synchronization, or null. */
  public IStatus getStatus()
  {
    return status;
  }

  public void setStatus(IStatus status)
  {
    this.status = status;
  }
}
