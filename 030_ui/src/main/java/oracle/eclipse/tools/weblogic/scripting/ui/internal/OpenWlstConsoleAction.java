/*
 * Starts a WLST shell for a server runtime as an operating-system process and shows it in a new
 * console whose viewer is WLSTConsoleViewer. run first takes the wlst script under the runtime's
 * common/bin, then looks for one under each subdirectory of the middleware home: a single match
 * replaces the default, and several matches are offered to the user. It sets environment variables
 * for the middleware home, Java home and SSL trust options, starts the process, wraps it in a
 * debug launch and registers the console. Any exception is logged through the console plugin.
 */
package oracle.eclipse.tools.weblogic.scripting.ui.internal;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.weblogic.WlsRuntimeUtil;
import oracle.eclipse.tools.weblogic.server.CorePlugin;
import oracle.eclipse.tools.weblogic.server.internal.WeblogicServerRuntime;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.core.Launch;
import org.eclipse.debug.core.model.RuntimeProcess;
import org.eclipse.debug.internal.ui.views.console.ProcessConsole;
import org.eclipse.debug.ui.console.ConsoleColorProvider;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.console.ConsolePlugin;
import org.eclipse.ui.console.IConsole;
import org.eclipse.ui.console.IConsoleView;
import org.eclipse.ui.console.TextConsole;
import org.eclipse.ui.console.TextConsoleViewer;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.ui.internal.console.IOConsolePage;
import org.eclipse.ui.part.IPageBookViewPage;
import org.eclipse.wst.server.core.IRuntime;

public class OpenWlstConsoleAction extends Action {

	/**
	 * The runtime's location is the WebLogic home from which the default script and working
	 * directory are built.
	 */
	private IRuntime fRuntime;

	public OpenWlstConsoleAction(String toolTipText, ImageDescriptor imgDesc, IRuntime rt) {
		setText(toolTipText);
		if (imgDesc != null) {
			setImageDescriptor(imgDesc);
		}

		fRuntime = rt;

	}

	@Override
	public void run() {
		try {
			String wlsHomeDir = fRuntime.getLocation().toPortableString();
			File mwHome = WlsRuntimeUtil.getMwHome(fRuntime.getLocation().toFile());

			String wlstScript = wlsHomeDir + "/common/bin/wlst." + CorePlugin.getScriptExtension();
			File wlstCmd = new File(wlstScript);

			File workingDirectory = new File(wlsHomeDir + "/common/bin/");

			String cmdLine[] = new String[] { wlstScript };

			// check for fmw wlst commands
			List<File> fmwWlstCmds = new ArrayList<File>();
			for (File f : mwHome.listFiles()) {
				if (f.isDirectory()) {
					// For example, with extension sh, a child directory X is checked for
					// X/common/bin/wlst.sh.
					File wlst = new File(f.getAbsolutePath() + "/common/bin/wlst." + CorePlugin.getScriptExtension());
					if (wlst.exists()) {
						fmwWlstCmds.add(wlst.getAbsoluteFile());
					}
				}
			}

			// If just one fmw wlst command is found, use it;
			// if more than one are found, prompt user which
			// to launch
			int n = 0;
			// With no match, the runtime's own script and common/bin directory stay in use.
			if (fmwWlstCmds.size() == 1) {
				wlstCmd = fmwWlstCmds.get(n);
				workingDirectory = wlstCmd.getParentFile();
			} else if (fmwWlstCmds.size() > 1) {
				String s = promptFmwWlstLocations(fmwWlstCmds);
				if (s == null) {
					// user hit cancel
					return;
				}
				wlstCmd = new File(s);
				workingDirectory = wlstCmd.getParentFile();
			}

			String consoleTitle = " WLST Console: " + wlstCmd.getAbsolutePath();
			// The command is rebuilt from the working directory with forward slashes. For example,
			// C:\mw\oracle_common\common\bin with extension cmd gives
			// C:/mw/oracle_common/common/bin/wlst.cmd.
			wlstScript = workingDirectory.getAbsolutePath().replace('\\', '/') + "/wlst." + CorePlugin.getScriptExtension();
			cmdLine = new String[] { wlstScript };

			ProcessBuilder processBuilder = new ProcessBuilder(cmdLine).directory(workingDirectory);
			processBuilder.directory(workingDirectory);

			Map<String, String> env = processBuilder.environment();
			// get any configured JRE
			WeblogicServerRuntime rt = (WeblogicServerRuntime) fRuntime.loadAdapter(WeblogicServerRuntime.class, new NullProgressMonitor());
			// MW_HOME and JAVA_HOME are set only when the runtime has no default VM location. An
			// IOException while resolving the canonical path skips both.
			if (rt.getDefaultJavaVmLocation() == null) {
				try {
					String mwHomePath = mwHome.getCanonicalPath();
					env.put("MW_HOME", new File(mwHomePath).getCanonicalPath().replace('\\', '/'));
					env.put("JAVA_HOME", rt.getJavaVmLocation().toPortableString());
				} catch (IOException e) {
				}
			}

			// For cmd scripts the trust store is given as a %WL_HOME% reference. Otherwise it is
			// an absolute path under the runtime location.
			String demoTrustPath = "cmd".equals(CorePlugin.getScriptExtension()) ? "%WL_HOME%/server/lib/DemoTrust.jks" : wlsHomeDir + "/server/lib/DemoTrust.jks";

			String keyStoreProp = "-Dweblogic.security.SSL.trustedCAKeyStore=" + demoTrustPath + " -Dweblogic.security.SSL.ignoreHostnameVerification=true";
			// The trusted CA keystore and the disabled hostname verification reach the script
			// through CONFIG_JVM_ARGS, not through the command line.
			env.put("CONFIG_JVM_ARGS", keyStoreProp);

			Process process = processBuilder.start();
			Launch launch = new Launch(null, ILaunchManager.RUN_MODE, null);
			// This attribute makes RuntimeProcess capture the process streams so the console can
			// show them.
			launch.setAttribute(DebugPlugin.ATTR_CAPTURE_OUTPUT, "true");

			RuntimeProcess p = new RuntimeProcess(launch, process, consoleTitle, new HashMap<String, String>());
			ProcessConsole console = new ProcessConsole(p, new ConsoleColorProvider()) {

				@Override
				public IPageBookViewPage createPage(final IConsoleView view) {
					// The page is overridden only to swap in WLSTConsoleViewer, which adds command
					// history, completion and text drop.
					return new IOConsolePage(this, view) {
						@Override
						protected TextConsoleViewer createViewer(Composite parent) {
							return new WLSTConsoleViewer(parent, (TextConsole) getConsole());
						}
					};
				}

			};

			// Once added, the console appears in the console view; activate brings it to the
			// front.
			ConsolePlugin.getDefault().getConsoleManager().addConsoles(new IConsole[] { console });
			console.activate();
		}

		catch (Exception e) {
			ConsolePlugin.log(e);
		}
	}

	/**
	 * Lists the candidate script paths and returns the chosen path, or null if the dialog is not
	 * closed with OK. Only the first selected element is used.
	 */
	private String promptFmwWlstLocations(List<File> fmwWlstCmds) {
		ElementListSelectionDialog dialog = new ElementListSelectionDialog(
				Display.getDefault().getActiveShell(), new LabelProvider());
		String[] list = new String[fmwWlstCmds.size()];
		int n = 0;
		for (File f : fmwWlstCmds) {
			list[n] = f.getAbsolutePath();
			n++;
		}
		dialog.setElements(list);
		dialog.setTitle("Select WLST command to launch");
		if (dialog.open() != Window.OK)
			return null;
		Object[] result = dialog.getResult();
		return result[0].toString();
	}

	/**
	 * The event is ignored; the behaviour is the same as run.
	 */
	public void runWithEvent(Event event) {
		run();
	}

}
