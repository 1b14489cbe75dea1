/*
 * Stand-in for a task status of the cloud task server (Tasktop Code2Cloud); open statuses
 * are those of unfinished tasks.
 */
package com.tasktop.c2c.server.tasks.domain;

public class TaskStatus
{
  private final String value;

  private final boolean open;

  public TaskStatus(String value, boolean open)
  {
    this.value = value;
    this.open = open;
  }

  public String getValue()
  {
    return value;
  }

  public boolean isOpen()
  {
    return open;
  }
}
