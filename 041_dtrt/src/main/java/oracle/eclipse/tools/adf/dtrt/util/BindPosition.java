package oracle.eclipse.tools.adf.dtrt.util;

import oracle.eclipse.tools.adf.dtrt.context.typed.IViewPageContext;

import org.w3c.dom.Node;

/**
 * A position given by its parent node and the node it is before.
 */
public class BindPosition implements IViewPageContext.IBindPosition {

	private final Node parentNode;
	private final Node nextSibling;

	public BindPosition(Node parentNode, Node nextSibling) {
		this.parentNode = parentNode;
		this.nextSibling = nextSibling;
	}

	@Override
	public Node getParentNode() {
		return this.parentNode;
	}

	@Override
	public Node getNextSibling() {
		return this.nextSibling;
	}
}
