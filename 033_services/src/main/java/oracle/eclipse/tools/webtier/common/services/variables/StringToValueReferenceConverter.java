/*
 * Converts a string holding an EL expression into the first ValueReference that
 * ValueReferenceFactory builds from it, resolving variables through the VariableQuery supplied at
 * construction. A non-string input throws IllegalArgumentException. If there is no simple EL
 * expression, or the factory returns an empty list, the result is null.
 */
package oracle.eclipse.tools.webtier.common.services.variables;

import java.util.List;

import org.eclipse.core.databinding.conversion.Converter;

public class StringToValueReferenceConverter extends Converter
{
    private final VariableQuery _varQuery;

    public StringToValueReferenceConverter(VariableQuery varQuery)
    {
        super(String.class, ValueReference.class);
        
        _varQuery = varQuery;
    }

    /* (non-Javadoc)
     * @see org.eclipse.core.databinding.conversion.IConverter#convert(java.lang.Object)
     */
    @Override
    public ValueReference convert(Object fromObject)
    {
        if(!(fromObject instanceof String))
            throw new IllegalArgumentException("fromObject must be a string");
        
        ValueReferenceELParser parser = new ValueReferenceELParser();

        ELExpression expr = parser.getSimpleELExpression((String) fromObject);
        if (expr != null)
        {
            List<ValueReference> valRefs = new ValueReferenceFactory().createValueReference(expr.getElText(), _varQuery);
            if (valRefs.size() > 0)
            {
                // Only the first reference is used, even when the expression yields several.
                return valRefs.get(0);
            }
        }

        return null;
    }
}
