/*
 * A template variable that carries an XPath expression, its namespace mappings and an optional
 * dependent variable, whose values XPathExpressionVariableResolver fills from a DOM document. The
 * expression and namespaces usually come together from an ExpressionBuilder, and the dependent
 * variable's first value is substituted into this expression before it is evaluated.
 */
package oracle.eclipse.tools.application.common.services.document.variable;

import oracle.eclipse.tools.application.common.services.document.ExpressionBuilder;
import oracle.eclipse.tools.application.common.services.document.MapNamespaceContext;

import org.eclipse.jface.text.templates.TemplateVariable;

public class XPathExpressionVariable extends TemplateVariable {

	public static final String DEFAULT_TYPE = "XPATH_EXPRESSION_VARIABLE";
	private String _xPathExpression;
	/**
	 * Created per instance and only ever grows, so repeated addQualifiedXPathExpression calls
	 * accumulate prefixes while the expression itself is replaced.
	 */
	private MapNamespaceContext _namespaceContext = new MapNamespaceContext();
	/**
	 * Resolved before this variable; null means the expression is evaluated as is.
	 */
	private XPathExpressionVariable dependentVariable;

	public XPathExpressionVariable(String name, String defaultValue, int[] offsets) {
		this(DEFAULT_TYPE, name, defaultValue, offsets);
	}

	public XPathExpressionVariable(String type, String name, String defaultValue, int[] offsets) {
	    super(type, name, defaultValue, offsets);
	}
	
	public void addQualifiedXPathExpression(ExpressionBuilder builder) {
		setXPathExpression(builder.getExpression());
		addNamespaceContext(builder.getNamespaceContext());
	}

	public void setXPathExpression(String xPathExpression) {
		_xPathExpression = xPathExpression;
	}

	public String getXPathExpression() {
		return _xPathExpression;
	}

	private void
	addNamespaceContext(MapNamespaceContext nsContext)
	{
		_namespaceContext.putAll(nsContext);
	}

	public MapNamespaceContext getNamespaceContext() {
		return _namespaceContext;
	}

	public XPathExpressionVariable getDependentVariable() {
		return dependentVariable;
	}

	public void setDependentVariable(XPathExpressionVariable dependentVariable) {
		this.dependentVariable = dependentVariable;
	}
}
