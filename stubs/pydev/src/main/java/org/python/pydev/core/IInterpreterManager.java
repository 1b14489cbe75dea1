/*
 * Stand-in for PyDev's interpreter manager: the configured interpreters, kept as one
 * persisted string in the preferences.
 */
package org.python.pydev.core;

import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IInterpreterManager
{
  String getPersistedString();

  IInterpreterInfo[] getInterpretersFromPersistedString(String persisted);

  /** Replaces the configured interpreters; the names are those whose caches must be rebuilt. */
  void setInfos(IInterpreterInfo[] infos, Set<String> interpreterNamesToRestore, IProgressMonitor monitor);

  void clearCaches();
}
