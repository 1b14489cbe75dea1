/*
 * Menu action that installs an ADF Essentials archive into the selected server's domain and
 * configures that domain by launching an Ant build. selectionChanged stores the server, and run
 * relies on it having been set because the field starts null. run checks for an existing install
 * and otherwise asks for a zip and checks that it contains jrf-api.jar. configGlassfishDomain then
 * turns the result into an ordered, comma-separated list of Ant targets. runAntConfigScript fills
 * an Ant launch configuration with properties read from the server and launches it. The build.xml
 * it runs is copied from the bundle into the configuration area on first use and reused after
 * that.
 */
package oracle.eclipse.tools.adf.view.ui.internal.glassfish;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import oracle.eclipse.tools.adf.common.util.ADFGlassfishUtil;

import org.eclipse.ant.internal.ui.launchConfigurations.AntLaunchShortcut;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.jdt.launching.IJavaLaunchConfigurationConstants;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.service.datalocation.Location;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.wst.common.project.facet.core.util.internal.FileUtil;
import org.eclipse.wst.server.core.IServer;
import org.osgi.framework.Bundle;

public class InstallADFEssentailsAction implements IObjectActionDelegate, IViewActionDelegate, IWorkbenchWindowActionDelegate {

	/**
	 * Symbolic name of the bundle that holds the Ant build file, looked up through
	 * Platform.getBundle.
	 */
	private static final String ADF_PLUGIN_ID = "oracle.eclipse.tools.adf";
	/**
	 * Location of the build file inside the bundle. It is reused as the relative path under the
	 * configuration folder where the file is copied.
	 */
	private static final String TEMPLATE_PATH = "/adf-essentials-glassfish-config/build.xml";

	/**
	 * Constructor for InstallADFEssentailsAction.
	 */
	public InstallADFEssentailsAction() {
	}

	/**
	 * Last server seen as the first element of a selection. A later selection whose first element
	 * is not an IServer leaves it unchanged.
	 */
	private IServer server = null;

	/**
	 * @see IActionDelegate#run(IAction)
	 */
	public void run(IAction action) {

		// A non-null version means the archive is already present. After confirmation only the
		// configuration targets run, because a null installer path skips install-adfe-core.
		String adfVersion = ADFGlassfishUtil.getInstalledADFVersion(server);
		if (adfVersion != null) {
			String msg = String.format("ADF Essential %s is already installed in the selected domain. Continue to configure domain JVM options for ADF application?", adfVersion);
			boolean ret = MessageDialog.openConfirm(Display.getDefault().getActiveShell(), "Information", msg);
			if (ret) {
				configGlassfishDomain(null);
			}
			return;
		}

		FileDialog dlg = new FileDialog(Display.getDefault().getActiveShell());
		dlg.setFilterExtensions(new String[] { "*.zip" });
		String path = dlg.open();
		if (path == null) {
			return;
		}
		File adf = new File(path);
		boolean isValid = false;
		try {
			// Every entry is scanned and matched case-insensitively on any name containing
			// jrf-api.jar, so "lib/JRF-API.jar" counts. A file that cannot be opened as a zip
			// leaves isValid false and is reported as invalid.
			try (ZipFile zip = new ZipFile(adf);) {
				Enumeration<?> itr = zip.entries();
				while (itr.hasMoreElements()) {
					ZipEntry zipentry = (ZipEntry) itr.nextElement();
					String name = zipentry.getName().toLowerCase();
					if (name.indexOf("jrf-api.jar") >= 0) {
						isValid = true;
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (!isValid) {
			MessageDialog.openError(Display.getDefault().getActiveShell(), "Error", "Invalid ADF Essential installer file.");
			return;
		}
		configGlassfishDomain(path);
	}

	/**
	 * Targets run in the order appended. A stopped server with an installer gives
	 * "install-adfe-core,start-dev-domain,configure-dev-domain-adfe,restart-dev-domain". A started
	 * server without one gives "configure-dev-domain-adfe,restart-dev-domain".
	 */
	private void configGlassfishDomain(String installerPath) {
		StringBuilder targets = new StringBuilder();
		Map<String, String> attribs = new HashMap<String, String>();
		if (installerPath != null) {
			attribs.put("adfe_core_zip_path", installerPath);
			targets.append("install-adfe-core,");
		}

		if (server.getServerState() != IServer.STATE_STARTED) {
			targets.append("start-dev-domain,");
		}
		targets.append("configure-dev-domain-adfe,");

		targets.append("restart-dev-domain");
		runAntConfigScript(targets.toString(), attribs);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void runAntConfigScript(String targets, Map<String, String> extrAttributes) {
		try {
			File domainPath = ADFGlassfishUtil.getDomainPath(server);
			File antScript = getGlassfishConfigAntScriptDir();

			// Starts from the default Ant launch configuration for the extracted build file. It
			// clears the JRE container, main type and program arguments and turns off the default
			// VM flag before properties and targets are set.
			ILaunchConfiguration lcfg = AntLaunchShortcut.createDefaultLaunchConfiguration(new Path(antScript.getAbsolutePath()), null);
			ILaunchConfigurationWorkingCopy copy = lcfg.getWorkingCopy();
			copy.setAttribute(IJavaLaunchConfigurationConstants.ATTR_JRE_CONTAINER_PATH, (String) null);
			copy.setAttribute(IJavaLaunchConfigurationConstants.ATTR_MAIN_TYPE_NAME, (String) null);
			copy.setAttribute(IJavaLaunchConfigurationConstants.ATTR_PROGRAM_ARGUMENTS, (String) null);
			copy.setAttribute("org.eclipse.ant.ui.DEFAULT_VM_INSTALL", false);

			Map map = new HashMap();
			// The install dir is the domain directory's grandparent. A domain at
			// /as/glassfish/domains/domain1 gives asinstall.dir /as/glassfish and glassfish_domain
			// domain1.
			map.put("asinstall.dir", domainPath.getParentFile().getParentFile()
					.getAbsolutePath());
			map.put("glassfish_domain", domainPath.getName());
			map.put("user", ADFGlassfishUtil.getAdmin(server));
			map.put("adfe_core_install_target_dir", "lib");

			String adminPort = ADFGlassfishUtil.getAdminPort(server);
			// Falls back to "4848" when the server reports no admin port.
			map.put("glassfish_admin_port", adminPort == null ? "4848" : adminPort);

			String passwd = ADFGlassfishUtil.getPassword(server);
			// The password is handed over as a temporary file holding the single line
			// AS_ADMIN_PASSWORD=<trimmed password>, marked for deletion when the JVM exits. A null
			// or blank password adds no passwordfile property.
			if (passwd != null && passwd.trim().length() > 0) {
				File tempPasswd = File.createTempFile("oepe", null);
				tempPasswd.deleteOnExit();
				FileUtil.writeFile(tempPasswd, "AS_ADMIN_PASSWORD="
						+ passwd.trim());
				map.put("passwordfile", tempPasswd
						.getAbsolutePath());
			}

			// Extra attributes are added last, so they replace any same-named key set above. Here
			// the only extra key is adfe_core_zip_path.
			if (extrAttributes != null)
				map.putAll(extrAttributes);

			copy.setAttribute("org.eclipse.ui.externaltools.ATTR_ANT_PROPERTIES", map);

			copy.setAttribute("org.eclipse.ui.externaltools.ATTR_ANT_TARGETS", targets);
			// The saved configuration returned by doSave is the one launched in run mode. Any
			// exception on the way is printed and shown as an error dialog.
			lcfg = copy.doSave();
			DebugUITools.launch(lcfg, "run");
		} catch (Exception e) {
			e.printStackTrace();
			MessageDialog.openError(Display.getDefault().getActiveShell(), "Error", "Failed to configure the GlassFish domain for ADF Essentials.");
		}

	}

	/**
	 * @see IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		IStructuredSelection sel = (IStructuredSelection) selection;
		Object element = sel.getFirstElement();
		// Only the first selected element is considered.
		if (element instanceof IServer) {
			server = (IServer) element;
		}
	}

	/**
	 * @see IWorkbenchWindowActionDelegate#dispose()
	 */
	public void dispose() {
	}

	IWorkbenchWindow window = null;

	/**
	 * @see IWorkbenchWindowActionDelegate#init(IWorkbenchWindow)
	 */
	public void init(IWorkbenchWindow workbenchWindow) {
		window = workbenchWindow;
	}

	public void init(IViewPart view) {
	}

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
	}

	/**
	 * Returns the extracted build file itself, not its directory. It throws IOException when
	 * extraction yields no existing file.
	 */
	public File getGlassfishConfigAntScriptDir() throws Exception {

		Bundle bundle = Platform.getBundle(ADF_PLUGIN_ID);
		URL url;
		Path path = new Path(TEMPLATE_PATH);
		// find locates the resource inside the bundle, and resolve turns that bundle URL into one
		// that can be opened as a stream for copying.
		url = FileLocator.find(bundle, path, null);
		URL templUrl = FileLocator.resolve(url);

		File templDir = null;
		templDir = extractFilesFromBundle(templUrl, bundle, TEMPLATE_PATH);

		if (templDir == null || !templDir.exists())

			throw new IOException("Failed to locate ANT build xml for Glassfish domain configuration.");
		return templDir;
	}

	/**
	 * Copies a bundle resource to <configuration area>/<bundle symbolic name>/<path>, but only
	 * when that file does not exist yet. Later calls therefore keep returning the first copy even
	 * if the bundle's version of the file differs.
	 */
	public static File extractFilesFromBundle(URL url, Bundle bundle, String path) throws Exception {
		Location configLocation = Platform.getConfigurationLocation();
		String pluginId = bundle.getSymbolicName();

		File configFolder = new File(configLocation.getURL().getFile(), pluginId);
		File antScript = new File(configFolder, path);

		if (!antScript.exists()) {
			try (InputStream inputStream = url.openConnection().getInputStream();) {
				FileUtil.writeFile(antScript, inputStream);
			}
		}
		return antScript;
	}
}
