/*
 * Root node of the published-module tree for one server. It fetches module names from the server's
 * WebLogic behaviour adapter under a modal progress dialog, parses them into parent and child
 * PublishedModule nodes, and caches the top-level list until refresh is called. Every getChildren
 * call filters that cache with four show flags. Shared libraries go under a new SharedLibraryRoot,
 * which is listed only when its flag is on. Ear, ejb and war modules are hidden when their flags
 * are off. The IPropertySource2 methods report no properties and ignore writes.
 */
package oracle.eclipse.tools.weblogic.ui.server.internal.cnf.modules;

import java.util.ArrayList;
import java.util.HashMap;

import oracle.eclipse.tools.weblogic.server.IJ2EEDeploymentHelper;
import oracle.eclipse.tools.weblogic.server.IWlsJMXHelper;
import oracle.eclipse.tools.weblogic.server.internal.WeblogicServerBehaviour;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource2;
import org.eclipse.wst.server.core.IServer;

public class PublishedModulesRoot extends PublishedModule implements IPropertySource2 {	
	
	IServer server = null;
	PublishedModule[] modules = null;
    /**
     * Defaults: shared libraries hidden, ear, ejb and war modules shown.
     */
    private boolean showSharedLibraries = false;
    private boolean showEjbModules = true;
    private boolean showWebModules = true;
    private boolean showEarModules = true;

    public PublishedModulesRoot(IServer server) {
		// The root has the fixed name "Published Modules", no type and no parent.
		super("Published Modules", null , null);
		this.server = server;
	}

	public void setShowEarModules(boolean showEarModules) {
		this.showEarModules = showEarModules;
	}

	public void setShowEjbModules(boolean showEjbModules) {
		this.showEjbModules = showEjbModules;
	}

	public void setShowSharedLibraries(boolean showSharedLibraries) {
		this.showSharedLibraries = showSharedLibraries;
	}

	public void setShowWebModules(boolean showWebModules) {
		this.showWebModules = showWebModules;
	}

	public boolean isShowEarModules() {
		return showEarModules;
	}

	public boolean isShowEjbModules() {
		return showEjbModules;
	}

	public boolean isShowSharedLibraries() {
		return showSharedLibraries;
	}

	public boolean isShowWebModules() {
		return showWebModules;
	}

	public IServer getServer() {
		return server;
	}

	@Override
	public Object getEditableValue() {
		return null;
	}

	@Override
	public IPropertyDescriptor[] getPropertyDescriptors() {
		return null;
	}

	@Override
	public Object getPropertyValue(Object id) {
		return null;
	}

	@Override
	public boolean isPropertySet(Object id) { 
		return false;
	}

	@Override
	public void resetPropertyValue(Object id) {
	}

	@Override
	public void setPropertyValue(Object id, Object value) {
	}

	@Override
	public boolean isPropertyResettable(Object id) {
		return false;
	}

	public WeblogicServerBehaviour getWeblogicServerBehavior() {
		// Asks the server for the adapter without a progress monitor; a null result is handled in
		// getChildren.
		WeblogicServerBehaviour behaviour = (WeblogicServerBehaviour) server
				.loadAdapter(WeblogicServerBehaviour.class, null);
		return behaviour;
	}

	/**
	 * Fetches modules only while the cache is empty; a missing active shell leaves an empty list
	 * cached until refresh, while a failed fetch is not cached.
	 */
	public Object[] getChildren() {
		if (modules == null) {
			final ArrayList<PublishedModule> moduleList = new ArrayList<PublishedModule>();
			final WeblogicServerBehaviour behaviour = getWeblogicServerBehavior();		
			try {
				// With no behaviour adapter an empty array is cached, so the server is not asked
				// again until refresh.
				if (behaviour == null) {
					modules = moduleList.toArray(new PublishedModule[moduleList
							.size()]);
					return modules;
				}
					
				IRunnableWithProgress op = new IRunnableWithProgress() {
					@Override
					public void run(IProgressMonitor monitor) {
						createModuleList(behaviour, moduleList, monitor);
					}
				};
				
				// Run modal dialog with progress monitor
				Shell shell = Display.getDefault().getActiveShell();
				// run(true, false, op) forks the operation off the UI thread, gives no cancel
				// button and blocks until it ends; a failure inside it reaches the catch below.
				if (shell != null)
					new ProgressMonitorDialog(shell).run(true, false, op);
			} catch (Exception e) {
				// nothing is cached, so the next call queries the server again
				return new Object[0];
			}		
			// The cache holds only top-level modules; child modules hang off their parents.
			modules = moduleList.toArray(new PublishedModule[moduleList.size()]);
		}
		// separate shared libraries and other modules		
		SharedLibraryRoot shareLibRoot = new SharedLibraryRoot("Shared Libraries", null , this);

		ArrayList<PublishedModule> ret = new ArrayList<PublishedModule>(); 		
		for (PublishedModule m : modules) {
			if (m.isSharedLibrary())
				shareLibRoot.addChild(m);
			else if (((showEarModules) || (! m.getType().equals("ear"))) &&
					  ((showEjbModules) || (! m.getType().equals("ejb"))) &&
					  ((showWebModules) || (! m.getType().equals("war"))))
				ret.add(m);
		}

		if (showSharedLibraries)
			ret.add(shareLibRoot);
		
		return ret.toArray(new PublishedModule[ret.size()]);
	}

	/**
	 * Clears the cache so the next getChildren call queries the server again.
	 */
	public void refresh() {
		modules = null;
	}

	@SuppressWarnings("rawtypes")
	private void createModuleList(final WeblogicServerBehaviour behaviour, final ArrayList<PublishedModule> list,
			IProgressMonitor monitor) {
		try {
			// Progress runs 20 units before the fetch, 30 after it, 30 after the library lookup,
			// then one per module entry.
			monitor.beginTask("Retrieving published modules list from WebLogic server", 100);

			monitor.worked(20);
			final String[] modules = behaviour.getModules(monitor);
			monitor.worked(30);

			final IJ2EEDeploymentHelper deployHelper = behaviour
					.getPublisher();
			final IWlsJMXHelper jmxHelper = deployHelper.getWlsJMXHelper();
			HashMap libModules = jmxHelper.getLibraries();
			monitor.worked(30);

			for (String fullName : modules) {
				// Splits at the first colon, so "war:myapp" gives type "war" and name "myapp".
				int n = fullName.indexOf(":");
				String type = fullName.substring(0, n);
				String name = fullName.substring(n + 1);

				// determine if it is a child module
				boolean isChildModule = false;
				// A name starting with a listed module's name plus "/" becomes that module's
				// child. For example, "myapp/web" under "myapp" becomes child "web". Only modules
				// already in the list are checked, so a parent must come earlier in the server's
				// array than its children.
				for (PublishedModule m : list) {
					if (name.startsWith(m.getName() + "/")) {
						String parentName = m.getName();
						name = name.substring(parentName.length() + 1);
						// For example, "myapp///" under "myapp" leaves "//", which is shown as
						// "/".
						if (name.equals("//"))
							name = "/";
						PublishedModule childModule = new PublishedModule(name,
								type, m);
						m.addChild(childModule);
						isChildModule = true;
						break;
					}
				}

				if (!isChildModule) {
					String moduleName = name;
					// A trailing slash is dropped, so "myapp/" is stored as "myapp" and a later
					// "myapp/web" still matches it.
					if (name.endsWith("/"))
						moduleName = name.substring(0, name.length() - 1);
					PublishedModule m = new PublishedModule(moduleName, type, this);
					// The stripped name is looked up among the keys of the server's library map.
					if (libModules.containsKey(moduleName))
						m.setSharedLibrary(true);
					list.add(m);
				}
				monitor.worked(1);
			}
			monitor.done();
		} catch (CoreException e) {
			// Wrapped unchecked so it can leave run(), which has no throws clause; getChildren's
			// catch then returns an empty array.
			throw new RuntimeException(e);
		}
	}

}
