/*
 * Stand-in for Mylyn's initial values of a new task, e.g. taken from a selection.
 */
package org.eclipse.mylyn.tasks.core;

public interface ITaskMapping
{
  String getSummary();
}
