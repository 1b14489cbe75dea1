/*
 * Stand-in for a cloud project's service (Tasktop Code2Cloud): its kind and URL.
 */
package com.tasktop.c2c.server.profile.domain.project;

import com.tasktop.c2c.server.cloud.domain.ServiceType;

public class ProjectService
{
  private final ServiceType serviceType;

  private final String url;

  public ProjectService(ServiceType serviceType, String url)
  {
    this.serviceType = serviceType;
    this.url = url;
  }

  public ServiceType getServiceType()
  {
    return serviceType;
  }

  public String getUrl()
  {
    return url;
  }
}
