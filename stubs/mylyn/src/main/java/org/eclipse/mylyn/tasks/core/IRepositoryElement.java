/*
 * Stand-in for Mylyn's task list element: a task or a query.
 */
package org.eclipse.mylyn.tasks.core;

public interface IRepositoryElement
{
  String getSummary();
}
