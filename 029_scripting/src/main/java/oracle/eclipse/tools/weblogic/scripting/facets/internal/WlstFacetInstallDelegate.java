/*
 * Installs the WLST facet on a project: execute creates the configured source folders, finds or
 * registers a Jython interpreter for the project's WebLogic runtime, then adds the PyDev nature
 * bound to that interpreter. The interpreter is identified by a jar path under the runtime
 * install. createWlstInterpreter also unpacks missing WLST module files into that install and
 * builds the interpreter's library path from the install and from a sibling oracle_common
 * directory. The two static interpreter methods are synchronized on the class and share the static
 * lifecycle listener, which is registered at most once.
 */
package oracle.eclipse.tools.weblogic.scripting.facets.internal;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import oracle.eclipse.tools.common.util.fileio.FileUtil;
import oracle.eclipse.tools.common.wtp.core.RuntimeBridgeUtil;
import oracle.eclipse.tools.util.ProgressMonitorUtil;
import oracle.eclipse.tools.weblogic.WlsRuntimeSpy;
import oracle.eclipse.tools.weblogic.WlsRuntimeUtil;
import oracle.eclipse.tools.weblogic.scripting.internal.WlsRuntimeLifecycleListener;
import oracle.eclipse.tools.weblogic.scripting.internal.WlsScriptingPlugin;
import oracle.eclipse.tools.weblogic.server.internal.WeblogicServerRuntime;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.util.internal.ZipUtil;
import org.python.pydev.core.IInterpreterInfo;
import org.python.pydev.core.IInterpreterManager;
import org.python.pydev.plugin.PydevPlugin;
import org.python.pydev.plugin.nature.PythonNature;
import org.python.pydev.plugin.preferences.PydevPrefs;
import org.python.pydev.ui.pythonpathconf.InterpreterInfo;

/**
 * Install/Update the WLST Facet
 * 
 */
public class WlstFacetInstallDelegate implements IDelegate {

	/**
	 * Project type passed to PyDev when adding the nature; it stays the same whatever Jython
	 * version the interpreter itself uses.
	 */
	protected final static String JYTHON_VERSION = "jython 2.1"; //$NON-NLS-1$
	/**
	 * Format for the interpreter name, with %s replaced by the runtime version; for example,
	 * 10.3.6 gives "WebLogic 10.3.6 WLST Interpreter".
	 */
	protected final static String WLST_INTERPRETER_NAME = "WebLogic %s WLST Interpreter"; //$NON-NLS-1$

	// the lifecycle listener
	private static WlsRuntimeLifecycleListener wlsRuntimeLifecycleListener = null;

	/**
	 * The steps run in this order because the PyDev nature must name the interpreter created in
	 * the step before it. cfg must be a WlstFacetInstallConfig, or the cast fails. An IOException
	 * from interpreter setup is only logged, so the install finishes without the nature being
	 * added. A CoreException, such as the one for a missing runtime, propagates to the caller.
	 */
	public void execute(IProject project, IProjectFacetVersion fv, Object cfg, IProgressMonitor monitor) throws CoreException {
		ProgressMonitorUtil.beginTask(monitor, "", 4);
		try {
			WlstFacetInstallConfig config = (WlstFacetInstallConfig) cfg;

			createWlstSourceFolders(project, config);
			ProgressMonitorUtil.worked(monitor, 1);

			// The project must target a WebLogic runtime component at this point.
			IRuntime rt = WlsRuntimeUtil.getWlsRuntimeComponent(project).getRuntime();

			// The facet runtime is bridged to the server-core runtime type that
			// createWlstInterpreter takes, and the call gets one tick of the outer monitor as a
			// sub-monitor.
			String wlstInterpreterName = createWlstInterpreter(new SubProgressMonitor(monitor, 1), RuntimeBridgeUtil.bridge(rt));
			ProgressMonitorUtil.worked(monitor, 1);

			// Receives the outer monitor itself, not a sub-monitor.
			addPydevNature(project, monitor, config, wlstInterpreterName);
			ProgressMonitorUtil.worked(monitor, 1);
		} catch (IOException e) {
			WlsScriptingPlugin.getDefault().getLog().log(WlsScriptingPlugin.createErrorStatus(e));
		} finally {
			ProgressMonitorUtil.done(monitor);
		}
	}

	/**
	 * Reports whether PyDev already has a Jython interpreter whose executable or jar equals this
	 * runtime's WLST jar path. It uses the same lookup as createWlstInterpreter but creates
	 * nothing. Throws CoreException when the runtime install directory is unknown or does not
	 * exist.
	 */
	public synchronized static boolean isWlstInterpreterCreated(IProgressMonitor monitor, IRuntime rt) throws CoreException, IOException {

		org.eclipse.wst.server.core.IRuntime frt = RuntimeBridgeUtil.bridge(rt);
		File wlsPath = WlsRuntimeUtil.getWlsRuntimePath(rt);
		if (wlsPath != null && wlsPath.exists()) {
			String wlsRtPath = wlsPath.getAbsolutePath();

			WeblogicServerRuntime wsr = frt.getAdapter(WeblogicServerRuntime.class);
			String wlsRtVersion = wsr.getWebLogicServerInstall().getVersion().toString();

			// Example: a runtime at /wls with version 10.0 gives /wls/common/lib/jython.jar, and
			// any other version gives /wls/server/lib/weblogic.jar.
			String wlstInterpreterJarPath = wlsRtPath + getJythonJarPath(wlsRtVersion);

			IInterpreterManager jythonInterpreterManager = PydevPlugin.getJythonInterpreterManager();
			String persistedString = jythonInterpreterManager.getPersistedString();
			IInterpreterInfo[] executables = jythonInterpreterManager.getInterpretersFromPersistedString(persistedString);
			ArrayList<IInterpreterInfo> existingInterpreters = new ArrayList<IInterpreterInfo>();
			boolean wlstExisting = false;
			for (int i = 0; i < executables.length; i++) {
				IInterpreterInfo interpreterInfo = executables[i];
				existingInterpreters.add(interpreterInfo);
				// This is an exact string comparison, so the same jar spelled with other
				// separators or letter case does not match.
				if (interpreterInfo.getExecutableOrJar().equals(wlstInterpreterJarPath)) {
					wlstExisting = true;
					break;
				}
			}

			return wlstExisting;
		} else {
			throw new CoreException(WlsScriptingPlugin.createErrorStatus(Messages.wlstRequiresWlsRT));
		}
	}

	/**
	 * Finds or registers the PyDev Jython interpreter for a WebLogic runtime and returns its name.
	 * An existing interpreter is reused when it points at the same jar. Either way, missing WLST
	 * module files are extracted, PyDev caches are cleared and the runtime listener is ensured.
	 * Throws CoreException when the install directory is missing.
	 */
	public synchronized static String createWlstInterpreter(IProgressMonitor monitor, org.eclipse.wst.server.core.IRuntime rt) throws CoreException, IOException {

		IRuntime frt = RuntimeBridgeUtil.bridge(rt);
		// Runs first so that PyDev's cache directory preference names an existing directory before
		// interpreters are looked up or created.
		setJythonCacheDir();

		InterpreterInfo info = null;
		File wlsPath = WlsRuntimeUtil.getWlsRuntimePath(frt);
		if (wlsPath != null && wlsPath.exists()) {
			String wlsRtPath = wlsPath.getAbsolutePath();

			WeblogicServerRuntime wsr = rt.getAdapter(WeblogicServerRuntime.class);
			String wlsRtVersion = wsr.getWebLogicServerInstall().getVersion().toString();
			String wlstInterpreterName = String.format(WLST_INTERPRETER_NAME, wlsRtVersion);

			String wlstInterpreterJarPath = wlsRtPath + getJythonJarPath(wlsRtVersion);

			IInterpreterManager jythonInterpreterManager = PydevPlugin.getJythonInterpreterManager();
			String persistedString = jythonInterpreterManager.getPersistedString();
			IInterpreterInfo[] executables = jythonInterpreterManager.getInterpretersFromPersistedString(persistedString);
			ArrayList<IInterpreterInfo> existingInterpreters = new ArrayList<IInterpreterInfo>();
			boolean wlstExisting = false;
			for (int i = 0; i < executables.length; i++) {
				IInterpreterInfo interpreterInfo = executables[i];
				existingInterpreters.add(interpreterInfo);
				// A matched interpreter is kept in info as the concrete InterpreterInfo class. The
				// returned name is still the freshly formatted one, not the stored interpreter's
				// name.
				if (interpreterInfo.getExecutableOrJar().equals(wlstInterpreterJarPath)) {
					info = (InterpreterInfo) interpreterInfo;
					wlstExisting = true;
					break;
				}
			}

			// expand jython-modules.jar, add the Lib to the libpaths
			File jythonLibDir = new File(wlsRtPath + "/common/wlst/modules/jython-modules/Lib");
			// Unpacking happens only while the Lib directory is absent. A failed unzip is logged,
			// and setup carries on without those modules.
			if (!jythonLibDir.exists()) {
				File jythonModuleJar = new File(wlsRtPath + "/common/wlst/modules/jython-modules.jar");

				try {
					jythonLibDir.getParentFile().mkdirs();
					// Entries are unzipped into common/wlst/modules, the parent of the Lib
					// directory checked above.
					ZipUtil.unzip(jythonModuleJar, jythonLibDir.getParentFile());
				} catch (IOException e) {
					String msg = "Failed to expand " + jythonModuleJar.getAbsolutePath();
					msg = msg + ".\n WLST code completion will not work this. Please check your file system permission";
					WlsScriptingPlugin.getDefault().getLog().log(WlsScriptingPlugin.createErrorStatus(msg, e));
				}
			}

			File wlstModule = new File(wlsRtPath + "/common/wlst/modules/wlstModule.py");
			File wlstModuleCore = new File(wlsRtPath + "/common/wlst/modules/wlstModule_core.py");
			// Extraction runs when either module file is missing, and only the missing files are
			// written. If the scripting jar itself is absent, nothing is extracted and nothing is
			// logged.
			if (!wlstModule.exists() || !wlstModuleCore.exists()) {
				File scriptingModuleJar = new File(wlsRtPath + "/modules/com.oracle.weblogic.management.scripting.jar");
				try {
					if (scriptingModuleJar.exists()) {
						@SuppressWarnings("deprecation")
						ZipFile zipFile = ZipUtil.open(scriptingModuleJar);
						try {
							if (!wlstModuleCore.exists()) {
								ZipEntry zipEntry = ZipUtil.getZipEntry(zipFile, "weblogic/management/scripting/core/utils/modules/wlstModule_core.py"); //$NON-NLS-1$
								// extractFile throws IOException when the entry is absent; the
								// catch below logs it, so in that case wlstModule.py is not
								// attempted.
								extractFile(wlstModuleCore, zipFile, zipEntry);
							}
							if (!wlstModule.exists()) {
								ZipEntry zipEntry = ZipUtil.getZipEntry(zipFile, "weblogic/management/scripting/utils/modules/wlstModule.py"); //$NON-NLS-1$
								extractFile(wlstModule, zipFile, zipEntry);
							}
						} finally {
							zipFile.close();
						}

					}
				} catch (IOException e) {
					String msg = "Failed to access " + scriptingModuleJar.getAbsolutePath();
					msg = msg + ".\n WLST code completion will not work this. Please check your file system permission";
					WlsScriptingPlugin.getDefault().getLog().log(WlsScriptingPlugin.createErrorStatus(msg, e));
				}
			}

			// The library path is built only for a new interpreter. An existing one keeps its
			// libraries even if the install has changed since.
			if (!wlstExisting) {
				ArrayList<String> wlsJythonLibs = new ArrayList<String>();

				// Only 9.2 and 10.0 use the separate jython.jar, so only they need weblogic.jar
				// added here; for other versions weblogic.jar is already the interpreter jar.
				if (wlsRtVersion.equals("9.2") || wlsRtVersion.equals("10.0")) { //$NON-NLS-1$ //$NON-NLS-2$
					wlsJythonLibs.add(wlsRtPath + "/server/lib/weblogic.jar"); //$NON-NLS-1$
				}
				wlsJythonLibs.add(wlsRtPath + "/common/wlst/"); //$NON-NLS-1$
				wlsJythonLibs.add(wlsRtPath + "/common/wlst/modules"); //$NON-NLS-1$
				wlsJythonLibs.add(wlsRtPath + "/common/wlst/lib/"); //$NON-NLS-1$
				wlsJythonLibs.add(wlsRtPath + "/common/wlst/modules/jython-modules/Lib"); //$NON-NLS-1$

				// for fmw
				File mwHome = WlsRuntimeUtil.getMwHome(rt.getLocation().toFile());
				File oracleCommon = new File(mwHome, "oracle_common"); //$NON-NLS-1$
				if (oracleCommon.exists()) {
					// Backslashes become forward slashes so these entries match the '/'-joined
					// paths built above.
					String oracleCommonPath = oracleCommon.getAbsolutePath().replace('\\', '/');

					wlsJythonLibs.add(oracleCommonPath + "/common/wlst/"); //$NON-NLS-1$
					wlsJythonLibs.add(oracleCommonPath + "/common/wlst/lib/"); //$NON-NLS-1$
					wlsJythonLibs.add(oracleCommonPath + "/common/wlst/resources"); //$NON-NLS-1$

					// add the jar libraries
					File libs = new File(oracleCommonPath + "/common/wlst/lib/"); //$NON-NLS-1$
					if (libs.exists()) {
						// Only files ending in .jar are added, as absolute paths with forward
						// slashes, after the directory entries.
						for (File f : libs.listFiles()) {
							if (f.getName().endsWith(".jar")) { //$NON-NLS-1$
								wlsJythonLibs.add(f.getAbsolutePath().replace('\\', '/'));
							}
						}
					}
					File res = new File(oracleCommonPath + "/common/wlst/resources"); //$NON-NLS-1$
					if (res.exists()) {
						for (File f : res.listFiles()) {
							if (f.getName().endsWith(".jar")) { //$NON-NLS-1$
								wlsJythonLibs.add(f.getAbsolutePath().replace('\\', '/'));
							}
						}
					}
					// add the classpath entries of setWlstEnv.cmd
					File setWlstEnvCmd = new File(oracleCommonPath + "/common/bin/setWlstEnv.cmd"); //$NON-NLS-1$
					if (setWlstEnvCmd.exists()) {
						try {
							String content = FileUtil.readTextFile(setWlstEnvCmd);
							// The prefix is removed by length alone, so the file must begin with
							// exactly this text. The rest is split on ';' and
							// %COMMON_COMPONENTS_HOME% is replaced; for example,
							// %COMMON_COMPONENTS_HOME%/modules/x.jar with oracle_common at
							// /mw/oracle_common becomes /mw/oracle_common/modules/x.jar.
							content = content.substring("SET CLASSPATH=%CLASSPATH%;".length()); //$NON-NLS-1$
							for (String str : content.split(";")) {//$NON-NLS-1$
								String jarName = str.replace("%COMMON_COMPONENTS_HOME%", //$NON-NLS-1$
										oracleCommonPath);
								wlsJythonLibs.add(jarName);
							}
						} catch (IOException e) {
							// ignore
						}
					}
				}

				monitor.setTaskName(Messages.WlstFacetInstallDelegate_11);
				monitor.beginTask(Messages.WlstFacetInstallDelegate_12, IProgressMonitor.UNKNOWN);

				String wlstInterpreterExe = getJythonVersion(wlsRtVersion);
				// Uses the Jython version from getJythonVersion, the WLST jar as the executable,
				// and the library list collected above.
				info = new InterpreterInfo(wlstInterpreterExe, wlstInterpreterJarPath, wlsJythonLibs);
				info.setName(wlstInterpreterName);
				// Registers wlstModule, the module made available above, as a forced library of
				// the interpreter.
				info.addForcedLib("wlstModule");//$NON-NLS-1$

				IPath javaVMLocation = wsr.getJavaVmLocation();

				List<File> jars = new ArrayList<File>();
				// The path is the runtime's JVM location plus a suffix taken from the messages;
				// getFileAbsolutePath canonicalises it where possible.
				jars.add(new File(javaVMLocation.toPortableString() + Messages.WlstFacetInstallDelegate_13));
				for (File jar : jars) {
					info.libs.add(getFileAbsolutePath(jar));
				}
				info.restoreCompiledLibs(monitor);

				// disable cached for wlst facet
				String[] env = { "python.cachedir.skip=true" }; //$NON-NLS-1$
				info.setEnvVariables(env);

				// The new interpreter is appended to the existing ones, so that all of them are
				// kept in the array passed to setInfos.
				existingInterpreters.add(info);
				Set<String> names = new HashSet<String>();
				InterpreterInfo[] interpreterInfo = new InterpreterInfo[existingInterpreters.size()];
				interpreterInfo = existingInterpreters.toArray(interpreterInfo);

				jythonInterpreterManager.setInfos(interpreterInfo, names, monitor);
			}

			// Caches are cleared whether or not a new interpreter was added.
			jythonInterpreterManager.clearCaches();

			// The listener is created and added to WlsRuntimeSpy, for ADDED and CHANGED events,
			// only on the first call. The class lock keeps concurrent calls from registering it
			// twice.
			if (wlsRuntimeLifecycleListener == null) {
				wlsRuntimeLifecycleListener = new WlsRuntimeLifecycleListener();
				WlsRuntimeSpy.addListener(wlsRuntimeLifecycleListener,
						new WlsRuntimeSpy.EventType[] { WlsRuntimeSpy.EventType.ADDED, WlsRuntimeSpy.EventType.CHANGED });
			}
			return wlstInterpreterName;
		} else {
			throw new CoreException(WlsScriptingPlugin.createErrorStatus(Messages.wlstRequiresWlsRT));
		}
	}

	/**
	 * Prefers the canonical path and falls back to the absolute path when canonicalisation throws
	 * IOException.
	 */
	public static String getFileAbsolutePath(File f) {
		try {
			return f.getCanonicalPath();
		} catch (IOException e) {
			return f.getAbsolutePath();
		}
	}

	/**
	 * Creates each configured source folder that does not exist yet. A failure on one folder is
	 * logged, and the remaining folders are still tried.
	 */
	private void createWlstSourceFolders(IProject project, WlstFacetInstallConfig config) {
		// create the source folders
		for (IPath srcPath : config.getSourceFolders()) {
			IFolder folder = project.getFolder(srcPath);
			if (!folder.exists()) {
				try {
					folder.create(true, true, new NullProgressMonitor());
					folder.refreshLocal(IResource.DEPTH_ONE, new NullProgressMonitor());
				} catch (CoreException e1) {
					WlsScriptingPlugin.getDefault().getLog().log(WlsScriptingPlugin.createErrorStatus(e1));
				}
			}
		}
	}

	/**
	 * Makes sure PyDev's JYTHON_CACHE_DIR preference names an existing directory. If it does not,
	 * the preference is pointed at a jython_cache directory under java.io.tmpdir, which is
	 * created. A valid existing setting is left unchanged, and a failed canonicalisation throws
	 * IOException.
	 */
	private static void setJythonCacheDir() throws IOException {
		String cacheDir = PydevPrefs.getChainedPrefStore().getString("JYTHON_CACHE_DIR"); //$NON-NLS-1$
		if (cacheDir == null || !(new File(cacheDir).exists())) {
			String tempPath = System.getProperty("java.io.tmpdir"); //$NON-NLS-1$
			File jythonCache = new File(tempPath, "jython_cache"); //$NON-NLS-1$
			jythonCache = jythonCache.getCanonicalFile();
			jythonCache.mkdirs();
			PydevPrefs.getPreferences().setValue("JYTHON_CACHE_DIR", jythonCache.getAbsolutePath()); //$NON-NLS-1$
		}
	}

	/**
	 * Sets PyDev's interpreter configuration key to DONT_ASK, then adds the PyDev nature with the
	 * source folders and the Java output folder as the project python path. A CoreException from
	 * addNature is logged, not thrown.
	 */
	private void addPydevNature(IProject project, IProgressMonitor monitor, WlstFacetInstallConfig config, String wlstInterpreterName) {
		monitor.subTask(Messages.WlstFacetInstallDelegate_15);

		final String PYDEV_INTERPRETER_KEY = "INTERPRETER_CONFIGURATION_0"; //$NON-NLS-1$
		final String DONT_ASK_AGAIN_PREFERENCE_VALUE = "DONT_ASK"; //$NON-NLS-1$
		IPreferenceStore store = PydevPlugin.getDefault().getPreferenceStore();
		String val = store.getString(PYDEV_INTERPRETER_KEY);
		if (!val.equals(DONT_ASK_AGAIN_PREFERENCE_VALUE)) {
			store.putValue(PYDEV_INTERPRETER_KEY, DONT_ASK_AGAIN_PREFERENCE_VALUE);
		}
		// Add the python nature to the runner project
		try {
			String projectType = JYTHON_VERSION;
			StringBuilder projectPythonpath = new StringBuilder();
			// Entries are joined with '|'; for example, project p with folders src and scripts
			// gives /p/src|/p/scripts.
			for (Iterator<IPath> it = config.getSourceFolders().iterator(); it.hasNext();) {
				IPath path = it.next();
				projectPythonpath.append("/" + project.getName() + "/" + path.toPortableString());
				if (it.hasNext()) {
					projectPythonpath.append('|');
				}
			}
			// add java builds folder to the path
			try {
				IJavaProject jproj = JavaCore.create(project);
				if (jproj != null) {
					// For a Java project the output folder follows another '|'. Any exception from
					// the Java lookup is swallowed, and the path built so far is still used.
					projectPythonpath.append('|');
					String javaOutput = jproj.getOutputLocation().toFile().getAbsolutePath();
					projectPythonpath.append(javaOutput);
				}
			} catch (Exception e) {
				// the project is not java related project, ignore the
				// exception.
			}
			String externalProjectPythonpath = ""; //$NON-NLS-1$
			Map<String, String> variableSubstitution = new HashMap<String, String>();
			String projectInterpreter = wlstInterpreterName;
			// No external path and no variable substitutions are given, and the interpreter is
			// referenced by the name createWlstInterpreter returned.
			PythonNature.addNature(project, monitor, projectType, projectPythonpath.toString(), externalProjectPythonpath, projectInterpreter,
					variableSubstitution);
		} catch (CoreException e) {
			WlsScriptingPlugin.getDefault().getLog().log(WlsScriptingPlugin.createErrorStatus(e));
		}
	}

	@SuppressWarnings("deprecation")
	private static void extractFile(File destFile, ZipFile zipFile, ZipEntry zipEntry) throws IOException {
		// A null entry is reported as an IOException naming both the target file and the jar.
		if (zipEntry == null) {
			throw new IOException(String.format("Error extracting %s from %s.", destFile.getName(), zipFile.getName())); //$NON-NLS-1$
		}
		InputStream inputStream = zipFile.getInputStream(zipEntry);
		// Reads in chunks sized by available(), then writes all of them to the file at once.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int remaining = inputStream.available(); remaining > 0; remaining = inputStream.available()) {
			byte[] buf = new byte[remaining];
			int read = inputStream.read(buf);
			out.write(buf, 0, read);
		}
		FileUtil.writeFile(destFile, out.toByteArray());
	}

	/**
	 * Maps the runtime version to the interpreter's Jython version: 9.2 and 10.0 give 2.1, and
	 * every other string, such as 10.3.6, gives 2.2.1.
	 */
	protected static String getJythonVersion(String wlsRtVersion) {
		if (wlsRtVersion.equals("9.2") || wlsRtVersion.equals("10.0")) { //$NON-NLS-1$ //$NON-NLS-2$
			return "2.1";
		}
		return "2.2.1";
	}

	/**
	 * Returns the interpreter jar's path relative to the install. Its version test must stay in
	 * step with getJythonVersion and the weblogic.jar case in createWlstInterpreter.
	 */
	protected static String getJythonJarPath(String wlsRtVersion) {
		if (wlsRtVersion.equals("9.2") || wlsRtVersion.equals("10.0")) { //$NON-NLS-1$ //$NON-NLS-2$
			return "/common/lib/jython.jar";
		}
		return "/server/lib/weblogic.jar";
	}

}
