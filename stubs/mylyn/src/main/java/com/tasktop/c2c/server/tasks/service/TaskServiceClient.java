/*
 * Stand-in for the cloud task server and its client (Tasktop Code2Cloud): one in-memory
 * server per repository URL holding its configuration and tasks, answering the built-in
 * queries and criteria searches. Nothing leaves this process.
 */
package com.tasktop.c2c.server.tasks.service;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.tasktop.c2c.server.common.service.domain.criteria.Criteria;
import com.tasktop.c2c.server.tasks.domain.Component;
import com.tasktop.c2c.server.tasks.domain.Iteration;
import com.tasktop.c2c.server.tasks.domain.Milestone;
import com.tasktop.c2c.server.tasks.domain.PredefinedTaskQuery;
import com.tasktop.c2c.server.tasks.domain.Priority;
import com.tasktop.c2c.server.tasks.domain.Product;
import com.tasktop.c2c.server.tasks.domain.RepositoryConfiguration;
import com.tasktop.c2c.server.tasks.domain.Task;
import com.tasktop.c2c.server.tasks.domain.TaskResolution;
import com.tasktop.c2c.server.tasks.domain.TaskSeverity;
import com.tasktop.c2c.server.tasks.domain.TaskStatus;
import com.tasktop.c2c.server.tasks.domain.TaskUserProfile;

public class TaskServiceClient
{
  private static final Map<String, TaskServiceClient> SERVERS = new ConcurrentHashMap<String, TaskServiceClient>();

  private static final long RECENT = 7L * 24 * 60 * 60 * 1000;

  private final RepositoryConfiguration configuration = new RepositoryConfiguration();

  private final Map<Integer, Task> tasks = new LinkedHashMap<Integer, Task>();

  private int nextId = 1;

  /** The server of the repository URL, made with the default configuration on first use. */
  public static TaskServiceClient forUrl(String url)
  {
    return SERVERS.computeIfAbsent(url, key -> new TaskServiceClient());
  }

  private TaskServiceClient()
  {
    Product product = new Product("Default"); //$NON-NLS-1$
    product.getComponents().add(new Component("Default")); //$NON-NLS-1$
    product.getMilestones().add(new Milestone("---")); //$NON-NLS-1$
    product.getMilestones().add(new Milestone("1.0")); //$NON-NLS-1$
    configuration.getProducts().add(product);
    configuration.getIterations().add(new Iteration("---")); //$NON-NLS-1$
    for (String value : new String[] { "Highest", "High", "Normal", "Low", "Lowest" }) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
    {
      configuration.getPriorities().add(new Priority(value));
    }
    for (String value : new String[] { "blocker", "critical", "major", "normal", "minor", "trivial" }) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
    {
      configuration.getSeverities().add(new TaskSeverity(value));
    }
    for (String value : new String[] { "UNCONFIRMED", "NEW", "STARTED", "REOPENED" }) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    {
      configuration.getStatuses().add(new TaskStatus(value, true));
    }
    for (String value : new String[] { "RESOLVED", "VERIFIED", "CLOSED" }) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    {
      configuration.getStatuses().add(new TaskStatus(value, false));
    }
    for (String value : new String[] { "FIXED", "INVALID", "WONTFIX", "DUPLICATE", "WORKSFORME" }) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
    {
      configuration.getResolutions().add(new TaskResolution(value));
    }
    configuration.getTaskTypes().addAll(List.of("Task", "Defect", "Feature")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  }

  public synchronized RepositoryConfiguration getRepositoryConfiguration()
  {
    return configuration;
  }

  /** Stores a copy of the task under a new id and returns the stored copy. */
  public synchronized Task createTask(Task task)
  {
    Date now = new Date();
    Task stored = task.copy().set(Task.ID, nextId++).set(Task.CREATION_DATE, now).set(Task.MODIFICATION_DATE, now);
    if (stored.get(Task.STATUS) == null)
    {
      stored.set(Task.STATUS, configuration.getStatuses().get(1).getValue());
    }
    addUser(stored.get(Task.CREATOR));
    addUser(stored.get(Task.OWNER));
    tasks.put(stored.getId(), stored);
    return stored.copy();
  }

  /** Replaces the stored task of the same id; IllegalArgumentException for an unknown id. */
  public synchronized Task updateTask(Task task)
  {
    Task old = tasks.get(task.getId());
    if (old == null)
    {
      throw new IllegalArgumentException("No task " + task.getId()); //$NON-NLS-1$
    }
    Task stored = task.copy().set(Task.CREATION_DATE, old.get(Task.CREATION_DATE)).set(Task.MODIFICATION_DATE, new Date());
    addUser(stored.get(Task.OWNER));
    tasks.put(stored.getId(), stored);
    return stored.copy();
  }

  /** The task of the id, or null. */
  public synchronized Task retrieveTask(Integer id)
  {
    Task task = tasks.get(id);
    return task == null ? null : task.copy();
  }

  public synchronized List<Task> findTasksWithQuery(PredefinedTaskQuery query, String user)
  {
    List<Task> found = new ArrayList<Task>();
    long recent = System.currentTimeMillis() - RECENT;
    for (Task task : tasks.values())
    {
      boolean match;
      switch (query)
      {
        case OPEN:
          match = configuration.getStatuses().stream().anyMatch(s -> s.isOpen() && s.getValue().equals(task.get(Task.STATUS)));
          break;
        case MINE:
          match = user != null && user.equals(task.get(Task.OWNER));
          break;
        case RELATED:
          Object watchers = task.get(Task.WATCHERS);
          match = user != null && (user.equals(task.get(Task.OWNER)) || user.equals(task.get(Task.CREATOR))
              || (watchers instanceof Collection && ((Collection<?>) watchers).contains(user)));
          break;
        case RECENT:
          match = ((Date) task.get(Task.MODIFICATION_DATE)).getTime() >= recent;
          break;
        default:
          match = true;
      }
      if (match)
      {
        found.add(task.copy());
      }
    }
    return found;
  }

  public synchronized List<Task> findTasksWithCriteria(Criteria criteria)
  {
    List<Task> found = new ArrayList<Task>();
    for (Task task : tasks.values())
    {
      if (criteria == null || criteria.matches(task::get))
      {
        found.add(task.copy());
      }
    }
    return found;
  }

  private void addUser(Object login)
  {
    if (login instanceof String && configuration.getUsers().stream().noneMatch(u -> u.getLoginName().equals(login)))
    {
      configuration.getUsers().add(new TaskUserProfile((String) login));
    }
  }
}
