/*
 * Tests how EL references are parsed. Dot and bracket steps after a variable both become property
 * names. An operator such as "!" or "empty" ahead of a reference makes getSimpleELExpression
 * return null. A scope prefix followed by one name gives that name as the variable with no field,
 * and text without the #{ } wrapper is still parsed as an expression.
 */
package oracle.eclipse.tools.application.common.services.variables;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

class ValueReferenceELParserTest
{
    @Test
    void dotAndBracketPropertiesFollowTheVariable()
    {
        final List<ValueReferenceELParser.ValueReferenceELExpr> refs = ValueReferenceELParser2.INSTANCE.getExpressions("#{customer.address['city']}");
        assertEquals(1, refs.size());
        assertEquals("customer", refs.get(0).getModelObjectName());
        // "address" from the dot step and "city" from the quoted bracket step, in source order and
        // without the quotes.
        assertEquals(Arrays.asList("address", "city"), refs.get(0).getPropertyObjectNames());
    }

    @Test
    void operatorAheadOfAReferenceIsNoSimpleExpression()
    {
        final ValueReferenceELParser parser = new ValueReferenceELParser();
        assertNull(parser.getSimpleELExpression("#{!bean.flag}"));
        assertNull(parser.getSimpleELExpression("#{empty bean.name}"));
        assertNotNull(parser.getSimpleELExpression("#{bean.flag}"));
    }

    @Test
    void scopePrefixWithOneNameIsTheVariableWithoutField()
    {
        // Finds nothing for any matcher, so no known variable can supply the name or type.
        final VariableQuery none = new VariableQuery()
        {
            @Override
            public List<Variable> findVariable(final QueryMatcher matcher)
            {
                return Collections.emptyList();
            }
        };
        // "viewScope" is taken as the scope, leaving "bean" as the whole reference with nothing
        // after it.
        final ValueReference ref = new ValueReferenceFactory().createValueReference("viewScope.bean", none, null, true).get(0);
        assertEquals("bean", ref.getVariable().getName());
        assertNull(ref.getFieldName());
    }

    @Test
    void unescapedTextIsReadAsAnExpression()
    {
        assertEquals("bean", ValueReferenceELParser2.INSTANCE.getExpressions("bean.name").get(0).getModelObjectName());
    }
}
