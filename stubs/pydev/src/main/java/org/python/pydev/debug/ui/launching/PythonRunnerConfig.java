/*
 * Stand-in for PyDev's run configuration: reads a Python launch configuration (modules to
 * run, arguments, working directory, interpreter) and builds the command line. A Jython
 * interpreter is a jar run by the default JDT Java runtime; debug runs go through the
 * bundle's debugger start script.
 */
package org.python.pydev.debug.ui.launching;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.variables.VariablesPlugin;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.jdt.launching.IVMInstall;
import org.eclipse.jdt.launching.JavaRuntime;
import org.python.copiedfromeclipsesrc.JDTNotAvailableException;
import org.python.pydev.core.IInterpreterInfo;
import org.python.pydev.core.IInterpreterManager;
import org.python.pydev.core.MisconfigurationException;
import org.python.pydev.plugin.PydevPlugin;
import org.python.pydev.plugin.nature.PythonNature;
import org.python.pydev.ui.pythonpathconf.InterpreterInfo;

public class PythonRunnerConfig
{
  public static final String ATTR_PROJECT = "org.python.pydev.debug.ATTR_PROJECT"; //$NON-NLS-1$
  public static final String ATTR_LOCATION = "org.python.pydev.debug.ATTR_LOCATION"; //$NON-NLS-1$
  public static final String ATTR_PROGRAM_ARGUMENTS = "org.python.pydev.debug.ATTR_PROGRAM_ARGUMENTS"; //$NON-NLS-1$
  public static final String ATTR_WORKING_DIRECTORY = "org.python.pydev.debug.ATTR_WORKING_DIRECTORY"; //$NON-NLS-1$
  public static final String ATTR_INTERPRETER = "org.python.pydev.debug.ATTR_INTERPRETER"; //$NON-NLS-1$
  public static final String ATTR_VM_ARGUMENTS = "org.python.pydev.debug.vm.arguments"; //$NON-NLS-1$
  public static final String DEFAULT_INTERPRETER = "__default"; //$NON-NLS-1$

  private final ILaunchConfiguration configuration;

  private final String run;

  public IProject project;

  /** The file system locations of the modules to run; the first is the main one. */
  public IPath[] resource;

  public IPath interpreter;

  public File workingDirectory;

  public String pythonpathUsed;

  public String[] envp;

  public boolean isDebug;

  private ServerSocket listenConnector;

  public PythonRunnerConfig(ILaunchConfiguration conf, String mode, String run)
      throws CoreException, InvalidRunException, MisconfigurationException
  {
    this.configuration = conf;
    this.run = run;
    this.isDebug = ILaunchManager.DEBUG_MODE.equals(mode);
    String projectName = conf.getAttribute(ATTR_PROJECT, ""); //$NON-NLS-1$
    project = projectName.isEmpty() ? null : ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);

    String location = conf.getAttribute(ATTR_LOCATION, ""); //$NON-NLS-1$
    if (location.isEmpty())
    {
      throw new InvalidRunException("No module to run is set."); //$NON-NLS-1$
    }
    List<IPath> paths = new ArrayList<IPath>();
    for (String path : substitute(location).split("\\|")) //$NON-NLS-1$
    {
      paths.add(new Path(path));
    }
    resource = paths.toArray(new IPath[0]);

    IInterpreterInfo info = getInterpreterInfo(conf.getAttribute(ATTR_INTERPRETER, DEFAULT_INTERPRETER));
    interpreter = new Path(info.getExecutableOrJar());

    String directory = conf.getAttribute(ATTR_WORKING_DIRECTORY, ""); //$NON-NLS-1$
    workingDirectory = directory.isEmpty() ? resource[0].removeLastSegments(1).toFile() : new File(substitute(directory));

    pythonpathUsed = getPythonpath(info);

    List<String> environment = new ArrayList<String>();
    String[] configured = DebugPlugin.getDefault().getLaunchManager().getEnvironment(conf);
    if (configured != null)
    {
      environment.addAll(Arrays.asList(configured));
    }
    else
    {
      for (Map.Entry<String, String> variable : System.getenv().entrySet())
      {
        environment.add(variable.getKey() + '=' + variable.getValue());
      }
    }
    if (info instanceof InterpreterInfo)
    {
      environment.addAll(Arrays.asList(((InterpreterInfo) info).getEnvVariables()));
    }
    envp = environment.toArray(new String[0]);
  }

  /** The named interpreter; the default one is the project's, else the first configured. */
  private IInterpreterInfo getInterpreterInfo(String name) throws InvalidRunException, MisconfigurationException
  {
    IInterpreterManager manager = PydevPlugin.getJythonInterpreterManager();
    IInterpreterInfo[] infos = manager.getInterpretersFromPersistedString(manager.getPersistedString());
    if (infos.length == 0)
    {
      throw new InvalidRunException("No Jython interpreter is configured."); //$NON-NLS-1$
    }
    PythonNature nature = PythonNature.getPythonNature(project);
    if ((name.isEmpty() || DEFAULT_INTERPRETER.equals(name)) && nature != null)
    {
      name = nature.getProjectInterpreterName();
    }
    if (name.isEmpty() || DEFAULT_INTERPRETER.equals(name))
    {
      return infos[0];
    }
    for (IInterpreterInfo info : infos)
    {
      if (name.equals(info.getName()) || name.equals(info.getExecutableOrJar()))
      {
        return info;
      }
    }
    throw new MisconfigurationException("The Jython interpreter " + name + " is not configured."); //$NON-NLS-1$ //$NON-NLS-2$
  }

  /** The project's source folders and external paths, then the interpreter's libraries. */
  private String getPythonpath(IInterpreterInfo info) throws CoreException
  {
    List<String> entries = new ArrayList<String>();
    PythonNature nature = PythonNature.getPythonNature(project);
    if (nature != null)
    {
      for (String path : nature.getProjectSourcePathSet(true))
      {
        IResource member = ResourcesPlugin.getWorkspace().getRoot().findMember(path);
        entries.add(member != null && member.getLocation() != null ? member.getLocation().toOSString() : path);
      }
      for (String path : nature.getProjectExternalSourcePath().split("\\|")) //$NON-NLS-1$
      {
        if (!path.isEmpty())
        {
          entries.add(path);
        }
      }
    }
    if (info instanceof InterpreterInfo)
    {
      entries.addAll(((InterpreterInfo) info).libs);
    }
    return String.join(File.pathSeparator, entries);
  }

  private static String substitute(String expression) throws CoreException
  {
    return VariablesPlugin.getDefault().getStringVariableManager().performStringSubstitution(expression);
  }

  public boolean isJython()
  {
    return (run != null && run.contains("jython")) || InterpreterInfo.isJythonExecutable(interpreter.toOSString()); //$NON-NLS-1$
  }

  public String[] getCommandLine(boolean makeVariableSubstitution) throws CoreException, JDTNotAvailableException
  {
    List<String> cmdArgs = new ArrayList<String>();
    if (isJython())
    {
      IVMInstall vm = JavaRuntime.getDefaultVMInstall();
      if (vm == null)
      {
        throw new JDTNotAvailableException("No Java runtime is configured to run Jython."); //$NON-NLS-1$
      }
      String java = Platform.getOS().equals(Platform.OS_WIN32) ? "bin/java.exe" : "bin/java"; //$NON-NLS-1$ //$NON-NLS-2$
      cmdArgs.add(new File(vm.getInstallLocation(), java).getAbsolutePath());
      cmdArgs.add("-classpath"); //$NON-NLS-1$
      cmdArgs.add(interpreter.toOSString() + File.pathSeparator + pythonpathUsed);
      String vmArguments = configuration.getAttribute(ATTR_VM_ARGUMENTS, ""); //$NON-NLS-1$
      cmdArgs.addAll(Arrays.asList(parseStringIntoList(makeVariableSubstitution ? substitute(vmArguments) : vmArguments)));
      cmdArgs.add("-Dpython.path=" + pythonpathUsed); //$NON-NLS-1$
      cmdArgs.add("org.python.util.jython"); //$NON-NLS-1$
      if (isDebug)
      {
        try
        {
          cmdArgs.addAll(Arrays.asList(getDebugScript(), "--vm_type", "jython", "--client", "localhost", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
              "--port", Integer.toString(getDebuggerListenConnector().getLocalPort()), "--file")); //$NON-NLS-1$ //$NON-NLS-2$
        }
        catch (IOException e)
        {
          throw new CoreException(PydevPlugin.makeStatus(IStatus.ERROR, e.getMessage(), e));
        }
      }
    }
    else
    {
      cmdArgs.add(interpreter.toOSString());
    }
    for (IPath path : resource)
    {
      cmdArgs.add(path.toOSString());
    }
    cmdArgs.addAll(Arrays.asList(parseStringIntoList(getArguments(configuration, makeVariableSubstitution))));
    return cmdArgs.toArray(new String[0]);
  }

  /** The debugger start script, as a file. */
  public String getDebugScript() throws CoreException
  {
    try
    {
      URL url = FileLocator.toFileURL(PydevPlugin.getDefault().getBundle().getEntry("pysrc/pydevd.py")); //$NON-NLS-1$
      return new File(url.getPath()).getAbsolutePath();
    }
    catch (IOException e)
    {
      throw new CoreException(PydevPlugin.makeStatus(IStatus.ERROR, e.getMessage(), e));
    }
  }

  /** The socket on this machine that a debugged process connects back to. */
  public ServerSocket getDebuggerListenConnector() throws IOException
  {
    if (listenConnector == null)
    {
      listenConnector = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
    }
    return listenConnector;
  }

  void closeListenConnector() throws IOException
  {
    if (listenConnector != null)
    {
      listenConnector.close();
      listenConnector = null;
    }
  }

  public static String getArguments(ILaunchConfiguration configuration, boolean makeVariableSubstitution) throws CoreException
  {
    String arguments = configuration.getAttribute(ATTR_PROGRAM_ARGUMENTS, ""); //$NON-NLS-1$
    return makeVariableSubstitution ? substitute(arguments) : arguments;
  }

  /** Splits arguments at blanks, keeping quoted parts together. */
  public static String[] parseStringIntoList(String arguments)
  {
    return arguments == null ? new String[0] : DebugPlugin.parseArguments(arguments);
  }
}
