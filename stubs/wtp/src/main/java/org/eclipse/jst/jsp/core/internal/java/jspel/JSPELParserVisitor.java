/* Stand-in for the Web Tools Platform JSP EL parser: only what the callers use. */
package org.eclipse.jst.jsp.core.internal.java.jspel;

public interface JSPELParserVisitor {
	Object visit(SimpleNode node, Object data);
	Object visit(ASTExpression node, Object data);
	Object visit(ASTChoiceExpression node, Object data);
	Object visit(ASTOrExpression node, Object data);
	Object visit(ASTAndExpression node, Object data);
	Object visit(ASTEqualityExpression node, Object data);
	Object visit(ASTRelationalExpression node, Object data);
	Object visit(ASTAddExpression node, Object data);
	Object visit(ASTMultiplyExpression node, Object data);
	Object visit(ASTUnaryExpression node, Object data);
	Object visit(ASTValue node, Object data);
	Object visit(ASTValuePrefix node, Object data);
	Object visit(ASTValueSuffix node, Object data);
	Object visit(ASTLiteral node, Object data);
	Object visit(ASTFunctionInvocation node, Object data);
}
