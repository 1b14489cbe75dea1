/*
 * Stand-in for PyDev's Python project nature: the project's Python version, source folders,
 * external paths, interpreter and variables, kept in the project's preferences.
 */
package org.python.pydev.plugin.nature;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.osgi.service.prefs.BackingStoreException;
import org.python.pydev.core.IPythonNature;
import org.python.pydev.core.IPythonPathNature;
import org.python.pydev.core.docutils.StringSubstitution;
import org.python.pydev.plugin.PydevPlugin;

public class PythonNature implements IProjectNature, IPythonNature, IPythonPathNature
{
  public static final String PYTHON_NATURE_ID = "org.python.pydev.pythonNature"; //$NON-NLS-1$

  private static final String VERSION = "version"; //$NON-NLS-1$
  private static final String SOURCE_PATH = "source_path"; //$NON-NLS-1$
  private static final String EXTERNAL_PATH = "external_path"; //$NON-NLS-1$
  private static final String INTERPRETER = "interpreter"; //$NON-NLS-1$
  private static final String VARIABLES = "variables"; //$NON-NLS-1$

  private IProject project;

  public static void addNature(IProject project, IProgressMonitor monitor, String version, String projectPythonpath,
      String externalProjectPythonpath, String projectInterpreter, Map<String, String> variableSubstitution)
      throws CoreException
  {
    IEclipsePreferences node = settings(project);
    node.put(VERSION, version == null ? "" : version); //$NON-NLS-1$
    node.put(SOURCE_PATH, projectPythonpath == null ? "" : projectPythonpath); //$NON-NLS-1$
    node.put(EXTERNAL_PATH, externalProjectPythonpath == null ? "" : externalProjectPythonpath); //$NON-NLS-1$
    node.put(INTERPRETER, projectInterpreter == null ? "" : projectInterpreter); //$NON-NLS-1$
    StringBuilder variables = new StringBuilder();
    if (variableSubstitution != null)
    {
      for (Map.Entry<String, String> variable : variableSubstitution.entrySet())
      {
        variables.append(variables.length() == 0 ? "" : "|").append(variable.getKey()).append('=').append(variable.getValue()); //$NON-NLS-1$ //$NON-NLS-2$
      }
    }
    node.put(VARIABLES, variables.toString());
    flush(node);
    if (!project.hasNature(PYTHON_NATURE_ID))
    {
      IProjectDescription description = project.getDescription();
      Set<String> natures = new LinkedHashSet<String>(Arrays.asList(description.getNatureIds()));
      natures.add(PYTHON_NATURE_ID);
      description.setNatureIds(natures.toArray(new String[0]));
      project.setDescription(description, monitor);
    }
  }

  public static void removeNature(IProject project, IProgressMonitor monitor) throws CoreException
  {
    if (project.hasNature(PYTHON_NATURE_ID))
    {
      IProjectDescription description = project.getDescription();
      Set<String> natures = new LinkedHashSet<String>(Arrays.asList(description.getNatureIds()));
      natures.remove(PYTHON_NATURE_ID);
      description.setNatureIds(natures.toArray(new String[0]));
      project.setDescription(description, monitor);
    }
    IEclipsePreferences node = settings(project);
    try
    {
      node.clear();
    }
    catch (BackingStoreException e)
    {
      throw new CoreException(PydevPlugin.makeStatus(IStatus.ERROR, e.getMessage(), e));
    }
    flush(node);
  }

  /** The nature of an open project that has it, else null. */
  public static PythonNature getPythonNature(IProject project)
  {
    try
    {
      return project != null && project.isOpen() && project.hasNature(PYTHON_NATURE_ID)
          ? (PythonNature) project.getNature(PYTHON_NATURE_ID) : null;
    }
    catch (CoreException e)
    {
      return null;
    }
  }

  public static IPythonPathNature getPythonPathNature(IProject project)
  {
    return getPythonNature(project);
  }

  private static IEclipsePreferences settings(IProject project)
  {
    return new ProjectScope(project).getNode(PydevPlugin.PLUGIN_ID);
  }

  private static void flush(IEclipsePreferences node) throws CoreException
  {
    try
    {
      node.flush();
    }
    catch (BackingStoreException e)
    {
      throw new CoreException(PydevPlugin.makeStatus(IStatus.ERROR, e.getMessage(), e));
    }
  }

  public void configure()
  {
  }

  public void deconfigure()
  {
  }

  public IProject getProject()
  {
    return project;
  }

  public void setProject(IProject project)
  {
    this.project = project;
  }

  public Map<String, String> getVariableSubstitution()
  {
    Map<String, String> variables = new LinkedHashMap<String, String>();
    for (String variable : settings(project).get(VARIABLES, "").split("\\|")) //$NON-NLS-1$ //$NON-NLS-2$
    {
      int equals = variable.indexOf('=');
      if (equals > 0)
      {
        variables.put(variable.substring(0, equals), variable.substring(equals + 1));
      }
    }
    return variables;
  }

  public String getProjectSourcePath(boolean replaceVariables) throws CoreException
  {
    String path = settings(project).get(SOURCE_PATH, ""); //$NON-NLS-1$
    return replaceVariables ? new StringSubstitution(this).performStringSubstitution(path) : path;
  }

  public Set<String> getProjectSourcePathSet(boolean replaceVariables) throws CoreException
  {
    Set<String> paths = new LinkedHashSet<String>();
    for (String path : getProjectSourcePath(replaceVariables).split("\\|")) //$NON-NLS-1$
    {
      if (!path.isEmpty())
      {
        paths.add(path);
      }
    }
    return paths;
  }

  /** The external paths, joined by '|'. */
  public String getProjectExternalSourcePath() throws CoreException
  {
    return new StringSubstitution(this).performStringSubstitution(settings(project).get(EXTERNAL_PATH, "")); //$NON-NLS-1$
  }

  /** The name of the interpreter the project runs with. */
  public String getProjectInterpreterName()
  {
    return settings(project).get(INTERPRETER, ""); //$NON-NLS-1$
  }
}
