/* Stand-in for the Web Tools Platform server UI: a plain stand-in that lets the callers run. */
package org.eclipse.wst.server.ui.internal.cnf;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerLifecycleListener;
import org.eclipse.wst.server.core.IServerListener;
import org.eclipse.wst.server.core.ServerCore;
import org.eclipse.wst.server.core.ServerEvent;
import org.eclipse.wst.server.ui.internal.ImageResource;
import org.eclipse.wst.server.ui.internal.view.servers.ModuleServer;

/**
 * The Servers view's own content and labels: the servers, each with its state, and below each its
 * modules (and their child modules). The image of a server is the one registered at
 * org.eclipse.wst.server.ui.serverImages for its type. The view follows the servers' changes.
 */
public class ServerContent extends LabelProvider implements ITreeContentProvider, IServerLifecycleListener, IServerListener {
	private static final String[] STATES = { "", "Starting", "Started", "Stopping", "Stopped" };
	private Viewer viewer;
	private final Map<String, Image> images = new HashMap<>();

	public Object[] getElements(Object input) { return ServerCore.getServers(); }

	public Object[] getChildren(Object o) {
		IServer server = o instanceof IServer ? (IServer) o : o instanceof ModuleServer ? ((ModuleServer) o).server : null;
		if (server == null) {
			return new Object[0];
		}
		IModule[] path = o instanceof ModuleServer ? ((ModuleServer) o).module : new IModule[0];
		IModule[] children = path.length == 0 ? server.getModules() : server.getChildModules(path, null);
		Object[] result = new Object[children.length];
		for (int i = 0; i < children.length; i++) {
			IModule[] p = Arrays.copyOf(path, path.length + 1);
			p[path.length] = children[i];
			result[i] = new ModuleServer(server, p);
		}
		return result;
	}

	public Object getParent(Object o) {
		if (!(o instanceof ModuleServer)) {
			return null;
		}
		ModuleServer m = (ModuleServer) o;
		return m.module.length == 1 ? m.server : new ModuleServer(m.server, Arrays.copyOf(m.module, m.module.length - 1));
	}

	public boolean hasChildren(Object o) { return getChildren(o).length > 0; }

	public void inputChanged(Viewer v, Object oldInput, Object newInput) {
		if (viewer == null && v != null) {
			ServerCore.addServerLifecycleListener(this);
			for (IServer s : ServerCore.getServers()) {
				s.addServerListener(this);
			}
		}
		viewer = v;
	}

	public void dispose() {
		if (viewer != null) {
			ServerCore.removeServerLifecycleListener(this);
			for (IServer s : ServerCore.getServers()) {
				s.removeServerListener(this);
			}
		}
		for (Image i : images.values()) {
			i.dispose();
		}
		super.dispose();
	}

	private void refresh() {
		Viewer v = viewer;
		if (v != null && !v.getControl().isDisposed()) {
			v.getControl().getDisplay().asyncExec(() -> {
				if (!v.getControl().isDisposed()) {
					v.refresh();
				}
			});
		}
	}

	public void serverAdded(IServer server) {
		server.addServerListener(this);
		refresh();
	}

	public void serverChanged(IServer server) { refresh(); }

	public void serverRemoved(IServer server) {
		server.removeServerListener(this);
		refresh();
	}

	public void serverChanged(ServerEvent event) { refresh(); }

	public String getText(Object o) {
		if (o instanceof ModuleServer) {
			return ((ModuleServer) o).getModuleDisplayName();
		}
		if (!(o instanceof IServer)) {
			return null;
		}
		IServer s = (IServer) o;
		String state = STATES[s.getServerState()];
		if (s.getServerPublishState() == IServer.PUBLISH_STATE_INCREMENTAL || s.getServerPublishState() == IServer.PUBLISH_STATE_FULL) {
			state += state.isEmpty() ? "Republish" : ", Republish";
		}
		// A server that needs no publish gets no state note of its own here, whereas the Web Tools
		// Platform Servers view adds Synchronized to the state, as in [Stopped, Synchronized].
		return state.isEmpty() ? s.getName() : s.getName() + "  [" + state + "]";
	}

	public Image getImage(Object o) {
		if (o instanceof ModuleServer) {
			// Every module row gets the shared folder image in this stub, whereas the Web Tools
			// Platform view shows the image registered for the module's type.
			return PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJ_FOLDER);
		}
		if (!(o instanceof IServer) || ((IServer) o).getServerType() == null) {
			return null;
		}
		String type = ((IServer) o).getServerType().getId();
		for (IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.wst.server.ui.serverImages")) {
			if (Arrays.asList(String.valueOf(e.getAttribute("typeIds")).split("\\s*,\\s*")).contains(type)) {
				return images.computeIfAbsent(type, k -> {
					ImageDescriptor d = AbstractUIPlugin.imageDescriptorFromPlugin(e.getContributor().getName(), e.getAttribute("icon"));
					return d == null ? null : d.createImage();
				});
			}
		}
		return ImageResource.getImage(ImageResource.IMG_SERVER);
	}
}
