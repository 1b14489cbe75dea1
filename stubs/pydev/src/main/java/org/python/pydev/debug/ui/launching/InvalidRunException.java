/*
 * Stand-in for PyDev's error for a launch configuration that cannot run.
 */
package org.python.pydev.debug.ui.launching;

public class InvalidRunException extends Exception
{
  private static final long serialVersionUID = 1L;

  public InvalidRunException(String message)
  {
    super(message);
  }
}
