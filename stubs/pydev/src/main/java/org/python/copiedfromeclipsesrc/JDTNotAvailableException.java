/*
 * Stand-in for PyDev's error when no Java runtime is available through JDT to run Jython.
 */
package org.python.copiedfromeclipsesrc;

public class JDTNotAvailableException extends RuntimeException
{
  private static final long serialVersionUID = 1L;

  public JDTNotAvailableException(String message)
  {
    super(message);
  }
}
