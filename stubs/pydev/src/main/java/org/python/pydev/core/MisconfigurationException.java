/*
 * Stand-in for PyDev's error for a launch or project whose interpreter setup is wrong.
 */
package org.python.pydev.core;

public class MisconfigurationException extends Exception
{
  private static final long serialVersionUID = 1L;

  public MisconfigurationException(String message)
  {
    super(message);
  }
}
