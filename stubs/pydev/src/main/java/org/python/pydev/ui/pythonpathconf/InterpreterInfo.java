/*
 * Stand-in for PyDev's interpreter description: a Jython jar, its version, the library paths
 * put on its Python path, the modules it always loads and its environment. It persists as
 * one tab-separated line.
 */
package org.python.pydev.ui.pythonpathconf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.python.pydev.core.IInterpreterInfo;

public class InterpreterInfo implements IInterpreterInfo
{
  private static final String LIST_SEPARATOR = "|"; //$NON-NLS-1$

  public final List<String> libs = new ArrayList<String>();

  private final List<String> forcedLibs = new ArrayList<String>();

  private final String version;

  private final String executableOrJar;

  private String name;

  private String[] envVariables = new String[0];

  public InterpreterInfo(String version, String executableOrJar, List<String> libs)
  {
    this.version = version;
    this.executableOrJar = executableOrJar;
    this.libs.addAll(libs);
  }

  public static boolean isJythonExecutable(String executable)
  {
    return executable.toLowerCase().endsWith(".jar"); //$NON-NLS-1$
  }

  public String getName()
  {
    return name != null ? name : executableOrJar;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public String getExecutableOrJar()
  {
    return executableOrJar;
  }

  public void addForcedLib(String module)
  {
    if (!forcedLibs.contains(module))
    {
      forcedLibs.add(module);
    }
  }

  /** Jython compiles no libraries ahead of a run, so nothing is kept beyond the paths. */
  public void restoreCompiledLibs(IProgressMonitor monitor)
  {
  }

  /** NAME=VALUE pairs added to the environment of processes run with this interpreter. */
  public void setEnvVariables(String[] envVariables)
  {
    this.envVariables = envVariables == null ? new String[0] : envVariables.clone();
  }

  public String[] getEnvVariables()
  {
    return envVariables.clone();
  }

  @Override
  public String toString()
  {
    return String.join("\t", getName(), version, executableOrJar, String.join(LIST_SEPARATOR, libs), //$NON-NLS-1$
        String.join(LIST_SEPARATOR, forcedLibs), String.join(LIST_SEPARATOR, envVariables));
  }

  /** The interpreter of a line written by toString, or null when the line is not one. */
  public static InterpreterInfo fromString(String line)
  {
    String[] fields = line.split("\t", -1); //$NON-NLS-1$
    if (fields.length < 6)
    {
      return null;
    }
    InterpreterInfo info = new InterpreterInfo(fields[1], fields[2], split(fields[3]));
    info.setName(fields[0]);
    split(fields[4]).forEach(info::addForcedLib);
    info.setEnvVariables(split(fields[5]).toArray(new String[0]));
    return info;
  }

  private static List<String> split(String list)
  {
    return list.isEmpty() ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(list.split("\\|"))); //$NON-NLS-1$
  }
}
