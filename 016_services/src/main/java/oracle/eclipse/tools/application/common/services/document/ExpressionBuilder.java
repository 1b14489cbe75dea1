/*
 * Holds an expression with $name placeholders and a substitution map, and produces the expression
 * with each placeholder replaced by its mapped value. Callers register values with putSubstitution
 * before calling getResolvedExpression; the namespace context and variable resolver are only
 * stored and handed back here.
 */
package oracle.eclipse.tools.application.common.services.document;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExpressionBuilder {

    private final String _expression;
    private final MapNamespaceContext _nsContext;
    private final Map<String, String> _varSubs;
 
    private XPathVariableResolverImpl variableResolver;

    /**
     * The map is kept as passed, so putSubstitution writes into the caller's map.
     */
    public ExpressionBuilder(String expression, MapNamespaceContext namespaceContext, Map<String, String> varSubs) {
        _expression = expression;
        _nsContext = namespaceContext;
        _varSubs = varSubs;
    }

    public ExpressionBuilder(String expression, MapNamespaceContext namespaceContext) {
        this(expression, namespaceContext, new HashMap<String, String>());
    }

    public MapNamespaceContext getNamespaceContext() {
        return _nsContext;
    }

    public XPathVariableResolverImpl
                    getVariableResolver()
    {
      return variableResolver;
    }

    public void setVariableResolver(XPathVariableResolverImpl variableResolver)
    {
      this.variableResolver = variableResolver;
    }

    public String putSubstitution(String varName, String value) {
        return _varSubs.put(varName, value);
    }

    public String getExpression() {
        return _expression;
    }

    public String getResolvedExpression() {
        // A name starts with a word character and then takes word characters and hyphens greedily.
        Pattern VAR_SUB_EXPR = Pattern.compile("^(\\w[\\w-]*).*");
        StringBuilder builder = new StringBuilder();
        int nextDollarSign;
        int curPos = 0;
        while ((nextDollarSign = _expression.indexOf('$', curPos)) > -1) {
            builder.append(_expression.substring(curPos, nextDollarSign));
            String startOfVar = _expression.substring(nextDollarSign+1);
            Matcher matcher = VAR_SUB_EXPR.matcher(startOfVar);
            if (matcher.matches()) {
                String group = matcher.group(1);
                String value = _varSubs.get(group);
                // Every placeholder found needs a value, or resolving fails with
                // IllegalStateException.
                if (value == null) {
                    throw new IllegalStateException();
                }
                builder.append(value);
                // Example: for "a/$x-y/b" with x-y mapped to "v", the dollar is at 2 and the name
                // has length 3, so scanning resumes at 6, giving "a/v/b".
                curPos = nextDollarSign+group.length()+1;
            } else {
               // A dollar not followed by a name character is dropped, so "a$ b" becomes "a b".
               curPos = nextDollarSign+1;
            }
        }
        if (curPos < _expression.length()) {
            builder.append(_expression.substring(curPos));
        }
        return builder.toString();
    }

}
