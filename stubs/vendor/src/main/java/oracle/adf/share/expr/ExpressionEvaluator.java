package oracle.adf.share.expr;

/**
 * Evaluates EL expressions against the scopes of an {@link oracle.adf.share.ADFContext}.
 */
public interface ExpressionEvaluator
{
  /**
   * Evaluates the given text: a single expression ("#{requestScope.name}" or "${...}") answers its
   * value (null when a step of the path is missing); text mixing literals and expressions answers
   * the concatenated string; text without expressions answers itself.
   */
  Object evaluate(String expression);
}
