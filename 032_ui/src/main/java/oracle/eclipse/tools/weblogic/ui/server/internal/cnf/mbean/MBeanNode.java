/*
 * Represents one MBean in a server's MBean tree and exposes its attributes to the Eclipse property
 * sheet. Each node derives its path from its parent when it is built. Child listing, attribute
 * lookup and description lookup all pass that path to MBeanUtil through the server's
 * WeblogicServer adapter. Children are loaded either synchronously under a progress dialog by
 * getChildren or through the RemoteData fetcher. Attributes are read once and cached in a field
 * that the property methods share.
 */
package oracle.eclipse.tools.weblogic.ui.server.internal.cnf.mbean;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.weblogic.MBeanUtil;
import oracle.eclipse.tools.weblogic.fetch.RemoteData;
import oracle.eclipse.tools.weblogic.server.internal.WeblogicServer;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource2;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;
import org.eclipse.wst.server.core.IServer;

public class MBeanNode implements IPropertySource2 {
	private MBeanNode parent;
	private IServer server;
	private String name;
	private String label;
	private String path;
	private Map<String, String> attributes;
	
	/**
	 * Reads children using the enclosing node's fields, not the constructor argument. A node
	 * without a path, such as the root, is listed by its name instead.
	 */
	class MBeanNodesFetcher extends RemoteData<List<MBeanNode>> {
		public MBeanNodesFetcher(MBeanNode node) {
			super("WebLogic MBean Nodes"); //$NON-NLS-1$
		}

		@Override
		protected List<MBeanNode> read() throws Exception {
			WeblogicServer weblogic = server
			.getAdapter(WeblogicServer.class);
			ArrayList<MBeanNode> ret = new ArrayList<MBeanNode>();

			List<String> children = MBeanUtil.getChildMBeanNames(weblogic,
					path == null ? name : path);

			for (String s : children) {
				ret.add(new MBeanNode(server, s, MBeanNode.this));
			}
			
			return ret;
		}
	}
	
	/**
	 * Set only after getChildren finishes without an exception.
	 */
	private boolean isChildMBeanListInitialized = false; 
	private MBeanNodesFetcher fetcher = new MBeanNodesFetcher(this);
	
	private static final String DESC_KEY = "com.bea.description"; //$NON-NLS-1$

	// MBeanDescription is just a griddy convienient property in the property sheet
	private static final String MBEAN_DESC_ID = "MBeanDescription";
	// Path is just a griddy convenient property in the property sheet
	private static final String PATH_ID = "Path";
	private static final String MBEAN_INFO_CATEGORY = "MBean Info";
	
	public MBeanNode(IServer server, String name, MBeanNode parent) {
		this(server, name, name, parent);
	}
	
	/**
	 * A node without a parent has a null path. A child of a parent with no path takes its own name
	 * as its path. A parent path without '/' is joined to the child name with ":/", and deeper
	 * levels are joined with "/". So A, B and C chained below the root get the paths A, A:/B and
	 * A:/B/C.
	 */
	public MBeanNode(IServer server, String name, String label, MBeanNode parent) {
		this.server = server;
		this.name = name;
		this.label = label;
		this.parent = parent;
		
		if (parent == null) {
			this.path = null;
		} else {
			if (parent.path != null){
				if (parent.path.indexOf('/') < 0) {
					this.path = parent.path + ":/" + name; //$NON-NLS-1$
				} else {
					this.path = parent.path + "/" + name; //$NON-NLS-1$
				}
				
			} else {
					this.path = name;
			}
		}
		
	}
	
	public boolean isChildMBeanListInitialized() {
		return isChildMBeanListInitialized;
	}
	
	public MBeanNode getParent() {
		return parent;
	}
	public String getName() {
		return name;
	}
	
	public String getLabel() {
		return label;
	}
	
	public IServer getServer() {
		return server;
	}
	public String getPath() {
		return path;
	}
	
	public RemoteData<List<MBeanNode>> getFetcher() {
		return fetcher;
	}
	
	/**
	 * The listing runs in a forked thread under a modal progress dialog that cannot be cancelled,
	 * and this call blocks until it is done. Results are collected in ret. Without an active shell
	 * the operation never runs and an empty array is returned.
	 */
	public MBeanNode[] getChildren() {
		final ArrayList<MBeanNode> ret = new ArrayList<MBeanNode>();
		WeblogicServer weblogic = server.getAdapter(WeblogicServer.class);
		
		try{
			IRunnableWithProgress op = new IRunnableWithProgress(){

				public void run(IProgressMonitor monitor) {
					monitor.beginTask("Retrieving MBean information from WebLogic server", 100); //$NON-NLS-1$
					monitor.worked(10);
					List<String> children = MBeanUtil.getChildMBeanNames(weblogic, path);
					monitor.worked(30);
					for (String s : children) {
						ret.add(new MBeanNode(server, s, MBeanNode.this));
					}
				}
			};
			
			Shell shell = Display.getDefault().getActiveShell();

			if (shell != null) {
				new ProgressMonitorDialog(shell).run(true, false, op);
			}

		}catch(Exception e){
			//report the failure and leave the node uninitialized so it can be fetched again
			Throwable cause = e instanceof InvocationTargetException ? ((InvocationTargetException) e).getTargetException() : e;
			MessageDialog.openError(Display.getDefault().getActiveShell(), "WebLogic MBean Nodes", //$NON-NLS-1$
					"Failed to retrieve MBean information from WebLogic server: " + String.valueOf(cause.getMessage())); //$NON-NLS-1$
			return new MBeanNode[0];
		}
		
		// This line is also reached when no dialog ran. The flag therefore means the listing was
		// attempted without an error, not that any children were found.
		this.isChildMBeanListInitialized = true;
		
		return ret.toArray(new MBeanNode[ret.size()]);
	}
	
	/**
	 * Fetched from the server on first use and cached for the life of the node. The property
	 * methods call this first so that the field is filled before they read it.
	 */
	public Map<String, String> getMBeanAttributes() {
		if (attributes == null) {
			WeblogicServer weblogic = server.getAdapter(WeblogicServer.class);
			attributes = MBeanUtil.getMBeanAttributes(weblogic, path);
		}
		return attributes;
	}
	public boolean isPropertyResettable(Object id) {
		return false;
	}

	public boolean isPropertySet(Object id) {
		getMBeanAttributes();
		if (attributes.get(id) != null) {
			return true;
		}
		return false;
	}

	public Object getEditableValue() {
		return null;
	}

	public IPropertyDescriptor[] getPropertyDescriptors() {
		// A node without a path, such as the root, shows no properties.
		if (path == null)
			return new IPropertyDescriptor[0];
		
		getMBeanAttributes();
		// The array holds two fixed entries in the MBean Info category, then one per attribute in
		// the Attributes category. For example, three attributes give five descriptors, with the
		// attributes in the map's key order.
		IPropertyDescriptor[] ret = new IPropertyDescriptor[attributes.size() + 2];
		TextPropertyDescriptor desc = new TextPropertyDescriptor(PATH_ID, "Path"); //$NON-NLS-1$
		desc.setCategory(MBEAN_INFO_CATEGORY);
		ret[0] = desc;
		
		desc = new TextPropertyDescriptor(MBEAN_DESC_ID, "Description"); //$NON-NLS-1$
		desc.setCategory(MBEAN_INFO_CATEGORY);
		ret[1] = desc;
		
		int i = 2;
		for (String attrName : attributes.keySet()) {
			desc = new TextPropertyDescriptor(attrName, attrName);
			desc.setCategory("Attributes"); //$NON-NLS-1$
			
			ret[i] = desc;
			i++;
		}
		return ret;
	}

	public Object getPropertyValue(Object id) {
		// The two fixed ids are checked before the attributes, so an attribute named Path or
		// MBeanDescription is hidden behind them.
		if (id.equals(PATH_ID)) {
			return path;
		}
		if (id.equals(MBEAN_DESC_ID)) {
			// The description is fetched again on every call rather than cached. Paragraph tags
			// are stripped for plain display, and a missing description returns null.
			WeblogicServer weblogic = server.getAdapter(WeblogicServer.class);
			
			Map<String, String> theHelp = MBeanUtil.getMBeanDescription(weblogic, getPath());
			String desc = theHelp.get(DESC_KEY);
			if (desc != null) {
				desc = desc.replace("<p>", ""); //$NON-NLS-1$ //$NON-NLS-2$
				desc = desc.replace("</p>", ""); //$NON-NLS-1$ //$NON-NLS-2$
			}
			
			return desc;
		}
		
		getMBeanAttributes();
		return attributes.get(id);
	}

	public void resetPropertyValue(Object id) {
	}

	public void setPropertyValue(Object id, Object value) {
	}
	
	@Override
	public String toString() {
		// For example, name B with path A:/B gives "B A:/B".
		return name + " " + path; //$NON-NLS-1$
	}
}
