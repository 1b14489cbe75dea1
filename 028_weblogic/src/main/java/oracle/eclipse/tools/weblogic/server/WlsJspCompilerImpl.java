/*
 * Compiles a single JSP by launching a separate java process that runs weblogic.appc. The command
 * and its classpath come from the project's JDT classpath, the WebLogic runtime class loader URLs
 * and any WebLogic library modules the project references. compile gathers the URLs and hands them
 * to constructAppcCommand, which builds the command array and returns the CLASSPATH value through
 * a one-element array. compile then starts the process in the JSP's folder, and a monitor thread
 * copies its output into the shared message builder that getCompilerOutputMessage reads. The
 * process exit code is returned, or -1 if anything throws.
 */
package oracle.eclipse.tools.weblogic.server;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.common.util.jdt.ClasspathUtil;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.common.util.wtp.WtpProjectUtil;
import oracle.eclipse.tools.weblogic.WlsRuntimeClassLoader;
import oracle.eclipse.tools.weblogic.facets.WlsWebFacet;
import oracle.eclipse.tools.weblogic.internal.WlsCorePlugin;
import oracle.eclipse.tools.weblogic.j2eelib.ClasspathEntry;
import oracle.eclipse.tools.weblogic.j2eelib.LibraryModule;
import oracle.eclipse.tools.weblogic.j2eelib.LibraryModuleRef;
import oracle.eclipse.tools.weblogic.j2eelib.LibraryModulesSvc;
import oracle.eclipse.tools.weblogic.server.internal.Trace;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jst.j2ee.project.facet.EARFacetUtils;
import org.eclipse.jst.j2ee.web.project.facet.WebFacetUtils;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.server.core.ServerCore;

/**
 * Implements JSP compilation by running weblogic.appc in a separate Java process.
 */
public class WlsJspCompilerImpl implements IJspCompiler {

	// Collects the compiler output; appended to by the output monitor thread.
	StringBuilder message = new StringBuilder();

	/**
	 * The message builder is replaced at each call, so getCompilerOutputMessage reflects only the
	 * latest compile; a started process is destroyed in the finally block whether the call
	 * succeeds or fails.
	 */
	public int compile(IProject project, File srcJspFile, IProgressMonitor monitor) {
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}

		int ret = 0;
		message = new StringBuilder();
		Process proc = null;

		try {

			List<URL> classPathUrls = new ArrayList<URL>();
			IJavaProject javaProject = JavaCore.create(project);
			// Each classpath IPath becomes a file URL; an entry whose URL is malformed is skipped
			// silently.
			List<IPath> cp = ClasspathUtil.createClasspath(javaProject);
			for (IPath path : cp) {
				try {
					File f = path.toFile();
					URL u = f.toURI().toURL();
					classPathUrls.add(u);
				} catch (MalformedURLException e) {
				}
			}

			// If the project yields no WlsRuntimeClassLoader adapter, loader is null and getURLs
			// throws; the outer catch then returns -1.
			WlsRuntimeClassLoader loader = (WlsRuntimeClassLoader) project.getAdapter(WlsRuntimeClassLoader.class);

			URL[] rtUrls = loader.getURLs();

			int n = 0;

			// Project URLs fill the first slots and runtime URLs follow, with n as the running
			// index; for example, 3 project entries and 5 runtime entries give 8 slots, with the
			// runtime ones at indexes 3 to 7.
			URL[] urls = new URL[classPathUrls.size() + rtUrls.length];
			for (int i = 0; i < classPathUrls.size(); ++i) {
				urls[i] = classPathUrls.get(i);
				trace(urls[i].toString());
				n++;
			}

			for (int j = 0; j < rtUrls.length; ++j) {
				urls[n] = rtUrls[j];
				n++;
			}

			String[] cmd = null;

			// One-element array used as an out-parameter, through which constructAppcCommand
			// returns the CLASSPATH value.
			String[] classpathEnvVar = new String[1];
			cmd = constructAppcCommand(project, urls, srcJspFile, classpathEnvVar);
			LoggingService.logInfo(WlsCorePlugin.getInstance(), Arrays.toString(cmd));

			if ("true".equals(System.getProperty("debug.preCompileJsp"))) {
				LoggingService.logInfo(WlsCorePlugin.getInstance(), "CLASSPATH=" + classpathEnvVar[0]);
			}

			ProcessBuilder builder = new ProcessBuilder(cmd);

			// set the classpath environment variable to include user dependency
			// jars
			Map<String, String> env = builder.environment();
			// appc finds its classes through this variable, since the command line carries no
			// -classpath option.
			env.put("CLASSPATH", classpathEnvVar[0]);

			builder.directory(srcJspFile.getParentFile());
			// Merging stderr into stdout lets the single reader thread drain all output, so the
			// child cannot stall on a full error pipe.
			builder.redirectErrorStream(true);
			proc = builder.start();
			monitor.worked(10);

			InputStream is = proc.getInputStream();
			final BufferedInputStream bis = new BufferedInputStream(is);

			final IProgressMonitor monitor2 = monitor;
			final boolean[] exit = new boolean[1];

			exit[0] = false;
			Thread monitorThread = new Thread("WebLogic JSP Compilation Monitor") {

				public void run() {
					byte[] buf = new byte[8192];

					try {
						// The exit flag is checked only between reads and is not volatile, so the
						// thread stops mainly when the stream ends and read returns -1.
						while (!exit[0]) {
							int length = bis.read(buf);
							if (length < 0) {
								break;
							}
							if (length > 0) {
								final String msg = new String(buf, 0, length, Charset.defaultCharset());
								// StringBuilder is not synchronized; the log call after waitFor
								// reads message only once this thread has been joined.
								message = message.append(msg);
								trace(msg);

								// Each output chunk also becomes the progress monitor's subtask
								// text.
								monitor2.subTask(msg);

							}
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

			};
			monitorThread.start();

			// block until the process exits
			proc.waitFor();
			// Joining after waitFor ensures every output chunk is already in message before it is
			// logged below.
			monitorThread.join();
			bis.close();

			monitor.done();
			exit[0] = true;
			CorePlugin.getLevelLog().logInfo(getCompilerOutputMessage());

			// The process exit code is returned; an exception anywhere above returns -1 instead.
			return proc.exitValue();

		} catch (Exception e) {
			e.printStackTrace();
			ret = -1;
		} finally {
			if (proc != null) {
				proc.destroy();
			}
		}

		return ret;

	}

	public String getCompilerOutputMessage() {
		return message.toString();
	}

	/**
	 * Builds "<vm>/bin/java weblogic.appc -verbose [-library libs] <jsp path>" and writes the
	 * CLASSPATH into retClasspathEnvVar[0]; on CoreException it returns an empty array, on which
	 * ProcessBuilder.start throws and compile returns -1.
	 */
	private String[] constructAppcCommand(IProject project, URL[] urls, File srcJspFile, String[] retClasspathEnvVar) {
		ArrayList<String> commandList = new ArrayList<String>();
		try {
			IFacetedProject facetedProject = ProjectFacetsManager.create(project);
			IRuntime runtime = facetedProject.getPrimaryRuntime();
			org.eclipse.wst.server.core.IRuntime serverRuntime = ServerCore.findRuntime(runtime.getName());
			IWeblogicServerRuntime rt = (IWeblogicServerRuntime) serverRuntime.loadAdapter(IWeblogicServerRuntime.class,
					new NullProgressMonitor());

			// Without a WebLogic runtime adapter the VM path is empty, so the executable becomes
			// "/bin/java".
			String vmPath = rt != null ? rt.getJavaVmLocation().toPortableString() : "";

			// assume that the default VM for Weblogic is set in the server
			commandList.add(vmPath + "/bin/java"); //$NON-NLS-1$

			StringBuilder strLibClasspath = new StringBuilder();

			StringBuilder strLibList = new StringBuilder();
			// application libraries support
			if (facetedProject.hasProjectFacet(EARFacetUtils.EAR_FACET) || facetedProject.hasProjectFacet(WebFacetUtils.WEB_FACET)) {

				for (LibraryModule libModule : getReferencedLibraryModules(project)) {

					try {
						// A library that fails to explode is skipped whole: its classpath and path
						// are both appended only after explode succeeds.
						final String explodedLibPath = libModule.explode().getAbsolutePath();
						trace(explodedLibPath);

						strLibClasspath.append(getClasspathFromLib(libModule, runtime));
						strLibClasspath.append(PATH_SEPARATOR);
						
						// Every path is followed by a comma, so two libraries a and b give "a,b,"
						// as the -library value.
						strLibList.append(explodedLibPath).append(',');

					} catch (IOException e) {
						e.printStackTrace();
					}

				}

			}

			// CLASSPATH is set only when there are URLs; otherwise retClasspathEnvVar[0] stays
			// null.
			if (urls.length > 0) {
				String classPath = ""; //$NON-NLS-1$
				for (int i = 0; i < urls.length; i++) {
					try {

						String classPathEntry = new File(urls[i].toURI()).getAbsolutePath();

						// Any entry whose absolute path contains "j2ee-1.4.jar" is left out; for
						// example, urls a.jar and j2ee-1.4.jar on Unix give
						// "a.jar:<vm>/lib/tools.jar:" followed by the library classpath.
						if (classPathEntry.indexOf("j2ee-1.4.jar") < 0) {
							classPath += classPathEntry;
							classPath += PATH_SEPARATOR;
						}
					} catch (URISyntaxException e) {
						e.printStackTrace();
					}
				}
				String sunToolsJar = vmPath + "/lib/tools.jar";
				classPath += sunToolsJar;
				classPath += PATH_SEPARATOR;

				retClasspathEnvVar[0] = classPath + strLibClasspath.toString();

			}

			commandList.add("weblogic.appc");
			commandList.add("-verbose");

			if (strLibList.length() > 0) {
				commandList.add("-library");
				
				commandList.add(strLibList.toString());
			}

			commandList.add(srcJspFile.getAbsolutePath());

			String[] appcCommand = commandList.toArray(new String[commandList.size()]);
			// validate and log command elements.
			StringBuilder cmd = new StringBuilder();
			// Copies the same elements again while building a space-joined string for the trace.
			for (int i = 0; i < appcCommand.length; i++) {
				appcCommand[i] = commandList.get(i);
				cmd.append(appcCommand[i] + " ");
			}

			// log the composed command
			trace(cmd.toString());

			return appcCommand;

		} catch (CoreException e) {
			e.printStackTrace();
		}
		return new String[0];
	}

	/**
	 * Returns the library modules referenced by the project and, for an EAR
	 * project, by its referenced WebLogic web modules.
	 * 
	 * @param project
	 * @return libraries
	 * @throws CoreException
	 **/
	private static Set<LibraryModule> getReferencedLibraryModules(IProject project) throws CoreException {

		final IFacetedProject fproj = ProjectFacetsManager.create(project);

		final List<LibraryModuleRef> refs = LibraryModulesSvc.getDescriptorReferences(project);

		// also get refs from the other WTP projects
		if (fproj.hasProjectFacet(EARFacetUtils.EAR_FACET)) {

			for (IProject module : WtpProjectUtil.findProjectsReferencedByEar(project)) {

				if (WlsWebFacet.isInstalled(module)) {
					// Refs from each WebLogic web module in the EAR are appended to the project's
					// own refs before resolving.
					refs.addAll(LibraryModulesSvc.getDescriptorReferences(module));
				}
			}
		}

		// The set collapses refs that resolve to equal modules, and HashSet gives no order, so
		// library order in CLASSPATH and -library is not fixed.
		final Set<LibraryModule> result = new HashSet<LibraryModule>();

		for (LibraryModuleRef ref : refs) {

			final LibraryModule lib = LibraryModulesSvc.resolve(ref);
			result.add(lib);
		}

		return result;
	}

	/**
	 * Joins the absolute locations of the library's classpath entries for the runtime, each
	 * followed by the separator; on IOException the error is logged and the entries gathered so
	 * far are returned.
	 */
	private String getClasspathFromLib(LibraryModule libModule, IRuntime runtime) {

		StringBuilder ret = new StringBuilder();

		try {
			for (ClasspathEntry cpe : libModule.getClasspathEntries(runtime)) {

				ret.append(cpe.getLocation().getAbsolutePath()).append(PATH_SEPARATOR);

			}
		} catch (IOException e) {

			WlsCorePlugin.logException(e);
		}

		return ret.toString();
	}

	private void trace(String msg) {
		Trace.trace("/finest", msg);
	}

	/**
	 * Platform path separator, such as ":" on Unix and ";" on Windows.
	 */
	private static String PATH_SEPARATOR = System.getProperty("path.separator");
}
