/*
 * Stand-in for a task resolution of the cloud task server (Tasktop Code2Cloud).
 */
package com.tasktop.c2c.server.tasks.domain;

public class TaskResolution
{
  private final String value;

  public TaskResolution(String value)
  {
    this.value = value;
  }

  public String getValue()
  {
    return value;
  }
}
