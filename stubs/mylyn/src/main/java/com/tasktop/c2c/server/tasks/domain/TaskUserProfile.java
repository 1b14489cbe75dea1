/*
 * Stand-in for a user of the cloud task server (Tasktop Code2Cloud).
 */
package com.tasktop.c2c.server.tasks.domain;

public class TaskUserProfile
{
  private final String loginName;

  public TaskUserProfile(String loginName)
  {
    this.loginName = loginName;
  }

  public String getLoginName()
  {
    return loginName;
  }
}
