/*
 * During discovery, each file that matches the XLIFF filter is parsed, and its trans-unit ids are
 * put into the singleton XliffTransUnitsNameCache, replacing any earlier set for that file. The
 * cache also answers lookups for files not yet discovered by reading them on demand. load and
 * store persist the cache per project: a serialized Entry for each file, ending with an end
 * marker, in a file named after the save number.
 */
package oracle.eclipse.tools.adf.view.variables.amx;

import java.io.File;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.eclipse.tools.adf.view.ADFPlugin;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.AbstractSimpleDiscoveryParticipant;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IResourceDiscoveryContext;
import oracle.eclipse.tools.common.services.util.SerializationUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Discovers the trans-unit ids of the XLIFF files of mobile projects, the keys of the bundles
 * that AMX pages load (amx:loadBundle), into the {@link XliffTransUnitsNameCache}.
 */
public class XliffDiscoveryParticipant extends AbstractSimpleDiscoveryParticipant {

    @Override
    public void discover(IResourceDiscoveryContext context, IProgressMonitor monitor) {
        // Only files matching the XLIFF content-type filter are read; other resources are ignored.
        if (context.getResource() instanceof IFile && XliffContentTypeCollectionFilter.getInstance().match(context)) {
            IFile file = (IFile) context.getResource();
            // Replaces the cached ids, so rediscovering an edited file overrides what was read
            // before.
            XliffTransUnitsNameCache.getInstance().put(file, readTransUnitIds(file));
        }
    }

    /**
     * @return the ids of the trans-unit elements of an XLIFF file, in document order; empty when
     *         the file cannot be read.
     */
    static Set<String> readTransUnitIds(IFile file) {
        // LinkedHashSet keeps document order and drops repeated ids: two trans-units with id "a"
        // give one entry.
        Set<String> ids = new LinkedHashSet<String>();
        if (file == null || !file.exists()) {
            return ids;
        }
        // getContents(true) reads the file even if it is out of sync with the local file system.
        try (InputStream in = file.getContents(true)) {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            // Entity references are not expanded and the external DTD is not loaded, so parsing
            // needs only the file itself.
            factory.setExpandEntityReferences(false);
            factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
            // Namespace-aware parsing with the "*" wildcard matches trans-unit elements whether or
            // not they are in a namespace.
            NodeList units = factory.newDocumentBuilder().parse(in).getElementsByTagNameNS("*", "trans-unit"); //$NON-NLS-1$ //$NON-NLS-2$
            for (int i = 0; i < units.getLength(); i++) {
                String id = ((Element) units.item(i)).getAttribute("id"); //$NON-NLS-1$
                // getAttribute returns an empty string when id is absent, so units without an id
                // are skipped.
                if (id.length() > 0) {
                    ids.add(id);
                }
            }
        } catch (Exception e) {
            // not a well-formed XLIFF file (yet): it has no keys
        }
        return ids;
    }

    /**
     * The trans-unit ids of the XLIFF files by file, kept across sessions with the project's
     * variables data.
     */
    public static final class XliffTransUnitsNameCache {

        private static final XliffTransUnitsNameCache INSTANCE = new XliffTransUnitsNameCache();
        private static final String FILE_NAME = "xliffTransUnits"; //$NON-NLS-1$

        /**
         * Keyed by file handle; every access synchronizes on this map.
         */
        private final Map<IFile, Set<String>> names = new HashMap<IFile, Set<String>>();

        private XliffTransUnitsNameCache() {
        }

        public static XliffTransUnitsNameCache getInstance() {
            return INSTANCE;
        }

        public void put(IFile file, Set<String> transUnitIds) {
            synchronized (names) {
                names.put(file, transUnitIds);
            }
        }

        /**
         * @return the trans-unit ids of the file, read from the file when they are not cached yet.
         */
        public Set<String> getTransUnitNames(IFile file) {
            synchronized (names) {
                Set<String> ids = names.get(file);
                if (ids != null) {
                    // Callers get a read-only view of the stored set.
                    return Collections.unmodifiableSet(ids);
                }
            }
            // Parsing happens outside the lock, so a slow read does not block other threads. Two
            // threads may both read, and the later put stores the same content.
            Set<String> ids = readTransUnitIds(file);
            // Only existing files are cached, so a missing file is not stuck with an empty set
            // once it appears.
            if (file != null && file.exists()) {
                put(file, ids);
            }
            return Collections.unmodifiableSet(ids);
        }

        public IStatus load(IProject project, int saveNumber) {
            // The stream name combines FILE_NAME and the save number, e.g. "xliffTransUnits3". A
            // null stream means nothing was saved, which still counts as OK.
            try (ObjectInputStream in = SerializationUtil.getInputStream(project, FILE_NAME + saveNumber)) {
                if (in != null) {
                    Object o;
                    // Reading stops at the first object that is not an Entry, which is the END
                    // marker written by store.
                    while ((o = in.readObject()) instanceof Entry) {
                        Entry entry = (Entry) o;
                        // The saved full path is turned back into a workspace file handle.
                        put(project.getWorkspace().getRoot().getFile(new Path(entry.path)), entry.ids);
                    }
                }
                return Status.OK_STATUS;
            } catch (Exception e) {
                // Any failure gives a WARNING status, and entries read before it stay in the
                // cache.
                return new Status(IStatus.WARNING, ADFPlugin.PLUGIN_ID, e.getMessage(), e);
            }
        }

        public IStatus store(IProject project, int saveNumber, int prevSaveNumber) {
            // Deletes the file of the previous save number before the new one is written.
            File previous = SerializationUtil.getSerializedFile(project, FILE_NAME + prevSaveNumber, false);
            if (previous != null) {
                previous.delete();
            }
            try (ObjectOutputStream out = SerializationUtil.getOutputStream(project, FILE_NAME + saveNumber)) {
                synchronized (names) {
                    for (Map.Entry<IFile, Set<String>> e : names.entrySet()) {
                        // Only existing files of this project are written; entries of other
                        // projects are written by their own store.
                        if (e.getKey().exists() && project.equals(e.getKey().getProject())) {
                            out.writeObject(new Entry(e.getKey().getFullPath().toString(), e.getValue()));
                        }
                    }
                }
                // Ends the stream so the load loop stops here.
                out.writeObject(SerializationUtil.MARKER.END);
                return Status.OK_STATUS;
            } catch (Exception e) {
                return new Status(IStatus.WARNING, ADFPlugin.PLUGIN_ID, e.getMessage(), e);
            }
        }

        private static final class Entry implements Serializable {
            private static final long serialVersionUID = 1L;
            final String path;
            final Set<String> ids;

            Entry(String path, Set<String> ids) {
                this.path = path;
                // Copies the ids into a new LinkedHashSet, so the entry does not share the cache's
                // set.
                this.ids = new LinkedHashSet<String>(ids);
            }
        }
    }
}
