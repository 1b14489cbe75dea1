/* Stand-in for the WebLogic server library (WebLogicDeploymentManager): no server stands behind it; it
 * accepts every request, records it and reports it completed. The managers of one running stand-in server
 * share the modules distributed to it (while this program runs), which the stand-in t3 JMX client lists as
 * the domain's application deployments. */
package weblogic.deploy.api.spi;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.enterprise.deploy.model.DeployableObject;
import javax.enterprise.deploy.shared.ActionType;
import javax.enterprise.deploy.shared.CommandType;
import javax.enterprise.deploy.shared.DConfigBeanVersionType;
import javax.enterprise.deploy.shared.ModuleType;
import javax.enterprise.deploy.shared.StateType;
import javax.enterprise.deploy.spi.DeploymentConfiguration;
import javax.enterprise.deploy.spi.DeploymentManager;
import javax.enterprise.deploy.spi.Target;
import javax.enterprise.deploy.spi.TargetModuleID;
import javax.enterprise.deploy.spi.exceptions.InvalidModuleException;
import javax.enterprise.deploy.spi.exceptions.TargetException;
import javax.enterprise.deploy.spi.status.ClientConfiguration;
import javax.enterprise.deploy.spi.status.DeploymentStatus;
import javax.enterprise.deploy.spi.status.ProgressListener;
import javax.enterprise.deploy.spi.status.ProgressObject;

public class WebLogicDeploymentManager implements DeploymentManager {
	/** Every request made of this manager, in order: "command name file". */
	public final List<String> requests = new ArrayList<>();
	private static final Map<String, List<TargetModuleID>> SERVERS = new HashMap<>();
	private final List<TargetModuleID> modules;
	private final String domain;
	/**
	 * A single fixed target named AdminServer, whatever the domain holds; WebLogic lists the
	 * domain's own servers and clusters.
	 */
	private final Target target = new Target() {
		public String getName() { return "AdminServer"; }
		public String getDescription() { return "server"; }
	};

	/**
	 * A manager made here shares its module list with no other, and though it has no server it
	 * still accepts distribute, start and every other command, where the JSR-88 API has a
	 * disconnected manager throw IllegalStateException for those.
	 */
	public WebLogicDeploymentManager(String domain) {
		this(domain, Collections.synchronizedList(new ArrayList<>()));
	}

	private WebLogicDeploymentManager(String domain, List<TargetModuleID> modules) {
		this.domain = domain;
		this.modules = modules;
	}

	/** A manager of the domain's server at host:port, seeing what was distributed to it before. */
	public static WebLogicDeploymentManager connected(String domain, String server) {
		synchronized (SERVERS) {
			return new WebLogicDeploymentManager(domain, SERVERS.computeIfAbsent(server, k -> Collections.synchronizedList(new ArrayList<>())));
		}
	}

	/** The modules distributed to the running stand-in server at host:port, by name, with their type ("war", "ear", ...). */
	public static Map<String, String> deployed(String server) {
		Map<String, String> m = new java.util.LinkedHashMap<>();
		List<TargetModuleID> l;
		synchronized (SERVERS) {
			l = SERVERS.get(server);
		}
		if (l != null) for (TargetModuleID x : l.toArray(new TargetModuleID[0])) m.put(x.getModuleID(), String.valueOf(((Module) x).type));
		return m;
	}

	public String getDomain() { return domain; }
	public void enableFileUploads() { requests.add("enableFileUploads"); }
	public Target[] getTargets() { return new Target[] { target }; }

	private TargetModuleID[] find(ModuleType type) {
		List<TargetModuleID> l = new ArrayList<>();
		for (TargetModuleID m : modules.toArray(new TargetModuleID[0])) if (type == null || ((Module) m).type == type) l.add(m);
		return l.toArray(new TargetModuleID[0]);
	}

	public TargetModuleID[] getRunningModules(ModuleType type, Target[] t) throws TargetException { return find(type); }
	/**
	 * Always empty, because stop() leaves a module listed as running; WebLogic reports the modules
	 * that are stopped.
	 */
	public TargetModuleID[] getNonRunningModules(ModuleType type, Target[] t) throws TargetException { return new TargetModuleID[0]; }
	public TargetModuleID[] getAvailableModules(ModuleType type, Target[] t) throws TargetException { return find(type); }

	public DeploymentConfiguration createConfiguration(DeployableObject o) throws InvalidModuleException {
		// Always throws, where WebLogic builds a configuration from the module's descriptors.
		throw new InvalidModuleException("no server behind this stand-in");
	}

	public TargetModuleID createTargetModuleID(TargetModuleID parent, String name, ModuleType type) {
		return new Module(name, parent);
	}

	private ProgressObject record(CommandType cmd, String what, Object file, TargetModuleID[] ids) {
		requests.add(cmd + " " + what + (file != null ? " " + file : ""));
		if (ids == null && cmd == CommandType.DISTRIBUTE) {
			Module m = new Module(what, null);
			File f = file instanceof File ? (File) file : new File("");
			String n = f.getName();
			// an exploded module is known by its descriptors
			m.type = n.endsWith(".ear") || new File(f, "META-INF/application.xml").isFile() ? ModuleType.EAR
					: n.endsWith(".war") || new File(f, "WEB-INF").isDirectory() ? ModuleType.WAR
					: n.endsWith(".rar") || new File(f, "META-INF/ra.xml").isFile() ? ModuleType.RAR : ModuleType.EJB;
			if (modules.stream().noneMatch(x -> x.getModuleID().equals(what))) modules.add(m);
			ids = new TargetModuleID[] { m };
		}
		if (cmd == CommandType.UNDEPLOY && ids != null)
			for (TargetModuleID id : ids) modules.removeIf(x -> x.getModuleID().equals(id.getModuleID()));
		return new Done(cmd, ids == null ? new TargetModuleID[0] : ids);
	}

	private static String name(File f, DeploymentOptions o) {
		return o != null && o.getName() != null ? o.getName() : f != null ? f.getName() : null;
	}

	public ProgressObject distribute(Target[] t, File archive, File plan) { return record(CommandType.DISTRIBUTE, name(archive, null), archive, null); }
	public ProgressObject distribute(Target[] t, File archive, File plan, DeploymentOptions o) { return record(CommandType.DISTRIBUTE, name(archive, o), archive, null); }
	public ProgressObject distribute(Target[] t, InputStream a, InputStream p) { return record(CommandType.DISTRIBUTE, "stream", null, null); }
	public ProgressObject distribute(Target[] t, ModuleType m, InputStream a, InputStream p) { return record(CommandType.DISTRIBUTE, "stream", null, null); }

	public ProgressObject deploy(Target[] t, File archive, File plan, DeploymentOptions o) throws TargetException {
		ProgressObject p = record(CommandType.DISTRIBUTE, name(archive, o), archive, null);
		return record(CommandType.START, name(archive, o), null, p.getResultTargetModuleIDs());
	}

	public ProgressObject start(TargetModuleID[] ids) { return record(CommandType.START, names(ids), null, ids); }
	/**
	 * Only recorded: the module stays in the list and getRunningModules keeps returning it.
	 */
	public ProgressObject stop(TargetModuleID[] ids) { return record(CommandType.STOP, names(ids), null, ids); }
	public ProgressObject undeploy(TargetModuleID[] ids) { return record(CommandType.UNDEPLOY, names(ids), null, ids); }
	public ProgressObject undeploy(TargetModuleID[] ids, DeploymentOptions o) { return undeploy(ids); }
	public boolean isRedeploySupported() { return true; }
	/**
	 * Only recorded; the archive is not read and the module list is left as it was.
	 */
	public ProgressObject redeploy(TargetModuleID[] ids, File archive, File plan) { return record(CommandType.REDEPLOY, names(ids), archive, ids); }
	public ProgressObject redeploy(TargetModuleID[] ids, File archive, File plan, DeploymentOptions o) { return redeploy(ids, archive, plan); }
	public ProgressObject redeploy(TargetModuleID[] ids, InputStream a, InputStream p) { return record(CommandType.REDEPLOY, names(ids), null, ids); }

	private static String names(TargetModuleID[] ids) {
		StringBuilder b = new StringBuilder();
		for (TargetModuleID id : ids == null ? new TargetModuleID[0] : ids) b.append(b.length() > 0 ? "," : "").append(id.getModuleID());
		return b.toString();
	}

	public void release() { requests.add("release"); }
	public Locale getDefaultLocale() { return Locale.getDefault(); }
	public Locale getCurrentLocale() { return Locale.getDefault(); }
	/**
	 * Ignored, so the current locale stays the default; the JSR-88 API throws
	 * UnsupportedOperationException for a locale that is not supported.
	 */
	public void setLocale(Locale l) { }
	public Locale[] getSupportedLocales() { return new Locale[] { Locale.getDefault() }; }
	public boolean isLocaleSupported(Locale l) { return Locale.getDefault().equals(l); }
	public DConfigBeanVersionType getDConfigBeanVersion() { return DConfigBeanVersionType.V5; }
	public boolean isDConfigBeanVersionSupported(DConfigBeanVersionType v) { return true; }
	public void setDConfigBeanVersion(DConfigBeanVersionType v) { }

	private class Module implements TargetModuleID {
		private final String id;
		private final TargetModuleID parent;
		private ModuleType type;

		Module(String id, TargetModuleID parent) {
			this.id = id;
			this.parent = parent;
		}

		public Target getTarget() { return target; }
		public String getModuleID() { return id; }
		public String getWebURL() { return null; }
		public String toString() { return id; }
		public TargetModuleID getParentTargetModuleID() { return parent; }
		public TargetModuleID[] getChildTargetModuleID() { return new TargetModuleID[0]; }
	}

	/**
	 * Every command is finished as soon as it is asked, with state COMPLETED, and listeners are
	 * dropped without ever getting a progress event, whereas a WebLogic operation runs on the
	 * server and reports its progress through those events.
	 */
	private static class Done implements ProgressObject, DeploymentStatus {
		private final CommandType cmd;
		private final TargetModuleID[] ids;

		Done(CommandType cmd, TargetModuleID[] ids) {
			this.cmd = cmd;
			this.ids = ids;
		}

		public DeploymentStatus getDeploymentStatus() { return this; }
		public TargetModuleID[] getResultTargetModuleIDs() { return ids; }
		public ClientConfiguration getClientConfiguration(TargetModuleID id) { return null; }
		public boolean isCancelSupported() { return false; }
		public void cancel() { }
		public boolean isStopSupported() { return false; }
		public void stop() { }
		public void addProgressListener(ProgressListener l) { }
		public void removeProgressListener(ProgressListener l) { }
		public StateType getState() { return StateType.COMPLETED; }
		public CommandType getCommand() { return cmd; }
		public ActionType getAction() { return ActionType.EXECUTE; }
		public String getMessage() { return cmd + " recorded"; }
		public boolean isCompleted() { return true; }
		public boolean isFailed() { return false; }
		public boolean isRunning() { return false; }
	}
}
