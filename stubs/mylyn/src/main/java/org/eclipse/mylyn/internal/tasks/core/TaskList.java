/*
 * Stand-in for Mylyn's task list: the queries and tasks of all repositories, each task's
 * latest data, and the listeners to their changes. Held in memory.
 */
package org.eclipse.mylyn.internal.tasks.core;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.mylyn.tasks.core.IRepositoryElement;
import org.eclipse.mylyn.tasks.core.ITask;
import org.eclipse.mylyn.tasks.core.data.TaskAttribute;
import org.eclipse.mylyn.tasks.core.data.TaskData;

public class TaskList
{
  private final Set<RepositoryQuery> queries = Collections.synchronizedSet(new LinkedHashSet<RepositoryQuery>());

  private final Map<String, RepositoryTask> tasks = new ConcurrentHashMap<String, RepositoryTask>();

  private final Map<ITask, TaskData> taskData = new ConcurrentHashMap<ITask, TaskData>();

  private final List<ITaskListChangeListener> listeners = new CopyOnWriteArrayList<ITaskListChangeListener>();

  public Set<RepositoryQuery> getQueries()
  {
    synchronized (queries)
    {
      return new LinkedHashSet<RepositoryQuery>(queries);
    }
  }

  public void addQuery(RepositoryQuery query)
  {
    queries.add(query);
    notifyChanged(query, TaskContainerDelta.Kind.ADDED);
  }

  public void deleteQuery(RepositoryQuery query)
  {
    if (queries.remove(query))
    {
      notifyChanged(query, TaskContainerDelta.Kind.REMOVED);
    }
  }

  public void addChangeListener(ITaskListChangeListener listener)
  {
    listeners.add(listener);
  }

  public void removeChangeListener(ITaskListChangeListener listener)
  {
    listeners.remove(listener);
  }

  public void notifyChanged(IRepositoryElement element, TaskContainerDelta.Kind kind)
  {
    Set<TaskContainerDelta> deltas = Collections.singleton(new TaskContainerDelta(element, kind));
    for (ITaskListChangeListener listener : listeners)
    {
      listener.containersChanged(deltas);
    }
  }

  /** The task of the data, made on first sight; its data and labels are updated from the data. */
  public RepositoryTask putTaskData(TaskData data)
  {
    RepositoryTask task = tasks.computeIfAbsent(data.getRepositoryUrl() + '#' + data.getTaskId(),
        key -> new RepositoryTask(data.getConnectorKind(), data.getRepositoryUrl(), data.getTaskId()));
    setTaskData(task, data);
    return task;
  }

  /** Gives the task its data; a new task keeps its data here until it is submitted. */
  public void setTaskData(RepositoryTask task, TaskData data)
  {
    if (task.getTaskId() != null)
    {
      tasks.put(task.getRepositoryUrl() + '#' + task.getTaskId(), task);
    }
    TaskAttribute summary = data.getRoot().getAttribute(TaskAttribute.SUMMARY);
    TaskAttribute key = data.getRoot().getAttribute(TaskAttribute.TASK_KEY);
    task.setSummary(summary != null ? summary.getValue() : null);
    task.setTaskKey(key != null ? key.getValue() : null);
    taskData.put(task, data);
    notifyChanged(task, TaskContainerDelta.Kind.CONTENT);
  }

  /** The latest data of the task, or null when it has not been synchronized. */
  public TaskData getTaskData(ITask task)
  {
    return taskData.get(task);
  }
}
