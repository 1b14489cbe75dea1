/*
 * Models a JSP expression element as an EMF object holding one String feature, expression,
 * accessed through the inherited reflective eGet and eSet with EXPRESSION_TYPE__EXPRESSION.
 */
package oracle.eclipse.tools.webtier.jsp.model.jsp.impl;

import oracle.eclipse.tools.webtier.jsp.model.jsp.ExpressionType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.JspPackage;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractJSPTagImpl;

import org.eclipse.emf.ecore.EClass;

/**
 * 
 * Class corresponding to complex type <code>expression</code> element.
 *
 */
public class ExpressionTypeImpl extends AbstractJSPTagImpl implements ExpressionType {

	protected ExpressionTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return JspPackage.Literals.EXPRESSION_TYPE;
	}

	/**
	 * Returns the stored text cast from eGet; the expression is not evaluated here.
	 */
	public String getExpression() {
		return (String)eGet(JspPackage.Literals.EXPRESSION_TYPE__EXPRESSION, true);
	}

	public void setExpression(String newExpression) {
		eSet(JspPackage.Literals.EXPRESSION_TYPE__EXPRESSION, newExpression);
	}

} // end of ExpressionTypeImpl
