/*
 * Stand-in for the task repository configuration of the cloud task server (Tasktop
 * Code2Cloud): the values task fields can take. The lists are live.
 */
package com.tasktop.c2c.server.tasks.domain;

import java.util.ArrayList;
import java.util.List;

public class RepositoryConfiguration
{
  private final List<Product> products = new ArrayList<Product>();
  private final List<Iteration> iterations = new ArrayList<Iteration>();
  private final List<Keyword> keywords = new ArrayList<Keyword>();
  private final List<Priority> priorities = new ArrayList<Priority>();
  private final List<TaskSeverity> severities = new ArrayList<TaskSeverity>();
  private final List<TaskStatus> statuses = new ArrayList<TaskStatus>();
  private final List<TaskResolution> resolutions = new ArrayList<TaskResolution>();
  private final List<TaskUserProfile> users = new ArrayList<TaskUserProfile>();
  private final List<FieldDescriptor> customFields = new ArrayList<FieldDescriptor>();
  private final List<String> taskTypes = new ArrayList<String>();

  public List<Product> getProducts()
  {
    return products;
  }

  public List<Component> getComponents(Product product)
  {
    return product.getComponents();
  }

  /** The components of all products. */
  public List<Component> getComponents()
  {
    List<Component> all = new ArrayList<Component>();
    products.forEach(product -> all.addAll(product.getComponents()));
    return all;
  }

  public List<Milestone> getMilestones(Product product)
  {
    return product.getMilestones();
  }

  /** The milestones of all products. */
  public List<Milestone> getMilestones()
  {
    List<Milestone> all = new ArrayList<Milestone>();
    products.forEach(product -> all.addAll(product.getMilestones()));
    return all;
  }

  public List<Iteration> getIterations()
  {
    return iterations;
  }

  public List<Keyword> getKeywords()
  {
    return keywords;
  }

  public List<Priority> getPriorities()
  {
    return priorities;
  }

  public List<TaskSeverity> getSeverities()
  {
    return severities;
  }

  public List<TaskStatus> getStatuses()
  {
    return statuses;
  }

  public List<TaskResolution> getResolutions()
  {
    return resolutions;
  }

  public List<TaskUserProfile> getUsers()
  {
    return users;
  }

  public List<FieldDescriptor> getCustomFields()
  {
    return customFields;
  }

  public List<String> getTaskTypes()
  {
    return taskTypes;
  }
}
