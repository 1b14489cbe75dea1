/*
 * Stand-in for a release milestone of the cloud task server (Tasktop Code2Cloud).
 */
package com.tasktop.c2c.server.tasks.domain;

public class Milestone
{
  private final String value;

  public Milestone(String value)
  {
    this.value = value;
  }

  public String getValue()
  {
    return value;
  }
}
