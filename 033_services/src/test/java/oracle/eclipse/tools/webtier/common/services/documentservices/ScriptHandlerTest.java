/*
 * Checks the expression text that two script handlers build from value references. The deferred EL
 * handler wraps its output in "#{...}" and the EL handler in "${...}". A bean property is joined
 * to the variable with a dot, while a resource-bundle key goes inside quoted brackets.
 */
package oracle.eclipse.tools.webtier.common.services.documentservices;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Proxy;

import oracle.eclipse.tools.webtier.common.services.techextservices.IDataTypeIntrospector;
import oracle.eclipse.tools.webtier.common.services.variables.DataType;
import oracle.eclipse.tools.webtier.common.services.variables.JavaResourceBundleDataType;
import oracle.eclipse.tools.webtier.common.services.variables.ValueReference;
import oracle.eclipse.tools.webtier.common.services.variables.Variable;

import org.junit.jupiter.api.Test;

class ScriptHandlerTest
{
    @Test
    void beanFieldsAreDottedAndBundleKeysBracketedInTheHandlersDelimiters()
    {
        final Variable cart = new Variable("cart", DataType.getUnspecifiedType(), Variable.SCOPE.SESSION_SCOPE, null); //$NON-NLS-1$
        // A dynamic proxy that answers every introspector call with the unspecified type. That is
        // enough to build the bundle type without a real introspector.
        final IDataTypeIntrospector introspector = (IDataTypeIntrospector) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] { IDataTypeIntrospector.class }, (proxy, method, args) -> DataType.getUnspecifiedType());
        final Variable msgs = new Variable("msgs", new JavaResourceBundleDataType(introspector, null, "app.messages"), Variable.SCOPE.REQUEST_SCOPE, null); //$NON-NLS-1$ //$NON-NLS-2$
        assertEquals("#{cart.items}", new DeferredELScriptHandler(null).computeExpression(new ValueReference(cart, "items"))); //$NON-NLS-1$ //$NON-NLS-2$
        // A reference with no property gives only the variable name inside the delimiters.
        assertEquals("${cart}", new ELScriptHandler(null).computeExpression(new ValueReference(cart))); //$NON-NLS-1$
        // The key "greeting.text" stays whole inside the brackets instead of being split at its
        // dot, as a dotted path would be.
        assertEquals("${msgs['greeting.text']}", new ELScriptHandler(null).computeExpression(new ValueReference(msgs, "greeting.text"))); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
