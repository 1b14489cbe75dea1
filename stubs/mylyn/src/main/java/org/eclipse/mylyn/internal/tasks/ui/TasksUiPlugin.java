/*
 * Stand-in for Mylyn's task UI plug-in: the task list, the repositories, and the connector UIs
 * and task editor page factories registered with the org.eclipse.mylyn.tasks.ui.repositories
 * and org.eclipse.mylyn.tasks.ui.editors extension points.
 */
package org.eclipse.mylyn.internal.tasks.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.mylyn.internal.tasks.core.TaskList;
import org.eclipse.mylyn.internal.tasks.core.TaskRepositoryManager;
import org.eclipse.mylyn.tasks.ui.AbstractRepositoryConnectorUi;
import org.eclipse.mylyn.tasks.ui.editors.AbstractTaskEditorPageFactory;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class TasksUiPlugin extends AbstractUIPlugin
{
  public static final String ID_PLUGIN = "org.eclipse.mylyn.tasks.ui"; //$NON-NLS-1$

  /**
   * This stub holds the task list only in memory, so queries and tasks added in a session are gone
   * after a restart; Mylyn writes its task list to the workspace and reads it back at start.
   */
  private static final TaskList TASK_LIST = new TaskList();

  private static final TaskRepositoryManager REPOSITORY_MANAGER = new TaskRepositoryManager();

  private static TasksUiPlugin plugin;

  private static Map<String, AbstractRepositoryConnectorUi> connectorUis;

  private static List<AbstractTaskEditorPageFactory> pageFactories;

  @Override
  public void start(BundleContext context) throws Exception
  {
    super.start(context);
    plugin = this;
    REPOSITORY_MANAGER.readFrom(getStateLocation().append("repositories.xml").toFile()); //$NON-NLS-1$
  }

  @Override
  public void stop(BundleContext context) throws Exception
  {
    plugin = null;
    super.stop(context);
  }

  public static TasksUiPlugin getDefault()
  {
    return plugin;
  }

  public static TaskList getTaskList()
  {
    return TASK_LIST;
  }

  public static TaskRepositoryManager getRepositoryManager()
  {
    return REPOSITORY_MANAGER;
  }

  public static synchronized AbstractRepositoryConnectorUi getConnectorUi(String connectorKind)
  {
    if (connectorUis == null)
    {
      connectorUis = new HashMap<String, AbstractRepositoryConnectorUi>();
      for (Object ui : create(TaskRepositoryManager.EXTENSION_POINT, "connectorUi")) //$NON-NLS-1$
      {
        connectorUis.put(((AbstractRepositoryConnectorUi) ui).getConnectorKind(), (AbstractRepositoryConnectorUi) ui);
      }
    }
    return connectorUis.get(connectorKind);
  }

  /** The page factories, highest priority first. */
  public static synchronized List<AbstractTaskEditorPageFactory> getTaskEditorPageFactories()
  {
    if (pageFactories == null)
    {
      pageFactories = new ArrayList<AbstractTaskEditorPageFactory>();
      for (Object factory : create(ID_PLUGIN + ".editors", "pageFactory")) //$NON-NLS-1$ //$NON-NLS-2$
      {
        pageFactories.add((AbstractTaskEditorPageFactory) factory);
      }
      pageFactories.sort((a, b) -> b.getPriority() - a.getPriority());
    }
    return pageFactories;
  }

  private static List<Object> create(String extensionPoint, String elementName)
  {
    List<Object> objects = new ArrayList<Object>();
    for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor(extensionPoint))
    {
      if (elementName.equals(element.getName()))
      {
        try
        {
          objects.add(element.createExecutableExtension("class")); //$NON-NLS-1$
        }
        catch (CoreException e)
        {
          Platform.getLog(TasksUiPlugin.class).log(e.getStatus());
        }
      }
    }
    return objects;
  }
}
