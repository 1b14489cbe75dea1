/*
 * Stand-in for Mylyn's repository query: a named query of a repository, kept as a URL and
 * attributes that its connector reads.
 */
package org.eclipse.mylyn.tasks.core;

public interface IRepositoryQuery extends IRepositoryElement
{
  String getConnectorKind();

  String getRepositoryUrl();

  void setSummary(String summary);

  String getUrl();

  void setUrl(String url);

  String getAttribute(String key);

  void setAttribute(String key, String value);
}
