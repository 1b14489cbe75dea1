/*
 * Stand-in for a task priority of the cloud task server (Tasktop Code2Cloud).
 */
package com.tasktop.c2c.server.tasks.domain;

public class Priority
{
  private final String value;

  public Priority(String value)
  {
    this.value = value;
  }

  public String getValue()
  {
    return value;
  }
}
