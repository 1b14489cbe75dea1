/*
 * Stand-in for Mylyn's task repository: a connector kind and URL with a label, properties and
 * credentials.
 */
package org.eclipse.mylyn.tasks.core;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.mylyn.commons.net.AuthenticationCredentials;
import org.eclipse.mylyn.commons.net.AuthenticationType;

public class TaskRepository
{
  private final String connectorKind;

  private final String url;

  private final Map<String, String> properties = new ConcurrentHashMap<String, String>();

  private final Map<AuthenticationType, AuthenticationCredentials> credentials =
      new EnumMap<AuthenticationType, AuthenticationCredentials>(AuthenticationType.class);

  public TaskRepository(String connectorKind, String url)
  {
    this.connectorKind = connectorKind;
    this.url = url;
  }

  public String getConnectorKind()
  {
    return connectorKind;
  }

  public String getUrl()
  {
    return url;
  }

  public String getRepositoryUrl()
  {
    return url;
  }

  public String getRepositoryLabel()
  {
    String label = properties.get("label"); //$NON-NLS-1$
    return label != null ? label : url;
  }

  public void setRepositoryLabel(String label)
  {
    setProperty("label", label); //$NON-NLS-1$
  }

  public String getProperty(String key)
  {
    return properties.get(key);
  }

  public Map<String, String> getProperties()
  {
    return new java.util.HashMap<String, String>(properties);
  }

  /** A null value removes the property. */
  public void setProperty(String key, String value)
  {
    if (value == null)
    {
      properties.remove(key);
    }
    else
    {
      properties.put(key, value);
    }
  }

  public synchronized void setCredentials(AuthenticationType type, AuthenticationCredentials credentials, boolean savePassword)
  {
    // This stub ignores savePassword and keeps the credentials only in this map; in Mylyn the flag
    // decides whether the password is saved in secure storage.
    this.credentials.put(type, credentials);
  }

  /** The credentials of that kind, or null. */
  public synchronized AuthenticationCredentials getCredentials(AuthenticationType type)
  {
    return credentials.get(type);
  }

  /** The user of the repository credentials, else of the HTTP ones, else null. */
  public synchronized String getUserName()
  {
    AuthenticationCredentials user = credentials.get(AuthenticationType.REPOSITORY);
    if (user == null)
    {
      user = credentials.get(AuthenticationType.HTTP);
    }
    return user == null ? null : user.getUserName();
  }

  @Override
  public String toString()
  {
    return getRepositoryLabel();
  }
}
