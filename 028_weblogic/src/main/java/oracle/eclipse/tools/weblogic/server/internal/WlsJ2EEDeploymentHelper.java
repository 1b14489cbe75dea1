/*
 * Deploys, redeploys, undeploys and lists modules on a WebLogic domain through the
 * javax.enterprise.deploy API, using a WebLogicDeploymentManager obtained from SessionHelper. One
 * of the initialize overloads must run first. It resolves credentials, moves the JNDI system
 * properties into a ThreadContext, fills the module-type arrays and creates the JMX helper and the
 * shared-library helper. The deployment manager and the domain's targets are created lazily by
 * getDeploymentManager and kept in fields, and mapModuleNameToId caches module names against their
 * TargetModuleIDs per target and is reloaded from the server after failures. Public operations
 * switch the thread context class loader to this class's loader and restore it in finally; several
 * also save and restore the default HTTPS hostname verifier around setSSLSystemProperties.
 */
package oracle.eclipse.tools.weblogic.server.internal;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.enterprise.deploy.shared.ModuleType;
import javax.enterprise.deploy.spi.DeploymentManager;
import javax.enterprise.deploy.spi.Target;
import javax.enterprise.deploy.spi.TargetModuleID;
import javax.enterprise.deploy.spi.exceptions.DeploymentManagerCreationException;
import javax.enterprise.deploy.spi.exceptions.TargetException;
import javax.enterprise.deploy.spi.status.ProgressObject;
import javax.management.remote.JMXConnector;
import javax.naming.Context;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.weblogic.WebLogicServerVersion;
import oracle.eclipse.tools.weblogic.WlsRuntimeComponentType;
import oracle.eclipse.tools.weblogic.descriptors.IFastSwapSettings;
import oracle.eclipse.tools.weblogic.descriptors.IWebLogicAppDescriptor;
import oracle.eclipse.tools.weblogic.descriptors.WebLogicDescriptorFactory;
import oracle.eclipse.tools.weblogic.j2eelib.Version;
import oracle.eclipse.tools.weblogic.server.CorePlugin;
import oracle.eclipse.tools.weblogic.server.CredentialInfo;
import oracle.eclipse.tools.weblogic.server.IJ2EEDeploymentHelper;
import oracle.eclipse.tools.weblogic.server.IWlsJMXHelper;
import oracle.eclipse.tools.weblogic.server.ServerInfo;
import oracle.eclipse.tools.weblogic.server.internal.util.FacetUtil;
import oracle.eclipse.tools.weblogic.server.internal.util.FileUtil;
import oracle.eclipse.tools.weblogic.server.internal.util.ModuleUtil;
import oracle.eclipse.tools.weblogic.server.internal.util.ServerLaunchUtils;
import oracle.eclipse.tools.weblogic.server.model.IWeblogicDeployableModule;
import oracle.eclipse.tools.weblogic.server.model.IWeblogicModule;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponentVersion;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.internal.Messages;
import org.eclipse.wst.server.core.internal.ProgressUtil;
import org.eclipse.wst.server.core.internal.Server;
import org.eclipse.wst.server.core.internal.ServerWorkingCopy;
import org.eclipse.wst.server.core.model.ServerBehaviourDelegate;

import weblogic.deploy.api.shared.WebLogicModuleType;
import weblogic.deploy.api.spi.DeploymentOptions;
import weblogic.deploy.api.spi.WebLogicDeploymentManager;
import weblogic.deploy.api.tools.SessionHelper;
import weblogic.security.internal.SerializedSystemIni;
import weblogic.security.internal.encryption.ClearOrEncryptedService;
import weblogic.security.internal.encryption.EncryptionService;

/**
 * Only getDeploymentManager and releaseDeploymentManager synchronize on the instance, while
 * initialize and validateRemote hold the static INIT_LOCK; the other methods read the cached
 * manager, targets and name cache without taking either lock.
 */
public class WlsJ2EEDeploymentHelper implements IJ2EEDeploymentHelper {

	/**
	 * Static, so it serializes initialization and validation across every instance of this helper,
	 * not just this one.
	 */
	private static Object INIT_LOCK = new Object();

	/**
	 * Set by initJ2EEModuleType to EAR, EJB, WAR and RAR; initModuleNameCache asks the server for
	 * exactly these four types when it loads the name cache.
	 */
	private ModuleType[] ALL_J2EE_MODULE_TYPES = null;

	/**
	 * Filled by initModuleType from the WebLogic module type table; slots whose value is not a
	 * ModuleType stay null, and getAllModules skips them.
	 */
	private ModuleType[] ALL_MODULE_TYPES = null;

	private static CorePlugin.LevelLog LOG = CorePlugin.getLevelLog();

	/**
	 * Parameter types of the reflective getAdminUser and getAdminPassword lookups, which are
	 * invoked with the domain path and the server name.
	 */
	private static final Class<?>[] PARAM = new Class[] { String.class,
			String.class };

	/**
	 * Set together with the two Method fields only when the helper class and both methods resolve;
	 * otherwise all three stay null and credential lookups fall back to boot.properties.
	 */
	private Class<?> CLASS_DOMAIN_HELPER = null;

	private Method METHOD_GET_ADMIN_PASSWORD = null;

	private Method METHOD_GET_ADMIN_USERNAME = null;

	/**
	 * Formatted with the admin server name and appended to the domain path, so for "AdminServer"
	 * the file read is <domain>/servers/AdminServer/security/boot.properties.
	 */
	private static final String BOOT_PROPERTIES_PATH = "/servers/%s/security/boot.properties";

	/**
	 * Null after the host/port initialize overload; getDeploymentOptions, createDeploymentManager
	 * and most deploy paths dereference it, so they need the server-based overload.
	 */
	private WeblogicServer weblogicServer = null;

	private ServerInfo info;

	private CredentialInfo cred;

	/**
	 * Cached by getDeploymentManager and dropped by releaseDeploymentManager; every deployment
	 * call shares this one connection while it is non-null.
	 */
	private WebLogicDeploymentManager manager;

	/**
	 * Every target of the domain, as returned by the manager once createTarget has checked it;
	 * element 0 is used as the admin server target by getAdminServerTarget and
	 * getDeploymentTargets.
	 */
	private Target[] targets;

	/**
	 * Holds the JNDI system properties removed by prepareJNDI until disposeDeploymentManager puts
	 * them back; releaseDeploymentManager sets it to null afterwards.
	 */
	private ThreadContext context;

	/**
	 * Maps a module name to its TargetModuleIDs, one per target. Null means not loaded yet, and
	 * getTargetModuleID then loads it from the server; the deploy and undeploy paths keep it in
	 * step after that.
	 */
	private Map<String, ArrayList<TargetModuleID>> mapModuleNameToId;

	/**
	 * Holds the saved JNDI properties, key to value, for one deployment manager lifetime.
	 */
	private final static class ThreadContext {
		private Map<String, String> swapJNDI;
	}

	private WlsJMXHelper wlsJMXHelper = null;

	/**
	 * Built with a reference back to this helper, which it uses to deploy the shared libraries a
	 * module depends on.
	 */
	private WlsSharedLibraryDeploymentHelper sharedLibraryHelper = null;

	/**
	 * Set to true only when getDeploymentManager stores a new manager; disconnect returns at once
	 * while it is false.
	 */
	private boolean isConnected = false;

	/**
	 * Builds the base options for every deploy call: exclusive locking off, and the server's
	 * deployment timeout converted from minutes, e.g. 5 minutes gives 5 * 60 * 1000 = 300000 ms.
	 * Needs weblogicServer to be set.
	 */
	DeploymentOptions getDeploymentOptions() {
		// create a deployment options object.
		DeploymentOptions deploymentOptions = null;
		deploymentOptions = new DeploymentOptions();

		deploymentOptions.setUseNonexclusiveLock(false);

		// deployment timeout is configured in minutes
		int timeout = weblogicServer.getDeploymentTimeout().intValue() * 60
				* 1000; // convert to millis
		deploymentOptions.setTimeout(timeout);

		return deploymentOptions;
	}

	/**
	 * Adds the name under which the server registers the application; the timeout is already set
	 * by the base overload, so setting it again gives the same value.
	 */
	DeploymentOptions getDeploymentOptions(String moduleName) {
		DeploymentOptions options = getDeploymentOptions();
		options.setName(moduleName); // ie getDeployName
		// deployment timeout is configured in minutes
		int timeout = weblogicServer.getDeploymentTimeout().intValue() * 60
				* 1000; // convert to millis
		options.setTimeout(timeout);
		return options;
	}

	/**
	 * Marks the deployment as a library; a null specification or implementation version is left
	 * unset rather than written as text.
	 */
	DeploymentOptions getLibDeploymentOptions(String libName,
			Version specVersion, Version implVersion) {
		DeploymentOptions options = getDeploymentOptions(libName);
		if (specVersion != null) {
			options.setLibSpecVersion(specVersion.toString());
		}
		if (implVersion != null) {
			options.setLibImplVersion(implVersion.toString());
		}
		options.setLibrary(true);

		// deployment timeout is configured in minutes
		int timeout = weblogicServer.getDeploymentTimeout().intValue() * 60
				* 1000; // convert to millis
		options.setTimeout(timeout);

		return options;
	}

	/**
	 * Resolves credentials first: a remote server supplies its stored username and password, and a
	 * local one has them read from its domain directory. It then picks the HTTPS port when SSL is
	 * on, otherwise the server's port, clears the JNDI properties and opens JMX with the same
	 * host, port and credentials. A null server or missing server info leaves every field as it
	 * was; a CoreException is printed and the remaining steps are skipped.
	 */
	public void initialize(WeblogicServer server) {
		ClassLoader savedThreadLoader = Thread.currentThread()
				.getContextClassLoader();
		Thread.currentThread().setContextClassLoader(
				this.getClass().getClassLoader());
		try {
			synchronized (INIT_LOCK) {

				if (server == null || server.getServerInfo() == null) {
					LoggingService.logDebug("oracle.eclipse.tools.weblogic",	"error initialize publisher");
					return;
				}
				this.weblogicServer = server;

				String userName = null;
				String passWord = null;
				if (server.isRemote()) {
					userName = server.getUsername();
					passWord = server.getPassword();
				} else {
					userName = getAdminUsername(server.getDomainPath()
							.toOSString(), server.getServerInfo().getServerName());
					passWord = getAdminPassword(server.getDomainPath()
							.toOSString(), server.getServerInfo().getServerName());
				}
				info = server.getServerInfo();
				cred = new CredentialInfo(userName, passWord);
				boolean isUseSSL = weblogicServer.isUseSSLPort();
				int port = isUseSSL ? weblogicServer.getHttpsPort() : info
						.getPortNumber();
				// A fresh context per initialize; the JNDI properties cleared here stay out of
				// System properties until the deployment manager is disposed.
				context = new ThreadContext();
				prepareJNDI(context);
				initJ2EEModuleType();
				initModuleType();

				// The previous JMX helper is replaced here without being disconnected;
				// validateRemote calls disconnect before it re-initializes.
				this.wlsJMXHelper = new WlsJMXHelper(weblogicServer);
				String hostName = weblogicServer.getHostname();
				String portString = "" + port;
				wlsJMXHelper.initializeJMX(hostName, portString, userName,
						passWord, weblogicServer.getProtocol(), weblogicServer
								.getTrustStorePath());

				sharedLibraryHelper = new WlsSharedLibraryDeploymentHelper(this);
			}
		} catch (CoreException e) {
			e.printStackTrace();
		} finally {
			// switch back to the saved context class loader
			Thread.currentThread().setContextClassLoader(savedThreadLoader);
		}
	}

	/**
	 * Connects without a server object. weblogicServer is reset to null and info is left as it
	 * was, so only the JMX helper gets the host and port given here, with the port passed on as
	 * text unchanged.
	 */
	public void initialize(String hostName, String port, String userName,
			String passWord, String adminProtocol, String trustStore) {

		// switch context class loader
		ClassLoader savedThreadLoader = Thread.currentThread()
				.getContextClassLoader();
		Thread.currentThread().setContextClassLoader(
				this.getClass().getClassLoader());
		try {
			synchronized (INIT_LOCK) {
				// reset weblogicServer
				weblogicServer = null;
				cred = new CredentialInfo(userName, passWord);

				context = new ThreadContext();
				prepareJNDI(context);
				initJ2EEModuleType();
				initModuleType();

				this.wlsJMXHelper = new WlsJMXHelper(null);
				wlsJMXHelper.initializeJMX(hostName, port, userName, passWord,
						adminProtocol, trustStore);

				sharedLibraryHelper = new WlsSharedLibraryDeploymentHelper(this);
			}
		} finally {
			// switch back to the saved context class loader
			Thread.currentThread().setContextClassLoader(savedThreadLoader);
		}
	}

	/**
	 * Tears down in order: first the deployment manager, which also restores the JNDI properties,
	 * then JMX, then the shared library helper. isConnected is cleared first, so a second call
	 * returns at once.
	 */
	public void disconnect() {
		if(!isConnected)
			return;
		isConnected = false;		
		LoggingService.logDebug("oracle.eclipse.tools.weblogic","Disconnect from WebLogic server:["+			weblogicServer.getHostname()+ "]");
		
		releaseDeploymentManager();
		if (wlsJMXHelper != null)
			wlsJMXHelper.disconnect();
		sharedLibraryHelper.disconnect();
	}

	private void initJ2EEModuleType() {

		// These four types are what the name cache and getTargetModuleID can ever find by name.
		ModuleType[] J2EEModuleTypes = { ModuleType.EAR, ModuleType.EJB,
				ModuleType.WAR, ModuleType.RAR };
		ALL_J2EE_MODULE_TYPES = J2EEModuleTypes;
	}

	/**
	 * Keeps the array the same length as the WebLogic enum table so the indexes line up; if the
	 * table lookup itself fails, the exception is printed and the field keeps its previous value.
	 */
	private void initModuleType() {
		try {
			Object[] list = WebLogicModuleType.UNKNOWN.getEnumValueTable();
			ALL_MODULE_TYPES = new ModuleType[list.length];
			for (int i = 0; i < list.length; i++) {
				Object obj = list[i];
				if (obj instanceof ModuleType) {
					ALL_MODULE_TYPES[i] = (ModuleType) list[i];
				} else {
					ALL_MODULE_TYPES[i] = null;
				}
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Only logs; no connection is opened here, because the manager is created lazily by the first
	 * deployment call.
	 */
	public void deployStart(IProgressMonitor monitor) throws CoreException {
		LOG.logDebug(CorePlugin.createInfoStatus("Publishing beginning."));
	}

	public void deployFinish(IProgressMonitor monitor) {
		LOG.logDebug(CorePlugin.createInfoStatus("Publishing finished."));
	}

	/**
	 * Synchronized with getDeploymentManager so a release cannot interleave with creation.
	 * Clearing targets and the name cache forces the next call to reload both from the server; the
	 * finally block drops manager and context even if disposing fails.
	 */
	private synchronized void releaseDeploymentManager() {
		ClassLoader savedThreadLoader = Thread.currentThread()
				.getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
		if ("true".equals(System.getProperty("debug.wlsDeployment"))) {
			System.out.println("release DeploymentManager in thread "
					+ Thread.currentThread().getName());
		}
		try {
			targets = null;
			mapModuleNameToId = null;
			if (manager != null)
				disposeDeploymentManager(manager, context);
		} finally {
			manager = null;
			context = null;
			// switch back to the saved context class loader
			Thread.currentThread().setContextClassLoader(savedThreadLoader);
		}
	}

	/**
	 * Distributes the module's exploded directory to the deployment targets and then starts it as
	 * a second step. If the module is already known to the server, the method fails before any
	 * library is deployed, and the catch below does not wrap that error. The work reported adds up
	 * to 105 of the 300 units begun.
	 */
	public void distributeAndStart(IWeblogicModule module,
			IProgressMonitor monitor) throws CoreException {
		monitor.beginTask(NLS.bind(Messages.publishingModule, module.getDeployName()), 300);
		monitor.subTask(CorePlugin.getString("msgPublishDeployModule",
				new Object[] { module.getDeployName() }));
		ClassLoader savedThreadLoader = Thread.currentThread()
				.getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
		try {
			WebLogicDeploymentManager dm = getDeploymentManager(monitor);
			File root = ((IWeblogicDeployableModule) module)
					.getDeploymentPath().toFile();

			// Passing the directory lets getTargetModuleID, on a local server, undeploy from or
			// deploy to targets that differ from the configured ones before it answers.
			TargetModuleID[] id = getTargetModuleID(module.getDeployName(),
					root, monitor);
			if (id != null) {
				String msg = CorePlugin.getString("errorPublishModuleAlreadyExist", 
						new Object[]{module.getDeployName()});				
				throw new CoreException(CorePlugin.createErrorStatus(msg));
			}
			monitor.worked(5);
			try {
				// deploy shared library modules if needed
				boolean changed = sharedLibraryHelper.deployAllLibraryModules(
						module, monitor);
				if (changed) {
					// re-init the module cache because deploying library will
					// change the mapModuleNameToId
					clearModuleNameCache();
				}
				monitor.worked(30);

				LOG.logDebug(CorePlugin.createInfoStatus("***dm.distribute (deploy) "
						+ module.getDeployName()));
				// getTargets returns the configured deployment targets, not every target of the
				// domain.
				Target[] targets = getTargets(monitor);
				DeploymentOptions options = getDeploymentOptions();
				ProgressObject po = dm.distribute(targets, root, null, options);
				DeploymentProgressListener dpl = new DeploymentProgressListener(
						po, weblogicServer);
				dpl.watch(monitor);

				// The result IDs are cached, and tmids[0] is read below, so the distribute is
				// expected to yield at least one ID.
				TargetModuleID[] tmids = po.getResultTargetModuleIDs();
				addToModuleNameCache(tmids);
				monitor.worked(50);
				if (LOG.isDebugEnabled())
					LOG.logDebug(CorePlugin.createInfoStatus(tmids[0]
							.getModuleID() + " deployed successfully."));

				// A start failure comes back as a CoreException and is wrapped by the catch below
				// with the module's name.
				startModule(tmids, monitor);

				monitor.worked(20);
				if (LOG.isDebugEnabled())
					LOG.logDebug(CorePlugin.createInfoStatus("Module "
							+ module.getDeployName() + " deployed successfully."));

			} catch (CoreException ce) {
				String msg = CorePlugin.getString(
						"errorPublishDeployModule", new Object[] { module.getDeployName() });
				IStatus status = CorePlugin.createMultiStatus(msg,
						new IStatus[] { ce.getStatus() });
				throw new CoreException(status);
			}
		} finally {
			// switch back to the saved context class loader
			Thread.currentThread().setContextClassLoader(savedThreadLoader);
			monitor.done();
		}
	}

	/**
	 * Deploys and starts the module in one dm.deploy call, with its deployment options and an
	 * optional deployment plan. Libraries are deployed first, and then an existing deployment
	 * makes the method fail. For a remote server, the archive file next to the deployment path is
	 * uploaded to the configured targets instead of the directory. CoreException and
	 * IllegalStateException reload the name cache before being wrapped; a TargetException is
	 * wrapped without a reload.
	 */
	public void deploy(IWeblogicModule module, IProgressMonitor monitor)
			throws CoreException {

		monitor.beginTask(NLS.bind(Messages.publishingModule, module.getDeployName()), 300);
		monitor.subTask(CorePlugin.getString("msgPublishDeployModule",
				new Object[] { module.getDeployName() }));
		ClassLoader savedThreadLoader = Thread.currentThread()
				.getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());

		// save the default hostname verifier to restore it afterwards
		HostnameVerifier hv = HttpsURLConnection.getDefaultHostnameVerifier();
		try {
			// Applies the server's SSL settings as system properties before any connection; the
			// verifier saved above is put back in finally.
			this.weblogicServer.setSSLSystemProperties();
			try {
				File root = ((IWeblogicDeployableModule) module)
						.getDeploymentPath().toFile();
				WebLogicDeploymentManager dm = getDeploymentManager(monitor);
				// deploy shared library modules if needed
				sharedLibraryHelper.deployAllLibraryModules(module, monitor);

				monitor.worked(30);

				TargetModuleID[] tmids = getTargetModuleID(module
						.getDeployName(), root, monitor);
				// Runs after library deployment, so the libraries may already be on the server
				// when this check fails.
				if (tmids != null && tmids.length > 0) {
					String msg = CorePlugin.getString("errorPublishModuleAlreadyExist", 
							new Object[]{module.getDeployName()});				
					throw new CoreException(CorePlugin.createErrorStatus(msg));
				}
				monitor.worked(5);
				Target[] targets = getTargets(monitor);
				DeploymentOptions options = getDeploymentOptions(module.getDeployName());
				LOG.logDebug(CorePlugin
						.createInfoStatus("***dm.deploy (deploy) "+ module.getDeployName()+" to targets "+ Arrays.toString(targets)));
				File deployPlan = null;
				// A remote deploy sends an archive. The extension from the project's facets is
				// appended to the deployment path, e.g. a path ending in "app" with extension
				// ".ear" gives "app.ear", and that file must already exist.
				if (weblogicServer.isRemote()) {
					dm.enableFileUploads();
					// remote deploy uses the targets configured on the server
					targets = getDeploymentTargets(monitor);
					String ext = FacetUtil.getResourceExtension(module.getModule().getProject());
					String earPath = root.getAbsolutePath() + ext;
					root = new File(earPath);
					
					if (!root.exists() || !root.isFile()) {
						String msg = CorePlugin.getString("errorPublishDeployModule", 
								new Object[]{module.getDeployName()});
						msg += "Application archive not found : " + earPath;
						throw new CoreException(CorePlugin.createErrorStatus(msg));						
					}
					
					// Both branches look up the same plan; when none is configured the value stays
					// null and the module is deployed without one.
					deployPlan = getModuleDeployPlan(module.getModule());
					traceRemoteDeployOptions(targets, root, deployPlan);
				} else {
					deployPlan = getModuleDeployPlan(module.getModule());
					traceRemoteDeployOptions(targets, root, deployPlan);
				}
				// dm.deploy distributes and starts in one operation, so no separate startModule
				// call follows.
				ProgressObject po = dm.deploy(targets, root, deployPlan, options);
				DeploymentProgressListener dpl = new DeploymentProgressListener(
						po, weblogicServer);
				dpl.watch(monitor);

				tmids = po.getResultTargetModuleIDs();
				addToModuleNameCache(tmids);
				monitor.worked(50);

				if (LOG.isDebugEnabled())
					LOG.logDebug(CorePlugin.createInfoStatus(tmids[0]
							.getModuleID() + " deployed successfully."));

				monitor.worked(20);
				if (LOG.isDebugEnabled())
					LOG.logDebug(CorePlugin.createInfoStatus("Module "
							+ module.getDeployName() + " deployed successfully."));

			} catch (CoreException ce) {
				clearModuleNameCache();
				String msg = CorePlugin.getString("errorPublishDeployModule", 
						new Object[]{module.getDeployName()});
				IStatus status = CorePlugin.createMultiStatus(msg,
						new IStatus[] { ce.getStatus() });
				throw new CoreException(status);
			} catch (IllegalStateException e) {
				clearModuleNameCache();
				String msg = CorePlugin.getString("errorPublishDeployModule", 
						new Object[]{module.getDeployName() + "\n" + e.getMessage()});
				IStatus status = CorePlugin.createMultiStatus(msg,
						new IStatus[] { Status.CANCEL_STATUS });
				throw new CoreException(status);
			} catch (TargetException e) {
				String msg = CorePlugin.getString("errorPublishDeployModule", 
						new Object[]{module.getDeployName() + "\n" + e.getMessage()});
				IStatus status = CorePlugin.createMultiStatus(msg,
						new IStatus[] { Status.CANCEL_STATUS });
				throw new CoreException(status);
			}
		} finally {
			HttpsURLConnection.setDefaultHostnameVerifier(hv);
			// switch back to the saved context class loader
			Thread.currentThread().setContextClassLoader(savedThreadLoader);
			monitor.done();
		}
	}
	
	
	/**
	 * Reads the "module_deploy_options" list from the original server rather than a working copy.
	 * It returns the first existing file named by a "deployplan" key in an entry that contains
	 * "name=<module name>,", where the module name is IModule.getName. Plan files that do not
	 * exist are logged and the search goes on, and no match gives null.
	 */
	private File getModuleDeployPlan(IModule module) {
		// server
		Server server = (Server) weblogicServer.getServer();
		if (server instanceof ServerWorkingCopy) {
			server = (Server) ((ServerWorkingCopy) server).getOriginal();
		}
		// The attribute defaults to an empty list, so a server with no options skips the loop and
		// returns null.
		List<String> options = (List<String>) server.getAttribute("module_deploy_options", new ArrayList());
		String moduleName = module.getName();
		for(String option : options) {
			// in format of     name=test1-ear,targets=AdminServer,deployplan=c:\tmp\weblogic-application.xml
			if (option.indexOf("name="+ moduleName + ",") < 0) {
				continue;
			}
			String[] kvp = option.split(",");
			for(String s : kvp) {
				String[] kv = s.split("=");
				// Example: "deployplan=c:\tmp\plan.xml" splits into "deployplan" and
				// "c:\tmp\plan.xml"; a value that itself contains "=" splits into more than two
				// parts and is skipped.
				if (kv.length == 2 && kv[0].equals("deployplan")) {
					String planName = kv[1];
					File f = new File(planName);
					if (f.exists() && f.isFile()) {
						return f;
					} else {
						LOG.logDebug(CorePlugin.createWarnStatus("Deployment plan specified not found: " +f.getAbsolutePath()));
					}
				}
			}
		}
		return null;
	}
	

	/**
	 * Deploys an archive under the given name, using redeploy when the server already lists that
	 * name and distribute plus start otherwise. The lookup with the archive may first sync a local
	 * server's targets. CoreException and IllegalStateException reload the name cache and are
	 * wrapped with the archive in the message.
	 */
	public void deploy(String deployName, File archive, IProgressMonitor monitor)
			throws CoreException {
		monitor.beginTask(NLS.bind(Messages.publishingModule, deployName), 300);
		monitor.subTask(CorePlugin.getString("msgPublishDeployModule",
				new Object[] { deployName }));

		// switch context class loader
		ClassLoader savedThreadLoader = Thread.currentThread()
				.getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
		try {
			// if the module already exists on the server, redeploy it
			// rather than deploy
			boolean isRedeploy = false;
			TargetModuleID[] id = getTargetModuleID(deployName, archive,
					monitor);
			if (id != null)
				isRedeploy = true;
			monitor.worked(5);
			monitor.worked(30);
			Target[] targets = getTargets(monitor);
			if (!isRedeploy) {
				deploy(deployName, targets, archive, monitor);
			} else {
				redeploy(deployName, id, archive, monitor);
			}
			monitor.worked(20);
			if (LOG.isDebugEnabled())
				LOG.logDebug(CorePlugin.createInfoStatus("Module " + archive
						+ " deployed successfully."));

		} catch (CoreException ce) {
			clearModuleNameCache();
			String msg = CorePlugin.getString("errorPublishDeployModule",
					new Object[] { archive });
			IStatus status = CorePlugin.createMultiStatus(msg,
					new IStatus[] { ce.getStatus() });
			throw new CoreException(status);
		} catch (IllegalStateException e) {
			clearModuleNameCache();
			String msg = CorePlugin.getString("errorPublishDeployModule",
					new Object[] { archive + "\n" + e.getMessage() });
			IStatus status = CorePlugin.createMultiStatus(msg,
					new IStatus[] { Status.CANCEL_STATUS });
			throw new CoreException(status);
		} finally {
			// switch back to the saved context class loader
			Thread.currentThread().setContextClassLoader(savedThreadLoader);
			monitor.done();
		}
	}

	/**
	 * Redeploys the given IDs from the archive without a deployment plan, enabling file upload for
	 * remote servers as the other remote paths do. It neither reads nor updates the name cache.
	 */
	private void redeploy(String deployName, TargetModuleID[] id,
			File archive, IProgressMonitor monitor) throws CoreException {
		LOG.logDebug(CorePlugin.createInfoStatus("***dm.redeploy (deploy) "
				+ deployName + " on targets " + Arrays.toString(id)));
		DeploymentOptions options = getDeploymentOptions(deployName);
		monitor.worked(50);

		WebLogicDeploymentManager dm = getDeploymentManager(monitor);

		if (weblogicServer.isRemote())
			dm.enableFileUploads();

		ProgressObject po = dm.redeploy(id, archive, (File) null, options);

		DeploymentProgressListener dpl = new DeploymentProgressListener(po,
				weblogicServer);
		dpl.watch(monitor);

	}

	/**
	 * Distributes the archive to the given targets, then starts the resulting IDs, watching each
	 * step to completion. It returns the distributed IDs without caching them; getTargetModuleID
	 * adds them to its own list. tmids[0] is read for logging, so the distribute must yield an ID.
	 */
	private TargetModuleID[] deploy(String deployName, Target[] targets,
			File archive, IProgressMonitor monitor) throws CoreException {

		LOG.logDebug(CorePlugin
				.createInfoStatus("***dm.deploy (deploy) " + deployName
						+ " to targets " + Arrays.toString(targets)));
		DeploymentOptions options = getDeploymentOptions(deployName);

		WebLogicDeploymentManager dm = getDeploymentManager(monitor);

		if (weblogicServer.isRemote())
			dm.enableFileUploads();

		ProgressObject po = dm.distribute(targets, archive, null, options);

		DeploymentProgressListener dpl = new DeploymentProgressListener(po,
				weblogicServer);
		dpl.watch(monitor);
		monitor.worked(50);

		TargetModuleID[] tmids = po.getResultTargetModuleIDs();
		po = dm.start(tmids);

		dpl = new DeploymentProgressListener(po, weblogicServer);
		dpl.watch(monitor);

		if (LOG.isDebugEnabled())
			LOG.logDebug(CorePlugin.createInfoStatus(tmids[0].getModuleID()
					+ " deployed successfully."));
		return tmids;
	}

	/**
	 * Works on local servers only. It deploys libraries for standalone web modules that are not
	 * being removed and undeploys any earlier generated EAR. Only when such modules exist and
	 * split source mode is on does it go further: it undeploys standalone WARs already on the
	 * server, then distributes the generated EAR from the server's temp directory to the admin
	 * target and starts it. Early returns still restore the class loader and finish the monitor.
	 */
	public void deployAutoGenerateEarApplication(Server server,
			List<IWeblogicModule> modules, IProgressMonitor monitor)
			throws CoreException {
		if (weblogicServer.isRemote())
			return;
		WeblogicServerBehaviour weblogicServerBehavior = (WeblogicServerBehaviour) server
				.loadAdapter(WeblogicServerBehaviour.class, monitor);
		// switch context class loader
		ClassLoader savedThreadLoader = Thread.currentThread()
				.getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());

		try {
			// deploy all library modules first
			boolean hasStandAloneWebModule = false;
			for (IWeblogicModule module : modules) {
				if (monitor.isCanceled())
					return;

				// GAR modules count as standalone web modules for the flag, but libraries are
				// deployed only when the module has the web facet.
				if (module instanceof WeblogicStandaloneWARModule
						|| module instanceof WeblogicStandaloneGARModule) {
					if (module.getKind() != ServerBehaviourDelegate.REMOVED) {
						hasStandAloneWebModule = true;
						// deploy shared library modules if needed
						IModule m = module.getModule();
						if (FacetUtil.hasWebFacet(m))
							sharedLibraryHelper.deployAllLibraryModules(module,
									monitor);
					}
				}
			}
			String deployName = "_auto_generated_ear_";
			monitor
					.beginTask(NLS.bind(Messages.publishingModule, deployName), 300);
			monitor.subTask(CorePlugin.getString("msgPublishDeployModule",
					new Object[] { deployName }));
			WebLogicDeploymentManager dm = getDeploymentManager(monitor);

			// A null deploy path makes the lookup read the cache only, without deploying or
			// undeploying per target.
			TargetModuleID[] id = getTargetModuleID("_auto_generated_ear_",
					null, monitor);
			if (id != null && id.length > 0) {
				try {
					// Undeploy failures are logged and ignored, so the new EAR can still be
					// deployed.
					undeploy("_auto_generated_ear_", monitor);
					// delete the local dir if there's no module in this domain
					if (server.getModules().length == 0) {
						IPath dirPath = ServerLaunchUtils
								.getAutoGeneratedEarPath(server);
						File dir = dirPath.toFile();
						FileUtil.deleteDirectory(dir, monitor);
					}
					// Reloaded from the server so that later lookups no longer see the removed
					// EAR.
					clearModuleNameCache();
				} catch (CoreException e) {
					LOG.logDebug(CorePlugin.createInfoStatus("undeploy exception  "+e.toString()));
				}
			}

			String workshopDeployName = "_workshop_auto_generated_ear_";
			id = getTargetModuleID(workshopDeployName, null, monitor);
			// With a null deploy path, getTargetModuleID returns null rather than an empty array,
			// so the null test alone is enough.
			if (id != null) {
				try {
					undeploy(workshopDeployName, monitor);
				} catch (CoreException e) {
					LOG.logDebug(CorePlugin.createInfoStatus("undeploy exception  "+e.toString()));
				}
			}

			if (!hasStandAloneWebModule)
				return;
			monitor.worked(5);

			// if deploy to domain, no extra work is needed and all modules
			// handled by server behavior
			if (!weblogicServerBehavior.isDeployInSplitSrcMode()) {
				return;
			}

			try {
				// Only standalone WAR modules that the server already lists are undeployed; GAR
				// modules stay deployed.
				Iterator it=modules.iterator();
				while(it.hasNext())
				{
					IWeblogicModule module=(IWeblogicModule)it.next();

					// only modules that already have a target module ID are deployed
					TargetModuleID[] mid = getTargetModuleID(module.getDeployName(), null, monitor);
					if (mid != null && mid.length > 0) {

						// undeploy standalone web modules that are already deployed
						if( module instanceof WeblogicStandaloneWARModule )
						{
							try {
								LOG.logDebug(CorePlugin
										.createInfoStatus("Undeploy module "+ module.getDeployName()));
								undeploy(module.getDeployName(), ProgressUtil.getSubMonitorFor(monitor, 100));
							} catch (CoreException e) {
								LOG.logDebug(CorePlugin.createInfoStatus("undeploy exception  "+e.toString()));
							}
							
						}
					}
				}

				
				monitor.worked(30);
				//deploy the generated ear for split source mode
				IPath path = server.getTempDirectory();
				ServerInfo serverInfo = weblogicServerBehavior.getServerInfo();
				IPath dirPath = path.append(serverInfo.getDomainName()).append(
						"_auto_generated_ear_");
				File root = dirPath.toFile();
				
				LOG.logDebug(CorePlugin
						.createInfoStatus("***dm.distribute (deploy) module "+ deployName));
				// Always the first domain target, regardless of the configured deployment targets.
				Target[] targets = new Target[]{getAdminServerTarget(monitor)};

				// Distributed and started in two steps, as in distributeAndStart; the result IDs
				// go into the cache before the start.
				ProgressObject po = dm.distribute(targets, root, null,
						getDeploymentOptions());

				DeploymentProgressListener dpl = new DeploymentProgressListener(
						po, weblogicServer);
				dpl.watch(monitor);

				TargetModuleID[] tmids = po.getResultTargetModuleIDs();
				addToModuleNameCache(tmids);
				monitor.worked(50);
				if (LOG.isDebugEnabled())
					LOG.logDebug(CorePlugin.createInfoStatus(tmids[0]
							.getModuleID() + " deployed successfully."));

				startModule(tmids, monitor);

				monitor.worked(20);
				if (LOG.isDebugEnabled())
					LOG.logDebug(CorePlugin.createInfoStatus("Module "
							+ deployName + " deployed successfully."));

			} catch (CoreException ce) {
				String msg = CorePlugin.getString(
						"errorPublishDeployModule", new Object[]{deployName});
				IStatus status = CorePlugin.createMultiStatus(msg,
						new IStatus[] { ce.getStatus() });
				throw new CoreException(status);
			} catch (Exception e) {
				String msg = CorePlugin
				.getString("errorPublishDeployModule", new Object[]{deployName});
				IStatus status = CorePlugin.createErrorStatus(msg, e);
				throw new CoreException(status);
			}
		} finally {
			// switch back to the saved context class loader
			Thread.currentThread().setContextClassLoader(savedThreadLoader);
			monitor.done();
		}
	}

	/**
	 * Same as the full overload with fast swap turned off.
	 */
	public void redeploy(IWeblogicModule module, IProgressMonitor monitor)
			throws CoreException {
		redeploy(module, false, monitor);
	}

	/**
	 * Takes the first path that applies. A local fast swap is used when allowed and it succeeds;
	 * otherwise libraries are deployed and a full redeploy undeploys and deploys. A module not yet
	 * on the server is deployed, and an EAR not marked for redeploy has only its marked children
	 * redeployed. Everything else is redeployed as a whole and started, and a remote redeploy
	 * falls back to undeploy plus deploy when the configured targets differ from the module's
	 * current ones.
	 */
	public void redeploy(IWeblogicModule module, boolean canUseFastSwap,
			IProgressMonitor monitor) throws CoreException {
		monitor.beginTask(NLS.bind(Messages.publishingModule, module.getDeployName()),	300);
		monitor.subTask(CorePlugin.getString("msgPublishRedeployModule",
				new Object[] { module.getDeployName() }));
		LOG.logDebug(CorePlugin
				.createInfoStatus("***dm.redeploy (redeploy) "	+ module.getDeployName()));
		// switch context class loader
		ClassLoader savedThreadLoader = Thread.currentThread()
				.getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());

		// save the default hostname verifier to restore it afterwards
		HostnameVerifier hv = HttpsURLConnection.getDefaultHostnameVerifier();

		try {
			this.weblogicServer.setSSLSystemProperties();
			TargetModuleID[] tmids;
			// Fast swap is tried only on a local server, when the caller allows it and the module
			// does not need a full redeploy; a false result falls through to the normal redeploy.
			if (!weblogicServer.isRemote() && canUseFastSwap && !module.fullRedeploy()) {
				if (fastSwap(module, monitor)) {
					return;
				}
			}
			WebLogicDeploymentManager dm = getDeploymentManager(monitor);

			// deploy shared library modules if needed
			sharedLibraryHelper.deployAllLibraryModules(module, monitor);

			monitor.worked(30);

			// if it's full redeploy mode, first undeploy, then deploy, end
			// deployment flow
			if (module.fullRedeploy()) {
				// Both calls go through the public methods, so each switches the class loader and
				// wraps its own errors before this method wraps them again.
				undeploy(module, ProgressUtil.getSubMonitorFor(monitor, 100));
				deploy(module, ProgressUtil.getSubMonitorFor(monitor, 100));
				return;
			}

			File deployPath = ((IWeblogicDeployableModule) module)
			.getDeploymentPath().toFile();
			// With the deploy path, a local server's targets are synced first, which can deploy or
			// undeploy per target before the redeploy.
			TargetModuleID[] id = getTargetModuleID(module.getDeployName(),
					deployPath, monitor);
			// if the module is not deployed on the server yet, deploy it
			if (id == null || id.length == 0) {
				LOG.logDebug(CorePlugin.createInfoStatus("Module "
						+ module.getDeployName() + " not found on server.  Deploying."));
				deploy(module, ProgressUtil.getSubMonitorFor(monitor, 100));
				return;
			}

			// redeploy child modules directly instead of a full redeploy
			if (!(module instanceof WeblogicEARModule)) {
				// Non-EAR modules are redeployed as they are, on every target the lookup returned.
				tmids = id;
			} else if (module.redeploy()) {
				tmids = id;
				LOG.logDebug(CorePlugin.createInfoStatus("***dm.redeploy (redeploy) "
						+ id[0].getModuleID()));

			} else {
				// Each child marked for redeploy gets its own redeploy with a null archive and
				// plan; the method returns after the loop without calling startModule.
				Set<TargetModuleID> set = new HashSet<TargetModuleID>();
				for (IWeblogicModule child : module.getChildModules()) {
					if (!child.redeploy())
						continue;

					// Child IDs are built by name under the first target's parent ID: an EJB child
					// "orders" becomes "orders.jar" with type EJB, and any other child keeps its
					// name with type WAR.
					ModuleType type = ModuleType.WAR;
					String childName = child.getDeployName();
					IModule m = child.getModule();
					if (ModuleUtil.isEJBModule(m)) {
						childName += ".jar";
						type = ModuleType.EJB;
					}

					LOG.logDebug(CorePlugin.createInfoStatus("***dm.createTargetModuleID (redeploy) "
									+ childName));
					TargetModuleID child_id = dm.createTargetModuleID(id[0],
							childName, type);

					LOG.logDebug(CorePlugin.createInfoStatus("***dm.redeploy (redeploy) "
									+ childName));
					set.add(child_id);

					try {
						ProgressObject po = dm.redeploy(
								new TargetModuleID[] { child_id }, null,
								(File) null);
						DeploymentProgressListener dpl = new DeploymentProgressListener(
								po, weblogicServer);
						dpl.watch(monitor);

						TargetModuleID[] childTmids = po
						.getResultTargetModuleIDs();
						addToModuleNameCache(childTmids);
						monitor.worked(80);

					} catch (CoreException ce) {
						String msg = CorePlugin.getString(
								"errorPublishRedeployChildModule",
								new Object[] { module.getDeployName(), childName });
						IStatus status = CorePlugin.createMultiStatus(msg,
								new IStatus[] { ce.getStatus() });
						throw new CoreException(status);
					}
				}
				return;
			}

			File deployPlan = null;
			File root = null;
			// For a remote server, root is recomputed from the deployment path so the archive
			// extension can be appended below.
			if (weblogicServer.isRemote()) {
				root = ((IWeblogicDeployableModule) module).getDeploymentPath().toFile();

				dm.enableFileUploads();

				// if the configured targets differ from the module's current targets, do a full redeploy
				Target[] remoteTargets = getDeploymentTargets(monitor);
				// An empty configured target list skips the comparison, so the module is
				// redeployed where it already is.
				if (remoteTargets.length > 0 && isTargetChanged(tmids, remoteTargets )) {
					// full redeploy the module
					undeploy(module, ProgressUtil.getSubMonitorFor(monitor, 100));
					deploy(module, ProgressUtil.getSubMonitorFor(monitor, 100));
					return;
				}


				// Example: deployment path ".../shop" and extension ".ear" give ".../shop.ear",
				// which must be an existing file.
				String ext = FacetUtil.getResourceExtension(module.getModule()
						.getProject());
				String earPath = root.getAbsolutePath() + ext;
				root = new File(earPath);

				if (!root.exists() || !root.isFile()) {
					String msg = CorePlugin.getString(
							"errorPublishDeployModule",
							new Object[] { module.getDeployName() });
					throw new CoreException(CorePlugin.createErrorStatus(msg));
				}

				deployPlan = getModuleDeployPlan(module.getModule());
				traceRemoteDeployOptions(tmids, root, deployPlan);
			} else {
				root = deployPath;
				deployPlan = getModuleDeployPlan(module.getModule());
				traceRemoteDeployOptions(tmids, root, deployPlan);
			}

			// Redeploys on the IDs the server reported, with the plan if one is configured; the
			// resulting IDs are added to the cache and then started.
			ProgressObject po = dm.redeploy(tmids, root, deployPlan);
			DeploymentProgressListener dpl = new DeploymentProgressListener(po, weblogicServer);
			dpl.watch(monitor);

			tmids = po.getResultTargetModuleIDs();
			addToModuleNameCache(tmids);
			monitor.worked(80);

			startModule(tmids, monitor);

			monitor.worked(20);
			if (LOG.isDebugEnabled())
				LOG.logDebug(CorePlugin.createInfoStatus(module.getDeployName()
						+ " redeployed successfully on " + Arrays.toString(tmids)));

		} catch (CoreException ce) {
			clearModuleNameCache();
			String msg = CorePlugin.getString("errorPublishRedeployModule",
					new Object[] { module.getDeployName() });
			IStatus status = CorePlugin.createMultiStatus(msg,
					new IStatus[] { ce.getStatus() });
			throw new CoreException(status);
		} catch (IllegalStateException e) {
			clearModuleNameCache();
			String msg = CorePlugin.getString("errorPublishDeployModule",
					new Object[] { module.getDeployName() + "\n" + e.getMessage() });
			IStatus status = CorePlugin.createMultiStatus(msg,
					new IStatus[] { Status.CANCEL_STATUS });
			throw new CoreException(status);
		} finally {
			HttpsURLConnection.setDefaultHostnameVerifier(hv);

			// switch back to the saved context class loader
			Thread.currentThread().setContextClassLoader(savedThreadLoader);
			monitor.done();
		}

	}

	/**
	 * Compares target names as sets, so order and repeats do not matter: module IDs on {A, B}
	 * against configured targets "B,A" give false, while {A} against {A, B} gives true.
	 */
	private boolean isTargetChanged(TargetModuleID[] tmids, Target[] newTargets) {

		HashSet<String> newTagetsSet = new HashSet<String>();
		for(Target t : newTargets) {
			newTagetsSet.add(t.getName());
		}
		HashSet<String> targetsSet = new HashSet<String>();
		for(TargetModuleID mid : tmids) {
			Target t = mid.getTarget();
			targetsSet.add(t.getName());
		}
		boolean ret = targetsSet.equals(newTagetsSet);
		return !ret;
	}

	/**
	 * Logs the targets, source and plan in a command-line-like form; it is used on local deploys
	 * as well as remote ones.
	 */
	private void traceRemoteDeployOptions(Object[] targets, File root,
			File deployPlan) {
		StringBuilder command = new StringBuilder();
		command.append("Deploy application to server with option:");
		command.append("\n");
		command.append("-target " + Arrays.toString(targets));
		command.append("\n");
		command.append("-source " + root.getAbsolutePath());
		command.append("\n");
		if (deployPlan != null) {
			command.append("-plan " + deployPlan.getAbsolutePath());
		}
		LOG.logDebug(CorePlugin.createInfoStatus(command.toString()));
	}

	/*
	 * Fast swap module. returns true if swapped, false otherwise
	 */
	private boolean fastSwap(IWeblogicModule module, IProgressMonitor monitor) {
		JMXConnector connector = null;
		try {
			FastSwapTask task = new FastSwapTask();
			WlsJMXHelper helper = (WlsJMXHelper) getWlsJMXHelper();

			// check if wls version is at least 10.3
			String domainVersion = helper.getDomainAttribute("DomainVersion");
			String[] version = domainVersion.split("\\.");

			if (version.length < 2)
				return false;
			float wlsVersion = Float.valueOf(version[0] + "." + version[1])
					.floatValue();
			if (wlsVersion < 10.3) {
				return false;
			}

			// Checked before the JMX connection is obtained, so a disabled setting returns without
			// connecting.
			if (!checkFastSwapSettingOnEar(module))
				return false;

			// updating applications in fast swap mode requires a JMX
			// connection, so create it here
			connector = helper.getJMXConnector();
			task.setJMXConnector(connector);

			task.setApplication(module.getDeployName());

			boolean ret = true;

			if (module.getChildModules().size() > 0) {
				for (IWeblogicModule childModule : module.getChildModules()) {
					if (!childModule.redeploy())
						continue;
					IModule m = childModule.getModule();
					if (ModuleUtil.isEJBModule(m)) {
						// an EJB child swaps the whole application
						task.setModule(null);
						ret &= task.execute();
						// Returning here skips the remaining children, since the whole application
						// has just been swapped.
						return ret;
					}
					String subModule = childModule.getDeployName();
					task.setModule(subModule);
					ret &= task.execute();
				}
				return ret;
			}
			// A module without children is swapped as a whole, because setModule is not called on
			// this path.
			ret &= task.execute();
			return ret;

		} catch (Exception e) {
			String msg = CorePlugin.getString("errorFastswapModule", new Object[]{module.getDeployName()});
			LoggingService.logException("oracle.eclipse.tools.weblogic", e, msg);
		}
		return false;
	}

	/**
	 * Returns false only when some child marked for redeploy is an EJB module and the parent
	 * project's application descriptor has fast swap disabled; otherwise it returns true,
	 * including when there are no children. The descriptor is disposed on both exits.
	 */
	private boolean checkFastSwapSettingOnEar(IWeblogicModule module) {
		for (IWeblogicModule child : module.getChildModules()) {
			IModule m = child.getModule();
			if (!child.redeploy() || !ModuleUtil.isEJBModule(m))
				continue; // only redeployed EJB children need fast swap enabled

			IProject project = module.getModule().getProject();

			IWebLogicAppDescriptor appDesc = WebLogicDescriptorFactory
					.getAppDescriptor(project);
			IFastSwapSettings fastSwap = appDesc.getFastSwapSettings();

			if (!fastSwap.isEnabled().content()) {
				appDesc.dispose();
				return false;
			}
			appDesc.dispose();
		}
		return true;
	}

	/**
	 * Stops one module and waits for the result; failures are logged at info level and not thrown,
	 * so callers carry on.
	 */
	private void stopModule(TargetModuleID id, IProgressMonitor monitor)
			throws CoreException {
		try {
			monitor.subTask(CorePlugin.getString("msgPublishStopModule",
					new Object[] { id.getModuleID() }));
			WebLogicDeploymentManager dm = getDeploymentManager(monitor);
			LOG.logDebug(CorePlugin.createInfoStatus("***dm.stop (stopModule) "	+ id.getModuleID()));
			ProgressObject po = dm.stop(new TargetModuleID[] { id });
			DeploymentProgressListener dpl = new DeploymentProgressListener(po, weblogicServer);
			dpl.watch(monitor);
			
			if (LOG.isDebugEnabled())
				LOG.logDebug(CorePlugin.createInfoStatus("Stopped "	+ id.getModuleID()));
		} catch (CoreException ce) {
			String msg = CorePlugin.getString("errorPublishStopModule",	new Object[] { id.getModuleID() });
			IStatus status = CorePlugin.createMultiStatus(msg,
					new IStatus[] { ce.getStatus() });
			LOG.logInfo(status);
		}

	}

	/**
	 * Starts all the given IDs in one call; id[0] names the module in the messages, so the array
	 * must not be empty. A failure is logged as a warning and rethrown, wrapped with that name.
	 */
	private void startModule(TargetModuleID[] id, IProgressMonitor monitor)
			throws CoreException {
		try {
			monitor.subTask(CorePlugin.getString("msgPublishStartModule",  new Object[] { id[0].getModuleID() }));
			WebLogicDeploymentManager dm = getDeploymentManager(monitor);
			LOG.logDebug(CorePlugin
					.createInfoStatus("***dm.start (startModule) " + id[0].getModuleID()));
			ProgressObject po = dm.start(id);
			DeploymentProgressListener dpl = new DeploymentProgressListener(po, weblogicServer);
			dpl.watch(monitor);
			
			if (LOG.isDebugEnabled())
				LOG.logDebug(CorePlugin.createInfoStatus("Started "
						+ id[0].getModuleID()));
		} catch (CoreException ce) {
			LOG.log(CorePlugin.createWarnStatus("***Failed to start module "
					+ id[0].getModuleID(), ce));
			String msg = CorePlugin.getString("errorPublishStartModule",
					new Object[] {id[0].getModuleID()});
			IStatus status = CorePlugin.createMultiStatus(msg,
					new IStatus[] { ce.getStatus() });
			throw new CoreException(status);
		}

	}

	/**
	 * Looks the module up by deploy name, then by that name plus a suffix chosen from the module
	 * type: "jst.ear" adds ".ear" and "jst.web" adds ".war", so "shop" is retried as "shop.ear".
	 * Returns false when neither name is on the server; otherwise it undeploys under the name that
	 * matched.
	 */
	public boolean undeploy(IWeblogicModule module, IProgressMonitor monitor)
			throws CoreException {
		String moduleName = module.getDeployName();
		TargetModuleID[] id = getTargetModuleID(moduleName, null, monitor);
		if (id == null || id.length == 0) {
			String moduleTypeId = module.getModule().getModuleType().getId();
			if (moduleTypeId.equals("jst.ear"))
				moduleName += ".ear";
			else if (moduleTypeId.equals("jst.web"))
				moduleName += ".war";
			id = getTargetModuleID(moduleName, null, monitor);
			if (id == null || id.length == 0) {
				if (LOG.isDebugEnabled())
					LOG.logInfo(CorePlugin.createWarnStatus("Module "	+ moduleName+ " was not found on the server.  "	+ "Unable to perform undeploy."));
				return false;
			}
		}

		return undeploy(moduleName, monitor);
	}

	/**
	 * No target filter, so the module is undeployed from every target it is on.
	 */
	public boolean undeploy(String moduleName, IProgressMonitor monitor)
			throws CoreException {
		return undeploy(moduleName, (String) null, monitor);
	}
	

	/**
	 * fromTarget - if non-null, the target(server/cluster) from which the module should be undeployed.
	 */
	public boolean undeploy(String moduleName, String fromTarget, IProgressMonitor monitor)
			throws CoreException {
		// Undeploys a top-level module from all its targets or from the named one only. It returns
		// false for unknown names, logging a warning except for the generated EAR, and for
		// submodules, which are skipped. Errors of WARNING severity are wrapped under a separate
		// warning message.
		monitor.beginTask(NLS.bind(
				Messages.publishingModule,
				moduleName), 100);
		monitor.subTask(CorePlugin.getString("msgPublishUndeployModule",
				new Object[] { moduleName }));
		ClassLoader savedThreadLoader = Thread.currentThread()
				.getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());

		try {
			// A null deploy path keeps the lookup read-only.
			TargetModuleID[] id = getTargetModuleID(moduleName, null, monitor);
			if(id == null || id.length == 0) {
				if (LOG.isDebugEnabled() && !moduleName.equals("_auto_generated_ear_"))
					LOG.logInfo(CorePlugin.createWarnStatus("Module "
							+ moduleName
							+ " was not found on the server.  "
							+ "Unable to perform undeploy."));
				return false;
			}
			
			if (id[0].getParentTargetModuleID() != null) {
				if (LOG.isDebugEnabled())
					LOG.logDebug(CorePlugin.createInfoStatus("Undeploy called "
							+ "on submodule " + moduleName + ".  Skipping"));
				return false;
			}

			if (!weblogicServer.isRemote()) {
			}
			if (fromTarget != null) {
				// When no ID is on fromTarget, id stays unchanged and the module is undeployed
				// from every target.
				for(TargetModuleID tid : id) {
					if(tid.getTarget().getName().equals(fromTarget)) {
						id = new TargetModuleID[]{tid};
					}
				}
			}
			return undeploy(moduleName, id, monitor);
		} catch (CoreException ce) {
			if (ce.getStatus().getSeverity() == IStatus.WARNING) {
				String msg = CorePlugin.getString(
						"errorPublishUndeployModuleWarning",
						new Object[] { moduleName });
				IStatus status = CorePlugin.createMultiStatus(msg,
						new IStatus[] { ce.getStatus() });
				throw new CoreException(status);
			}
			String msg = CorePlugin.getString("errorPublishUndeployModule",
					new Object[] { moduleName });
			IStatus status = CorePlugin.createMultiStatus(msg,
					new IStatus[] { ce.getStatus() });
			throw new CoreException(status);
		} finally {
			// switch back to the saved context class loader
			Thread.currentThread().setContextClassLoader(savedThreadLoader);
			monitor.done();
		}
	}

	/**
	 * Undeploys the given IDs and updates the cache: the generated EAR triggers a full reload, and
	 * any other module has its entries for the returned targets removed. Returns true when a
	 * returned ID has the same module ID as a requested one. On failure the cache is reloaded and
	 * the module looked up again: if it is gone, the error is logged as a warning and true is
	 * returned; otherwise the error is rethrown.
	 */
	private boolean undeploy(String moduleName, TargetModuleID[] id, IProgressMonitor monitor) throws CoreException {
		WebLogicDeploymentManager dm = getDeploymentManager(monitor);
		LOG.logDebug(CorePlugin.createInfoStatus("***dm.undeploy (undeploy) "
				+ moduleName
				+ " from targets " + Arrays.toString(id)));

		try {
			DeploymentOptions deploymentOptions = getDeploymentOptions(moduleName);
			ProgressObject po = dm.undeploy(id, deploymentOptions);
			DeploymentProgressListener dpl = new DeploymentProgressListener(po, weblogicServer);
			dpl.watch(monitor);

			TargetModuleID[] resultIDs = po.getResultTargetModuleIDs();
			// resultIDs[0] is read, so the server is expected to report at least one ID.
			if(resultIDs[0].getModuleID().equals("_auto_generated_ear_")) {
				clearModuleNameCache();
			} else {
				removeFromModuleNameCache(resultIDs);
			}

			boolean requestInResult = false;
			for (TargetModuleID resultID : resultIDs) {
				for (TargetModuleID moduleId : id) {
					if (resultID.getModuleID().equals(moduleId.getModuleID())) {
						requestInResult = true;
						if (LOG.isDebugEnabled())
							LOG.logDebug(CorePlugin.createInfoStatus("Module "
									+ moduleName + " was undeployed sucessfully."));
						break;
					}
				}
			}
			return requestInResult;

		} catch (CoreException ce) {
			clearModuleNameCache();
			id = getTargetModuleID(moduleName, null, monitor);
			if (id == null) {
				// module was undeployed
				String msg = CorePlugin.getString("errorPublishUndeployWarn", new Object[] { moduleName });
				IStatus status = CorePlugin.createWarnStatus(msg, ce);
				LOG.logInfo(status);
				return true;
			} else
				// module was NOT undeployed
				throw ce;
		}
	}

	/**
	 * With checkIfExisting false, no lookup is done: an empty ID array is passed, and the name in
	 * the options alone drives the undeploy. Returns true when the server reports any result ID,
	 * and the name cache is not updated on this path.
	 */
	public boolean undeploy(String moduleName, boolean checkIfExisting,
			IProgressMonitor monitor) throws CoreException {
		if (checkIfExisting)
			return undeploy(moduleName, monitor);

		monitor.beginTask(NLS.bind(Messages.publishingModule, moduleName), 100);
		monitor.subTask(CorePlugin.getString("msgPublishUndeployModule",
				new Object[] { moduleName }));
		ClassLoader savedThreadLoader = Thread.currentThread()
				.getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());

		try {
			WebLogicDeploymentManager dm = getDeploymentManager(monitor);
			LOG.logDebug(CorePlugin
					.createInfoStatus("***dm.undeploy (undeploy) " + moduleName));

			DeploymentOptions deploymentOptions = getDeploymentOptions(moduleName);
			ProgressObject po = dm.undeploy(new TargetModuleID[0],
					deploymentOptions);
			DeploymentProgressListener dpl = new DeploymentProgressListener(po,
					weblogicServer);
			dpl.watch(monitor);

			TargetModuleID[] resultIDs = po.getResultTargetModuleIDs();
			return (resultIDs.length > 0);
		} catch (CoreException ce) {
			if (ce.getStatus().getSeverity() == IStatus.WARNING) {
				String msg = CorePlugin.getString(
						"errorPublishUndeployModuleWarning",
						new Object[] { moduleName });
				IStatus status = CorePlugin.createMultiStatus(msg,
						new IStatus[] { ce.getStatus() });
				throw new CoreException(status);
			}
			String msg = CorePlugin.getString("errorPublishUndeployModule",
					new Object[] { moduleName });
			IStatus status = CorePlugin.createMultiStatus(msg,
					new IStatus[] { ce.getStatus() });
			throw new CoreException(status);
		} finally {
			// switch back to the saved context class loader
			Thread.currentThread().setContextClassLoader(savedThreadLoader);
			monitor.done();
		}
	}

	/**
	 * Returns the cached manager, or creates one and validates it through createTarget, which also
	 * fills targets. A validation failure releases the new manager and rethrows, leaving manager
	 * null and isConnected false. A creation failure becomes a CoreException naming the host and
	 * user.
	 */
	public synchronized WebLogicDeploymentManager getDeploymentManager(
			IProgressMonitor monitor) throws CoreException {
		if (manager != null)
			return manager;
		try {
			WebLogicDeploymentManager dm = createDeploymentManager(context, monitor);
			try {
				targets = createTarget(dm, monitor);
			} catch (CoreException ce) {
				close(dm);
				throw ce;
			}
			manager = dm;
			isConnected = true;
			return manager;
		} catch (DeploymentManagerCreationException dmce) {
			String msg = CorePlugin.getString("errorDeploymentManager",
					new Object[] { weblogicServer.getHostname(),
							cred.getUsername() });
			CoreException ce = new CoreException(CorePlugin
					.createErrorStatus(msg + "\n" + dmce
							.toString()));
			throw ce;
		}
	}

	/**
	 * Uses SessionHelper's remote manager for remote servers and the local one otherwise, with the
	 * same protocol, host, port and credentials; the port is the HTTPS port when SSL is enabled.
	 * SSL system properties are set before connecting. The identity hash logged here matches the
	 * one in the later release message.
	 */
	private WebLogicDeploymentManager createDeploymentManager(ThreadContext context, IProgressMonitor monitor)
			throws DeploymentManagerCreationException, CoreException {
		if (monitor != null)
			monitor.subTask(CorePlugin.getString("msgPublishGetConnection", new Object[0]));
		long t1 = System.currentTimeMillis();

		if ("true".equals(System.getProperty("debug.wlsDeployment"))) {
			System.out
					.println("CreateDeploymentManager in thread: "
							+ Thread.currentThread()
									.getName());
		}
		WebLogicDeploymentManager deployManager = null;
		weblogicServer.setSSLSystemProperties();
		String protocol = weblogicServer.getProtocol();
		String hostName = weblogicServer.getHostname();
		int port = weblogicServer.isUseSSLPort() ? weblogicServer
				.getHttpsPort() : info.getPortNumber();

		String adminUser = cred.getUsername();
		String adminPassword = cred.getPassword();
		if (weblogicServer.isRemote())
			deployManager = SessionHelper.getRemoteDeploymentManager(protocol,
					hostName, port + "", adminUser, adminPassword);
		else
			deployManager = SessionHelper.getDeploymentManager(protocol,
					hostName, port + "", adminUser, adminPassword);

		LOG.logDebug(CorePlugin.createInfoStatus("Creating Deployment manager..."));
		long t2 = System.currentTimeMillis();

		LOG.logDebug(CorePlugin.createInfoStatus("Elapsed time "+ (t2 - t1) + "ms"));
		String connectionString = weblogicServer.getServer().getName() + " "+ protocol + "://" + hostName + ":" + port;
		LOG.logDebug(CorePlugin.createInfoStatus("Deployment manager created :"	+ "[" + connectionString	+ "]@"+ System.identityHashCode(deployManager)));
		return deployManager;

	}

	/**
	 * Releases the manager, then restores the JNDI properties removed when the context was
	 * prepared.
	 */
	private void disposeDeploymentManager(DeploymentManager mgr,
			ThreadContext ctx) {
		LOG.logDebug(CorePlugin.createInfoStatus("Releasing deployment manager "
				+":["+ weblogicServer.getServer().getName()
				+ "]@" + System.identityHashCode(mgr)));
		close(mgr);
		unprepareJNDI(ctx);
	}

	/**
	 * Does its checks only when a JMX helper exists; otherwise it returns OK. It reconnects from
	 * scratch, then requires the running domain's Name attribute. For a remote server, the local
	 * installation's version string must occur in the domain version. For a local server, the
	 * domain name and config version must equal the running domain's, and the root directory must
	 * match the domain path after canonicalizing. On success the deployment manager is created.
	 * Status code 5002 is used for a SecurityException and 5003 for mismatches and other
	 * exceptions, while a CoreException returns its own status.
	 */
	public IStatus validateRemote(WeblogicServer server) {
		// switch context class loader
		ClassLoader savedThreadLoader = Thread.currentThread()
				.getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());

		int code = 5003;

		try {
			synchronized (INIT_LOCK) {
				server.setSSLSystemProperties();

				if (wlsJMXHelper != null) {
					disconnect();
					// initialize takes INIT_LOCK again, which Java allows because a thread can
					// re-enter a monitor it already holds.
					this.initialize(server);
					String domainName = wlsJMXHelper
							.getDomainAttribute("Name");
					if (domainName == null) {
						code = 5003;
						String msg = "Unable to validate WebLogic domain.\nPlease make sure the running WebLogic instance is an Administration Server";
						LoggingService.logWarning("oracle.eclipse.tools.weblogic",msg);
						return CorePlugin.createErrorStatus(
								msg, new Exception(""), code);
					}
					
					String domainVersion = wlsJMXHelper
							.getDomainAttribute("DomainVersion");
					String thisName = server.getServerInfo().getDomainName();
					String thisVersion = server.getServerInfo().getConfigVersion();
					
					if (server.isRemote()) {
						IPath wlsPath = server.getWeblogicHome();
						IRuntimeComponentVersion localVersion = WlsRuntimeComponentType
								.detectVersion(new File(wlsPath.toPortableString()));
						String strLocalVersion = localVersion.getVersionString();
						if (strLocalVersion != null && domainVersion.indexOf(strLocalVersion) < 0) {
							wlsJMXHelper.disconnect();
							code =5003;
							String msgTitle = "The domain version does not match the running server.";
							String msg = "Server watcher["
									+ server.getServer().getName() + "]:"
									+ msgTitle;
							msg += "\nThe running domain: "+ domainName +" Version: "+ domainVersion;
							msg += "\nThis domain: "+ thisName + " Version: "+ strLocalVersion;
							LoggingService.logInfo("oracle.eclipse.tools.weblogic",msg);
							return CorePlugin.createErrorStatus(msgTitle,
									new Exception(msgTitle), code);
						}
						
						// Creating the manager here also checks the domain and server names
						// through createTarget.
						getDeploymentManager(new NullProgressMonitor());
						return CorePlugin.STATUS_OK;
					} 
					
					if (!thisName.equals(domainName)
							|| !thisVersion.equals(domainVersion)) {
						wlsJMXHelper.disconnect();
						code = 5003;
						String msgTitle = CorePlugin
								.getString("errorValidateDomain", new Object[0]);
						String msg = "Server watcher["
								+ server.getServer().getName() + "]:"
								+ msgTitle;
						msg += "\nThe running domain: "+ domainName +" Version: "+ domainVersion;
						msg += "\nThis domain: "+ thisName + " Version: "+ thisVersion;
						LoggingService.logInfo("oracle.eclipse.tools.weblogic",msg);
						return CorePlugin.createErrorStatus(msgTitle,
								new Exception(msgTitle), code);
					}
					String domainRootDirectory = wlsJMXHelper
							.getDomainRootDirectory();
					// check if the domain Root directory matches the
					// domainPath
					if (domainRootDirectory == null) {
						throw new Exception(CorePlugin
								.getString("errorValidateDomain", new Object[0]));
					} else {
						// cut off a trailing "."
						if (domainRootDirectory.length() > 1
								&& domainRootDirectory.endsWith(".")) {
							domainRootDirectory = domainRootDirectory
									.substring(0, domainRootDirectory
											.length() - 1);
						}
						// Example: "/domains/base/." is cut to "/domains/base"; canonical paths
						// then resolve relative parts and links before the comparison.
						File f1 = new File(domainRootDirectory);
						File f2 = new File(server.getDomainPath()
								.toOSString());
						if (!f1.getCanonicalPath().equals(
								f2.getCanonicalPath())) {
							wlsJMXHelper.disconnect();
							code =5003;
							String msgTitle = CorePlugin
									.getString("errorValidateDomain", new Object[0]);
							String msg = "Server watcher["
									+ server.getServer().getName() + "]:"
									+ msgTitle;
							msg += "\nDomain RootDirectory retrieved from the MBean of running server is: "
									+ domainRootDirectory;
							msg += "\nDomain RootDirectory of this server: "
									+ f2.getAbsolutePath();
							LoggingService.logInfo(
									"oracle.eclipse.tools.weblogic", msg);
							return CorePlugin.createErrorStatus(msgTitle,
									new Exception(msgTitle), code);
						}
					}
					// Reached only for local servers whose checks all passed; the manager creation
					// validates the names once more in createTarget.
					getDeploymentManager(new NullProgressMonitor());
				}

			}
		} catch (SecurityException e) {
			code = 5002;
			String msg = CorePlugin.getString("errorValidateConnection2", new Object[0]);
			msg += e.getMessage();
			msg += CorePlugin.getString("errorAuthenticationError", new Object[0]);
			LoggingService.logError("oracle.eclipse.tools.weblogic", msg);
			return CorePlugin.createErrorStatus(e.getMessage(), e, code);
		} catch (CoreException e) {
			LoggingService.logError("oracle.eclipse.tools.weblogic", e.getStatus()
					.getMessage());
			return e.getStatus();
		} catch (Exception e) {
			code = 5003;
			String msg = CorePlugin.getString("errorValidateDomain", new Object[0]);
			CorePlugin.getLevelLog().log(
					CorePlugin.createErrorStatus(msg, e, code));
			return CorePlugin.createErrorStatus(msg, e, code);
		} finally {
			// switch back to the saved context class loader
			Thread.currentThread().setContextClassLoader(savedThreadLoader);
		}
		return CorePlugin.STATUS_OK;

	}

	/**
	 * A RuntimeException from release is logged as a warning and not rethrown, so teardown
	 * continues.
	 */
	private void close(DeploymentManager mgr) {
		if (mgr == null)
			return;

		try {
			mgr.release();
		} catch (RuntimeException re) {
			CorePlugin.getLevelLog().log(CorePlugin.createWarnStatus("", re));
		}
	}

	/**
	 * Checks that the connected domain has the configured name (code 5003) and, when a server name
	 * is configured, that it is among the domain's targets (code 5004). Returns every target, not
	 * just the matching one; a null domain name or server name skips that check.
	 */
	private Target[] createTarget(WebLogicDeploymentManager manager,
			IProgressMonitor monitor) throws CoreException {
		String domain = manager.getDomain();
		String domainName = info.getDomainName();
		if (domainName != null && !domainName.equals(domain)) {
			int code = 5003;
			String msg = CorePlugin.getString(
					"errorPublishConnectionDomainMismatched", new Object[] {
							info.getDomainName(), weblogicServer.getHostname() });
			throw new CoreException(CorePlugin.createErrorStatus(msg, null,
					code));
		}

		Target[] all = manager.getTargets();
		if (info.getServerName() == null) {
			return all;
		}

		if (all != null && all.length != 0) {

			for (Target tar : all) {
				if (tar.getName().equals(info.getServerName())) {
					return all;
				}
			}
		}
		int code = 5004;
		String msg = CorePlugin.getString(
				"errorPublishConnectionServerMismatched", new Object[] {
						info.getServerName(), weblogicServer.getHostname() });
		throw new CoreException(CorePlugin.createErrorStatus(msg, null, code));

	}

	/**
	 * Makes sure targets is filled, then returns the configured deployment targets rather than all
	 * of them.
	 */
	Target[] getTargets(IProgressMonitor monitor) throws CoreException {
		if (targets == null) {
			WebLogicDeploymentManager dm = getDeploymentManager(monitor);
			targets = createTarget(dm, monitor);
		}

		return getDeploymentTargets(monitor);
	}

	/**
	 * Takes the first domain target as the admin server target.
	 */
	Target getAdminServerTarget(IProgressMonitor monitor) throws CoreException {
		if (targets == null) {
			WebLogicDeploymentManager dm = getDeploymentManager(monitor);
			targets = createTarget(dm, monitor);
		}

		return targets[0];
	}
	
	/**
	 * A local server in split source mode (the attribute defaults to true) and a server without
	 * configured targets both use the first domain target only. Otherwise the comma list is
	 * matched by exact name, so "server1,server2" on a domain with only server1 gives [server1],
	 * and " server2" with a leading space matches nothing; the result can be empty.
	 */
	Target[] getDeploymentTargets(IProgressMonitor monitor) throws CoreException {
		if (targets == null) {
			WebLogicDeploymentManager dm = getDeploymentManager(monitor);
			targets = createTarget(dm, monitor);
		}
		// server
		Server server = (Server) weblogicServer.getServer();
		if (server instanceof ServerWorkingCopy) {
			server = (Server) ((ServerWorkingCopy) server).getOriginal();
		}
		String targetsVal = server.getAttribute("deployment_targets", "");
		// for split source, always use admin server
		boolean isSplirSource = server.getAttribute("RUN_WEB_MODULE_FROM_WORKSPACE", true);
		if (!weblogicServer.isRemote() && isSplirSource ) 
			return new Target[] {targets[0]};
		// no targets specify on server, try admin server
		if (targetsVal.length() == 0) {
			return new Target[] {targets[0]};
		}
		// target value is "server1,server2"
		String[] publishTargets = targetsVal.split(",");
		HashSet<String> serverNameSet = new HashSet<String>();
		for(String s : publishTargets) {
			serverNameSet.add(s);
		}
		List<Target> list = getTargetsByNames(serverNameSet);
		Target[] ret = new Target[list.size()];
		list.toArray(ret);
		return ret;
	}	

	/**
	 * The result follows the domain's target order, not the order of the names.
	 */
	private List<Target> getTargetsByNames(HashSet<String> names) {
		ArrayList<Target> list = new ArrayList<Target>();
		for (Target t : targets) {
			String targetName = t.getName();
			if (names.contains(targetName))
				list.add(t);
		}
		return list;
	}

	/**
	 * Returns the cached IDs for a name, or null if there are none. For a local server with a
	 * deploy path, it first aligns the module with the configured targets: IDs on targets no
	 * longer configured are undeployed and dropped, and configured targets without an ID get a
	 * fresh distribute and start. Example: cached on AdminServer and m1, configured AdminServer
	 * and m2: m1 is undeployed, m2 deployed, and IDs for AdminServer and m2 are returned.
	 */
	TargetModuleID[] getTargetModuleID(String moduleName, File deployPath, IProgressMonitor monitor) throws CoreException {
		if (mapModuleNameToId == null)
			initModuleNameCache(monitor);
		ArrayList<TargetModuleID> idList = mapModuleNameToId.get(moduleName);
		if (idList == null || idList.size() == 0)
			return null;
		Target[] targets = getDeploymentTargets(monitor);
		HashSet<String> targetNames = new HashSet<String>();
		for(Target t : targets) {
			targetNames.add(t.getName());
		}
		// for a local server with a deploy path, sync the module's targets with the deployment targets
		if (!weblogicServer.isRemote() && deployPath != null) {
			HashSet<String> existingTargetNames = new HashSet<String>();
			List<TargetModuleID> targetsToRemove = new ArrayList<TargetModuleID>();
			// Removing through the iterator edits the cached list itself, so the change is visible
			// to later lookups even before the undeploy below runs.
			for (Iterator<TargetModuleID> it = idList.iterator(); it.hasNext();) {
				TargetModuleID tmid = it.next(); 
				String name = tmid.getTarget().getName();
				if (targetNames.contains(name)) {
					existingTargetNames.add(name);
				}
				else {
					// Not remote deployment, and the target isn't in the list, 
					// undeploy
					it.remove();
					targetsToRemove.add(tmid);
				}
			}
			if (targetsToRemove.size() > 0) {
				TargetModuleID[] targetsToRemoveArray = new TargetModuleID[targetsToRemove.size()];
				targetsToRemove.toArray(targetsToRemoveArray);
				// The private undeploy also tries to remove these targets from the cache, and its
				// boolean result is ignored here.
				undeploy(moduleName, targetsToRemoveArray, monitor);
			}
			
			// now check if there are any targets in the list that are not deployed, deploy them 
			targetNames.removeAll(existingTargetNames);
			// What remains in targetNames are the configured targets that had no ID.
			List<Target> list = getTargetsByNames(targetNames);
			if (list.size() > 0) {
				Target[] deployTargets = new Target[list.size()];
				deployTargets = list.toArray(deployTargets);
				TargetModuleID[] newTmids = deploy(moduleName, deployTargets, deployPath, monitor);
				for(TargetModuleID id : newTmids) {
					idList.add(id);
				}
			}
		}
		mapModuleNameToId.put(moduleName, idList);		
		TargetModuleID[] ret = new TargetModuleID[idList.size()];		
		ret = idList.toArray(ret);
		return ret;
	}


	/**
	 * Replaces the map with a new synchronized one and fills it by asking the server for each J2EE
	 * type on the configured deployment targets. Any exception, including one from connecting,
	 * becomes a CoreException, and the map keeps whatever was added before the failure.
	 */
	private void initModuleNameCache(IProgressMonitor monitor)
			throws CoreException {

		monitor.subTask(CorePlugin.getString("msgPublishCheckModules", new Object[0]));
		mapModuleNameToId = Collections
				.synchronizedMap(new HashMap<String, ArrayList<TargetModuleID>>());
		LOG.logDebug(CorePlugin
				.createInfoStatus("***dm.getAvailableModules (initModuleNameCache)"));
		ModuleType[] types = ALL_J2EE_MODULE_TYPES;

		try {
			WebLogicDeploymentManager dm = getDeploymentManager(monitor);
			for (ModuleType type : types) {
				if (type == null || targets == null)
					continue;

				TargetModuleID[] ids = dm.getAvailableModules(type,
						getTargets(monitor));

				addToModuleNameCache(ids);
			}

		} catch (Exception te) {
			throw new CoreException(CorePlugin.createErrorStatus(te
					.getMessage(), te));
		}

	}

	/**
	 * Not just a clear: the map is emptied and reloaded from the server at once, so this connects
	 * and can throw.
	 */
	private void clearModuleNameCache() throws CoreException {

		if (mapModuleNameToId != null)
			mapModuleNameToId.clear();
		initModuleNameCache(new NullProgressMonitor()); 
	}

	/**
	 * For each ID, drops that module's cached entries on a target with the same name; does nothing
	 * while the cache is unloaded.
	 */
	private void removeFromModuleNameCache(TargetModuleID[] ids) {
		if (mapModuleNameToId == null)
			return;
		for (TargetModuleID id : ids) {
			ArrayList<TargetModuleID> list = mapModuleNameToId.get(id
					.getModuleID());
			for(Iterator<TargetModuleID> it = list.iterator(); it.hasNext();) {
				TargetModuleID tid = it.next();
				if (tid.getTarget().getName().equals(id.getTarget().getName())) {
					it.remove();
				}
			}
			mapModuleNameToId.put(id
					.getModuleID(), list);
		}
	}

	/**
	 * A no-op while the cache is unloaded, since getTargetModuleID will load it from the server
	 * later.
	 */
	private void addToModuleNameCache(TargetModuleID[] ids) {

		if (mapModuleNameToId == null )
			return;

		//do nothing if the tmids are null or empty
		if ( ids == null || ids.length == 0) {
			return;
		}

		for (TargetModuleID id : ids) {
			String moduleName = id.getModuleID();
			addToModuleNameCache(moduleName, id);
		}
	}

	/**
	 * Keeps one ID per target, so a second ID for the same Target object is ignored. Targets are
	 * compared by reference here, while removal compares names. Assumes the cache is loaded.
	 */
	void addToModuleNameCache(String moduleName,
			TargetModuleID targetId) {
		ArrayList<TargetModuleID> idList = mapModuleNameToId.get(moduleName);
		if (idList != null) {
			Target target = targetId.getTarget();
			boolean isTargetExisting = false;
			for(TargetModuleID id2 : idList) {
				if (id2.getTarget() == target) {
					isTargetExisting = true;
					break;
				}
			}
			if (!isTargetExisting) 
				idList.add(targetId);
		}
		else {
			idList = new ArrayList<TargetModuleID>();
			idList.add(targetId);
			mapModuleNameToId.put(moduleName, idList);
		}
	}


	/**
	 * Removes the six standard JNDI naming properties from the JVM-wide System properties and
	 * remembers the values that were set; absent ones are not recorded. Every thread sees the
	 * change until unprepareJNDI runs.
	 */
	private static void prepareJNDI(ThreadContext context) {
		if (context == null)
			return;

		context.swapJNDI = new HashMap<String, String>();
		addProp(Context.INITIAL_CONTEXT_FACTORY, context.swapJNDI);
		addProp(Context.OBJECT_FACTORIES, context.swapJNDI);
		addProp(Context.STATE_FACTORIES, context.swapJNDI);
		addProp(Context.URL_PKG_PREFIXES, context.swapJNDI);
		addProp(Context.PROVIDER_URL, context.swapJNDI);
		addProp(Context.DNS_URL, context.swapJNDI);
	}

	/**
	 * System.clearProperty returns the previous value, or null when the property was unset, so
	 * only properties that had a value are saved.
	 */
	private static void addProp(String key, Map swap) {
		String prop = System.clearProperty(key);
		if (prop != null) {
			swap.put(key, prop);
		}
	}

	/**
	 * Writes the saved values back over whatever is set at that time, then drops the map so a
	 * second call changes nothing.
	 */
	private static void unprepareJNDI(ThreadContext context) {
		if (context == null)
			return;

		if (context.swapJNDI == null)
			return;

		Properties props = System.getProperties();
		for (Map.Entry<String, String> entry : context.swapJNDI.entrySet()) {
			props.setProperty(entry.getKey(), entry.getValue());
		}
		context.swapJNDI = null;
	}

	/**
	 * Reconnects to see the current state, then lists EAR, EJB and WAR modules. Each entry is the
	 * type prefix plus the path from the top parent down, each part followed by "/": a WAR "web"
	 * inside EAR "shop" gives "war:shop/web/". Cancellation between queries returns an empty
	 * array, and any error is wrapped as a CoreException.
	 */
	public String[] getJ2EEModules(IProgressMonitor monitor) throws CoreException {

		// switch context class loader
		ClassLoader savedThreadLoader = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());

		try {
			// release the deployment manager to refresh the module status
			releaseDeploymentManager();

			// The release above also cleared context, so the new manager is created without the
			// JNDI properties being cleared again.
			WebLogicDeploymentManager manager = getDeploymentManager(monitor);
			if (manager == null) 
				return new String[0];

			List<String> result = new ArrayList<String>();
			Target[] allTargets = manager.getTargets();
			// Only the first target is queried, so modules deployed only to other targets are not
			// listed.
			Target[] targets = {allTargets[0]};
			if (monitor.isCanceled()) {
				return new String[0];
			}
			TargetModuleID[] mods = null;
			mods = manager.getAvailableModules(ModuleType.EAR, targets);
			for (int i = 0; mods != null && i < mods.length; i++) {
				StringBuilder entry = new StringBuilder();
				TargetModuleID parent = mods[i];
				
				while (parent != null) {
					entry.insert(0, "/");
					entry.insert(0, parent.getModuleID());
					parent = parent.getParentTargetModuleID();
				}
				entry.insert(0, "ear:" );
				result.add(entry.toString());
			}
			if (monitor.isCanceled()) {
				return new String[0];
			}
			mods = manager.getAvailableModules(ModuleType.EJB, targets);
			for (int i = 0; mods != null && i < mods.length; i++) {
				StringBuilder entry = new StringBuilder();
				TargetModuleID parent = mods[i];
				while (parent != null) {
					entry.insert(0, "/");
					entry.insert(0, parent.getModuleID());
					parent = parent.getParentTargetModuleID();
				}
				entry.insert(0, "ejb:" );
				result.add(entry.toString());
			}
			if (monitor.isCanceled()) {
				return new String[0];
			}
			mods = manager.getAvailableModules(ModuleType.WAR, targets);
			for (int i = 0; mods != null && i < mods.length; i++) {
				StringBuilder entry = new StringBuilder();
				TargetModuleID parent = mods[i];
				while (parent != null) {
					entry.insert(0, "/");
					entry.insert(0, parent.getModuleID());
					parent = parent.getParentTargetModuleID();
				}
				entry.insert(0, "war:" );
				result.add(entry.toString());
			}
			return result.toArray(new String[result.size()]);
		} catch (Exception te) {
			String msg = CorePlugin.getString("errorModuleGeneral", new Object[0]);
			throw new CoreException(CorePlugin.createErrorStatus(msg, te));
		} finally {
			// switch back to the saved context class loader
			Thread.currentThread().setContextClassLoader(savedThreadLoader);
		}
	}

	/**
	 * Lists modules of every WebLogic module type on every domain target, without reconnecting.
	 * Every entry gets the "ear:" prefix whatever its type, in the same path form as
	 * getJ2EEModules. Cancellation before or after the queries returns an empty array.
	 */
	public String[] getAllModules(IProgressMonitor monitor)
	throws CoreException {

		// switch context class loader
		ClassLoader savedThreadLoader = Thread.currentThread()
				.getContextClassLoader();
		Thread.currentThread().setContextClassLoader(
				this.getClass().getClassLoader());

		try {
			WebLogicDeploymentManager manager = getDeploymentManager(monitor);
			if (manager == null)
				return new String[0];
			List<String> result = new ArrayList<String>();
			Target[] targets = manager.getTargets();
			if (monitor.isCanceled()) {
				return new String[0];
		}
	
			for (ModuleType type : ALL_MODULE_TYPES) {
				if (type == null)
					continue;
				TargetModuleID[] mods = null;
				mods = manager.getAvailableModules(type, targets);
				for (int i = 0; mods != null && i < mods.length; i++) {
					StringBuilder entry = new StringBuilder();
					TargetModuleID parent = mods[i];

					while (parent != null) {
						entry.insert(0, "/");
						entry.insert(0, parent.getModuleID());
						parent = parent.getParentTargetModuleID();
					}
					entry.insert(0, "ear:" );
					result.add(entry.toString());
				}
			}

			if (monitor.isCanceled()) {
				return new String[0];
			}
			return result.toArray(new String[result.size()]);
		} catch (Exception te) {
			String msg = CorePlugin.getString("errorModuleGeneral", new Object[0]);
			throw new CoreException(CorePlugin.createErrorStatus(msg, te));
		} finally {
			// switch back to the saved context class loader
			Thread.currentThread().setContextClassLoader(savedThreadLoader);
		}
	}

	/**
	 * Like getJ2EEModules, but over all domain targets, returning one string with ";" after each
	 * entry, e.g. "ear:shop/;war:shop/web/;". It has no cancellation checks and returns an empty
	 * string when nothing is deployed.
	 */
	public String getJ2EEModuleNames(IProgressMonitor monitor)
	throws CoreException {

		// switch context class loader
		ClassLoader savedThreadLoader = Thread.currentThread()
				.getContextClassLoader();
		Thread.currentThread().setContextClassLoader(
				this.getClass().getClassLoader());

		StringBuilder ret = new StringBuilder();
		try {
			// release the deployment manager to refresh the module status
			releaseDeploymentManager();

			WebLogicDeploymentManager manager = getDeploymentManager(monitor);
			if (manager == null)
				return ret.toString();
			Target[] targets = manager.getTargets();

			TargetModuleID[] mods = null;
			mods = manager.getAvailableModules(ModuleType.EAR, targets);
			for (int i = 0; mods != null && i < mods.length; i++) {
				StringBuilder entry = new StringBuilder();
				TargetModuleID parent = mods[i];

				while (parent != null) {
					entry.insert(0, "/");
					entry.insert(0, parent.getModuleID());
					parent = parent.getParentTargetModuleID();
				}
				entry.insert(0, "ear:" );
				ret.append(entry.toString()+";");
			}
			mods = manager.getAvailableModules(ModuleType.EJB, targets);
			for (int i = 0; mods != null && i < mods.length; i++) {
				StringBuilder entry = new StringBuilder();
				TargetModuleID parent = mods[i];
				while (parent != null) {
					entry.insert(0, "/");
					entry.insert(0, parent.getModuleID());
					parent = parent.getParentTargetModuleID();
				}
				entry.insert(0, "ejb:" );
				ret.append(entry.toString()+";");
			}
			mods = manager.getAvailableModules(ModuleType.WAR, targets);
			for (int i = 0; mods != null && i < mods.length; i++) {
				StringBuilder entry = new StringBuilder();
				TargetModuleID parent = mods[i];
				while (parent != null) {
					entry.insert(0, "/");
					entry.insert(0, parent.getModuleID());
					parent = parent.getParentTargetModuleID();
				}
				entry.insert(0, "war:" );
				ret.append(entry.toString()+";");
			}
			return ret.toString();
		} catch (Exception te) {
			String msg = CorePlugin.getString("errorModuleGeneral", new Object[0]);
			throw new CoreException(CorePlugin.createErrorStatus(msg, te));
		} finally {
			// switch back to the saved context class loader
			Thread.currentThread().setContextClassLoader(savedThreadLoader);
		}
	}

	/**
	 * Loads the domain info helper class under either of two names, together with its two
	 * credential methods. The result is cached only when all three resolve, so a failure is
	 * retried on the next call. A missing method is logged only for runtimes older than 12.1.2, a
	 * check that reads weblogicServer, and any failure returns false.
	 */
	private boolean initDomainInfoHelper() {
		if (CLASS_DOMAIN_HELPER != null)
			return true;
		Class<?> c = null;
		Method user = null;
		Method pass = null;
		try {
			try {
				c = Class.forName("com.bea.plateng.domain.DomainInfoHelper");
			} catch (ClassNotFoundException cnfe) 
			{
				c = Class.forName("com.oracle.cie.domain.DomainInfoHelper");
			}
			user = c.getMethod("getAdminUser", PARAM);
			pass = c.getMethod("getAdminPassword", PARAM);
		
		} catch (ClassNotFoundException cnfe) {
			CorePlugin.getLevelLog().logDebug(CorePlugin.createInfoStatus("Cannot load DomainInfoHelper: "+ cnfe.toString()));
			cnfe.hashCode();
		} catch (NoSuchMethodException nsme) {
			String versionStr = weblogicServer.getServer().getRuntime().getRuntimeType().getVersion();
			WebLogicServerVersion version = WebLogicServerVersion.convert(versionStr);
			if (WebLogicServerVersion.VERSION_12_1_2.compareTo(version) > 0) {
				CorePlugin.getLevelLog().logDebug(CorePlugin.createInfoStatus("Cannot load DomainInfoHelper: "+ nsme.toString()));
			}
			nsme.hashCode();
		} catch (Exception e) {
			CorePlugin.getLevelLog().logDebug(CorePlugin.createInfoStatus("Cannot load DomainInfoHelper: "+ e.toString()));
			e.printStackTrace();
		}
		
		if (c != null && user != null && pass != null) {
			CLASS_DOMAIN_HELPER = c;
			METHOD_GET_ADMIN_USERNAME = user;
			METHOD_GET_ADMIN_PASSWORD = pass;
			return true;
		}
		CLASS_DOMAIN_HELPER = null;
		METHOD_GET_ADMIN_USERNAME = null;
		METHOD_GET_ADMIN_PASSWORD = null;
		return false;
	}

	/**
	 * With the helper, its getAdminPassword is called with the path and server name. Without it,
	 * the method reads boot.properties of the admin server named in the domain configuration, not
	 * serverName, and decrypts its "password" entry with the domain's encryption service. A
	 * missing file or any read or decrypt error gives null; only an InvocationTargetException from
	 * the helper becomes a CoreException.
	 */
	public String getAdminPassword(String path, String serverName) throws CoreException {

		// switch context class loader
		ClassLoader savedThreadLoader = Thread.currentThread()
				.getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());

		try {
			try {
				if (!initDomainInfoHelper()) 
				{				
					ServerConfiguration cfg = new ServerConfiguration(new Path(path));
					String adminServer = cfg.getServerInfo().getServerName();
					// A configuration without a server name falls back to "AdminServer" for the
					// boot.properties path.
					adminServer = adminServer==null ? "AdminServer" : adminServer;
					String bootPropPath = String.format(BOOT_PROPERTIES_PATH, adminServer);
					File bootProp = new File(path + bootPropPath);
					if (bootProp.exists()) {
						// read username and password from boot.properties file
						Properties props = new Properties();
						try {
							InputStream stream = new FileInputStream(bootProp);
							try {
								props.load(stream);
							} finally {
								try {
									stream.close();
								} catch (IOException e) {
								}
							}
	
							String result = props.getProperty("password");
							// An absent property makes result.toString() throw, and the catch
							// below turns that into null.
							result = decrypt(new File(path), result.toString());
							return result;
						} catch (Exception e) {
						}
					}
					// not a fatal error
					return null;
				}
				Object result = METHOD_GET_ADMIN_PASSWORD.invoke(
						CLASS_DOMAIN_HELPER, new Object[] { path, serverName });
				return (String) result;
			} catch (InvocationTargetException ite) {
				throw new CoreException(CorePlugin.createErrorStatus(ite
						.getMessage(), ite.getCause()));
			} catch (Exception iae) {
				return null;
			}
		} finally {
			// switch back to the saved context class loader
			Thread.currentThread().setContextClassLoader(savedThreadLoader);
		}
	}

	/**
	 * Mirrors getAdminPassword for the "username" entry; any Throwable other than an
	 * InvocationTargetException is printed and gives null.
	 */
	public String getAdminUsername(String path, String serverName) throws CoreException {

		// switch context class loader
		ClassLoader savedThreadLoader = Thread.currentThread()
				.getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());

		try {
			try {
				if (initDomainInfoHelper()) 
				{
					Object result = METHOD_GET_ADMIN_USERNAME.invoke(CLASS_DOMAIN_HELPER, new Object[] { path, serverName });	
					return (String) result;				
				}
						
				ServerConfiguration cfg = new ServerConfiguration(new Path(path));
				String adminServer = cfg.getServerInfo().getServerName();
				adminServer = adminServer==null ? "AdminServer" : adminServer;
				String bootPropPath = String.format(BOOT_PROPERTIES_PATH, adminServer);
				File bootProp = new File(path + bootPropPath);
				
				if(!bootProp.exists())
					return null;
				
				// read username and password from boot.properties file
				Properties props = new Properties();
				try {				
					InputStream stream = new FileInputStream(bootProp);
					try {
						props.load(stream);
					} finally {
						try {
							stream.close();
						} catch (IOException e) {
						}
					}
					String result = props.getProperty("username");
					result = decrypt(new File(path), result.toString());
					return result;
				} catch (Exception e) {
					return null;
				}
			} catch (InvocationTargetException ite) {
				throw new CoreException(CorePlugin.createErrorStatus(ite
						.getTargetException().getMessage(), ite.getCause()));
			} catch (Throwable t) {
				t.printStackTrace();
				return null;
			}
		} finally {
			// switch back to the saved context class loader
			Thread.currentThread().setContextClassLoader(savedThreadLoader);
		}
	}

	/**
	 * Connects if needed and returns the domain name reported by the deployment manager; any
	 * failure becomes a CoreException with a connection message.
	 */
	public String getDomainName() throws CoreException {

		// switch context class loader
		ClassLoader savedThreadLoader = Thread.currentThread()
				.getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());

		StringBuilder ret = new StringBuilder();
		NullProgressMonitor monitor = new NullProgressMonitor();

		try {
			WebLogicDeploymentManager manager = getDeploymentManager(monitor);
			if (manager == null)
				return ret.toString();
			return manager.getDomain();
		} catch (Exception te) {
			String msg = CorePlugin.getString("errorValidateConnection2", new Object[0]);
			throw new CoreException(CorePlugin.createErrorStatus(msg, te));
		} finally {
			// switch back to the saved context class loader
			Thread.currentThread().setContextClassLoader(savedThreadLoader);
		}
	}

	/**
	 * Names of every domain target, in the manager's order, connecting first if needed.
	 */
	public String[] getTargetNames() throws CoreException {

		// switch context class loader
		ClassLoader savedThreadLoader = Thread.currentThread()
				.getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
		NullProgressMonitor monitor = new NullProgressMonitor();

		try {
			WebLogicDeploymentManager manager = getDeploymentManager(monitor);
			if (manager == null)
				return new String[0];
			Target[] targets = manager.getTargets();
			String[] ret = new String[targets.length];
			for(int i=0;i<targets.length;i++)
				ret[i] = targets[i].getName();
			return ret;
		} catch (Exception te) {
			String msg = CorePlugin.getString("errorValidateConnection2", new Object[0]);
			throw new CoreException(CorePlugin.createErrorStatus(msg, te));
		} finally {
			// switch back to the saved context class loader
			Thread.currentThread().setContextClassLoader(savedThreadLoader);
		}
	}

	/**
	 * Initializes lazily with the current server; if that server is null, initialize returns early
	 * and null is returned.
	 */
	public IWlsJMXHelper getWlsJMXHelper() {
		if (wlsJMXHelper == null)
			initialize(weblogicServer);
		return wlsJMXHelper;
	}
	
	public WeblogicServer getWeblogicServer(){
		return weblogicServer;
	}

	/**
	 * Returns null when the domain directory does not exist; otherwise encrypts with the
	 * encryption service built from that domain's directory.
	 */
	public String encrypt(File domainDir, String value) {
		if (!domainDir.exists())
			return null;
		EncryptionService encryptSvc = SerializedSystemIni
				.getEncryptionService(domainDir.getAbsolutePath());
		ClearOrEncryptedService cs = new ClearOrEncryptedService(encryptSvc);
		return cs.encrypt(value);
	}

	/**
	 * Counterpart of encrypt using the same per-domain service; the credential lookups use it for
	 * boot.properties values.
	 */
	public String decrypt(File domainDir, String value) {
		if (!domainDir.exists())
			return null;
		EncryptionService encryptSvc = SerializedSystemIni
				.getEncryptionService(domainDir.getAbsolutePath());
		ClearOrEncryptedService cs = new ClearOrEncryptedService(encryptSvc);
		return cs.decrypt(value);

	}
}
