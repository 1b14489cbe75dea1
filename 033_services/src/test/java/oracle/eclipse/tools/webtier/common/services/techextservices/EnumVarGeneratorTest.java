/*
 * Checks the iteration variable that an EnumVarGenerator makes when none was ever set: it gets the
 * default name iterVar in nested scope, while the data type hint carries the enumeration's own
 * type. The generator is an anonymous subclass built over a stub document, so no workspace or page
 * is needed.
 */
package oracle.eclipse.tools.webtier.common.services.techextservices;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Proxy;

import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.webtier.common.services.documentservices.IValueBindableComponentProvider;
import oracle.eclipse.tools.webtier.common.services.variables.JavaDataType;
import oracle.eclipse.tools.webtier.common.services.variables.ValueReference;
import oracle.eclipse.tools.webtier.common.services.variables.Variable;

import org.eclipse.emf.ecore.EObject;
import org.junit.jupiter.api.Test;

class EnumVarGeneratorTest
{
    @Test
    void iterationVariableThatWasNeverSetIsTheNestedDefault()
    {
        // Every call on this proxy document returns null, whatever the method.
        final IDocument document = (IDocument) Proxy.newProxyInstance(IDocument.class.getClassLoader(), new Class<?>[] { IDocument.class }, (proxy, method, args) -> null);
        final EnumVarGenerator generator = new EnumVarGenerator(document, "table") //$NON-NLS-1$
        {
            // Both overrides return null, which leaves the generator no page fragment or component
            // provider to draw on.
            public EObject getFragment()
            {
                return null;
            }

            @Override
            protected IValueBindableComponentProvider getValueBindableComponentProvider()
            {
                return null;
            }
        };
        // The enumeration is a request-scoped variable, rows, of type java.util.List with no
        // project; that type name is what the hint checked at the end must quote.
        generator.setEnumeration(new ValueReference(new Variable("rows", new JavaDataType("java.util.List", null), Variable.SCOPE.REQUEST_SCOPE, null))); //$NON-NLS-1$ //$NON-NLS-2$
        final Variable iterVar = generator.getIterationVariable();
        assertEquals("iterVar", iterVar.getName()); //$NON-NLS-1$
        assertEquals(Variable.SCOPE.NESTED_SCOPE, iterVar.getScope());
        assertEquals("oepe:varType=\"java.util.List\"", generator.createDataTypeHint().getHint()); //$NON-NLS-1$
    }
}
