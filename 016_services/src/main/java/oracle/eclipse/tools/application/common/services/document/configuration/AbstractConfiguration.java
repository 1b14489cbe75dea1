/*
 * Base for configurations that apply one update per enum configuration value to a merge document,
 * with a helper that builds a validation variable from an expression builder.
 */
package oracle.eclipse.tools.application.common.services.document.configuration;

import oracle.eclipse.tools.application.common.services.document.AbstractMerge;
import oracle.eclipse.tools.application.common.services.document.ExpressionBuilder;
import oracle.eclipse.tools.application.common.services.document.variable.XPathExpressionVariable;

/**
 * Basic configuration provide implementation for oeps operations
 * which have to conditionally alter xml files.
 */
public abstract class AbstractConfiguration<T extends Enum<?>, MERGE extends AbstractMerge>{
	
	private static String VALIDATION_VARIABLE = "validation";
	
	public abstract void performUpdate(T configType, MERGE document);

	protected XPathExpressionVariable
	createDefaultValidationVariable(ExpressionBuilder expressionBuilder) {
		// The variable gets the fixed name "validation", an empty default value, null offsets and
		// the default type.
		XPathExpressionVariable xVariable = new XPathExpressionVariable(VALIDATION_VARIABLE, "", null);
		// Copies the builder's expression and merges its namespace mappings into the variable.
		xVariable.addQualifiedXPathExpression(expressionBuilder);

		return xVariable;
	}
}
