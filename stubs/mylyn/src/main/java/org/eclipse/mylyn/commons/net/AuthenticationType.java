/*
 * Stand-in for Mylyn's kinds of repository credentials.
 */
package org.eclipse.mylyn.commons.net;

public enum AuthenticationType
{
  HTTP, PROXY, REPOSITORY
}
