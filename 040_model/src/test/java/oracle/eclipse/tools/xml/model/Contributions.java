/*
 * Registers the test plug-in's extensions with the running Eclipse extension registry, once per
 * JVM: two tag doc providers, a namespace context factory for .page files and a metadata model
 * source for the box tag. The host test classes call add from @BeforeAll. After adding, it clears
 * the static caches in TagDocSystem and NamespaceContextManager, so their next lookup reads the
 * registry again and sees the new contributions.
 */
package oracle.eclipse.tools.xml.model;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.runtime.ContributorFactoryOSGi;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.FrameworkUtil;

/**
 * Adds the workbench tests' contributions to the extension registry at run time: a tag doc
 * provider, a namespace context factory and the metadata of a test tag library.
 */
final class Contributions
{
    private static boolean added;

    private Contributions()
    {
    }

    static synchronized void add() throws Exception
    {
        // Several test classes call add, so the flag is read and set under the class lock to keep
        // the contribution from being made twice.
        if (added)
        {
            return;
        }
        final String xml = "<plugin>"
            + "<extension point=\"oracle.eclipse.tools.xml.model.tagDocProviders\">"
            + "<provider class=\"oracle.eclipse.tools.xml.model.TagDocSystemHostTest$FailingProvider\"/>"
            + "<provider class=\"oracle.eclipse.tools.xml.model.TagDocSystemHostTest$BoxProvider\"/></extension>"
            + "<extension point=\"oracle.eclipse.tools.xml.model.namespaceContext\">"
            + "<namespaceContext factory=\"oracle.eclipse.tools.xml.model.NamespaceContextHostTest$PageFactory\"/></extension>"
            + "<extension point=\"org.eclipse.jst.jsf.common.metaDataModelSource\">"
            + "<modelSource class=\"oracle.eclipse.tools.xml.model.DynamicPackageHostTest$BoxModelSource\"/></extension>"
            + "</plugin>";
        final IExtensionRegistry registry = Platform.getExtensionRegistry();
        // addContribution needs a registry token, and it is taken from the registry's
        // getTemporaryUserToken by reflection.
        final Object token = registry.getClass().getMethod("getTemporaryUserToken").invoke(registry);
        // Passing false for persist keeps this contribution out of the registry's saved state.
        registry.addContribution(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)),
            ContributorFactoryOSGi.createContributor(FrameworkUtil.getBundle(Contributions.class)), false,
            "oracle.eclipse.tools.xml.model.tests", null, token);
        // Lookups made before this contribution cached the providers and factories: read again.
        forget(oracle.eclipse.tools.xml.model.tagdoc.TagDocSystem.class, "contextHelpProviders");
        forget(oracle.eclipse.tools.xml.model.util.NamespaceContextManager.class, "_handlers");
        added = true;
    }

    /**
     * Nulls a static field of owner while holding the owner's class monitor, which is the lock its
     * static synchronized methods would use.
     */
    private static void forget(final Class<?> owner, final String cache) throws Exception
    {
        final java.lang.reflect.Field field = owner.getDeclaredField(cache);
        field.setAccessible(true);
        synchronized (owner)
        {
            field.set(null, null);
        }
    }
}
