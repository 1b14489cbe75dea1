/*
 * Checks that reading artifact label provider contributions survives an artifact type whose icon
 * provider class cannot be loaded. The test builds a private extension registry, makes it the
 * default one, and contributes an extension point plus one extension from an XML string. That
 * extension holds the broken artifact type followed by one category. The reader must then report
 * exactly the category key "pages".
 */
package oracle.eclipse.tools.common.services.ui.dependency.artifact.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.junit.jupiter.api.Test;

class ArtifactLabelProviderExtensionReaderTest
{
    /** An artifact type whose provider class cannot be created loses only itself: the category after it is read. */
    @Test
    void contributionAfterAnUncreatableProviderIsRead() throws Exception
    {
        Object token = new Object();
        // The same token serves as master and user token, so the later addContribution call, which
        // must present one of them, is accepted.
        IExtensionRegistry registry = RegistryFactory.createRegistry(null, token, token);
        // Code that asks RegistryFactory for the default registry now gets this one, with only the
        // contribution below in it.
        RegistryFactory.setDefaultRegistryProvider(() -> registry);
        // The extension point id is local; under the contributor name below it becomes the full id
        // that the extension's point attribute names.
        String xml = "<plugin><extension-point id=\"artifactLabelProvider\"/>"
            + "<extension point=\"oracle.eclipse.tools.common.services.ui.artifactLabelProvider\">"
            + "<artifact-type type-id=\"page\"><icon><icon-provider provider-class=\"no.such.Provider\"/></icon>"
            + "<label><text>Page</text></label><description><text>A page</text></description></artifact-type>"
            + "<artifact-category type-id=\"pages\" label=\"Pages\"/></extension></plugin>";
        registry.addContribution(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)),
            ContributorFactorySimple.createContributor("oracle.eclipse.tools.common.services.ui"), false, null, null, token);
        // Only the category's type-id is expected as a key, so reading did not stop at the
        // artifact type before it.
        assertEquals(Set.of("pages"), ArtifactLabelProviderExtensionReader.getCategoryLabels().keySet());
    }
}
