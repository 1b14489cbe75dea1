/* Stand-in for the Web Tools Platform server framework: only what the callers use. */
package org.eclipse.wst.server.core.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IPublishListener;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerListener;
import org.eclipse.wst.server.core.IServerType;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.ServerCore;
import org.eclipse.wst.server.core.ServerEvent;
import org.eclipse.wst.server.core.ServerUtil;
import org.eclipse.wst.server.core.model.PublishOperation;
import org.eclipse.wst.server.core.model.PublishTaskDelegate;
import org.eclipse.wst.server.core.model.ServerBehaviourDelegate;
import org.eclipse.wst.server.core.model.ServerDelegate;

/**
 * A server: its attributes and modules, its state, and its delegates (the server delegate and the
 * behaviour delegate registered for its server type), which it calls to start, stop and publish.
 */
public class Server extends Base implements IServer {
	public static final String ATTR_SERVER_ID = "server-id";
	public static final String PUBLISH_TASKS_EP = "org.eclipse.wst.server.core.publishTasks";

	protected ServerDelegate delegate;
	protected ServerBehaviourDelegate behaviour;
	private int state = STATE_UNKNOWN;
	private int publishState = PUBLISH_STATE_NONE;
	private String mode;
	private ILaunch launch;
	private final Map<String, Integer> moduleStates = new HashMap<>();
	private final Map<String, Integer> modulePublishStates = new HashMap<>();
	private final List<IServerListener> listeners = new CopyOnWriteArrayList<>();
	private final List<IPublishListener> publishListeners = new CopyOnWriteArrayList<>();
	/** Modules taken off the server since its last publish: the next publish removes them (in this session). */
	final List<IModule> removed = new CopyOnWriteArrayList<>();

	public String getHost() { return getAttribute("hostname", "localhost"); }
	public IRuntime getRuntime() { return ServerCore.findRuntime(getAttribute("runtime-id", (String) null)); }
	public IServerType getServerType() { return ServerCore.findServerType(getAttribute("server-type", (String) null)); }
	public boolean isWorkingCopy() { return false; }
	public boolean isPrivate() { return getAttribute("private", false); }

	public IModule[] getModules() {
		List<IModule> result = new ArrayList<>();
		for (Object id : getAttribute("modules", new ArrayList<Object>())) {
			IModule m = ServerUtil.getModule(id.toString());
			result.add(m != null ? m : new DeletedModule(id.toString(), id.toString(), null));
		}
		return result.toArray(new IModule[0]);
	}

	public IModule[] getChildModules(IModule[] module, IProgressMonitor monitor) {
		ServerDelegate d = getDelegate(monitor);
		IModule[] c = d == null ? null : d.getChildModules(module);
		return c == null ? new IModule[0] : c;
	}

	public IModule[] getRootModules(IModule module, IProgressMonitor monitor) throws CoreException {
		ServerDelegate d = getDelegate(monitor);
		return d == null ? new IModule[] { module } : d.getRootModules(module);
	}

	public IStatus canModifyModules(IModule[] add, IModule[] remove, IProgressMonitor monitor) {
		ServerDelegate d = getDelegate(monitor);
		return d == null ? Status.OK_STATUS : d.canModifyModules(add, remove);
	}

	private IConfigurationElement typeElement() {
		ServerType t = (ServerType) getServerType();
		return t == null ? null : t.element;
	}

	public ServerDelegate getDelegate(IProgressMonitor monitor) {
		IConfigurationElement e = typeElement();
		if (delegate == null && e != null && e.getAttribute("class") != null) {
			try {
				delegate = (ServerDelegate) e.createExecutableExtension("class");
				delegate.initialize(this);
			} catch (CoreException x) {
				Platform.getLog(Server.class).log(x.getStatus());
			}
		}
		return delegate;
	}

	/** Made once, when first asked for (jobs that ask at the same time get the same one). */
	public synchronized ServerBehaviourDelegate getBehaviourDelegate(IProgressMonitor monitor) {
		IConfigurationElement e = typeElement();
		if (behaviour == null && e != null && e.getAttribute("behaviourClass") != null) {
			try {
				behaviour = (ServerBehaviourDelegate) e.createExecutableExtension("behaviourClass");
				behaviour.initialize(this, monitor == null ? new NullProgressMonitor() : monitor);
			} catch (CoreException x) {
				Platform.getLog(Server.class).log(x.getStatus());
			}
		}
		return behaviour;
	}

	public Object loadAdapter(Class<?> adapter, IProgressMonitor monitor) {
		if (adapter.isInstance(getDelegate(monitor))) {
			return delegate;
		}
		if (adapter.isInstance(getBehaviourDelegate(monitor))) {
			return behaviour;
		}
		return getAdapter(adapter);
	}

	public <T> T getAdapter(Class<T> adapter) {
		if (adapter.isInstance(getDelegate(null))) {
			return adapter.cast(delegate);
		}
		if (adapter.isInstance(getBehaviourDelegate(null))) {
			return adapter.cast(behaviour);
		}
		if (adapter.isInstance(this)) {
			return adapter.cast(this);
		}
		return Platform.getAdapterManager().getAdapter(this, adapter);
	}

	public IServerWorkingCopy createWorkingCopy() { return new ServerWorkingCopy(this); }
	/** Removes the server; its behaviour delegate, if loaded, is disposed (stopping what it runs). */
	public void delete() throws CoreException {
		ResourceManager.getInstance().remove(this);
		if (behaviour != null) {
			behaviour.dispose();
		}
	}

	public int getServerState() { return state; }
	public String getMode() { return mode; }
	public int getServerPublishState() { return publishState; }

	private static String key(IModule[] module) {
		StringBuilder b = new StringBuilder();
		for (IModule m : module) {
			b.append('/').append(m.getId());
		}
		return b.toString();
	}

	public int getModuleState(IModule[] module) { return moduleStates.getOrDefault(key(module), STATE_UNKNOWN); }
	public int getModulePublishState(IModule[] module) { return modulePublishStates.getOrDefault(key(module), PUBLISH_STATE_UNKNOWN); }

	public void setServerState(int s) {
		state = s;
		fire(new ServerEvent(ServerEvent.SERVER_CHANGE | ServerEvent.STATE_CHANGE, this, null, s));
	}

	public void setServerPublishState(int s) {
		publishState = s;
		fire(new ServerEvent(ServerEvent.SERVER_CHANGE | ServerEvent.PUBLISH_STATE_CHANGE, this, null, state));
	}

	public void setModuleState(IModule[] module, int s) {
		moduleStates.put(key(module), s);
		fire(new ServerEvent(ServerEvent.MODULE_CHANGE | ServerEvent.STATE_CHANGE, this, module, s));
	}

	public void setModulePublishState(IModule[] module, int s) {
		modulePublishStates.put(key(module), s);
		fire(new ServerEvent(ServerEvent.MODULE_CHANGE | ServerEvent.PUBLISH_STATE_CHANGE, this, module, getModuleState(module)));
	}

	public void setMode(String m) { mode = m; }

	void fire(ServerEvent e) {
		for (IServerListener l : listeners) {
			l.serverChanged(e);
		}
	}

	public void addServerListener(IServerListener listener) { listeners.add(listener); }
	/**
	 * The event mask is ignored in this stub, so the listener hears every event; WTP passes a
	 * listener only the events that match its mask.
	 */
	public void addServerListener(IServerListener listener, int eventMask) { listeners.add(listener); }
	public void removeServerListener(IServerListener listener) { listeners.remove(listener); }
	public void addPublishListener(IPublishListener listener) { publishListeners.add(listener); }
	public void removePublishListener(IPublishListener listener) { publishListeners.remove(listener); }

	/**
	 * Always OK in this stub, as are canStart, canRestart and canStop below; in WTP these can
	 * report a problem when the server's state does not allow the operation.
	 */
	public IStatus canPublish() { return Status.OK_STATUS; }

	public IStatus publish(int kind, IProgressMonitor monitor) {
		List<IModule[]> modules = new ArrayList<>();
		for (IModule m : getModules()) {
			modules.add(new IModule[] { m });
		}
		return publish(kind, modules, null, monitor);
	}

	/**
	 * Runs the publish in the calling thread and calls the listener before returning, whereas
	 * WTP's publish with a listener is asynchronous.
	 */
	public void publish(int kind, List<IModule[]> modules, IAdaptable info, IOperationListener listener) {
		IStatus s = publish(kind, modules == null ? publishAll() : modules, info, new NullProgressMonitor());
		if (listener != null) {
			listener.done(s);
		}
	}

	private List<IModule[]> publishAll() {
		List<IModule[]> modules = new ArrayList<>();
		for (IModule m : getModules()) {
			modules.add(new IModule[] { m });
		}
		return modules;
	}

	/**
	 * Runs the publish tasks registered for this server type (sharing one task model: the server and the
	 * modules) within the behaviour delegate's publish steps, before it publishes the server and the modules. A
	 * module not yet published in this session is published as added; modules taken off since are published as
	 * removed. A failed publish says why on its first line (its first problem's message), its other problems beneath it.
	 */
	protected IStatus publish(int kind, List<IModule[]> modules, IAdaptable info, IProgressMonitor monitor) {
		for (IPublishListener l : publishListeners) {
			l.publishStarted(this);
		}
		IStatus result = new MultiStatus(ServerCore.PLUGIN_ID, 0, "Publishing " + getName(), null);
		try {
			ServerBehaviourDelegate b = getBehaviourDelegate(monitor);
			List<Integer> kinds = new ArrayList<>();
			for (IModule[] m : modules) {
				kinds.add(getModulePublishState(m) == PUBLISH_STATE_UNKNOWN ? ServerBehaviourDelegate.ADDED : ServerBehaviourDelegate.CHANGED);
			}
			List<IModule> gone = new ArrayList<>(removed);
			modules = new ArrayList<>(modules);
			for (IModule m : gone) {
				modules.add(new IModule[] { m });
				kinds.add(ServerBehaviourDelegate.REMOVED);
			}
			org.eclipse.wst.server.core.TaskModel tm = new org.eclipse.wst.server.core.TaskModel();
			tm.putObject(org.eclipse.wst.server.core.TaskModel.TASK_SERVER, this);
			tm.putObject(org.eclipse.wst.server.core.TaskModel.TASK_MODULES, modules);
			List<PublishOperation> ops = new ArrayList<>();
			for (IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor(PUBLISH_TASKS_EP)) {
				String types = e.getAttribute("typeIds");
				if (types == null || types.equals("*") || java.util.Arrays.asList(types.split(",")).contains(getAttribute("server-type", ""))) {
					PublishTaskDelegate t = (PublishTaskDelegate) e.createExecutableExtension("class");
					PublishOperation[] p = t.getTasks(this, kind, modules, kinds);
					for (int i = 0; p != null && i < p.length; i++) {
						p[i].setTaskModel(tm);
						ops.add(p[i]);
					}
				}
			}
			ops.sort(java.util.Comparator.comparingInt(PublishOperation::getOrder));
			if (b != null) {
				b.publish(kind, modules, kinds, ops.toArray(new PublishOperation[0]), monitor);
				b.publishEnd(monitor);
			} else {
				for (PublishOperation op : ops) {
					op.execute(monitor, info);
				}
			}
			removed.removeAll(gone);
			for (int i = 0; i < modules.size(); i++) {
				if (kinds.get(i) != ServerBehaviourDelegate.REMOVED) {
					setModulePublishState(modules.get(i), PUBLISH_STATE_NONE);
				} else {
					modulePublishStates.remove(key(modules.get(i)));
				}
			}
			setServerPublishState(PUBLISH_STATE_NONE);
		} catch (CoreException e) {
			result = failed(e.getStatus());
		} catch (RuntimeException e) {
			result = new Status(IStatus.ERROR, ServerCore.PLUGIN_ID, String.valueOf(e.getMessage()), e);
		}
		for (IPublishListener l : publishListeners) {
			l.publishFinished(this, result);
		}
		return result;
	}

	private static IStatus failed(IStatus problem) {
		IStatus first = problem;
		while (first.isMultiStatus() && first.getChildren().length > 0) {
			first = first.getChildren()[0];
		}
		return first == problem ? problem : new MultiStatus(ServerCore.PLUGIN_ID, 0, problem.getChildren(), first.getMessage(), null);
	}

	public IStatus canStart(String launchMode) { return Status.OK_STATUS; }

	/**
	 * Starts through the server type's launch configuration if it names one; a run start of a server
	 * set to start in debug mode (attribute start_with_debug) starts it in debug mode.
	 */
	public void start(String launchMode, IProgressMonitor monitor) throws CoreException {
		mode = ILaunchManager.RUN_MODE.equals(launchMode) && getAttribute("start_with_debug", false) ? ILaunchManager.DEBUG_MODE : launchMode;
		ILaunchConfiguration lc = getLaunchConfiguration(true, monitor);
		if (lc != null) {
			launch = lc.launch(mode, monitor);
		} else {
			setServerState(STATE_STARTED);
		}
	}

	/**
	 * Starts in the calling thread and calls the listener at once, whereas WTP starts the server
	 * asynchronously.
	 */
	public void start(String launchMode, IOperationListener listener) {
		IStatus s = Status.OK_STATUS;
		try {
			start(launchMode, new NullProgressMonitor());
		} catch (CoreException e) {
			s = e.getStatus();
		}
		if (listener != null) {
			listener.done(s);
		}
	}

	public IStatus canRestart(String m) { return Status.OK_STATUS; }

	/**
	 * Calls start right after stop without waiting for the server to reach the stopped state.
	 */
	public void restart(String launchMode, IOperationListener listener) {
		stop(false);
		start(launchMode, listener);
	}

	public IStatus canStop() { return Status.OK_STATUS; }

	public void stop(boolean force) {
		ServerBehaviourDelegate b = getBehaviourDelegate(null);
		if (b != null) {
			b.stop(force);
		} else {
			setServerState(STATE_STOPPED);
		}
	}

	/**
	 * The listener is told OK as soon as stop returns, whatever the server's state, unlike WTP,
	 * which calls it when the stop completes.
	 */
	public void stop(boolean force, IOperationListener listener) {
		stop(force);
		if (listener != null) {
			listener.done(Status.OK_STATUS);
		}
	}

	public ILaunch getLaunch() { return launch; }

	public ILaunchConfiguration getLaunchConfiguration(boolean create, IProgressMonitor monitor) throws CoreException {
		ServerType t = (ServerType) getServerType();
		String typeId = t == null ? null : t.getLaunchConfigId();
		ILaunchManager lm = DebugPlugin.getDefault().getLaunchManager();
		ILaunchConfigurationType type = typeId == null ? null : lm.getLaunchConfigurationType(typeId);
		if (type == null) {
			return null;
		}
		for (ILaunchConfiguration c : lm.getLaunchConfigurations(type)) {
			if (getId().equals(c.getAttribute(ATTR_SERVER_ID, (String) null))) {
				return c;
			}
		}
		if (!create) {
			return null;
		}
		ILaunchConfigurationWorkingCopy wc = type.newInstance(null, lm.generateLaunchConfigurationName(getName()));
		wc.setAttribute(ATTR_SERVER_ID, getId());
		ServerBehaviourDelegate b = getBehaviourDelegate(monitor);
		if (b != null) {
			b.setupLaunchConfiguration(wc, monitor);
		}
		return wc.doSave();
	}

	public IPath getTempDirectory() {
		return ServerPlugin.getStateLocation().append(getId().replaceAll("[^\\w.-]", "_"));
	}

	public int hashCode() { return getId() == null ? 0 : getId().hashCode(); }

	public boolean equals(Object o) {
		return o instanceof Server && !isWorkingCopy() && !((Server) o).isWorkingCopy() && getId() != null
				&& getId().equals(((Server) o).getId());
	}
}
