/*
 * Checks how UserLibraryVersionValidator.getVersion picks a version from the main attributes of a
 * jar manifest, and that it gives null when there is none to find.
 */
package oracle.eclipse.tools.webtier.common.services.facet.libraryprovider;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.jar.Attributes;
import java.util.jar.Manifest;

import org.junit.jupiter.api.Test;

class UserLibraryVersionValidatorTest
{
    @Test
    void specificationVersionComesBeforeImplementationVersion()
    {
        final Manifest manifest = new Manifest();
        manifest.getMainAttributes().put(new Attributes.Name("Implementation-Version"), "1.2.5"); //$NON-NLS-1$ //$NON-NLS-2$
        assertEquals("1.2.5", UserLibraryVersionValidator.getVersion(manifest)); //$NON-NLS-1$
        // The manifest is the same one as above, so both attributes are now present.
        // Implementation-Version alone gave 1.2.5; adding Specification-Version 1.2 switches the
        // result to 1.2.
        manifest.getMainAttributes().put(new Attributes.Name("Specification-Version"), "1.2"); //$NON-NLS-1$ //$NON-NLS-2$
        assertEquals("1.2", UserLibraryVersionValidator.getVersion(manifest)); //$NON-NLS-1$
    }

    @Test
    void aJarWithoutVersionHasNone()
    {
        assertNull(UserLibraryVersionValidator.getVersion(new Manifest()));
        // A null manifest must also yield null rather than throw.
        assertNull(UserLibraryVersionValidator.getVersion(null));
    }
}
