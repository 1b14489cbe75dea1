/*
 * Tests the resource bundle wrapper that ResourceBundleExtFactory builds over an in-memory bundle
 * file. A key added through the wrapper reaches its new-key listeners at once and can be read
 * through it after a refresh. A refresh throws IllegalStateException once the file yields no
 * bundle, and a file without a workspace resource gives an error modification status. The stub
 * writes added keys into a live map, but each loadBundle call hands out a snapshot, so what the
 * wrapper can read depends on when it last loaded.
 */
package oracle.eclipse.tools.application.common.services.resource;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import oracle.eclipse.tools.application.common.services.appservices.IBundleResource;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.junit.jupiter.api.Test;

class ResourceBundleExtTest
{
    /** A bundle file kept in memory; it can go missing. */
    private static final class MemoryBundle implements IBundleResource
    {
        /**
         * Seeded with one entry and copied into a HashMap because the map from Map.of is immutable
         * and addKey writes into this one.
         */
        final Map<String, String> entries = new HashMap<String, String>(Map.of("title", "Shop")); //$NON-NLS-1$ //$NON-NLS-2$
        /**
         * When true, loadBundle returns null, which the test uses to make a later refresh fail.
         */
        boolean missing;

        public IFile getUnderlyingResource()
        {
            // No workspace file, the case the second test expects to leave the bundle
            // unmodifiable.
            return null;
        }

        public ResourceBundle loadBundle()
        {
            if (missing)
            {
                return null;
            }
            // Snapshot taken at load time: keys added afterwards do not change a bundle already
            // handed out, only a later load.
            final Map<String, String> copy = new HashMap<String, String>(entries);
            return new ResourceBundle()
            {
                @Override
                protected Object handleGetObject(final String key)
                {
                    return copy.get(key);
                }

                @Override
                public java.util.Enumeration<String> getKeys()
                {
                    return java.util.Collections.enumeration(copy.keySet());
                }
            };
        }

        public IStatus addKey(final String key, final String value, final IProgressMonitor monitor)
        {
            // Writes only the live map and answers OK in every case, so the test depends on no
            // failing write.
            entries.put(key, value);
            return Status.OK_STATUS;
        }

        public URL getBestMatchURL()
        {
            return null;
        }
    }

    @Test
    void addedKeyReachesListenersAndTheRefreshedBundle()
    {
        final MemoryBundle file = new MemoryBundle();
        final IResourceBundleExt bundle = ResourceBundleExtFactory.INSTANCE.create(file, "shop.messages"); //$NON-NLS-1$
        final List<String> added = new ArrayList<String>();
        // Each event is recorded as "key=value", for example "cart=Cart" for the key added next.
        bundle.addNewResourceKeyListener(event -> added.add(event.getKey() + "=" + event.getValue())); //$NON-NLS-1$
        bundle.addKey("cart", "Cart"); //$NON-NLS-1$ //$NON-NLS-2$
        assertEquals(List.of("cart=Cart"), added); //$NON-NLS-1$
        // Read after a refresh, since the stub's bundles are snapshots and "cart" appears only in
        // a load made after addKey.
        bundle.refreshResourceBundle();
        assertEquals("Cart", bundle.getString("cart")); //$NON-NLS-1$ //$NON-NLS-2$

        // From here on loadBundle returns null.
        file.missing = true;
        assertThrows(IllegalStateException.class, bundle::refreshResourceBundle);
    }

    @Test
    void bundleWithoutWorkspaceFileCannotBeModified()
    {
        final IStatus status = ResourceBundleExtFactory.INSTANCE.create(new MemoryBundle(), "shop.messages").getModificationStatus(); //$NON-NLS-1$
        assertEquals(IStatus.ERROR, status.getSeverity());
        assertEquals("The resource bundle has no file in the workspace.", status.getMessage()); //$NON-NLS-1$
    }
}
