/* Stand-in for the Web Tools Platform server UI: a plain stand-in that lets the callers run. */
package org.eclipse.wst.server.ui.internal.cnf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ICoreRunnable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ListSelectionDialog;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.dialogs.PropertyDialogAction;
import org.eclipse.ui.navigator.CommonActionProvider;
import org.eclipse.ui.navigator.ICommonActionExtensionSite;
import org.eclipse.ui.navigator.ICommonMenuConstants;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.ServerUtil;
import org.eclipse.wst.server.core.internal.PublishServerJob;
import org.eclipse.wst.server.ui.internal.editor.ServerEditor;
import org.eclipse.wst.server.ui.internal.editor.ServerEditorPartInput;
import org.eclipse.wst.server.ui.internal.view.servers.ModuleServer;

/**
 * The Servers view's own menu: Open, Start, Debug, Stop, Publish and Add and Remove on a server (start and
 * stop go through the server's launch and behaviour delegate, publish through its behaviour
 * delegate and the registered publish tasks); Remove on a module of a server; Properties (Alt+Enter)
 * opens the property pages registered for the server.
 */
public class ServerActionProvider extends CommonActionProvider {
	private PropertyDialogAction properties;

	public void init(ICommonActionExtensionSite site) {
		super.init(site);
		properties = new PropertyDialogAction(() -> site.getViewSite().getShell(), site.getStructuredViewer());
	}

	public void fillActionBars(IActionBars bars) {
		bars.setGlobalActionHandler(ActionFactory.PROPERTIES.getId(), properties);
	}

	/**
	 * A server gets only Open, Start, Debug, Stop, Publish, Add and Remove and Properties here,
	 * whereas the Web Tools Platform Servers view also offers Restart, Profile, Clean, Delete and
	 * Rename on a server.
	 */
	public void fillContextMenu(IMenuManager menu) {
		Object o = ((IStructuredSelection) getContext().getSelection()).getFirstElement();
		if (o instanceof IServer) {
			IServer s = (IServer) o;
			int state = s.getServerState();
			menu.appendToGroup(ICommonMenuConstants.GROUP_OPEN, action("&Open", true, () -> open(s)));
			menu.appendToGroup(ICommonMenuConstants.GROUP_EDIT, action("&Start", state != IServer.STATE_STARTED && state != IServer.STATE_STARTING,
					() -> job("Starting " + s.getName(), m -> s.start(ILaunchManager.RUN_MODE, m))));
			menu.appendToGroup(ICommonMenuConstants.GROUP_EDIT, action("&Debug", state != IServer.STATE_STARTED && state != IServer.STATE_STARTING,
					() -> job("Starting " + s.getName() + " in debug mode", m -> s.start(ILaunchManager.DEBUG_MODE, m))));
			menu.appendToGroup(ICommonMenuConstants.GROUP_EDIT, action("S&top", state != IServer.STATE_STOPPED,
					() -> job("Stopping " + s.getName(), m -> s.stop(false))));
			menu.appendToGroup(ICommonMenuConstants.GROUP_EDIT, action("&Publish", true, () -> {
				Job j = new PublishServerJob(s, IServer.PUBLISH_INCREMENTAL, false);
				j.setUser(true);
				j.schedule();
			}));
			menu.appendToGroup(ICommonMenuConstants.GROUP_EDIT, action("A&dd and Remove...", true, () -> addAndRemove(s)));
			menu.appendToGroup(ICommonMenuConstants.GROUP_PROPERTIES, properties);
		} else if (o instanceof ModuleServer) {
			ModuleServer m = (ModuleServer) o;
			menu.appendToGroup(ICommonMenuConstants.GROUP_EDIT, action("&Remove", m.module.length == 1,
					() -> modify(m.server, new IModule[0], new IModule[] { m.module[0] })));
		}
	}

	private static Action action(String text, boolean enabled, Runnable run) {
		Action a = new Action(text) {
			public void run() {
				run.run();
			}
		};
		a.setEnabled(enabled);
		return a;
	}

	private static void job(String name, ICoreRunnable r) {
		Job j = Job.create(name, r);
		j.setUser(true);
		j.schedule();
	}

	private static Shell shell() { return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(); }

	/** Opens the server in the server editor. */
	public static void open(IServer server) {
		try {
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
					.openEditor(new ServerEditorPartInput(null, server.createWorkingCopy(), false), ServerEditor.ID);
		} catch (PartInitException e) {
			Platform.getLog(ServerActionProvider.class).log(e.getStatus());
		}
	}

	/** The modules of the workspace, those of the server checked: the checked ones are the server's after OK. */
	private static void addAndRemove(IServer server) {
		ListSelectionDialog d = new ListSelectionDialog(shell(), ServerUtil.getModules((String) null), ArrayContentProvider.getInstance(),
				new LabelProvider(), "Modules configured on " + server.getName() + ":");
		d.setTitle("Add and Remove");
		d.setInitialSelections((Object[]) server.getModules());
		if (d.open() != Window.OK) {
			return;
		}
		List<Object> chosen = Arrays.asList(d.getResult());
		List<IModule> add = new ArrayList<>();
		for (Object m : chosen) {
			if (!Arrays.asList(server.getModules()).contains(m)) {
				add.add((IModule) m);
			}
		}
		List<IModule> remove = new ArrayList<>();
		for (IModule m : server.getModules()) {
			if (!chosen.contains(m)) {
				remove.add(m);
			}
		}
		modify(server, add.toArray(new IModule[0]), remove.toArray(new IModule[0]));
	}

	/** Adds and removes modules on the server, if its delegate allows, and saves it. */
	static void modify(IServer server, IModule[] add, IModule[] remove) {
		IStatus st = server.canModifyModules(add, remove, null);
		try {
			if (!st.isOK()) {
				throw new CoreException(st);
			}
			IServerWorkingCopy wc = server.createWorkingCopy();
			wc.modifyModules(add, remove, null);
			wc.save(false, null);
		} catch (CoreException e) {
			ErrorDialog.openError(shell(), "Add and Remove", null, e.getStatus());
		}
	}
}
