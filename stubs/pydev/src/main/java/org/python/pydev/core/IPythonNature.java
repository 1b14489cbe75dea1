/*
 * Stand-in for PyDev's Python project nature.
 */
package org.python.pydev.core;

import java.util.Map;

import org.eclipse.core.runtime.CoreException;

public interface IPythonNature
{
  /** The project's variables, used in its paths and launch arguments as ${NAME}. */
  Map<String, String> getVariableSubstitution() throws CoreException;
}
