/*
 * Stand-in for Mylyn's credentials: a user name and password.
 */
package org.eclipse.mylyn.commons.net;

public class AuthenticationCredentials
{
  private final String userName;

  private final String password;

  public AuthenticationCredentials(String userName, String password)
  {
    this.userName = userName;
    this.password = password;
  }

  public String getUserName()
  {
    return userName;
  }

  public String getPassword()
  {
    return password;
  }
}
