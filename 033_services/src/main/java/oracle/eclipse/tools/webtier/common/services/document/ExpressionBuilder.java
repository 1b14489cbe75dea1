package oracle.eclipse.tools.webtier.common.services.document;

import oracle.eclipse.tools.application.common.services.document.MapNamespaceContext;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds an XPath expression with a single namespace binding, and resolves $name variables by
 * textual substitution.
 */
public class ExpressionBuilder {
	private final String _expression;
	private final String _namespace;
	private final String _namespacePrefix;
	private final Map<String, String> _varSubs;
	private XPathVariableResolverImpl variableResolver;
	
	public ExpressionBuilder(final String expression, final String namespacePrefix, 
			final String namespace, final Map<String, String> varSubs) {
		_expression = expression;
		_namespacePrefix = namespacePrefix;
		_namespace = namespace;
		// The map is copied, so putSubstitution never changes the caller's map.
		_varSubs = new HashMap<String, String>(varSubs);
	}

	public ExpressionBuilder(final String expression, final String namespacePrefix, 
			final String namespace) {
		
		this(expression, namespacePrefix, namespace, Collections.<String, String>emptyMap());
	}
	
	public String getNamespacePrefix() {
		return _namespacePrefix;
	}

	public String getNamespace() {
		return _namespace;
	}
	
	public MapNamespaceContext getNamespaceContext() {
		final MapNamespaceContext context = new MapNamespaceContext();
		context.put(_namespacePrefix, _namespace);
		return context;
	}
	
	public XPathVariableResolverImpl getVariableResolver() {
		return variableResolver;
	}
	
	public void setVariableResolver(XPathVariableResolverImpl variableResolver) {
		this.variableResolver = variableResolver;
	}
	
	/**
	 * Returns the previous value for the name, or null if there was none.
	 */
	public String putSubstitution(final String varName, final String value) {
		return _varSubs.put(varName, value);
	}
	
	public String getExpression() {
		return _expression;
	}
	
	public String getResolvedExpression () {
		// A name starts with a word character and may go on with word characters or hyphens; the
		// rest of the string is ignored. For "$foo-bar/x", group 1 is "foo-bar".
		final Pattern VAR_SUB_EXPR = Pattern.compile("^(\\w[\\w-]*).*");
		final StringBuilder builder = new StringBuilder();
		int curPos = 0;
		int nextDollarSign;
		while ((nextDollarSign = _expression.indexOf('$', curPos)) > -1) {
			// Always copy out from the curPos to the nextDollarSign since we 
			// know there is no subsitution at curPos
			builder.append(_expression.substring(curPos, nextDollarSign));
			// Check to see if we have a recognized var substitution in the remainder
			final String startOfVar = _expression.substring(nextDollarSign + 1);
			final Matcher matcher = VAR_SUB_EXPR.matcher(startOfVar);
			if (matcher.matches()) {
				// We can assert that there is at least one group match in the pattern (i.e. the fist group in parens)
				final String group = matcher.group(1);
				final String value = _varSubs.get(group);
				// An unknown variable name throws rather than being left in place.
				if (value == null) {
					throw new IllegalStateException();
				} else {
					builder.append(value);
					// Resumes after the '$' and the name. In "a/$v/b" with v mapped to "x", '$' is
					// at 2, so copying resumes at 4, giving "a/x/b".
					curPos = nextDollarSign + group.length() + 1;
				}
			} else {
				// Not a substitution: keep the '$' and continue after it
				builder.append('$');
				curPos = nextDollarSign + 1;
			}
		}
		// If we haven't finished the string copy the remainder
		if (curPos < _expression.length()) {
			builder.append(_expression.substring(curPos));
		}
		return builder.toString();
	}
}
