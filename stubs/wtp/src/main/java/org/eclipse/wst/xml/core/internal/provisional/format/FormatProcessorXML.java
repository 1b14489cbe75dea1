/* Stand-in for the Web Tools Platform XML formatter: only what the callers use. */
package org.eclipse.wst.xml.core.internal.provisional.format;

import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Indents markup: an element holding only elements (and white space) gets each child on its own line,
 * indented one step deeper than itself; elements with text keep their content as it is.
 */
public class FormatProcessorXML {
	/** Formats the node and what it holds, an element after white space on its own line; no node (an unbound object) formats nothing. */
	public void formatNode(Node node) {
		if (node == null) {
			return;
		}
		IStructuredModel m = node instanceof org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode
				? ((org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode) node).getModel() : null;
		if (m != null) {
			m.aboutToChangeModel();
		}
		try {
			Node before = node.getPreviousSibling();
			if (node.getNodeType() == Node.ELEMENT_NODE && before != null && before.getNodeType() == Node.TEXT_NODE && before.getNodeValue().trim().isEmpty()) {
				before.setNodeValue(line(depth(node)));
			}
			format(node, depth(node));
		} finally {
			if (m != null) {
				m.changedModel();
			}
		}
	}

	private static int depth(Node n) {
		int d = 0;
		for (Node p = n.getParentNode(); p != null && p.getNodeType() == Node.ELEMENT_NODE; p = p.getParentNode()) {
			d++;
		}
		return d;
	}

	private String line(int depth) {
		StringBuilder b = new StringBuilder("\n");
		for (int i = 0; i < depth; i++) {
			b.append('\t');
		}
		return b.toString();
	}

	protected void format(Node node, int depth) {
		if (node instanceof Document) {
			for (Node c = node.getFirstChild(); c != null; c = c.getNextSibling()) {
				if (c.getNodeType() == Node.ELEMENT_NODE) {
					format(c, 0);
				}
			}
			return;
		}
		if (node.getNodeType() != Node.ELEMENT_NODE || !node.hasChildNodes()) {
			return;
		}
		for (Node c = node.getFirstChild(); c != null; c = c.getNextSibling()) {
			if (c.getNodeType() == Node.TEXT_NODE && !c.getNodeValue().trim().isEmpty() || c.getNodeType() == Node.CDATA_SECTION_NODE) {
				return;
			}
		}
		Node c = node.getFirstChild();
		while (c != null) {
			Node next = c.getNextSibling();
			if (c.getNodeType() == Node.TEXT_NODE) {
				node.removeChild(c);
			}
			c = next;
		}
		for (c = node.getFirstChild(); c != null; c = c.getNextSibling()) {
			node.insertBefore(node.getOwnerDocument().createTextNode(line(depth + 1)), c);
			format(c, depth + 1);
		}
		node.appendChild(node.getOwnerDocument().createTextNode(line(depth)));
	}

	public void formatModel(IStructuredModel model) {
		if (model instanceof IDOMModel) {
			formatNode(((IDOMModel) model).getDocument());
		}
	}

	public void formatFile(IFile file) throws IOException, CoreException {
		IStructuredModel m = StructuredModelManager.getModelManager().getModelForEdit(file);
		try {
			formatModel(m);
			m.save();
		} finally {
			m.releaseFromEdit();
		}
	}

	/** Formats the nodes of the file that start in the range. */
	public void formatFile(IFile file, int start, int length) throws IOException, CoreException {
		IStructuredModel m = StructuredModelManager.getModelManager().getModelForEdit(file);
		try {
			org.eclipse.wst.sse.core.internal.provisional.IndexedRegion r = m.getIndexedRegion(start);
			if (r instanceof Node && length > 0) {
				formatNode((Node) r);
			} else {
				formatModel(m);
			}
			m.save();
		} finally {
			m.releaseFromEdit();
		}
	}
}
