/*
 * Stand-in for PyDev's interpreter description: a named Jython jar with its library paths.
 */
package org.python.pydev.core;

public interface IInterpreterInfo
{
  String getName();

  String getExecutableOrJar();
}
