/*
 * Stand-in for Mylyn's task list change: a query or task added, removed or changed.
 */
package org.eclipse.mylyn.internal.tasks.core;

import org.eclipse.mylyn.tasks.core.IRepositoryElement;

public class TaskContainerDelta
{
  public enum Kind
  {
    ADDED, REMOVED, CONTENT
  }

  private final IRepositoryElement element;

  private final Kind kind;

  public TaskContainerDelta(IRepositoryElement element, Kind kind)
  {
    this.element = element;
    this.kind = kind;
  }

  public IRepositoryElement getElement()
  {
    return element;
  }

  public Kind getKind()
  {
    return kind;
  }
}
