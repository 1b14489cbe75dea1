/* Stand-in for the Web Tools Platform XML editor UI: a plain stand-in that lets the callers run. */
package org.eclipse.wst.xml.ui.internal.contentassist;

import org.w3c.dom.Node;

/** Where content assist was asked: the node and its parent. */
public class ContentAssistRequest {
	private final Node node;
	private final Node parent;

	public ContentAssistRequest(Node node, Node parent) {
		this.node = node;
		this.parent = parent;
	}

	public Node getNode() { return node; }
	public Node getParent() { return parent; }
}
