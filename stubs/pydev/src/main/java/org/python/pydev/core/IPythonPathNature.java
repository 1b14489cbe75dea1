/*
 * Stand-in for PyDev's project Python path: source folders as workspace paths joined by '|'.
 */
package org.python.pydev.core;

import java.util.Set;

import org.eclipse.core.runtime.CoreException;

public interface IPythonPathNature
{
  String getProjectSourcePath(boolean replaceVariables) throws CoreException;

  Set<String> getProjectSourcePathSet(boolean replaceVariables) throws CoreException;
}
