/*
 * Stand-in for a task severity of the cloud task server (Tasktop Code2Cloud).
 */
package com.tasktop.c2c.server.tasks.domain;

public class TaskSeverity
{
  private final String value;

  public TaskSeverity(String value)
  {
    this.value = value;
  }

  public String getValue()
  {
    return value;
  }
}
