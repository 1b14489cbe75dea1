/*
 * Stand-in for a cloud project (Tasktop Code2Cloud): its name and services.
 */
package com.tasktop.c2c.server.profile.domain.project;

import java.util.ArrayList;
import java.util.List;

import com.tasktop.c2c.server.cloud.domain.ServiceType;

public class Project
{
  private final String name;

  private final List<ProjectService> projectServices = new ArrayList<ProjectService>();

  public Project(String name)
  {
    this.name = name;
  }

  public String getName()
  {
    return name;
  }

  /** The live list of services. */
  public List<ProjectService> getProjectServices()
  {
    return projectServices;
  }

  public List<ProjectService> getProjectServicesOfType(ServiceType type)
  {
    List<ProjectService> services = new ArrayList<ProjectService>();
    for (ProjectService service : projectServices)
    {
      if (service.getServiceType() == type)
      {
        services.add(service);
      }
    }
    return services;
  }
}
