/* Stand-in for the Web Tools Platform XML content model: only what the callers use. */
package org.eclipse.wst.xml.core.internal.contentmodel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Content model nodes kept in their order, found by name. */
public class CMNamedNodeMapImpl implements CMNamedNodeMap {
	private final List<CMNode> nodes = new ArrayList<>();

	public void put(CMNode n) { nodes.add(n); }
	public int getLength() { return nodes.size(); }

	public CMNode getNamedItem(String name) {
		for (CMNode n : nodes) {
			if (n.getNodeName().equals(name)) {
				return n;
			}
		}
		return null;
	}

	public CMNode item(int index) { return index >= 0 && index < nodes.size() ? nodes.get(index) : null; }
	public Iterator<CMNode> iterator() { return nodes.iterator(); }
}
