/*
 * Part of the PyDev stand-in: the configured Jython interpreters, one line each in the PyDev
 * preferences, saved when they are set.
 */
package org.python.pydev.plugin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.preference.IPersistentPreferenceStore;
import org.eclipse.jface.preference.IPreferenceStore;
import org.python.pydev.core.IInterpreterInfo;
import org.python.pydev.core.IInterpreterManager;
import org.python.pydev.ui.pythonpathconf.InterpreterInfo;

class JythonInterpreterManager implements IInterpreterManager
{
  private static final String KEY = "JYTHON_INTERPRETER_PATH"; //$NON-NLS-1$

  private final IPreferenceStore store;

  JythonInterpreterManager(IPreferenceStore store)
  {
    this.store = store;
  }

  public String getPersistedString()
  {
    return store.getString(KEY);
  }

  public IInterpreterInfo[] getInterpretersFromPersistedString(String persisted)
  {
    List<IInterpreterInfo> infos = new ArrayList<IInterpreterInfo>();
    for (String line : persisted.split("\n")) //$NON-NLS-1$
    {
      InterpreterInfo info = line.isEmpty() ? null : InterpreterInfo.fromString(line);
      if (info != null)
      {
        infos.add(info);
      }
    }
    return infos.toArray(new IInterpreterInfo[0]);
  }

  /**
   * Unlike PyDev, which restores the interpreters named in interpreterNamesToRestore, this stub
   * ignores those names and the monitor and only saves the list.
   */
  public void setInfos(IInterpreterInfo[] infos, Set<String> interpreterNamesToRestore, IProgressMonitor monitor)
  {
    StringBuilder persisted = new StringBuilder();
    for (IInterpreterInfo info : infos)
    {
      persisted.append(info).append('\n');
    }
    store.setValue(KEY, persisted.toString());
    try
    {
      ((IPersistentPreferenceStore) store).save();
    }
    catch (IOException e)
    {
      PydevPlugin.getDefault().getLog().log(PydevPlugin.makeStatus(IStatus.ERROR, e.getMessage(), e));
    }
  }

  /** Nothing is cached beyond the preference itself. */
  public void clearCaches()
  {
  }
}
