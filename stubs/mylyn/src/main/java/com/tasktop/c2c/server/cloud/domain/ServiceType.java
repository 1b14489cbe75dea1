/*
 * Stand-in for the cloud task server's service kinds (Tasktop Code2Cloud).
 */
package com.tasktop.c2c.server.cloud.domain;

public enum ServiceType
{
  TASKS, SCM, BUILD, WIKI, MAVEN
}
