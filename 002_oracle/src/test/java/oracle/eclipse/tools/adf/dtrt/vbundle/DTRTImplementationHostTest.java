/*
 * Checks, through the core's implementation registry and the running platform, that this bundle's
 * implementation is registered and answers for the typed contexts, that the bundle is started with
 * its executable model package in the global package registry, and that quick page layouts turn
 * their theme flag into markup. The tests only read shared registry state, and the last one
 * changes only the layout object it is handed, so they can run in any order.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IObjectLocatorContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IQuickPageLayoutContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.ITaskFlowContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IWebPageContext;
import oracle.eclipse.tools.adf.dtrt.impl.BaseDTRTImplementation;
import oracle.eclipse.tools.adf.dtrt.impl.DTRTImplementationRegistry;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;

import oracle.eclipse.tools.adf.common.ui.quickstart.layout.impl.QuickStartLayout;
import oracle.eclipse.tools.adf.common.ui.quickstart.layout.impl.QuickStartLayoutProvider;

import org.eclipse.emf.ecore.EPackage;
import org.junit.jupiter.api.Test;
import org.osgi.framework.Bundle;

/**
 * The 12.1.2 design-time implementation is contributed to the core's implementations extension
 * point, makes every typed context, and its bundle starts (the activator registers the databinding
 * patterns and the data control support).
 */
class DTRTImplementationHostTest {
    @Test
    void implementationIsContributedAndMakesTheContexts() {
        List<BaseDTRTImplementation> implementations = DTRTImplementationRegistry.getImplementations();
        // The list's string form is the failure message, so a failure shows which implementations
        // were found instead.
        assertTrue(implementations.stream().anyMatch(i -> i instanceof DTRTImplementation),
            String.valueOf(implementations));
        for (Class<? extends IOEPEContext> type : Arrays.asList(IPageDefinitionContext.class, IWebPageContext.class,
                ITaskFlowContext.class, IDataControlContext.class, IObjectLocatorContext.class,
                IQuickPageLayoutContext.class)) {
            // Each of the six context types is asked for with a null first argument; the registry
            // must still return a context of the requested type.
            IOEPEContext context = DTRTImplementationRegistry.createContext(null, type);
            assertNotNull(context, type.getName());
            assertTrue(type.isInstance(context), context.getClass().getName());
            // The package prefix ties each context to a class of this bundle, so a context
            // supplied by some other registered implementation fails here even though it
            // implements the interface.
            assertTrue(context.getClass().getName().startsWith("oracle.eclipse.tools.adf.dtrt.vbundle."),
                context.getClass().getName());
        }
    }

    @Test
    void bundleIsActiveAndExecutablePackageRegistered() {
        Bundle bundle = DTRTvBundle.getBundle();
        assertNotNull(bundle);
        // Only the ACTIVE state passes; a bundle that is resolved or still starting fails.
        assertEquals(Bundle.ACTIVE, bundle.getState());
        EPackage executable = EPackage.Registry.INSTANCE.getEPackage(ExecutablePackage.eNS_URI);
        // instanceof is also false for null, so a namespace that was never registered fails here
        // with "null" as its message.
        assertTrue(executable instanceof ExecutablePackage, String.valueOf(executable));
    }

    @Test
    void quickPageLayoutsRender() {
        IQuickPageLayoutContext context = DTRTImplementationRegistry.createContext(null, IQuickPageLayoutContext.class);
        // Exactly three providers are expected; the first is cast to the concrete provider class,
        // so any other provider type there throws a ClassCastException instead of failing an
        // assertion.
        assertEquals(3, context.getLayoutProviders().size());
        QuickStartLayoutProvider oneColumn = (QuickStartLayoutProvider) context.getLayoutProviders().get(0);
        QuickStartLayout layout = oneColumn.getCategories().get(0).getLayouts().get(0);
        layout.setApplyTheme(true);
        String content = layout.create();
        assertTrue(content.startsWith("<af:panelStretchLayout") && content.contains("theme=\"dark\""), content);
        // The same layout object is created again after the flag is turned off, so create must
        // read the flag on each call and drop the theme attribute entirely.
        layout.setApplyTheme(false);
        assertFalse(layout.create().contains("theme="));
    }
}
