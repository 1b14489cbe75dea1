/*
 * Serves as the top of a server's MBean tree, with no path of its own. Its children are one node
 * per hierarchy root name from MBeanUtil.
 */
package oracle.eclipse.tools.weblogic.ui.server.internal.cnf.mbean;

import java.util.HashSet;

import oracle.eclipse.tools.weblogic.MBeanUtil;

import org.eclipse.wst.server.core.IServer;

public class MBeanRoot extends MBeanNode {
	/**
	 * Labels are matched to hierarchy root names by position. This array needs at least as many
	 * entries, in the same order, or getChildren throws ArrayIndexOutOfBoundsException.
	 */
	private static String[] MBEAN_ROOT_LABEL = {"Domain Config", "Server Config", "Domain Runtime", "Server Runtime (AdminServer)", "Edit", "JNDI", "User Custom"};

	public MBeanRoot(IServer server, String name) {
		super(server, name, null);
	}
	
	@Override
	public MBeanNode[] getChildren() {
		// The children are built here without a server call. Since this node's path is null, each
		// child's path is its own name.
		MBeanNode[] ret = new MBeanNode[MBeanUtil.getMBeanHirarchyRoot().length];
		
		int i = 0;
		for (String s : MBeanUtil.getMBeanHirarchyRoot()) {
			ret[i] = new MBeanNode(getServer(), s, MBEAN_ROOT_LABEL[i], this);
			i++;
		}
		return ret;
	}
	
	/**
	 * The action provider uses this set to recognise top-level nodes.
	 */
	public static HashSet<String> getChildNames() {
		HashSet<String> ret = new HashSet<String>();
		
		for (String s : MBeanUtil.getMBeanHirarchyRoot()) {
			ret.add(s);
		}
		
		return ret;
	}
}
