/*
 * Part of the Mylyn stand-in: the task repositories, held in memory, and the connectors
 * registered with the org.eclipse.mylyn.tasks.ui.repositories extension point.
 */
package org.eclipse.mylyn.internal.tasks.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.mylyn.tasks.core.AbstractRepositoryConnector;
import org.eclipse.mylyn.tasks.core.IRepositoryListener;
import org.eclipse.mylyn.tasks.core.IRepositoryManager;
import org.eclipse.mylyn.tasks.core.TaskRepository;

public class TaskRepositoryManager implements IRepositoryManager
{
  public static final String EXTENSION_POINT = "org.eclipse.mylyn.tasks.ui.repositories"; //$NON-NLS-1$

  private final List<TaskRepository> repositories = new CopyOnWriteArrayList<TaskRepository>();

  private final List<IRepositoryListener> listeners = new CopyOnWriteArrayList<IRepositoryListener>();

  private Map<String, AbstractRepositoryConnector> connectors;

  public List<TaskRepository> getAllRepositories()
  {
    return new ArrayList<TaskRepository>(repositories);
  }

  public void addRepository(TaskRepository repository)
  {
    repositories.add(repository);
    listeners.forEach(listener -> listener.repositoryAdded(repository));
  }

  public void removeRepository(TaskRepository repository)
  {
    if (repositories.remove(repository))
    {
      listeners.forEach(listener -> listener.repositoryRemoved(repository));
    }
  }

  /** Tells the listeners that the repository's settings were changed. */
  public void notifyRepositorySettingsChanged(TaskRepository repository)
  {
    listeners.forEach(listener -> listener.repositorySettingsChanged(repository));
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
