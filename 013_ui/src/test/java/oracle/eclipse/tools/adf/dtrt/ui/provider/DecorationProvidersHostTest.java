/*
 * Checks that the page definition decoration extension point is registered, then asks one
 * ObjectLabelProvider for the decoration handles of the same proxy object under two contexts.
 * Under a page definition context the handle of TestDecorationProvider must be among them; under a
 * plain context it must not. The label provider is disposed at the end.
 */
package oracle.eclipse.tools.adf.dtrt.ui.provider;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;

import org.eclipse.core.runtime.Platform;
import org.junit.jupiter.api.Test;

/**
 * Providers contributed to the page definition decoration extension point decorate the objects of
 * page definition contexts in the object label providers, and only those.
 */
class DecorationProvidersHostTest
{
    /**
     * Builds a dynamic proxy implementing only the given interface; equals and hashCode work by
     * identity so proxies behave in sets and maps, and every other call returns null.
     */
    private static <T> T proxy(Class<T> type)
    {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
            (p, method, args) -> "equals".equals(method.getName()) ? p == args[0]
                : "hashCode".equals(method.getName()) ? System.identityHashCode(p) : null));
    }

    @Test
    void contributedProviderDecoratesPageDefinitionObjects()
    {
        assertNotNull(Platform.getExtensionRegistry()
            .getExtensionPoint("oracle.eclipse.tools.adf.dtrt.ui.pageDefinitionDecorationProviders"));
        IObject binding = proxy(IObject.class);
        ObjectLabelProvider labelProvider = new ObjectLabelProvider();

        // The same label provider and object are used for both contexts, so only the context type
        // differs between the two assertions.
        labelProvider.setContext(proxy(IPageDefinitionContext.class));
        assertTrue(labelProvider.computeDecorationHandles(binding).contains(TestDecorationProvider.HANDLE));

        labelProvider.setContext(proxy(IOEPEContext.class));
        assertFalse(labelProvider.computeDecorationHandles(binding).contains(TestDecorationProvider.HANDLE));
        labelProvider.dispose();
    }
}
