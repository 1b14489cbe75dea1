/*
 * Converts a string holding an EL expression into a MethodReference, resolving names through the
 * VariableQuery given at construction. A parser extracts a simple EL expression, and
 * MethodReferenceFactory builds references from its text. A non-string input throws
 * IllegalArgumentException. If no expression is found, or the factory builds no references, the
 * result is null.
 */
package oracle.eclipse.tools.webtier.common.services.variables;

import java.util.List;

import org.eclipse.core.databinding.conversion.Converter;

/**
 * Convert a string to a MethodReference object
 *
 */
public class StringToMethodReferenceConverter extends Converter
{
    /**
     * Passed unchanged to the factory on every conversion, so it decides which variables the
     * expression can name.
     */
    private final VariableQuery _varQuery;

    /**
     * Constructor
     *
     * @param varQuery
     */
    public StringToMethodReferenceConverter(final VariableQuery varQuery)
    {
        super(String.class, MethodReference.class);

        _varQuery = varQuery;
    }

    /* (non-Javadoc)
     * @see org.eclipse.core.databinding.conversion.IConverter#convert(java.lang.Object)
     */
    @Override
    public MethodReference convert(final Object fromObject)
    {
        if(!(fromObject instanceof String))
            throw new IllegalArgumentException("fromObject must be a string");
        
        final ValueReferenceELParser parser = new ValueReferenceELParser();

        final ELExpression expr = parser.getSimpleELExpression((String) fromObject);
        if (expr != null)
        {
            final MethodReferenceFactory factory = new MethodReferenceFactory();
            final List<MethodReference> refs = factory.createMethodReference(expr.getElText(), _varQuery);

            if (refs.size() > 0)
            {
                // Only the first reference is returned; any others the factory builds are dropped.
                return refs.get(0);
            }
        }

        return null;
    }
}
