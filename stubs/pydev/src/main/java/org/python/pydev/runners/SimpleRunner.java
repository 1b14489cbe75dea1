/*
 * Stand-in for PyDev's process runner: only the Python path separator.
 */
package org.python.pydev.runners;

import java.io.File;

public class SimpleRunner
{
  public static String getPythonPathSeparator()
  {
    return File.pathSeparator;
  }
}
