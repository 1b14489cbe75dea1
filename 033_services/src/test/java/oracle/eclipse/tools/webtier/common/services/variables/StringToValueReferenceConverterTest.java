/*
 * Checks how StringToValueReferenceConverter resolves an EL expression against a VariableQuery.
 * The root name is looked up, and a match becomes a ValueReference holding that variable and the
 * property after it. The stub query knows a single session-scoped variable, cart, so an unknown
 * root gives null. A root that is a function call or a parenthesized expression also gives null.
 */
package oracle.eclipse.tools.webtier.common.services.variables;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class StringToValueReferenceConverterTest
{
    private final Variable cart = new Variable("cart", DataType.getUnspecifiedType(), Variable.SCOPE.SESSION_SCOPE, null); //$NON-NLS-1$

    /** The page's variables as a query answers them: the ones the matcher accepts. */
    private final VariableQuery pageVariables = new VariableQuery()
    {
        @Override
        public List<Variable> findVariable(final QueryMatcher matcher)
        {
            final List<Variable> found = new ArrayList<Variable>();
            // The converter supplies the matcher; answering with cart only when the matcher
            // accepts it is what lets order come back empty.
            if (matcher.matches(StringToValueReferenceConverterTest.this.cart))
            {
                found.add(StringToValueReferenceConverterTest.this.cart);
            }
            return found;
        }
    };

    @Test
    void expressionOnAPageVariableBecomesItsValueReference()
    {
        final StringToValueReferenceConverter converter = new StringToValueReferenceConverter(this.pageVariables);
        final ValueReference ref = converter.convert("#{cart.items}"); //$NON-NLS-1$
        // This uses assertSame, not equals: the reference must hold the very object the query
        // returned.
        assertSame(this.cart, ref.getVariable());
        assertEquals("items", ref.getFieldName()); //$NON-NLS-1$
        assertNull(converter.convert("#{order.items}")); //$NON-NLS-1$
    }

    @Test
    void propertyOfAFunctionResultIsNoValueReference()
    {
        final StringToValueReferenceConverter converter = new StringToValueReferenceConverter(this.pageVariables);
        // cart appears in each of these expressions, but never as the plain root name, so none of
        // them resolves.
        assertNull(converter.convert("#{fn:trim(cart).items}")); //$NON-NLS-1$
        assertNull(converter.convert("#{fn:trim(cart)['items']}")); //$NON-NLS-1$
        assertNull(converter.convert("#{(cart).items}")); //$NON-NLS-1$
    }
}
