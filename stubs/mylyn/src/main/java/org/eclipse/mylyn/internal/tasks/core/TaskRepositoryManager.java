/*
 * Part of the Mylyn stand-in: the task repositories, kept in a file of the workspace's metadata
 * (their connector kind, URL, properties and user names; no password), and the connectors
 * registered with the org.eclipse.mylyn.tasks.ui.repositories extension point.
 */
package org.eclipse.mylyn.internal.tasks.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.mylyn.commons.net.AuthenticationCredentials;
import org.eclipse.mylyn.commons.net.AuthenticationType;
import org.eclipse.mylyn.tasks.core.AbstractRepositoryConnector;
import org.eclipse.mylyn.tasks.core.IRepositoryListener;
import org.eclipse.mylyn.tasks.core.IRepositoryManager;
import org.eclipse.mylyn.tasks.core.TaskRepository;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.WorkbenchException;
import org.eclipse.ui.XMLMemento;

public class TaskRepositoryManager implements IRepositoryManager
{
  public static final String EXTENSION_POINT = "org.eclipse.mylyn.tasks.ui.repositories"; //$NON-NLS-1$

  private final List<TaskRepository> repositories = new CopyOnWriteArrayList<TaskRepository>();

  private final List<IRepositoryListener> listeners = new CopyOnWriteArrayList<IRepositoryListener>();

  private Map<String, AbstractRepositoryConnector> connectors;

  private File file;

  public List<TaskRepository> getAllRepositories()
  {
    return new ArrayList<TaskRepository>(repositories);
  }

  public void addRepository(TaskRepository repository)
  {
    repositories.add(repository);
    save();
    listeners.forEach(listener -> listener.repositoryAdded(repository));
  }

  public void removeRepository(TaskRepository repository)
  {
    if (repositories.remove(repository))
    {
      save();
      listeners.forEach(listener -> listener.repositoryRemoved(repository));
    }
  }

  /** Tells the listeners that the repository's settings were changed. */
  public void notifyRepositorySettingsChanged(TaskRepository repository)
  {
    save();
    listeners.forEach(listener -> listener.repositorySettingsChanged(repository));
  }

  /** Reads the repositories kept in the file, and keeps them there from now on. */
  public void readFrom(File file)
  {
    this.file = file;
    if (!file.isFile())
    {
      return;
    }
    try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))
    {
      for (IMemento kept : XMLMemento.createReadRoot(reader).getChildren("repository")) //$NON-NLS-1$
      {
        TaskRepository repository = new TaskRepository(kept.getString("kind"), kept.getString("url")); //$NON-NLS-1$ //$NON-NLS-2$
        for (IMemento property : kept.getChildren("property")) //$NON-NLS-1$
        {
          repository.setProperty(property.getString("key"), property.getString("value")); //$NON-NLS-1$ //$NON-NLS-2$
        }
        for (IMemento user : kept.getChildren("user")) //$NON-NLS-1$
        {
          // This stub reads each user name back with a null password, and save writes no password
          // at all, so a password set in a session is gone after a restart; Mylyn keeps repository
          // passwords in Eclipse secure storage and restores them.
          repository.setCredentials(AuthenticationType.valueOf(user.getString("type")), //$NON-NLS-1$
              new AuthenticationCredentials(user.getString("name"), null), false); //$NON-NLS-1$
        }
        repositories.add(repository);
      }
    }
    catch (IOException | WorkbenchException e)
    {
      Platform.getLog(TaskRepositoryManager.class).error("The task repositories could not be read from " + file, e); //$NON-NLS-1$
    }
  }

  private synchronized void save()
  {
    if (file == null)
    {
      return;
    }
    XMLMemento root = XMLMemento.createWriteRoot("repositories"); //$NON-NLS-1$
    for (TaskRepository repository : repositories)
    {
      IMemento kept = root.createChild("repository"); //$NON-NLS-1$
      kept.putString("kind", repository.getConnectorKind()); //$NON-NLS-1$
      kept.putString("url", repository.getUrl()); //$NON-NLS-1$
      repository.getProperties().forEach((key, value) -> {
        IMemento property = kept.createChild("property"); //$NON-NLS-1$
        property.putString("key", key); //$NON-NLS-1$
        property.putString("value", value); //$NON-NLS-1$
      });
      for (AuthenticationType type : AuthenticationType.values())
      {
        AuthenticationCredentials credentials = repository.getCredentials(type);
        if (credentials != null)
        {
          IMemento user = kept.createChild("user"); //$NON-NLS-1$
          user.putString("type", type.name()); //$NON-NLS-1$
          user.putString("name", credentials.getUserName()); //$NON-NLS-1$
        }
      }
    }
    try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8))
    {
      root.save(writer);
    }
    catch (IOException e)
    {
      Platform.getLog(TaskRepositoryManager.class).error("The task repositories could not be kept in " + file, e); //$NON-NLS-1$
    }
  }

  /** The repository of that kind and URL, or null. */
  public TaskRepository getRepository(String connectorKind, String url)
  {
    for (TaskRepository repository : repositories)
    {
      if (repository.getConnectorKind().equals(connectorKind) && repository.getUrl().equals(url))
      {
        return repository;
      }
    }
    return null;
  }

  public synchronized AbstractRepositoryConnector getRepositoryConnector(String connectorKind)
  {
    if (connectors == null)
    {
      connectors = new java.util.HashMap<String, AbstractRepositoryConnector>();
      for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor(EXTENSION_POINT))
      {
        if ("connectorCore".equals(element.getName())) //$NON-NLS-1$
        {
          try
          {
            AbstractRepositoryConnector connector = (AbstractRepositoryConnector) element.createExecutableExtension("class"); //$NON-NLS-1$
            connectors.put(connector.getConnectorKind(), connector);
          }
          catch (CoreException e)
          {
            Platform.getLog(TaskRepositoryManager.class).log(e.getStatus());
          }
        }
      }
    }
    return connectors.get(connectorKind);
  }

  public void addListener(IRepositoryListener listener)
  {
    listeners.add(listener);
  }

  public void removeListener(IRepositoryListener listener)
  {
    listeners.remove(listener);
  }
}
