/*
 * Stand-in for a product of the cloud task server (Tasktop Code2Cloud): its components and
 * milestones and the defaults for new tasks.
 */
package com.tasktop.c2c.server.tasks.domain;

import java.util.ArrayList;
import java.util.List;

public class Product
{
  private final String name;

  private final List<Component> components = new ArrayList<Component>();

  private final List<Milestone> milestones = new ArrayList<Milestone>();

  public Product(String name)
  {
    this.name = name;
  }

  public String getName()
  {
    return name;
  }

  /** The live list of components; the first is the default. */
  public List<Component> getComponents()
  {
    return components;
  }

  /** The live list of milestones; the first is the default. */
  public List<Milestone> getMilestones()
  {
    return milestones;
  }

  public Component getDefaultComponent()
  {
    return components.isEmpty() ? null : components.get(0);
  }

  public Milestone getDefaultMilestone()
  {
    return milestones.isEmpty() ? null : milestones.get(0);
  }
}
