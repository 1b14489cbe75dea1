/*
 * Stand-in for a product component of the cloud task server (Tasktop Code2Cloud).
 */
package com.tasktop.c2c.server.tasks.domain;

public class Component
{
  private final String name;

  public Component(String name)
  {
    this.name = name;
  }

  public String getName()
  {
    return name;
  }
}
