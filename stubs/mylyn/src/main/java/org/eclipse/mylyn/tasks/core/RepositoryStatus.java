/*
 * Stand-in for Mylyn's repository status.
 */
package org.eclipse.mylyn.tasks.core;

import org.eclipse.core.runtime.Status;

public class RepositoryStatus extends Status
{
  public static final int ERROR_REPOSITORY_NOT_FOUND = 2;

  private final String repositoryUrl;

  public RepositoryStatus(String repositoryUrl, int severity, String pluginId, int code, String message)
  {
    super(severity, pluginId, code, message, null);
    this.repositoryUrl = repositoryUrl;
  }

  public static RepositoryStatus createNotFoundError(String repositoryUrl, String pluginId)
  {
    return new RepositoryStatus(repositoryUrl, ERROR, pluginId, ERROR_REPOSITORY_NOT_FOUND,
        "Repository " + repositoryUrl + " could not be found."); //$NON-NLS-1$ //$NON-NLS-2$
  }

  public String getRepositoryUrl()
  {
    return repositoryUrl;
  }
}
