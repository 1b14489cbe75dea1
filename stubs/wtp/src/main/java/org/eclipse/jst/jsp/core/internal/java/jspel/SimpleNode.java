/* Stand-in for the Web Tools Platform JSP EL parser: only what the callers use. */
package org.eclipse.jst.jsp.core.internal.java.jspel;

import java.util.ArrayList;
import java.util.List;

/** A node of the EL syntax tree: its children and its first and last tokens. */
public class SimpleNode {
	protected final List<SimpleNode> children = new ArrayList<>();
	protected final int id;
	Token firstToken;
	Token lastToken;

	public SimpleNode(int id) {
		this.id = id;
	}

	public int jjtGetNumChildren() { return children.size(); }
	public SimpleNode jjtGetChild(int i) { return children.get(i); }
	public Token getFirstToken() { return firstToken; }
	public Token getLastToken() { return lastToken; }

	void add(SimpleNode child) {
		children.add(child);
	}

	public Object jjtAccept(JSPELParserVisitor visitor, Object data) { return visitor.visit(this, data); }

	public Object childrenAccept(JSPELParserVisitor visitor, Object data) {
		for (SimpleNode c : children) {
			c.jjtAccept(visitor, data);
		}
		return data;
	}

	public String toString() { return getClass().getSimpleName(); }
}
