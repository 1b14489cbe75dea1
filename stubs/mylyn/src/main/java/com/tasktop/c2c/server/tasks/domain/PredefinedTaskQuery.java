/*
 * Stand-in for the built-in task queries of the cloud task server (Tasktop Code2Cloud).
 */
package com.tasktop.c2c.server.tasks.domain;

public enum PredefinedTaskQuery
{
  ALL("All"), OPEN("Open"), MINE("Mine"), RELATED("Related"), RECENT("Recent");

  private final String label;

  PredefinedTaskQuery(String label)
  {
    this.label = label;
  }

  @Override
  public String toString()
  {
    return label;
  }
}
