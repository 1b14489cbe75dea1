/*
 * Runs WebLogic Scripting Tool commands inside this JVM through a WLSTInterpreter that each
 * instance builds once, and reads MBean names, attributes and help text from a running server.
 * initWLSTInterpreter must succeed first; until then the execute and query methods skip all
 * interpreter work and return empty results. Each of those public methods switches the thread
 * context class loader to this class's loader and restores it in a finally block. The query
 * methods share the interpreter's WLST session: they connect only when WLST's connected variable
 * is not "true" or the path starts with "jndi:/", then move to the path, run ls or man, and
 * convert the Python result to Java.
 */
package oracle.eclipse.tools.weblogic.server.internal;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.weblogic.internal.WlsCorePlugin;
import oracle.eclipse.tools.weblogic.server.CorePlugin;
import oracle.eclipse.tools.weblogic.wlst.IWLSTRunner;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.server.core.IServer;
import org.python.core.PyException;
import org.python.core.PyObject;

import weblogic.Home;
import weblogic.management.scripting.utils.WLSTInterpreter;

public class WLSTRunnerImpl implements IWLSTRunner {
	/**
	 * Static, so it serializes initialization across all instances; the JVM-wide System properties
	 * edited during setup are shared by every thread.
	 */
	private static Object INIT_LOCK = new Object();
	/**
	 * Stays null until the first initWLSTInterpreter call on this instance; the execute and query
	 * methods test it before touching WLST.
	 */
	private WLSTInterpreter interpreter = null;
	private static CorePlugin.LevelLog LOG = CorePlugin.getLevelLog();

	@Override
	public boolean initWLSTInterpreter(final String wlsRtPath) {
		synchronized (WLSTRunnerImpl.INIT_LOCK) {
			final ClassLoader savedThreadLoader = Thread.currentThread().getContextClassLoader();
			// The interpreter is built with the plugin's class loader as context loader, so
			// classes it loads resolve against this bundle rather than the caller's loader.
			Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
			try {
				// Only the first call creates the interpreter; later calls keep it and ignore
				// wlsRtPath.
				if (this.interpreter == null) {
					final String pythonHome = System.getProperty("python.home"); //$NON-NLS-1$
					final String pythonPath = System.getProperty("python.path"); //$NON-NLS-1$
					// The Python properties are blanked only when python.home was set; if only
					// python.path was set, it is left as it is.
					if (pythonHome != null) {
						System.setProperty("python.home", ""); //$NON-NLS-1$ //$NON-NLS-2$
						System.setProperty("python.path", ""); //$NON-NLS-1$ //$NON-NLS-2$
					}
					final String wlHome = System.getProperty("weblogic.home"); //$NON-NLS-1$
					// Every location is derived from wlsRtPath, e.g. "/opt/wls" gives
					// weblogic.home and wls.home "/opt/wls/server" and prod.props.file
					// "/opt/wls/.product.properties"; platform.home, wls.home and prod.props.file
					// keep these values after the constructor runs.
					System.setProperty("weblogic.home", wlsRtPath + "/server"); //$NON-NLS-1$ //$NON-NLS-2$
					System.setProperty("prod.props.file", wlsRtPath + "/.product.properties"); //$NON-NLS-1$ //$NON-NLS-2$
					System.setProperty("platform.home", wlsRtPath); //$NON-NLS-1$
					System.setProperty("wls.home", wlsRtPath + "/server"); //$NON-NLS-1$ //$NON-NLS-2$
					assert weblogic.Home.getPath() != null;
					this.interpreter = new WLSTInterpreter();
					// Restores the caller's Python settings once the interpreter exists;
					// python.path is cleared when it had no earlier value.
					if (pythonHome != null) {
						System.setProperty("python.home", pythonHome);  //$NON-NLS-1$
						if (pythonPath != null) {
							System.setProperty("python.path", pythonPath);  //$NON-NLS-1$
						} else {
							System.clearProperty("python.path"); //$NON-NLS-1$
						}

					}
					// weblogic.home is put back only if it had a value before; otherwise it keeps
					// the runtime path set above.
					if (wlHome != null) {
						System.setProperty("weblogic.home", wlHome); //$NON-NLS-1$
					}
				}
			} finally {
				Thread.currentThread().setContextClassLoader(savedThreadLoader);
			}
		}
		// Computed outside the lock from weblogic.Home, so it reports whether a WebLogic home
		// resolves, not whether this instance holds an interpreter.
		return weblogic.Home.getPath() != null;
	}

	public String executeWLST(final File scriptFile, final IProgressMonitor progress) throws CoreException {
		final ClassLoader savedThreadLoader = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
		String scriptOutput = ""; //$NON-NLS-1$
		try {
			if (this.interpreter != null) {

				final StringWriter writer = new StringWriter();
				// Standard output and error share one writer, so the returned text interleaves
				// both streams in the order they were written.
				this.interpreter.setOut(writer);
				this.interpreter.setErr(writer);
				this.interpreter.execfile(scriptFile.getAbsolutePath());
				// Output is read and logged only when execfile returns normally; if it throws, the
				// exception leaves the method after the loader is restored and nothing is logged.
				scriptOutput = writer.getBuffer().toString();
				String msg = "Executing WLST script file: " + scriptFile.getAbsolutePath() + "\n"; //$NON-NLS-1$ //$NON-NLS-2$
				msg += scriptOutput;
				WLSTRunnerImpl.LOG.logInfo(msg);
			}

		} finally {
			Thread.currentThread().setContextClassLoader(savedThreadLoader);
		}
		return scriptOutput;
	}

	public String executeWLST(final String wlstScript, final IProgressMonitor progress) throws CoreException {
		final ClassLoader savedThreadLoader = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
		String scriptOutput = ""; //$NON-NLS-1$
		final StringWriter writer = new StringWriter();
		try {
			if (this.interpreter != null) {

				this.interpreter.setOut(writer);
				this.interpreter.setErr(writer);
				// Imports sys into the session so the optional debug line below can print
				// sys.path.
				this.interpreter.exec("import sys\n"); //$NON-NLS-1$
				// Setting the system property debugWLSTScript to "true" adds the interpreter's
				// module search path to the captured output.
				if ("true".equals(System.getProperty("debugWLSTScript"))) { //$NON-NLS-1$ //$NON-NLS-2$
					this.interpreter.exec("print sys.path\n"); //$NON-NLS-1$
				}
				this.interpreter.exec(wlstScript);
			}
		} finally {
			// Reading the writer in finally means a failed script still has its partial output
			// logged, though the caller then gets the exception instead of the text.
			scriptOutput = writer.getBuffer().toString();
			String msg = "Executing WLST script:\n"; //$NON-NLS-1$
			final String wlsPath = weblogic.Home.getPath();
			msg += "\nWebLogic home: " + wlsPath + "\n"; //$NON-NLS-1$ //$NON-NLS-2$
			msg += writer.getBuffer().toString();
			// Scripts that begin with "help(" run but are not logged.
			if (!wlstScript.startsWith("help(")) { //$NON-NLS-1$
				WLSTRunnerImpl.LOG.logInfo(msg);
			}
			Thread.currentThread().setContextClassLoader(savedThreadLoader);
		}
		return scriptOutput;
	}

	public List<String> getChildMBeanNames(final WeblogicServer server, final String mbeanPath) {
		final ClassLoader savedThreadLoader = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
		final StringWriter writer = new StringWriter();
		try {
			// Returns an empty list unless the interpreter exists and the server is in the started
			// state.
			if (this.interpreter != null && server.getServer().getServerState() == IServer.STATE_STARTED) {
				try {
					this.interpreter.setOut(writer);
					this.interpreter.setErr(writer);
					// Reads WLST's own connected variable from the session as a string to decide
					// whether a connect is needed.
					final String isConnected = (String) this.interpreter.get("connected").__tojava__(String.class);
					if (!"true".equals(isConnected) || mbeanPath.startsWith("jndi:/")) {
						final String uname = server.getCredentialInfo().getUsername();
						final String pwd = server.getCredentialInfo().getPassword();
						// SSL system properties are set before connect so that the connection
						// attempt uses them.
						server.setSSLSystemProperties();
						final String protocol = server.getProtocol();
						final String url = protocol + "://" + server.getHostname()
								+ ":" + server.getPort();
						this.interpreter.exec("connect('" + escapeLiteral(uname) + "','" + escapeLiteral(pwd) + "','"
								+ escapeLiteral(url) + "')\n");
					}
					// Only a slash after the first character selects cd to the path; any other
					// value is run as a WLST command, e.g. "serverConfig" becomes "serverConfig()"
					// followed by cd('/').
					if (mbeanPath.indexOf('/') > 0) {
						this.interpreter.exec("cd('" + escapeLiteral(mbeanPath) + "')\n");
					} else {
						this.interpreter.exec(mbeanPath + "()\n"); //$NON-NLS-1$
						this.interpreter.exec("cd('/')"); //$NON-NLS-1$
					}
					// The listing is kept in the Python variable data so it can be fetched and
					// converted to a Java list below.
					this.interpreter.exec("data = ls('c','true')\n"); //$NON-NLS-1$
					final PyObject obj = this.interpreter.get("data"); //$NON-NLS-1$
					final List<String> childMBeanList = (List<String>) obj.__tojava__(List.class);
					return childMBeanList;
				} catch (final PyException pe) {
					// dumpStack runs while output still goes to the writer, so its text is part of
					// the logged message.
					this.interpreter.exec("dumpStack()\n"); //$NON-NLS-1$
					WLSTRunnerImpl.LOG.logInfo(WlsCorePlugin.createErrorStatus(
							"Error retrieving child MBeans for path: " + mbeanPath + ".\n" + writer.toString(), //$NON-NLS-1$ //$NON-NLS-2$
							pe));
				}
			}
		} finally {
			Thread.currentThread().setContextClassLoader(savedThreadLoader);
		}
		return Collections.emptyList();
	}

	public Map<String, String> getMBeanAttributes(final WeblogicServer server, final String mbeanPath) {
		final ClassLoader savedThreadLoader = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
		final StringWriter writer = new StringWriter();
		try {
			if (this.interpreter != null && server.getServer().getServerState() == IServer.STATE_STARTED) {
				try {
					this.interpreter.setOut(writer);
					this.interpreter.setErr(writer);
					final String isConnected = (String) this.interpreter.get("connected").__tojava__(String.class);
					if (!"true".equals(isConnected) || mbeanPath.startsWith("jndi:/")) {
						final String uname = server.getCredentialInfo().getUsername();
						final String pwd = server.getCredentialInfo().getPassword();
						server.setSSLSystemProperties();
						final String protocol = server.getProtocol();
						final String url = protocol + "://" + server.getHostname()
								+ ":" + server.getPort();
						this.interpreter.exec("connect('" + escapeLiteral(uname) + "','" + escapeLiteral(pwd) + "','"
								+ escapeLiteral(url) + "')\n");
					}
					if (mbeanPath.indexOf('/') > 0) {
						this.interpreter.exec("cd('" + escapeLiteral(mbeanPath) + "')\n");
					} else {
						this.interpreter.exec(mbeanPath + "()\n"); //$NON-NLS-1$
						this.interpreter.exec("cd('/')"); //$NON-NLS-1$
					}
					// ls('a') lists attributes; its result is kept in lsaData and fetched as one
					// string to be parsed line by line.
					this.interpreter.exec("lsaData = ls('a')\n"); //$NON-NLS-1$
					final PyObject obj = this.interpreter.get("lsaData"); //$NON-NLS-1$
					final String val = (String) obj.__tojava__(String.class);
					final HashMap<String, String> attrs = new HashMap<String, String>();
					final BufferedReader br = new BufferedReader(new StringReader(val));
					for (String line = br.readLine(); line != null; line = br.readLine()) {
						final String[] segs = line.trim().split("\\s+", 3); //$NON-NLS-1$
						// Each line of the attribute listing is split on runs of whitespace into at
						// most three fields; the second is used as the name and the rest as the value,
						// and shorter lines are skipped.
						if (segs.length > 2) {
							// Example: "-r--   ListenPort   7001" gives ListenPort=7001; a value
							// keeps inner spaces because the split stops at three fields, and a
							// repeated name keeps its last value.
							attrs.put(segs[1].trim(),
									segs[2]);
						}
					}
					return attrs;
				} catch (final PyException pe) {
					this.interpreter.exec("dumpStack()\n"); //$NON-NLS-1$
					this.interpreter.exec("dumpStack()\n"); //$NON-NLS-1$
					WLSTRunnerImpl.LOG.logInfo(WlsCorePlugin.createErrorStatus(
							"Error retrieving MBeans attributes for path: " + mbeanPath + ".\n" + writer.toString(), //$NON-NLS-1$ //$NON-NLS-2$
							pe));
				} catch (final IOException e) {
					// An IOException from reading the in-memory listing is printed, and the method
					// then returns an empty map.
					e.printStackTrace();
				}
			}

		} finally {
			Thread.currentThread().setContextClassLoader(savedThreadLoader);
		}
		return Collections.emptyMap();
	}

	public Map<String, String> getMBeanDescription(final WeblogicServer server, final String mbeanPath) {
		final ClassLoader savedThreadLoader = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
		String theHelp = ""; //$NON-NLS-1$
		try {
			final StringWriter writer = new StringWriter();
			if (this.interpreter != null && server.getServer().getServerState() == IServer.STATE_STARTED) {
				try {
					this.interpreter.setOut(writer);
					this.interpreter.setErr(writer);
					final String isConnected = (String) this.interpreter.get("connected").__tojava__(String.class);
					if (!"true".equals(isConnected) || mbeanPath.startsWith("jndi:/")) {
						final String uname = server.getCredentialInfo().getUsername();
						final String pwd = server.getCredentialInfo().getPassword();
						server.setSSLSystemProperties();
						final String protocol = server.getProtocol();
						final String url = protocol + "://" + server.getHostname()
								+ ":" + server.getPort();
						this.interpreter.exec("connect('" + escapeLiteral(uname) + "','" + escapeLiteral(pwd) + "','"
								+ escapeLiteral(url) + "')\n");
					}
					// For "Servers/AdminServer" this does cd to the path, cd('..') to the parent,
					// then man('AdminServer') on the last segment.
					if (mbeanPath.indexOf('/') > 0) {
						this.interpreter.exec("cd('" + escapeLiteral(mbeanPath) + "')\n");
						this.interpreter.exec("cd('..')\n");
						final int lastSlash = mbeanPath.lastIndexOf('/');
						this.interpreter.exec("theHelp = man('" + escapeLiteral(mbeanPath.substring(lastSlash + 1)) + "')\n");
						final PyObject obj = this.interpreter.get("theHelp"); //$NON-NLS-1$
						theHelp = (String) obj.__tojava__(String.class);
					} else {
						this.interpreter.exec(mbeanPath + "()\n"); //$NON-NLS-1$
						// Without a slash after the first character, the path is run as a command
						// and man() is called with no argument at the location it leaves.
						this.interpreter.exec("theHelp = man()\n"); //$NON-NLS-1$
						final PyObject obj = this.interpreter.get("theHelp"); //$NON-NLS-1$
						theHelp = (String) obj.__tojava__(String.class);
					}
				} catch (final PyException pe) {
					this.interpreter.exec("dumpStack()\n"); //$NON-NLS-1$
					WLSTRunnerImpl.LOG.logInfo(WlsCorePlugin.createErrorStatus(
							"Error retrieving MBeans description for path: " + mbeanPath + ".\n" + writer.toString(), //$NON-NLS-1$ //$NON-NLS-2$
							pe));
				}
			}

		} finally {
			Thread.currentThread().setContextClassLoader(savedThreadLoader);
		}
		// Parsing runs even when the query was skipped or failed; the empty theHelp then yields an
		// empty map.
		return this.parserHelp(theHelp);
	}

	/**
	 * Parses help text only when "com.bea.description" occurs after its first character: the text
	 * is split on '|', and each piece with a colon after its first character gives a trimmed key
	 * before the first colon and value after it. E.g. "x|com.bea.description: Port|com.bea.unit:
	 * ms" gives two entries; "x" is skipped, later duplicates overwrite.
	 */
	private Map<String, String> parserHelp(final String theHelp) {
		final Map<String, String> ret = new HashMap<String, String>();
		if (theHelp.indexOf("com.bea.description") > 0) { //$NON-NLS-1$
			final String[] segs = theHelp.split("\\|"); //$NON-NLS-1$
			for (final String line : segs) {
				if (line.indexOf(':') > 0) {
					final String key = line.substring(0, line.indexOf(':')).trim();
					final String value = line.substring(line.indexOf(':') + 1).trim();
					ret.put(key, value);
				}
			}
		}
		return ret;
	}

	// Escapes a value for use inside a single-quoted Python string literal.
	private static String escapeLiteral(final String value) {
		if (value == null) {
			return null;
		}
		// Backslashes are doubled before quotes are escaped, so the backslashes added for quotes
		// are not doubled again; e.g. a'b\ becomes a\'b\\.
		return value.replace("\\", "\\\\").replace("'", "\\'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

}
