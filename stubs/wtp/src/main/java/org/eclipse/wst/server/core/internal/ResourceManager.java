/* Stand-in for the Web Tools Platform server framework: only what the callers use. */
package org.eclipse.wst.server.core.internal;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IRuntimeLifecycleListener;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerLifecycleListener;

/** Holds the runtimes and servers, keeps them in the bundle's state folder, and tells listeners of changes. */
public final class ResourceManager {
	private static ResourceManager instance;

	private final List<Runtime> runtimes = new CopyOnWriteArrayList<>();
	private final List<Server> servers = new CopyOnWriteArrayList<>();
	private final List<IRuntimeLifecycleListener> runtimeListeners = new CopyOnWriteArrayList<>();
	private final List<IServerLifecycleListener> serverListeners = new CopyOnWriteArrayList<>();

	public static synchronized ResourceManager getInstance() {
		if (instance == null) {
			instance = new ResourceManager();
			instance.load();
		}
		return instance;
	}

	private static File file(String name) {
		try {
			File dir = ServerPlugin.getStateLocation().toFile();
			dir.mkdirs();
			return new File(dir, name);
		} catch (RuntimeException e) {
			return null;
		}
	}

	@SuppressWarnings("unchecked")
	private void load() {
		for (String kind : new String[] { "runtimes.xml", "servers.xml" }) {
			File f = file(kind);
			if (f == null || !f.exists()) {
				continue;
			}
			try (XMLDecoder d = new XMLDecoder(new FileInputStream(f), null, null, ResourceManager.class.getClassLoader())) {
				for (Map<String, Object> m : (List<Map<String, Object>>) d.readObject()) {
					Base b = kind.startsWith("r") ? new Runtime() : new Server();
					b.map.putAll(m);
					(kind.startsWith("r") ? (List<Base>) (List<?>) runtimes : (List<Base>) (List<?>) servers).add(b);
				}
			} catch (Exception e) {
				Platform.getLog(ResourceManager.class).error("Cannot read " + f, e);
			}
		}
	}

	private void save(String kind, List<? extends Base> list) {
		File f = file(kind);
		if (f == null) {
			return;
		}
		List<Map<String, Object>> maps = new ArrayList<>();
		for (Base b : list) {
			maps.add(b.map);
		}
		// The attribute maps are written with java.beans.XMLEncoder, not in WTP's own
		// memento-style XML, so files written by this class and by WTP can't be read by each
		// other.
		try (XMLEncoder e = new XMLEncoder(new FileOutputStream(f))) {
			e.writeObject(maps);
		} catch (Exception e) {
			Platform.getLog(ResourceManager.class).error("Cannot write " + f, e);
		}
	}

	public IServer getServer(String id) {
		for (Server s : servers) {
			if (s.getId().equals(id)) {
				return s;
			}
		}
		return null;
	}

	public IRuntime[] getRuntimes() { return runtimes.toArray(new IRuntime[0]); }
	public IServer[] getServers() { return servers.toArray(new IServer[0]); }

	void add(Runtime r) {
		boolean known = runtimes.contains(r);
		if (!known) {
			runtimes.add(r);
		}
		save("runtimes.xml", runtimes);
		for (IRuntimeLifecycleListener l : runtimeListeners) {
			if (known) {
				l.runtimeChanged(r);
			} else {
				l.runtimeAdded(r);
			}
		}
	}

	void remove(Runtime r) {
		if (runtimes.remove(r)) {
			save("runtimes.xml", runtimes);
			for (IRuntimeLifecycleListener l : runtimeListeners) {
				l.runtimeRemoved(r);
			}
		}
	}

	void add(Server s) {
		boolean known = servers.contains(s);
		if (!known) {
			servers.add(s);
		}
		save("servers.xml", servers);
		for (IServerLifecycleListener l : serverListeners) {
			if (known) {
				l.serverChanged(s);
			} else {
				l.serverAdded(s);
			}
		}
	}

	void remove(Server s) {
		if (servers.remove(s)) {
			save("servers.xml", servers);
			for (IServerLifecycleListener l : serverListeners) {
				l.serverRemoved(s);
			}
		}
	}

	public void addRuntimeLifecycleListener(IRuntimeLifecycleListener l) { runtimeListeners.add(l); }
	public void removeRuntimeLifecycleListener(IRuntimeLifecycleListener l) { runtimeListeners.remove(l); }
	public void addServerLifecycleListener(IServerLifecycleListener l) { serverListeners.add(l); }
	public void removeServerLifecycleListener(IServerLifecycleListener l) { serverListeners.remove(l); }
}
