/*
 * Holds one expression string, read through getExpression and replaced through setExpression.
 */
package oracle.eclipse.tools.webtier.jsp.model.jsp;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;

public interface ExpressionType extends AbstractJSPTag
{

	String getExpression();

	void setExpression(String value);

} // ExpressionType
