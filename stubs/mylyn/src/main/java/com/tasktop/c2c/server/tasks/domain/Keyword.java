/*
 * Stand-in for a task keyword of the cloud task server (Tasktop Code2Cloud).
 */
package com.tasktop.c2c.server.tasks.domain;

public class Keyword
{
  private final String name;

  public Keyword(String name)
  {
    this.name = name;
  }

  public String getName()
  {
    return name;
  }
}
