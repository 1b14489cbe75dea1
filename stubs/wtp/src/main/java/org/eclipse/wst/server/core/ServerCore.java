/* Stand-in for the Web Tools Platform server framework: only what the callers use. */
package org.eclipse.wst.server.core;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.server.core.internal.ResourceManager;
import org.eclipse.wst.server.core.internal.RuntimeType;
import org.eclipse.wst.server.core.internal.ServerType;

public final class ServerCore {
	public static final String PLUGIN_ID = "org.eclipse.wst.server.core";
	private static IRuntimeType[] runtimeTypes;
	private static IServerType[] serverTypes;

	private ServerCore() {
	}

	private static IConfigurationElement[] elements(String point) {
		return Platform.getExtensionRegistry().getConfigurationElementsFor(PLUGIN_ID + "." + point);
	}

	/** The runtime types of the registry, made once so that a type is the same object on every look-up. */
	public static synchronized IRuntimeType[] getRuntimeTypes() {
		if (runtimeTypes == null) {
			List<IRuntimeType> l = new ArrayList<>();
			for (IConfigurationElement e : elements("runtimeTypes")) {
				l.add(new RuntimeType(e));
			}
			runtimeTypes = l.toArray(new IRuntimeType[0]);
		}
		// This stub returns the cached array itself, so a caller that writes into it changes later
		// results; the Web Tools Platform's ServerCore returns a new array on each call.
		return runtimeTypes;
	}

	public static synchronized IServerType[] getServerTypes() {
		if (serverTypes == null) {
			List<IServerType> l = new ArrayList<>();
			for (IConfigurationElement e : elements("serverTypes")) {
				l.add(new ServerType(e));
			}
			serverTypes = l.toArray(new IServerType[0]);
		}
		return serverTypes;
	}

	/**
	 * A null id gives null here and in the other find methods, unlike the Web Tools Platform's
	 * ServerCore, which throws IllegalArgumentException.
	 */
	public static IRuntimeType findRuntimeType(String id) {
		for (IRuntimeType t : getRuntimeTypes()) {
			if (t.getId().equals(id)) {
				return t;
			}
		}
		return null;
	}

	public static IServerType findServerType(String id) {
		for (IServerType t : getServerTypes()) {
			if (t.getId().equals(id)) {
				return t;
			}
		}
		return null;
	}

	public static IRuntime[] getRuntimes() { return ResourceManager.getInstance().getRuntimes(); }
	public static IServer[] getServers() { return ResourceManager.getInstance().getServers(); }

	public static IRuntime findRuntime(String id) {
		for (IRuntime r : getRuntimes()) {
			if (r.getId().equals(id)) {
				return r;
			}
		}
		return null;
	}

	public static IServer findServer(String id) {
		for (IServer s : getServers()) {
			if (s.getId().equals(id)) {
				return s;
			}
		}
		return null;
	}

	public static void addRuntimeLifecycleListener(IRuntimeLifecycleListener l) { ResourceManager.getInstance().addRuntimeLifecycleListener(l); }
	public static void removeRuntimeLifecycleListener(IRuntimeLifecycleListener l) { ResourceManager.getInstance().removeRuntimeLifecycleListener(l); }
	public static void addServerLifecycleListener(IServerLifecycleListener l) { ResourceManager.getInstance().addServerLifecycleListener(l); }
	public static void removeServerLifecycleListener(IServerLifecycleListener l) { ResourceManager.getInstance().removeServerLifecycleListener(l); }
}
