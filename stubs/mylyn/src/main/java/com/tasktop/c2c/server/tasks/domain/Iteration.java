/*
 * Stand-in for an iteration of the cloud task server (Tasktop Code2Cloud).
 */
package com.tasktop.c2c.server.tasks.domain;

public class Iteration
{
  private final String value;

  public Iteration(String value)
  {
    this.value = value;
  }

  public String getValue()
  {
    return value;
  }
}
