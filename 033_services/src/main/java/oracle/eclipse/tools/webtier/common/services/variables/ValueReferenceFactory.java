package oracle.eclipse.tools.webtier.common.services.variables;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.common.services.dependency.artifact.Range;
import oracle.eclipse.tools.common.util.StringUtil;

/**
 * Factory for creating ValueReference instances.
 */
public class ValueReferenceFactory {
    /**
     * Create a ValueReference
     *
     * @param var a variable
     * @param fieldNames a list of field names
     * @return a value reference
     */
    public ValueReference createValueReference(final Variable var,
            final List<String> fieldNames) {
        return createValueReference(var, fieldNames, null);
    }

    /**
     * Create a ValueReference
     *
     * @param var a variable
     * @param fieldNames a list of field names
     * @param valRefRange the range of value reference to create
     * @return a value reference
     */
    public ValueReference createValueReference(final Variable var,
            final List<String> fieldNames,
            final Range valRefRange) {
        // An empty field list becomes null rather than "" in the created reference.
        String fields = null;
        if (fieldNames.size() > 0) {
            fields = StringUtil.join(fieldNames, '.');
        }
        return new ValueReference(var, fields, valRefRange);
    }

    /**
     * create a list of value references
     * <p>
     * Note: If any of the el expressions in the expression string are
     * to unknown variables, they are left out of the result. This method is
     * generally only for use programmatically when the set of variables is
     * known to be available.
     * To create value references for an el expression where variables may be
     * unknown , use 
     * {@link #createValueReference(String, VariableQuery, Range, boolean)}
     * with the flag set to true.
     * 
     * @param elExpression an expression string
     * @param varQuery a variable query
     * @return a list of value references.
     */
    public List<ValueReference> createValueReference(final String elExpression,
            final VariableQuery varQuery) {
        return createValueReference(elExpression, varQuery, null);
    }

    /**
     * create a list of value references
     * <p>
     * Note: If any of the el expressions in the expression string are
     * to unknown variables, they are left out of the result. This method is
     * generally only for use programmatically when the set of variables is
     * known to be available.
     * To create value references for an el expression where variables may be
     * unknown , use 
     * {@link #createValueReference(String, VariableQuery, Range, boolean)}
     * with the flag set to true.
     * 
     * @param elExpression an expression string
     * @param varQuery a variable query
     * @param exprRange a range of the expression in a file.
     * @return a list of value references.
     */
    public List<ValueReference> createValueReference(final String elExpression,
            final VariableQuery varQuery, final Range exprRange) {
        return createValueReference(elExpression,varQuery, exprRange, false);
    }

    /**
     * create a list of value references
     * 
     * @param elExpression an expression string
     * @param varQuery a variable query
     * @param exprRange a range of the expression in a file.
     * @param createUnknownVarIfMissing whether an value reference with an 
     * unknown var should be added to the result if the expression contains one
     * or more EL value references that bind to variables that cannot 
     * be found
     * @return a list of value references.
     */
    public List<ValueReference> createValueReference(final String elExpression,
            final VariableQuery varQuery, 
            final Range exprRange,
            final boolean createUnknownVarIfMissing) 
    {
        final ValueReferenceELParser parser = new ValueReferenceELParser();
        final List<ValueReferenceELParser.ValueReferenceELExpr> expressions = 
            parser.getExpressions(elExpression);
        
        // Covers both unparsable text and text containing no value references.
        if (expressions.size() == 0)
        {
            return Collections.emptyList();
        }
        
        final List<ValueReference> valueRefs = new ArrayList<ValueReference>();
        
        for (final ValueReferenceELParser.ValueReferenceELExpr expr : expressions) {
            final String varName = expr.getModelObjectName();
            final List<String> fields = expr.getPropertyObjectNames();
            // TODO: make sure variable is available via scope.
            final List<Variable> foundVriables = 
                varQuery.findVariable(
                    new VariableQuery.NameMatcher(varName));
            
            if (!foundVriables.isEmpty() ) 
            {
                valueRefs.add( createValueReference(foundVriables.get(0), 
                  fields, exprRange) );
            }
            else if( createUnknownVarIfMissing )
            {
                // Placeholder variable with unspecified type, page scope and no location, so no
                // marker is created for it.
                final ValueReference unknownVarRef = 
                    createValueReference(
                        new Variable(varName, DataType.getUnspecifiedType(), 
                          Variable.SCOPE.PAGE_SCOPE, 
                          ResolutionTime.NOT_AVAILABLE, 
                          null, null), fields, exprRange);
                
                unknownVarRef.setUnknownVar();
                valueRefs.add( unknownVarRef );
            }
        }
        return valueRefs;
    }
}
