/*
 * Runs weblogic.appc over an EAR in a separate Java process. compile joins the project's Java
 * classpath with the URLs of the project's WebLogic runtime class loader. constructAppcCommand
 * turns these into a CLASSPATH value and a command line that uses the runtime's Java VM. The
 * command passes WebLogic library modules through -library; these are referenced by the project
 * or, for an EAR, by its WebLogic web modules. The process runs in the EAR's directory, and a
 * reader thread copies its merged output into the message buffer and the progress monitor;
 * getCompilerOutputMessage returns that buffer.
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
 * Compile JSP's
 */
@SuppressWarnings("restriction")
public class WlsJspCompilerImpl implements IJspCompiler {

	/**
	 * Holds the output of the most recent compile. It is replaced at the start of each compile and
	 * the reader thread appends to it, so read it only after compile returns.
	 */
	StringBuffer message = new StringBuffer();

	/**
	 * Runs weblogic.appc on the EAR and returns its exit code. Returns -1 if anything throws before
	 * the process finishes.
	 */
	public int compile(IProject project, File earFile, IProgressMonitor monitor) {
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}
		int ret = 0;
		message = new StringBuffer();
		try {

			List<URL> classPathUrls = new ArrayList<URL>();
			// Construct the class path from the user classpath entries
			IJavaProject javaProject = JavaCore.create(project);
			List<IPath> cp = ClasspathUtil.createClasspath(javaProject);
			for (IPath path : cp) {
				try {
					// Classpath entries whose file path cannot become a URL are dropped without
					// notice.
					File f = path.toFile();
					URL u = f.toURI().toURL();
					classPathUrls.add(u);

				} catch (MalformedURLException e) {
				}
			}

			// add runtime stubs and dependencies
			WlsRuntimeClassLoader loader = project
					.getAdapter(WlsRuntimeClassLoader.class);
			// The project must adapt to WlsRuntimeClassLoader. A null adapter ends in the outer
			// catch and a return of -1.
			URL[] rtUrls = loader.getURLs();

			// Project entries come first and runtime URLs follow, with n continuing where the
			// first loop stopped. For example, 3 project entries and 2 runtime URLs fill slots
			// 0-2, then 3-4.
			URL[] urls = new URL[classPathUrls.size() + rtUrls.length];
			int n = 0;

			for (int i = 0; i < classPathUrls.size(); i++) {
				urls[i] = classPathUrls.get(i);
				trace(urls[i].toString());
				n++;
			}

			for (int j = 0; j < rtUrls.length; j++) {
				urls[n] = rtUrls[j];
				n++;
			}

			String[] cmd = null;

			// A one-element array used as an out parameter: constructAppcCommand stores the
			// CLASSPATH string in slot 0.
			String[] retClasspathEnvVar = new String[1];

			cmd = constructAppcCommand(project, urls, earFile,
					retClasspathEnvVar);

			// appc
			// -verbose
			// -library ...
			// earFile

			LoggingService.logInfo(WlsCorePlugin.getInstance(), Arrays
					.toString(cmd));
			// Setting the system property debug.preCompileJsp to "true" also logs the full
			// CLASSPATH.
			if ("true".equals(System.getProperty("debug.preCompileJsp")))
				LoggingService.logInfo(WlsCorePlugin.getInstance(),
						"CLASSPATH=" + retClasspathEnvVar[0]);

			final ProcessBuilder builder = new ProcessBuilder(cmd);
			final Map<String, String> env = builder.environment();

			// The classpath reaches the child process through the CLASSPATH variable, not through
			// a -classpath argument.
			env.put("CLASSPATH", retClasspathEnvVar[0]);
			builder.directory(earFile.getParentFile());

			// Merging stderr into stdout lets the single reader thread drain all output, so the
			// child cannot stall on a full, unread error pipe.
			builder.redirectErrorStream(true);

			final Process proc = builder.start();
			try {

			// notify the monitor that we are up and running at this point
			monitor.worked(10);

			final InputStream is = proc.getInputStream();
			final BufferedInputStream bis = new BufferedInputStream(is);

			final IProgressMonitor progressMonitor = monitor;

			// A one-element array gives the anonymous thread a flag it can read while the variable
			// itself stays final.
			final boolean[] exit = new boolean[1];
			exit[0] = false;

			// Reads up to 8192 bytes at a time and decodes each chunk with the platform default
			// charset. Each chunk is appended to message, the trace and the monitor's subtask. The
			// loop ends when read returns -1 at the end of the process output.
			Thread monitorThread = new Thread("WebLogic JSP Compilation Monitor") {
				public void run() {
					final byte[] buf = new byte[8192];

					try {
						while (!exit[0]) {
							int length = bis.read(buf);
							if (length < 0) {
								break;
							}
							if (length > 0) {
								String msg = new String(buf, 0, length, Charset
										.defaultCharset());
								message = message.append(msg);
								trace(msg);
								progressMonitor.subTask(msg);
							}
						}

					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			};

			monitorThread.start();

			// Waiting for the process and then joining the reader ensures all output is in message
			// before it is logged and the exit code is returned.
			proc.waitFor();
			monitorThread.join();

			// notify the monitor that we are done here
			monitor.done();
			exit[0] = true;

			CorePlugin.getLevelLog().logInfo(getCompilerOutputMessage());

			return proc.exitValue();
			} finally {
				// Runs on every path out of the inner block, including exceptions, so the process
				// is always stopped and its output stream closed.
				proc.destroy();
				proc.getInputStream().close();
			}

		} catch (Exception e) {
			// Any failure, including an InterruptedException from waitFor or join, leaves ret at
			// -1.
			e.printStackTrace();
			ret = -1;
		}

		return ret;
	}

	public String getCompilerOutputMessage() {
		return message.toString();
	}

	/**
	 * Builds the command "java weblogic.appc -verbose [-library list] earPath". When urls is
	 * non-empty, it also stores the CLASSPATH value in retClasspathEnvVar[0].
	 */
	private String[] constructAppcCommand(IProject project, URL[] urls,
			File earFile, String[] retClasspathEnvVar) {
		/*
		 * Use the Java VM of the WebLogic server runtime the project is
		 * targeted to.
		 */
		ArrayList<String> commandList = new ArrayList<String>();
		String vmPath = "";
		try {
			IFacetedProject facetedProject = ProjectFacetsManager
					.create(project);
			IRuntime runtime = facetedProject.getPrimaryRuntime();
			org.eclipse.wst.server.core.IRuntime serverRuntime = ServerCore
					.findRuntime(runtime.getName());
			IWeblogicServerRuntime rt = (IWeblogicServerRuntime) serverRuntime
					.loadAdapter(IWeblogicServerRuntime.class,
							new NullProgressMonitor());
			// Without a WebLogic runtime adapter, vmPath stays empty and the command becomes
			// "/bin/java". With a VM at /opt/jdk it is "/opt/jdk/bin/java".
			vmPath = (rt != null) ? rt.getJavaVmLocation().toPortableString()
					: "";

			commandList.add(vmPath + "/bin/java");

			String strLibClasspath = "";
			String strLibList = "";
			// Library modules are gathered only for EAR or web projects.
			if (facetedProject.hasProjectFacet(EARFacetUtils.EAR_FACET)
					|| facetedProject.hasProjectFacet(WebFacetUtils.WEB_FACET)) {
				// Get library list from descriptor/manifest
				for (LibraryModule libModule : WlsJspCompilerImpl
						.getReferencedLibraryModules(project)) {
					// A library whose explode throws IOException is skipped, and the remaining
					// libraries are still processed.
					try {
						String explodedLibPath = libModule.explode()
								.getAbsolutePath();
						trace(explodedLibPath);
						strLibClasspath += getClasspathFromLib(libModule,
								runtime);
						strLibClasspath += PATH_SEPARATOR;
						// The list is comma-joined with a trailing comma; for example, two
						// libraries give "/tmp/a,/tmp/b,".
						strLibList += explodedLibPath;
						strLibList += ",";
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

			}

			if (urls.length > 0) {
				String classPath = "";
				for (int i = 0; i < urls.length; i++) {
					try {
						String classPathEntry = new File(urls[i].toURI())
								.getAbsolutePath();
						// Entries whose path contains j2ee-1.4.jar are left out of the CLASSPATH.
						if (classPathEntry.indexOf("j2ee-1.4.jar") < 0) {
							classPath += classPathEntry;
							classPath += PATH_SEPARATOR;
						}
					} catch (URISyntaxException e) {
						e.printStackTrace();
					}
				}

				// The CLASSPATH order is: the filtered URLs, then the VM's lib/tools.jar, then the
				// library classpath. On Unix this gives, for example,
				// "/p/bin:/opt/jdk/lib/tools.jar:/lib1/x.jar:".
				String sunToolsJar = vmPath + "/lib/tools.jar";

				classPath += sunToolsJar;
				classPath += PATH_SEPARATOR;
				classPath += strLibClasspath;
				retClasspathEnvVar[0] = classPath;
			}

			commandList.add("weblogic.appc");
			commandList.add("-verbose");

			if (strLibList.trim().length() > 0) {
				commandList.add("-library");
				commandList.add(strLibList);
			}
			commandList.add(earFile.getAbsolutePath());

			String[] retCommand = commandList.toArray(new String[commandList
					.size()]);
			String[] appcCommand = retCommand;
			StringBuffer cmd = new StringBuffer();
			// Copies commandList into the array again and builds a space-joined string for the
			// trace.
			for (int i = 0; i < appcCommand.length; i++) {
				appcCommand[i] = commandList.get(i);
				cmd.append(appcCommand[i] + " ");
			}
			trace(cmd.toString());

			return appcCommand;

		} catch (CoreException e1) {
			e1.printStackTrace();
		}

		// An empty command makes ProcessBuilder.start throw, which compile catches and turns into
		// a return of -1.
		return new String[0];
	}

	/**
	 * Collects the descriptor references of the project and, for an EAR, of each referenced
	 * project that has the WebLogic web facet, then resolves each reference. The set keeps one
	 * copy of modules that are equal under LibraryModule's equals.
	 */
	private static Set<LibraryModule> getReferencedLibraryModules(
			IProject project) throws CoreException {
		IFacetedProject fproj = ProjectFacetsManager.create(project);
		List<LibraryModuleRef> refs = LibraryModulesSvc
				.getDescriptorReferences(project);

		// If the project is an EAR, aggregate references from all contained
		// WeblogicWebs
		if (fproj.hasProjectFacet(EARFacetUtils.EAR_FACET)) {
			for (IProject module : WtpProjectUtil
					.findProjectsReferencedByEar(project)) {
				if (WlsWebFacet.isInstalled(module)) {
					refs.addAll(LibraryModulesSvc.getDescriptorReferences(module));
				}
			}
		}

		Set<LibraryModule> result = new HashSet<LibraryModule>();

		for (LibraryModuleRef ref : refs) {
			result.add(LibraryModulesSvc.resolve(ref));
		}

		return result;
	}

	private String getClasspathFromLib(LibraryModule libModule,
			IRuntime runtime) {

		String ret = "";

		try {

			ClasspathEntry[] classpathEntries = libModule
					.getClasspathEntries(runtime);
			// Each entry's absolute path is followed by PATH_SEPARATOR, so a non-empty result ends
			// with a separator.
			for (ClasspathEntry cpe : classpathEntries) {
				ret += cpe.getLocation().getAbsolutePath();
				ret += PATH_SEPARATOR;
			}
		} catch (IOException e) {
			// An IOException is logged, and whatever path text was built before it is returned,
			// often empty.
			WlsCorePlugin.logException(e);
		}

		return ret;
	}

	private void trace(String msg) {
		// Messages go to the "/finest" trace option.
		Trace.trace("/finest", msg);
	}

	/**
	 * The platform path separator: ":" on Unix-like systems and ";" on Windows.
	 */
	private static String PATH_SEPARATOR = System.getProperty("path.separator");

}
