/*
 * Builds ValueReference objects that tie a Variable to a dotted field path. The list-returning
 * methods parse bare EL text into root names and property chains and look up each root by name
 * through a VariableQuery. They step over the viewScope, pageFlowScope and backingBeanScope
 * containers, in createValueReference2 only when asked. Each match is wrapped, or when requested a
 * placeholder Variable flagged as unknown. Results follow the order of references in the text, and
 * a reference with no matching variable is dropped unless placeholders are requested.
 */
package oracle.eclipse.tools.application.common.services.variables;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.common.services.dependency.artifact.Range;
import oracle.eclipse.tools.common.util.StringUtil;

public class ValueReferenceFactory
{
    public ValueReferenceFactory()
    {
    }
    /**
     * Shortcut with no source range.
     */
    public ValueReference createValueReference( Variable var, List<String> fieldNames )
    {
        return createValueReference(var, fieldNames, null);
    }
    
    /**
     * fieldNames must be non-null; its names are joined with dots, so [address, city] becomes
     * address.city, and an empty list leaves the field path null instead of an empty string.
     */
    public ValueReference createValueReference( Variable var, List<String> fieldNames, Range range )
    {
        String fields = null;
        
        if( fieldNames.size() > 0 )
        {
            fields = StringUtil.join( fieldNames, '.' );
        }
        
        return new ValueReference(var, fields, range);
    }   
    
    public List<ValueReference> createValueReference( String elExpression, VariableQuery varQuery )
    {
        // Delegates with a null range.
        return createValueReference(elExpression,varQuery,null);
    }

    public List<ValueReference> createValueReference( String elExpression, VariableQuery varQuery,
            Range range )
    {
        // Delegates without creating placeholders for unknown variables.
        return createValueReference(elExpression,varQuery,range,false);
    }

    public List<ValueReference> createValueReference( String elExpression, VariableQuery varQuery,
            Range range, boolean createMissingVariableIfNeeded )
    {
        // A fresh parser each call; the parser keeps no state between parses.
        ValueReferenceELParser parser = new ValueReferenceELParser();
    
        // elExpression must be bare EL without #{ } or ${ } delimiters; text that fails to parse
        // yields no references.
        List<ValueReferenceELParser.ValueReferenceELExpr> expressions = parser.getExpressions(elExpression);
        if( expressions.size() == 0 )
        {
            return Collections.emptyList();
        }
        
        List<ValueReference> valueRefs = new ArrayList<ValueReference>();
          
        for( ValueReferenceELParser.ValueReferenceELExpr expr : expressions )
        {
            String   varName = expr.getModelObjectName();
            List<String> fields = expr.getPropertyObjectNames();
            
            // Scope containers are stepped over: "viewScope.bean.x" resolves variable "bean" with
            // field x, and "viewScope.bean" resolves variable "bean" with no field.
            if((varName.equals("viewScope") ||  //$NON-NLS-1$
                    varName.equals("pageFlowScope") ||  //$NON-NLS-1$
                    varName.equals("backingBeanScope")) && //$NON-NLS-1$
               (fields.size() > 0) )
            {                   
                varName = fields.get(0);
                
                if(fields.size() > 0 )
                {
                    fields = fields.subList(1, fields.size());
                }
            }
        
            // Only the first matching variable is used here, even when the query returns several.
            List<Variable> foundVariables = varQuery.findVariable(new VariableQuery.NameMatcher(varName));
            
            if( ! foundVariables.isEmpty() )
            {
                valueRefs.add(createValueReference(foundVariables.get(0),fields,range));
            }
            else if( createMissingVariableIfNeeded )
            {
                // Placeholder with unspecified type, page scope, no resolution time and no
                // definition or base-file location, so its constructor creates no marker.
                ValueReference unknownVarRef = createValueReference(new Variable(varName,
                                                                        DataType.getUnspecifiedType(),
                                                                        Variable.SCOPE.PAGE_SCOPE,
                                                                        ResolutionTime.NOT_AVAILABLE,
                                                                        null,
                                                                        null),
                                                              fields,
                                                              range);
                // Marks the reference so callers can tell that its variable was not found by the
                // query.
                unknownVarRef.setUnknownVar();
                valueRefs.add(unknownVarRef);
            }
        }
        
        return valueRefs;
    }   
    
    /**
     * This method deems the whole expression to be escaped and does not try to separate "escaped"
     * from "unescaped" segments
     * of the EL expression.
     * 
     * @param elExpression the unescaped EL expression (i.e. #{xxx} --> xxx and ${xxx} --> xxx )
     */
    public List<ValueReference> createValueReference2( String elExpression, VariableQuery varQuery,
            Range range, boolean createMissingVariableIfNeeded, boolean ignoreStandardVarScopeNames )
    {
        // Uses ValueReferenceELParser2 instead of the base parser; unlike the method above, scope
        // containers are stepped over only when ignoreStandardVarScopeNames is true.
        ValueReferenceELParser2 parser = new ValueReferenceELParser2();
    
        List<ValueReferenceELParser.ValueReferenceELExpr> expressions = parser.getExpressions(elExpression);
        if( expressions.size() == 0 )
        {
            return Collections.emptyList();
        }
        
        List<ValueReference> valueRefs = new ArrayList<ValueReference>(2);
          
        for( ValueReferenceELParser.ValueReferenceELExpr expr : expressions )
        {
            String   varName = expr.getModelObjectName();
            List<String> fields = expr.getPropertyObjectNames();
            
            if( ignoreStandardVarScopeNames && 
               (varName.equals("viewScope") ||  //$NON-NLS-1$
                varName.equals("pageFlowScope") ||  //$NON-NLS-1$
                varName.equals("backingBeanScope")) && //$NON-NLS-1$
                fields.size() > 0 )
            {                   
                varName = fields.get(0);
                
                if(fields.size() > 0 )
                {
                    fields = fields.subList(1, fields.size());
                }
            }
        
            List<Variable> foundVariables = varQuery.findVariable(new VariableQuery.NameMatcher(varName));
            
            if( ! foundVariables.isEmpty() )
            {
                // A single match is used directly; with several, each one whose isInScope accepts
                // the range start is kept, so one reference can give several value references.
                // range is read only on this branch, so a null range is accepted when zero or one
                // variable matches.
                if( foundVariables.size() == 1 )
                {
                    valueRefs.add(createValueReference(foundVariables.get(0),fields,range));
                }
                else
                {
                    for( Variable var : foundVariables )
                    {
                        if( var.isInScope(range.getOffset()) )
                        {
                            valueRefs.add(createValueReference(var,fields,range));
                            
                        }
                    }
                    
                }
            }
            else if( createMissingVariableIfNeeded )
            {
                ValueReference unknownVarRef = createValueReference(new Variable(varName,
                                                                            DataType.getUnspecifiedType(),
                                                                            Variable.SCOPE.PAGE_SCOPE,
                                                                            ResolutionTime.NOT_AVAILABLE,
                                                                            null,
                                                                            null),
                                                                  fields,
                                                                  range);
                unknownVarRef.setUnknownVar();
                valueRefs.add(unknownVarRef);
            }
        }
        
        return valueRefs;
    } 

}
