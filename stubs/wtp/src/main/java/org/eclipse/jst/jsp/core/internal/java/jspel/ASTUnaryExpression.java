/* Stand-in for the Web Tools Platform JSP EL parser: only what the callers use. */
package org.eclipse.jst.jsp.core.internal.java.jspel;

public class ASTUnaryExpression extends SimpleNode {
	public ASTUnaryExpression(int id) {
		super(id);
	}

	public Object jjtAccept(JSPELParserVisitor visitor, Object data) { return visitor.visit(this, data); }
}
