/*
 * Shows that two MethodReferences on the same value reference and the same method name are equal
 * even when their return and parameter types differ, and that they then hash alike, so a HashSet
 * keeps only one of them. The method helper builds a MethodInfo named "save" with a proxy
 * introspector that turns any type name it is asked about into a JavaDataType.
 */
package oracle.eclipse.tools.application.common.services.variables;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import oracle.eclipse.tools.application.common.services.techextservices.IDataTypeIntrospector;

import org.junit.jupiter.api.Test;

class MethodReferenceTest
{
    private static MethodInfo method(final String returnType, final String... paramTypes)
    {
        // Only introspect gets an answer, a JavaDataType of the name passed in (for example
        // "int"); every other method returns null.
        final IDataTypeIntrospector types = (IDataTypeIntrospector) Proxy.newProxyInstance(IDataTypeIntrospector.class.getClassLoader(),
            new Class<?>[] { IDataTypeIntrospector.class }, (proxy, m, args) -> "introspect".equals(m.getName()) ? new JavaDataType((String) args[0], null) : null); //$NON-NLS-1$
        // One null parameter name per parameter type, so the names array always matches the types
        // array in length.
        return new MethodInfo(types, null, "save", returnType, paramTypes, new String[paramTypes.length], Collections.emptyList(), Integer.valueOf(1)); //$NON-NLS-1$
    }

    @Test
    void equalReferencesWithOtherTypesShareOneHashEntry()
    {
        final ValueReference bean = new ValueReference(new Variable("bean", DataType.getUnspecifiedType(), Variable.SCOPE.REQUEST_SCOPE, null)); //$NON-NLS-1$
        final MethodReference typed = new MethodReference(bean, method("java.lang.String", "int")); //$NON-NLS-1$ //$NON-NLS-2$
        final MethodReference other = new MethodReference(bean, method("void")); //$NON-NLS-1$
        assertEquals(typed, other);
        final Set<MethodReference> refs = new HashSet<MethodReference>();
        refs.add(typed);
        // A HashSet looks up by hash before equals, so this holds only if the two equal references
        // also share a hash code.
        assertTrue(refs.contains(other));
        refs.add(other);
        assertEquals(1, refs.size());
    }
}
