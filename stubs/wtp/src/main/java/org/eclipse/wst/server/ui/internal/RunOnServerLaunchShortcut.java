/* Stand-in for the Web Tools Platform server UI: a plain stand-in that lets the callers run. */
package org.eclipse.wst.server.ui.internal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.core.expressions.EvaluationResult;
import org.eclipse.core.expressions.ExpressionConverter;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ICoreRunnable;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.debug.ui.ILaunchShortcut;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IModuleArtifact;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.ServerCore;
import org.eclipse.wst.server.core.ServerUtil;
import org.eclipse.wst.server.core.model.ClientDelegate;
import org.eclipse.wst.server.core.model.LaunchableAdapterDelegate;
import org.eclipse.wst.server.core.model.ModuleArtifactAdapterDelegate;
import org.eclipse.wst.server.core.util.WebResource;

/**
 * Run As > Run on Server: the module artifact adapters registered for the selection (highest priority first,
 * those whose enablement takes it) make the artifact to run, else it is a web resource of its project's module;
 * the user picks a server that has the artifact's module (alone or in one of its modules) or takes a root
 * module of it (the module, or an enterprise application that holds it, as the server's delegate answers); that
 * module is added, the server started and published; the launchable adapters registered for the server type
 * (highest priority first) turn the artifact into something to launch, and the registered client that supports
 * it launches it.
 */
public class RunOnServerLaunchShortcut implements ILaunchShortcut {
	private static final String TITLE = "Run On Server";

	public void launch(ISelection selection, String mode) {
		Object o = selection instanceof IStructuredSelection ? ((IStructuredSelection) selection).getFirstElement() : null;
		IResource r = Adapters.adapt(o, IResource.class);
		if (r != null) {
			run(o, r, mode);
		}
	}

	public void launch(IEditorPart editor, String mode) {
		IFile f = editor.getEditorInput().getAdapter(IFile.class);
		if (f != null) {
			run(f, f, mode);
		}
	}

	private static Shell shell() { return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(); }

	private static void run(Object selected, IResource resource, String mode) {
		IModuleArtifact artifact = getModuleArtifact(selected);
		IModule module = artifact != null ? artifact.getModule() : ServerUtil.getModule(resource.getProject());
		if (module == null) {
			MessageDialog.openInformation(shell(), TITLE, resource.getProject().getName() + " is not a module that runs on a server.");
			return;
		}
		if (artifact == null) {
			artifact = new WebResource(module, webPath(resource));
		}
		Map<IServer, IModule> servers = new LinkedHashMap<>();
		for (IServer s : ServerCore.getServers()) {
			boolean has = has(s, module);
			IModule add = has ? null : rootToAdd(s, module);
			if (has || add != null) {
				servers.put(s, add);
			}
		}
		if (servers.isEmpty()) {
			MessageDialog.openInformation(shell(), TITLE, "No server can run " + module.getName() + ". Define one with File > New > Server.");
			return;
		}
		ElementListSelectionDialog d = new ElementListSelectionDialog(shell(), new LabelProvider());
		d.setTitle(TITLE);
		d.setMessage("Choose the server to run " + resource.getName() + " on:");
		d.setElements(servers.keySet().toArray());
		d.setInitialSelections(servers.keySet().iterator().next());
		if (d.open() != Window.OK) {
			return;
		}
		IServer server = (IServer) d.getFirstResult();
		IModule add = servers.get(server);
		IModuleArtifact run = artifact;
		Job j = Job.create(TITLE, (ICoreRunnable) m -> run(server, add, run, mode, m));
		j.setUser(true);
		j.schedule();
	}

	/** The artifact of the first module artifact adapter, by priority, whose enablement takes the object; else null. */
	static IModuleArtifact getModuleArtifact(Object o) {
		List<IConfigurationElement> adapters = new ArrayList<>(Arrays.asList(
				Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.wst.server.core.moduleArtifactAdapters")));
		adapters.sort(Comparator.comparingInt(e -> -priority(e)));
		for (IConfigurationElement e : adapters) {
			try {
				IConfigurationElement[] enablement = e.getChildren("enablement");
				if (enablement.length == 0 || ExpressionConverter.getDefault().perform(enablement[0])
						.evaluate(new EvaluationContext(null, o)) == EvaluationResult.TRUE) {
					IModuleArtifact a = ((ModuleArtifactAdapterDelegate) e.createExecutableExtension("class")).getModuleArtifact(o);
					if (a != null) {
						return a;
					}
				}
			} catch (CoreException x) {
				Platform.getLog(RunOnServerLaunchShortcut.class).log(x.getStatus());
			}
		}
		return null;
	}

	private static int priority(IConfigurationElement e) {
		return e.getAttribute("priority") == null ? 0 : Integer.parseInt(e.getAttribute("priority"));
	}

	/** Whether the server has the module, alone or as a child of one of its modules. */
	static boolean has(IServer server, IModule module) {
		for (IModule m : server.getModules()) {
			if (m.equals(module) || contains(server, new IModule[] { m }, module)) {
				return true;
			}
		}
		return false;
	}

	/** The first of the module's root modules (as the server's delegate answers) that the server takes; else null. */
	static IModule rootToAdd(IServer server, IModule module) {
		try {
			for (IModule root : server.getRootModules(module, null)) {
				if (server.canModifyModules(new IModule[] { root }, null, null).isOK()) {
					return root;
				}
			}
		} catch (CoreException e) {
			// no root module
		}
		return null;
	}

	private static boolean contains(IServer server, IModule[] parent, IModule module) {
		for (IModule child : server.getChildModules(parent, null)) {
			IModule[] path = Arrays.copyOf(parent, parent.length + 1);
			path[parent.length] = child;
			if (child.equals(module) || contains(server, path, module)) {
				return true;
			}
		}
		return false;
	}

	/** The path of the resource below its module's web root; empty outside it. */
	private static IPath webPath(IResource resource) {
		IVirtualComponent c = ComponentCore.createComponent(resource.getProject());
		IContainer root = c == null ? null : c.getRootFolder().getUnderlyingFolder();
		return root != null && root.getFullPath().isPrefixOf(resource.getFullPath())
				? resource.getFullPath().makeRelativeTo(root.getFullPath()) : Path.EMPTY;
	}

	/** Adds the root module (if any) the server needs, starts the server, publishes, then hands the launchable to a client. */
	static void run(IServer server, IModule add, IModuleArtifact artifact, String mode, IProgressMonitor monitor) throws CoreException {
		IModule module = artifact.getModule();
		if (add != null) {
			IServerWorkingCopy wc = server.createWorkingCopy();
			wc.modifyModules(new IModule[] { add }, null, monitor);
			wc.save(false, monitor);
		}
		if (server.getServerState() != IServer.STATE_STARTED) {
			server.start(mode, monitor);
			while (server.getServerState() == IServer.STATE_STARTING && !monitor.isCanceled()) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					return;
				}
			}
			if (server.getServerState() != IServer.STATE_STARTED) {
				throw new CoreException(error(server.getName() + " did not start."));
			}
		}
		IStatus published = server.publish(IServer.PUBLISH_INCREMENTAL, monitor);
		if (published.getSeverity() == IStatus.ERROR) {
			throw new CoreException(published);
		}
		Object launchable = getLaunchable(server, artifact);
		if (launchable == null) {
			throw new CoreException(error("Nothing of " + module.getName() + " can be run on " + server.getName() + "."));
		}
		Map<ClientDelegate, String> clients = new LinkedHashMap<>();
		for (IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.wst.server.core.clients")) {
			ClientDelegate c = (ClientDelegate) e.createExecutableExtension("class");
			if (c.supports(server, launchable, mode)) {
				clients.put(c, e.getAttribute("name"));
			}
		}
		ClientDelegate client = clients.size() == 1 ? clients.keySet().iterator().next() : choose(clients);
		if (client == null) {
			throw new CoreException(error(clients.isEmpty() ? "No client can launch " + launchable + "." : "No client chosen."));
		}
		IStatus s = client.launch(server, launchable, mode, server.getLaunch());
		if (s != null && s.getSeverity() == IStatus.ERROR) {
			throw new CoreException(s);
		}
	}

	/** The first launchable of the adapters registered for the server's type, by priority. */
	static Object getLaunchable(IServer server, IModuleArtifact artifact) throws CoreException {
		List<IConfigurationElement> adapters = new ArrayList<>();
		for (IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.wst.server.core.launchableAdapters")) {
			if (supports(e.getAttribute("typeIds"), server.getServerType().getId())) {
				adapters.add(e);
			}
		}
		adapters.sort(Comparator.comparingInt(e -> -Integer.parseInt(e.getAttribute("priority") == null ? "0" : e.getAttribute("priority"))));
		for (IConfigurationElement e : adapters) {
			Object l = ((LaunchableAdapterDelegate) e.createExecutableExtension("class")).getLaunchable(server, artifact);
			if (l != null) {
				return l;
			}
		}
		return null;
	}

	/** Whether a type id list (ids, or prefixes ending in '*'; none for all) names the type. */
	private static boolean supports(String typeIds, String type) {
		if (typeIds == null) {
			return true;
		}
		for (String id : typeIds.split("\\s*,\\s*")) {
			if (id.equals(type) || id.endsWith("*") && type.startsWith(id.substring(0, id.length() - 1))) {
				return true;
			}
		}
		return false;
	}

	private static ClientDelegate choose(Map<ClientDelegate, String> clients) {
		if (clients.isEmpty()) {
			return null;
		}
		Object[] chosen = new Object[1];
		Display.getDefault().syncExec(() -> {
			ElementListSelectionDialog d = new ElementListSelectionDialog(shell(), new LabelProvider() {
				public String getText(Object o) { return clients.get(o); }
			});
			d.setTitle(TITLE);
			d.setMessage("Choose the client to launch with:");
			d.setElements(clients.keySet().toArray());
			if (d.open() == Window.OK) {
				chosen[0] = d.getFirstResult();
			}
		});
		return (ClientDelegate) chosen[0];
	}

	private static IStatus error(String message) { return new Status(IStatus.ERROR, ServerUIPlugin.PLUGIN_ID, message); }
}
