/*
 * Drives ELContentProvider with EL properties and roots made from dynamic proxies and anonymous
 * classes. getElements lists the top-level properties of every root, getChildren gives a
 * property's sub-properties, and generateEL joins the ids of a picked path behind the prefix of
 * the root the path starts in. The second test checks that a path holding something other than a
 * property, or an empty path, yields null.
 */
package oracle.eclipse.tools.adf.dtrt.ui.provider;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.el.IELMetadata;
import oracle.eclipse.tools.adf.dtrt.el.IELProperty;
import oracle.eclipse.tools.adf.dtrt.util.ELMetadataElement;
import oracle.eclipse.tools.adf.dtrt.util.ELRoot;

import org.junit.jupiter.api.Test;

/**
 * The expression builder's tree lists the properties of the EL roots and turns a picked path into
 * an expression that starts with the root's prefix.
 */
class ELContentProviderTest
{
    /**
     * The proxy answers getId and getProperties from the arguments, uses identity for equals and
     * hashCode so array comparisons match the same instance, and returns null for anything else.
     */
    private static IELProperty property(String id, IELProperty... children)
    {
        return (IELProperty) Proxy.newProxyInstance(IELProperty.class.getClassLoader(), new Class<?>[] { IELProperty.class },
            (proxy, method, args) -> {
                switch (method.getName())
                {
                    case "getId": return id;
                    case "getProperties": return Arrays.asList(children);
                    case "hashCode": return System.identityHashCode(proxy);
                    case "equals": return proxy == args[0];
                    default: return null;
                }
            });
    }

    /**
     * Wraps one metadata proxy, which supplies the prefix and top-level properties, in a single
     * ELMetadataElement inside an ELRoot.
     */
    private static ELRoot root(String prefix, IELProperty... properties)
    {
        IELMetadata metadata = (IELMetadata) Proxy.newProxyInstance(IELMetadata.class.getClassLoader(),
            new Class<?>[] { IELMetadata.class },
            (proxy, method, args) -> "getELPrefix".equals(method.getName()) ? prefix
                : "getProperties".equals(method.getName()) ? Arrays.asList(properties) : null);
        ELMetadataElement element = new ELMetadataElement()
        {
            @Override
            public IELMetadata getELMetadata()
            {
                return metadata;
            }
        };
        return new ELRoot()
        {
            @Override
            public List<? extends ELMetadataElement> getELMetadataElements()
            {
                return Collections.singletonList(element);
            }
        };
    }

    @Test
    void pickedPathBecomesPrefixedExpression()
    {
        IELProperty name = property("name");
        IELProperty employee = property("employee", name);
        IELProperty page = property("page");
        ELContentProvider provider = new ELContentProvider();

        // The second root has an empty prefix, so its expressions must not start with a dot.
        Object[] elements = provider.getElements(Arrays.asList(root("bindings", employee), root("", page)));

        // Elements come back in root order, then in property order within each root.
        assertArrayEquals(new Object[] { employee, page }, elements);
        assertArrayEquals(new Object[] { name }, provider.getChildren(employee));
        // Worked case: root prefix "bindings", path ids "employee" and "name" give
        // "#{bindings.employee.name}".
        assertEquals("#{bindings.employee.name}", provider.generateEL(new Object[] { employee, name }));
        // With the empty prefix only the id remains: "#{page}".
        assertEquals("#{page}", provider.generateEL(new Object[] { page }));
    }

    @Test
    void pathWithAnElementThatIsNoPropertyGivesNoExpression()
    {
        IELProperty employee = property("employee");
        ELContentProvider provider = new ELContentProvider();
        // getElements here takes a single root instead of a list.
        provider.getElements(root("bindings", employee));

        // "folder" is a String, not an IELProperty, so the whole path gives no expression.
        assertNull(provider.generateEL(new Object[] { employee, "folder" }));
        assertNull(provider.generateEL(new Object[0]));
    }
}
