/* Stand-in for the Web Tools Platform XML core: only what the callers use. */
package org.eclipse.wst.xml.core.internal.document;

import org.w3c.dom.Comment;

public class CommentImpl extends CharacterDataImpl implements Comment {
	boolean jsp;

	CommentImpl(DocumentImpl doc, String data) {
		super(doc, data);
	}

	NodeImpl shallowCopy() {
		CommentImpl c = new CommentImpl(doc, data);
		c.jsp = jsp;
		return c;
	}

	String generate() { return jsp ? "<%--" + data + "--%>" : "<!--" + data + "-->"; }
	public String getNodeName() { return "#comment"; }
	public short getNodeType() { return COMMENT_NODE; }
}
