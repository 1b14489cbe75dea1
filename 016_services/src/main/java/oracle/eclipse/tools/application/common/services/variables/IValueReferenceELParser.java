package oracle.eclipse.tools.application.common.services.variables;

import java.util.List;

/**
 * Parses EL text into expressions and the value references they are made of.
 */
public interface IValueReferenceELParser
{
    /**
     * @return the expression if the text is an escaped EL expression of a plain value reference,
     *         else null
     */
    ELExpression getSimpleELExpression(String elExpression);

    /**
     * @return the expression if the text is an escaped EL expression, else null
     */
    ELExpression getELExpression(String elExpression);

    /**
     * @param elText EL text, escaped ("#{...}") or not
     * @return the value references in it
     */
    List<ValueReferenceELParser.ValueReferenceELExpr> getExpressions(String elText);

    /**
     * @param elExpression escaped EL text
     * @return the value references in it
     */
    List<ValueReferenceELParser.ValueReferenceELExpr> getExpressionUnescaped(String elExpression);
}
