/* Stand-in for the WebLogic server library (SessionHelper): hands out deployment managers. Sign-in is
 * refused unless a stand-in server (weblogic.Server) listens at host:port (its listen port or SSL listen
 * port): it tells its domain's name and listen port, and the manager records what it is asked for the server
 * at host and that listen port; the disconnected manager records what it is asked too; the
 * configuration holds the EJB descriptors of the application (ApplicationDescriptors). */
package weblogic.deploy.api.tools;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.enterprise.deploy.spi.exceptions.DeploymentManagerCreationException;
import javax.enterprise.deploy.spi.exceptions.InvalidModuleException;

import weblogic.application.internal.library.LibraryRegistry;
import weblogic.application.library.LibraryDefinition;
import weblogic.deploy.api.spi.WebLogicDeploymentConfiguration;
import weblogic.deploy.api.spi.WebLogicDeploymentManager;

public class SessionHelper {
	private final WebLogicDeploymentManager dm;
	private File application;
	private WebLogicDeploymentConfiguration configuration;
	/** The libraries registered: "file name specVersion implVersion". */
	public final List<String> libraries = new ArrayList<>();

	private SessionHelper(WebLogicDeploymentManager dm) {
		this.dm = dm;
	}

	public static SessionHelper getInstance(WebLogicDeploymentManager dm) { return new SessionHelper(dm); }

	public static WebLogicDeploymentManager getDisconnectedDeploymentManager() throws DeploymentManagerCreationException { return new WebLogicDeploymentManager(null); }

	public static WebLogicDeploymentManager getDeploymentManager(String protocol, String host, String port, String user, String password)
			throws DeploymentManagerCreationException {
		String domain = null;
		String listenPort = null;
		try (Socket s = new Socket(host, Integer.parseInt(port))) {
			s.setSoTimeout(5000);
			s.getOutputStream().write("DOMAIN\n".getBytes(StandardCharsets.US_ASCII));
			BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.US_ASCII));
			domain = in.readLine();
			listenPort = in.readLine();
		} catch (IOException | RuntimeException e) {
			// no server there
		}
		if (domain == null) {
			throw new DeploymentManagerCreationException("sign-in refused: no server at " + protocol + "://" + host + ":" + port);
		}
		return WebLogicDeploymentManager.connected(domain, host + ":" + listenPort);
	}

	public static WebLogicDeploymentManager getRemoteDeploymentManager(String protocol, String host, String port, String user, String password)
			throws DeploymentManagerCreationException {
		return getDeploymentManager(protocol, host, port, user, password);
	}

	public void registerLibrary(File file, String name, String specVersion, String implVersion) {
		libraries.add(file + " " + name + " " + specVersion + " " + implVersion);
		LibraryRegistry.getRegistry().register(new LibraryDefinition(file, name, specVersion, implVersion));
	}

	public void setApplication(File application) { this.application = application; }
	public File getApplication() { return application; }
	public void initializeConfiguration() throws InvalidModuleException, IOException {
		dm.requests.add("initializeConfiguration " + application);
		configuration = ApplicationDescriptors.configuration(application);
	}

	/** The descriptors read by initializeConfiguration(): of an EJB module or an application of them; else null. */
	public WebLogicDeploymentConfiguration getConfiguration() { return configuration; }

	/** Ends the session: the configuration read is let go. */
	public void close() { configuration = null; }
}
