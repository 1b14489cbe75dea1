package oracle.eclipse.tools.weblogic.ejb.wlsutil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.eclipse.tools.common.util.fileio.EclipseFileUtil;
import oracle.eclipse.tools.common.util.jdt.ClasspathUtil;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.common.wtp.core.RuntimeBridgeUtil;
import oracle.eclipse.tools.weblogic.WlsRuntimeClassLoader;
import oracle.eclipse.tools.weblogic.WlsRuntimeComponentType;
import oracle.eclipse.tools.weblogic.WlsRuntimeUtil;
import oracle.eclipse.tools.weblogic.ejb.EJBCoreUtil;
import oracle.eclipse.tools.weblogic.ejb.EJBProjectMessages;
import oracle.eclipse.tools.weblogic.ejb.EJBProjectProperties;
import oracle.eclipse.tools.weblogic.ejb.IEJBCRunner;
import oracle.eclipse.tools.weblogic.facets.WlsEjbGenFacet;
import oracle.eclipse.tools.weblogic.server.CorePlugin;
import oracle.eclipse.tools.weblogic.server.IWeblogicServerRuntime;
import oracle.eclipse.tools.weblogic.server.internal.WlsClassPathUtil;
import oracle.eclipse.tools.weblogic.server.internal.util.ServerLaunchUtils;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;

import weblogic.ejb.spi.WLDeploymentException;
import weblogic.ejbc20;
import weblogic.utils.BadOptionException;
import weblogic.utils.ErrorCollectionException;
import weblogic.utils.Getopt2;
import weblogic.utils.compiler.DefaultCompilerFactory;
import weblogic.utils.compiler.ICompilerInvoker;

public class EJBCRunnerImpl extends EJBWLSUtil implements IEJBCRunner {

  final static private String WEBLOGIC_HOME = "weblogic.home";

  public EJBCRunnerImpl() {
  }

  @SuppressWarnings("rawtypes")
  public void executeEJBC(final IProject project,
      IProgressMonitor monitor) throws CoreException {
    // Only run ejbc if the project has the WebLogic EJB facet
    if (WlsEjbGenFacet.isInstalled(project)) {

      // Collect all of the EJB resources of the project
      final Set<IResource> ejbFiles = new HashSet<IResource>();

      try {
        collectProjectResources(project, ejbFiles);
      } catch (Exception ex) {
        throw new CoreException(
            CorePlugin
                .createErrorStatus(
                    EJBProjectMessages.EJBCRunnerResourceCollectionFailure, ex));
      }

      // A project with the facet but no EJB resources is reported as an error instead of running
      // ejbc on nothing.
      if (ejbFiles.size() <= 0) {
        throw new CoreException(
            CorePlugin
                .createErrorStatus(EJBProjectMessages.EJBCRunnerEmptyEJBProject));
      }

      // Execute the WebLogic EJB Compilation on the project
      IWorkspaceRunnable ejbcRunnable = new IWorkspaceRunnable() {

        public void run(IProgressMonitor runMonitor) throws CoreException {
          LoggingService
              .logDebug(
                  "oracle.eclipse.tools.weblogic",
                  "Executing EJBC on project " + project.getName() + " for " + ejbFiles.size() + " EJBs");

          IFolder aptOutputFolder = EJBCoreUtil.getAPTOutputFolder(project);
          IPath aptOutputDirectory = aptOutputFolder.getLocation();

          IFolder aptMetaInf = aptOutputFolder.getFolder("META-INF");

          // retrieve the project source path. Only the first one is used
          IPath[] srcPaths = EJBCoreUtil.getEJBSrcPath(JavaCore
              .create(project));

          // Without an EJB source path there is nowhere to take META-INF from, so the run ends
          // quietly without compiling.
          if (srcPaths.length == 0)
            return;

          IFolder outputFolder = project.getFolder(srcPaths[0]);
          IFolder outputMetaInf = outputFolder.getFolder("META-INF");

          // copy the META-INF files from the source folder to the APT output
          // folder so ejbc will compile them
          if (!aptMetaInf.exists() && outputMetaInf.exists()) {
            outputMetaInf.copy(aptMetaInf.getFullPath(), true, null);
            EJBCoreUtil.markGeneratedFilesAsDerived(aptMetaInf);
          }

          try {
            runEJBC(project, aptOutputDirectory, monitor);
          } catch (ErrorCollectionException col) {

            // Nested error collections are flattened into a single multi-status, one entry per
            // message line, so each ejbc error shows up on its own.
            List<IStatus> statusList = new ArrayList<IStatus>();
            getFriendlyStatus(col, statusList);

            IStatus status = CorePlugin.createMultiStatus(EJBProjectMessages.EJBCRunnerEJBCompilationFailure, statusList.toArray(new IStatus[statusList.size()]));

            throw new CoreException(status);
          } catch (Throwable t) {
            LoggingService.logException("oracle.eclipse.tools.weblogic", t);
            throw new CoreException(CorePlugin
                .createErrorStatus(EJBProjectMessages.EJBCRunnerEJBCompilationFailure
                    + ":" + t.getLocalizedMessage()));
          }
        }
      };

      // Run the EJBC.
      ResourcesPlugin.getWorkspace().run(ejbcRunnable, project,
          IWorkspace.AVOID_UPDATE, monitor);
    }
  }

  @SuppressWarnings("rawtypes")
  private void getFriendlyStatus(ErrorCollectionException col, List statusList) {

    for (Iterator errors = col.getErrors(); errors.hasNext();) {
      Throwable error = (Throwable) errors.next();
      if (error instanceof ErrorCollectionException) {
        // recursive!
        getFriendlyStatus((ErrorCollectionException) error, statusList);
      } else if (error instanceof WLDeploymentException) {

        WLDeploymentException ex = (WLDeploymentException) error;

        if (ex.getEmbeddedThrowable() instanceof ErrorCollectionException) {
          getFriendlyStatus(
              (ErrorCollectionException) ex.getEmbeddedThrowable(), statusList);
        } else {
          addToStatusList(ex, statusList);
        }
      } else {
        addToStatusList(error, statusList);
      }
    }
  }

  @SuppressWarnings("unchecked")
  private void addToStatusList(Throwable throwable, List statusList) {
    // A message spanning several lines gives one status per line; for example "a\r\n\tb" becomes
    // "a" and "    b". A null or empty message gives a single generic status that keeps the
    // throwable.
    String message = throwable.getLocalizedMessage();
    if (message != null && message.length() > 0) {
      String[] messageLines = message.split("\r?\n");
      // one status per line, tabs replaced by 4 spaces
      for (String line : messageLines) {
        statusList.add(CorePlugin.createErrorStatus(line.replaceAll("\t",
            "    ")));
      }
    } else {
      statusList.add(CorePlugin.createErrorStatus(
          "Error executing EJBC", throwable, 0));
    }
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private void runEJBC(IProject project, IPath inputDirectory,
      IProgressMonitor progress) throws Exception {

    final IJavaProject jp = JavaCore.create(project);

    ClassLoader cl = Thread.currentThread().getContextClassLoader();

    String weblogicHomeValue = System.getProperty(WEBLOGIC_HOME);

    try {

      // Setup the target runtime
      IRuntimeComponent runtimeComponent = WlsRuntimeUtil
          .getWlsRuntimeComponent(project);

      final File toolsJAR = WlsRuntimeUtil.getToolsJAR(runtimeComponent);
      if (toolsJAR == null) {
        throw new CoreException(
            CorePlugin
                .createErrorStatus(EJBProjectMessages.EJBGenProjectPublishTaskNoToolsJAR));
      }
      IRuntime runtime = runtimeComponent.getRuntime();
      org.eclipse.wst.server.core.IRuntime r = RuntimeBridgeUtil
          .bridge(runtime);
      IWeblogicServerRuntime wsr = r
          .getAdapter(IWeblogicServerRuntime.class);
      final IPath vmLocation = wsr.getJavaVmLocation();
      // Add the bootstrap classpath args
      final String[] bootstrapCP = new String[1];
      bootstrapCP[0] = getClasspathForDirectory(new File(vmLocation.toFile(),
          "jre/lib"));

      // Make sure that the ext directory is picked up
      final String extdir = new File(vmLocation.toFile(), "jre/lib/ext")
          .getAbsolutePath();

      // WEBLOGIC_HOME needs to be set to the target WebLogic home
      File wlhome = WlsRuntimeUtil.getWlsRuntimePath(runtimeComponent);
      if (wlhome == null) {
        throw new CoreException(
            CorePlugin
                .createErrorStatus(EJBProjectMessages.EJBGenProjectPublishTaskNoWLSRuntime));
      }
      // ejbc finds its installation through weblogic.home, which must point at the runtime's
      // server subdirectory.
      System.setProperty(WEBLOGIC_HOME,
          new File(wlhome, "server").getAbsolutePath());

      IPath tempDir = project
          .getWorkingLocation("oracle.eclipse.tools.weblogic");

      // delete tempDir first, otherwise stale generated files may be copied to
      // output folder.
      File tempFile = tempDir.toFile();
      EclipseFileUtil.deleteFile(tempFile);

      // Basically the full project classpath needs to be present
      List<IPath> ejbcCP = ClasspathUtil.createClasspath(jp);

      WlsRuntimeClassLoader wlsLoader = getServerRuntimeClassLoader(project);

      ejbcCP.addAll(getServerRuntimeClasspath(wlsLoader));

      // need to add the compilation output folder
      IPath outputPath = computeCompileOutputDir(jp);
      ejbcCP.add(outputPath);

      Vector<String> temp = new Vector<String>();
      // 1st param is INPUT DIR
      temp.add(inputDirectory.toOSString());
      temp.add(tempDir.toOSString());

      // -noexit keeps ejbc from ending the VM when it finishes, which matters because in the
      // in-process branch that VM is the IDE itself.
      temp.add("-noexit"); // Must be present if you want to run EJBC inline in
                           // the same inst. of VM
      temp.add("-classpath");
      String classpath = ClasspathUtil.createClasspathString(ejbcCP);

      temp.add(classpath);

      // setting source to 1.5
      temp.add("-source");
      temp.add("1.5");

      // Single-element final arrays let the anonymous compiler factory below read values computed
      // here. A null target means no -target option is passed to javac, which is the case for WLS
      // 9.2 and for any version other than 10.0 or 10.3.
      final String[] javacTarget = new String[1];
      final boolean isWls92Runtime = runtimeComponent.getRuntimeComponentVersion().equals(WlsRuntimeComponentType.VERSION_9_2);
      if (isWls92Runtime) {
        // no -target option for WLS 9.2
        javacTarget[0] = null;
      } else {
        // pass -target for WLS 10.0 and later
        temp.add("-target");
        temp.add("1.5");
        if (runtimeComponent.getRuntimeComponentVersion().equals(
            WlsRuntimeComponentType.VERSION_10_0)) {
          javacTarget[0] = "1.5";
        } else if (runtimeComponent.getRuntimeComponentVersion().equals(
            WlsRuntimeComponentType.VERSION_10_3)) {
          javacTarget[0] = "1.6";
        }
      }

      addEJBCFlags(project, temp);

      String[] args = new String[temp.size()];
      temp.copyInto(args);

      // Decide from the runtime and the Java version whether to run the tool
      // in process or on the command line.
      if (isWls92Runtime
          && ServerLaunchUtils.getEclipseVMVersion().floatValue() >= 1.6) {
        // WLS92 with a 1.6 or later VM runs EJBC in a separate VM

        // rebuild EJBC args without -target flags
        temp.clear();
        temp.add(inputDirectory.toOSString());
        temp.add(tempDir.toOSString());
        temp.add("-source");
        temp.add("1.5");
        temp.add("-noexit");
        addEJBCFlags(project, temp);
        String[] args2 = new String[temp.size()];
        temp.toArray(args2);

        runEjbcInCommandLine(project, wlhome, vmLocation, classpath, args2);

      } else {

        ejbc20 ejbc = new ejbc20(args);

        ejbc.setClose(false);
        ejbc.setRunFromCmdLine(false);

        // The factory hook is the only point where the compiler options can be adjusted after
        // ejbc20 has parsed its arguments, so keepgenerated, the javac target and the boot
        // classpath and ext dirs of the runtime's VM are set here.
        ejbc.setCompilerFactory(new DefaultCompilerFactory() {
          @Override
          public ICompilerInvoker makeCompilerInvoker(final Getopt2 opts) {

            ICompilerInvoker invoker = super.makeCompilerInvoker(opts);
            try {
              // we need the .java as well
              opts.setFlag("keepgenerated", true);
              if(javacTarget[0]!=null) {
                opts.setOption("target", javacTarget[0]);
              }

              if (bootstrapCP[0] != null) {
                invoker.setExtraCompileFlags(new String[] { "-bootclasspath",
                    bootstrapCP[0], "-extdirs", extdir });
              }
            } catch (BadOptionException boe) {
              LoggingService.logException("oracle.eclipse.tools.weblogic", boe);
            }
            return invoker;

          }
        });

        // ejbc20 resolves its own classes and resources through the context class loader, so the
        // thread is switched to the loader that defined ejbc20 for the run; the finally block
        // restores the caller's loader.
        ClassLoader loader = ejbc20.class.getClassLoader();
        Thread.currentThread().setContextClassLoader(loader);

        ejbc.run();
      }

      try {

        File[] children = tempFile.listFiles();

        File metaInf = new File(tempFile, "META-INF");
        // copy generated files from working dir to output dir, which is
        // computed from IJavaProject, all subfolders of tempFile are copied
        // except META-INF

        if (children != null) {
          for (File child : children) {

            // META-INF is left in the working directory; every other top-level entry is copied
            // into the compile output folder, limited to files matching the xml, _WL_GENERATED and
            // class pattern.
            if (!child.equals(metaInf)) {
              EclipseFileUtil.copyFiles(child, new File(outputPath.toFile(),
                  child.getName()), ".*\\.xml|_WL_GENERATED|.*\\.class");
            }
          }
        }

        // refresh project so the newly generated ejbc classes show up in the
        // workspace.
        project.getProject().refreshLocal(IResource.DEPTH_INFINITE, null);

      } catch (CoreException ce) {
        LoggingService.logFatal("oracle.eclipse.tools.weblogic", ce);
        throw ce;
      } catch (IOException ioe) {
        LoggingService.logFatal("oracle.eclipse.tools.weblogic", ioe);
        throw ioe;
      }

    } finally {

      // Restore the WLS_HOME and Classloader
      Thread.currentThread().setContextClassLoader(cl);
      // weblogic.home is a JVM-wide system property, so it is put back exactly as found: cleared
      // if it was unset before, otherwise reset to the saved value, even when the compile threw.
      if (weblogicHomeValue == null) {
        System.clearProperty(WEBLOGIC_HOME);
      } else {
        System.setProperty(WEBLOGIC_HOME, weblogicHomeValue);
      }

    }

  }

  /**
   * Runs weblogic.ejbc20 in a separate VM.
   *
   * @param project
   * @param wlhome
   * @param vmLocation
   * @param classpath
   * @param args
   * @throws CoreException
   */
  @SuppressWarnings("rawtypes")
  private IStatus runEjbcInCommandLine(IProject project, File wlhome,
      IPath vmLocation, String classpath, String[] args) throws CoreException {

    // build weblogic.ejbc command line
    ArrayList<String> commandList = new ArrayList<String>();
    commandList.add(vmLocation.toPortableString() + "/bin/java");
    commandList.add("-classpath");
    commandList.add(classpath);
    commandList.add("weblogic.ejbc20");
    commandList.addAll(Arrays.asList(args));

    String[] cmd = new String[commandList.size()];
    commandList.toArray(cmd);

    Process proc = null;

    try {
      // The process runs with the WebLogic home as its working directory and inherits the IDE's
      // environment.
      proc = Runtime.getRuntime().exec(cmd, null, wlhome);

      // any error message?
      InputStream stderr = proc.getErrorStream();
      InputStream stdin = proc.getInputStream();
      // create a monitor thread to gobble standard error stream
      StreamMonitor errorStreamMonitor = new StreamMonitor(stderr, "<Error>");
      errorStreamMonitor.start();

      StreamMonitor inputStreamMonitor = new StreamMonitor(stdin, "");
      inputStreamMonitor.start();

      int exitVal = proc.waitFor();
      // wait until the output has been read completely
      errorStreamMonitor.join();
      inputStreamMonitor.join();
      // A non-zero exit turns the captured stderr text into the cause of the failure status; on
      // success the stdout text is only logged.
      if (exitVal != 0) {
        String msg = EJBProjectMessages.EJBCRunnerEJBCompilationFailure;
        IStatus status = CorePlugin.createErrorStatus(msg, new Exception(
            errorStreamMonitor.getMessage()));
        throw new CoreException(status);
      }

      String msg = "Executing EJBC on project " + project.getName() + ": \n";
      msg += inputStreamMonitor.getMessage();
      LoggingService.logInfo("oracle.eclipse.tools.weblogic", msg);

    } catch (IOException ioe) {
      String msg = EJBProjectMessages.EJBCRunnerEJBCompilationFailure;
      IStatus status = CorePlugin.createErrorStatus(msg, ioe);
      throw new CoreException(status);
    } catch (InterruptedException e) {
      e.printStackTrace();
      Thread.currentThread().interrupt();
      throw new CoreException(CorePlugin.createErrorStatus(
          EJBProjectMessages.EJBCRunnerEJBCompilationFailure, e));
    }

    return Status.OK_STATUS;
  }

  /**
   * Reads a stream line by line in the platform charset until it ends, keeping every line with a
   * "\n" appended. The type label is stored but not read here.
   */
  static class StreamMonitor extends Thread {
    InputStream is;

    String type;

    StringBuilder buf = new StringBuilder();

    StreamMonitor(InputStream is, String type) {
      this.is = is;
      this.type = type;
    }

    public void run() {
      try {
        InputStreamReader isr = new InputStreamReader(is,
            Charset.defaultCharset());
        BufferedReader br = new BufferedReader(isr);
        String line = null;
        while ((line = br.readLine()) != null) {
          buf.append(line).append("\n");
        }

      } catch (IOException ioe) {
        ioe.printStackTrace();
      }
    }

    public String getMessage() {
      return buf.toString();
    }
  }

  /**
   * Gives the absolute paths of the regular .jar files directly in dir, joined by the platform path
   * separator, for example "a.jar;b.jar" on Windows. It returns an empty string when there are no jars and null when dir does not
   * exist.
   */
  private String getClasspathForDirectory(File dir) {
    if (dir.exists()) {
      File[] jars = dir.listFiles(new FileFilter() {
        public boolean accept(File pathname) {
          if (pathname.isFile() && pathname.getName().endsWith(".jar")) {
            return true;
          }
          return false;
        }
      });
      StringBuilder builder = new StringBuilder();
      for (int i = 0; i < jars.length; i++) {
        builder.append(jars[i].getAbsolutePath());
        if (i < jars.length - 1) {
          builder.append(File.pathSeparator);
        }
      }
      return builder.toString();
    } else {
      return null;
    }
  }

  /**
   * Extra ejbc arguments come from the ejbc.flags project property and are split on whitespace;
   * quoting is not honoured, so an argument cannot contain a space.
   */
  private void addEJBCFlags(final IProject project, Vector<String> temp)
      throws CoreException {
    // now get the ejbc flags out of the properties file.
    Map<String, String> props = EJBProjectProperties.readProperties(project);
    String ejbcFlags = props.get("ejbc.flags");
    if (ejbcFlags != null) {
      StringTokenizer st = new StringTokenizer(ejbcFlags);
      while (st.hasMoreTokens()) {
        String token = st.nextToken();
        temp.add(token);
      }
    }
  }

  /**
   * Returns the file system location of the output folder for the source entry that is the APT
   * output folder. An entry with no output location of its own falls back to the project default.
   * The result is null when no such entry exists or the classpath cannot be resolved.
   */
  public static IPath computeCompileOutputDir(final IJavaProject javaProject) {
    IPath compileOutputDir = null;
    
    IWorkspaceRoot root = javaProject.getProject().getWorkspace().getRoot();
    try {
      IClasspathEntry[] classpath = javaProject.getResolvedClasspath(true);
      for (int i = 0; i < classpath.length; i++) {
        IClasspathEntry entry = classpath[i];
        if (entry.getEntryKind() == IClasspathEntry.CPE_SOURCE) {
          IPath outputLocation = entry.getOutputLocation();
          if (null == outputLocation) {
            outputLocation = javaProject.getOutputLocation();
          }
          IResource wsResource = root.findMember(outputLocation);
          // use the output location of the APT output source entry

          if (entry.getPath().equals(EJBCoreUtil.getAPTOutputFolder(javaProject).getFullPath())) {
         
            compileOutputDir = wsResource.getLocation();
            break;
          }
        }
      }
    } catch (JavaModelException e) {
      LoggingService.logException("oracle.eclipse.tools.weblogic", e);
    }

    
    return compileOutputDir;
  }
  
  /**
   * Each runtime loader URL is turned into an absolute file path, its percent-escapes such as %20
   * decoded; a null loader gives an empty list.
   */
  private List<IPath> getServerRuntimeClasspath(WlsRuntimeClassLoader wlsLoader )
          throws CoreException {
      return WlsClassPathUtil.getServerRuntimeClasspath(wlsLoader);
  }

  /**
   * Return a classloader configured with the URLs that can be used to load WLS
   * runtime classes and resources.
   *
   * @return the WlsRuntimeClassLoader of the primary runtime (maybe null)
   * @exception CoreException the core exception
   */
  private WlsRuntimeClassLoader getServerRuntimeClassLoader(final IProject project)
          throws CoreException {

    IFacetedProject fproj = ProjectFacetsManager.create(project);
    IRuntime runtime = fproj.getPrimaryRuntime();

    // Projects with no primary runtime give null, which adds no runtime classpath entries.
    if (runtime == null) {
      return null;
    }
    return runtime.getAdapter(WlsRuntimeClassLoader.class);
  }

}
