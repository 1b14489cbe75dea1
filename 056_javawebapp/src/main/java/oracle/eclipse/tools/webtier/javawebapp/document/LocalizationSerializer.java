/*
 * Restored ranges pass through one static map. load deserializes a saved map from workspace path
 * to Entry and merges it into RESTORED under technology-qualified keys. The static restore runs
 * when a document's context is made: it takes that file's entry out of RESTORED and feeds it into
 * the context's bundle and locale stores. store builds the same path-keyed map from live contexts
 * and serializes it, so load must run before the contexts it should fill are created.
 */
package oracle.eclipse.tools.webtier.javawebapp.document;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.application.common.services.documentservices.IDocumentLocalizationContext;
import oracle.eclipse.tools.application.common.services.documentservices.LocalizationRangeStore;
import oracle.eclipse.tools.application.common.services.documentservices.LocalizationRangeStore.RangeKeyedValue;
import oracle.eclipse.tools.common.services.project.technology.ITechnologyExtension;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/**
 * Saves and restores the localization ranges a technology discovered in the documents of a
 * project, so that they hold from the start of the next session without a new discovery. One
 * file per project, technology and save number in this bundle's state location; a store removes
 * the file of the previous save. Restored ranges wait until the document's context is made.
 */
public final class LocalizationSerializer {
    /**
     * Shared by all projects and technologies, and always locked on itself. An entry lives only
     * until its first restore, and a later load of the same key replaces it.
     */
    private static final Map<String, Entry> RESTORED = new HashMap<String, Entry>();

    private final IProject project;

    private final String techId;

    public LocalizationSerializer(final IProject project, final ITechnologyExtension extension) {
        this.project = project;
        // The technology id goes into both the save file name and every RESTORED key, so instances
        // for different technologies never read or overwrite each other's ranges.
        this.techId = extension.getTechnologyExtensionIdentifier().getId();
    }

    /**
     * Reads the ranges saved under the save number.
     */
    @SuppressWarnings("unchecked")
    public IStatus load(final int saveNumber) {
        final File file = getFile(saveNumber);
        // A missing bundle, or no save under this number (as in a first session), is not a
        // failure: nothing is restored and OK is returned.
        if (file == null || !file.isFile()) {
            return Status.OK_STATUS;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            final Map<String, Entry> entries = (Map<String, Entry>) in.readObject();
            synchronized (RESTORED) {
                for (Map.Entry<String, Entry> entry : entries.entrySet()) {
                    RESTORED.put(key(this.techId, entry.getKey()), entry.getValue());
                }
            }
            return Status.OK_STATUS;
        } catch (Exception e) {
            // A failure to open, read or cast the stream gives the caller a warning, not an error.
            return new Status(IStatus.WARNING, getBundleId(), "Localization ranges not restored: " + file, e); //$NON-NLS-1$
        }
    }

    /**
     * Writes the ranges of the contexts under the save number and removes the previous save.
     */
    public IStatus store(final Collection<? extends IDocumentLocalizationContext> contexts, final int saveNumber, final int prevSaveNumber) {
        final File file = getFile(saveNumber);
        if (file == null) {
            return Status.OK_STATUS;
        }
        final HashMap<String, Entry> entries = new HashMap<String, Entry>();
        for (IDocumentLocalizationContext context : contexts) {
            // Only contexts of this type that have a document file are saved; other contexts are
            // skipped without notice.
            if (context instanceof AbstractJavaAppDocumentLocalizationContext) {
                final AbstractJavaAppDocumentLocalizationContext javaContext = (AbstractJavaAppDocumentLocalizationContext) context;
                if (javaContext.getDocument() != null && javaContext.getDocument().getFile() != null) {
                    // The full workspace path is the same string restore looks up, so the two must
                    // stay alike. If two contexts share one file, only the last one's ranges are
                    // kept.
                    entries.put(javaContext.getDocument().getFile().getFullPath().toString(),
                        new Entry(javaContext.getBundleRangeStore().getRanges(), javaContext.getLocaleRangeStore().getRanges()));
                }
            }
        }
        // An empty collection still writes a file holding an empty map, and an existing file of
        // the same number is overwritten.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(entries);
        } catch (Exception e) {
            // Returning here skips the deletion below, so the previous save remains the last
            // readable one.
            return new Status(IStatus.ERROR, getBundleId(), "Localization ranges not saved: " + file, e); //$NON-NLS-1$
        }
        final File previous = getFile(prevSaveNumber);
        // Without this check, equal numbers would delete the file just written.
        if (previous != null && prevSaveNumber != saveNumber) {
            previous.delete();
        }
        return Status.OK_STATUS;
    }

    /**
     * Fills the stores of a new context with the ranges restored for its file, once.
     */
    static void restore(final String techId, final IFile file, final LocalizationRangeStore<String> bundles,
        final LocalizationRangeStore<Locale> locales) {
        final Entry entry;
        synchronized (RESTORED) {
            // Removing the entry makes restored ranges apply once: a second context made later for
            // the same file gets nothing from this method.
            entry = RESTORED.remove(key(techId, file.getFullPath().toString()));
        }
        if (entry != null) {
            bundles.update(entry.bundles);
            locales.update(entry.locales);
        }
    }

    private static String key(final String techId, final String path) {
        // For technology t and path /web/a.jsp this gives "t|/web/a.jsp".
        return techId + '|' + path;
    }

    /**
     * Null when the class is not loaded by an OSGi bundle. Otherwise, for project web, technology
     * t and save 3, it gives web-t-3.loc in the bundle's state location.
     */
    private File getFile(final int saveNumber) {
        final Bundle bundle = FrameworkUtil.getBundle(LocalizationSerializer.class);
        if (bundle == null) {
            return null;
        }
        return Platform.getStateLocation(bundle).append(this.project.getName() + '-' + this.techId + '-' + saveNumber + ".loc").toFile(); //$NON-NLS-1$
    }

    private static String getBundleId() {
        final Bundle bundle = FrameworkUtil.getBundle(LocalizationSerializer.class);
        return bundle == null ? "oracle.eclipse.tools.webtier.javawebapp" : bundle.getSymbolicName(); //$NON-NLS-1$
    }

    /**
     * The constructor copies the stores' sets into new HashSets, so later changes to a store don't
     * reach an entry being saved.
     */
    private static final class Entry implements Serializable {
        private static final long serialVersionUID = 1L;

        final HashSet<RangeKeyedValue<String>> bundles;

        final HashSet<RangeKeyedValue<Locale>> locales;

        Entry(final Set<RangeKeyedValue<String>> bundles, final Set<RangeKeyedValue<Locale>> locales) {
            this.bundles = new HashSet<RangeKeyedValue<String>>(bundles);
            this.locales = new HashSet<RangeKeyedValue<Locale>>(locales);
        }
    }
}
