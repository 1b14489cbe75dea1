/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.facelet.core.internal.util;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.jst.jsf.designtime.internal.view.model.ITagRegistry;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

/** Facelet page helpers. */
public final class ViewUtil {
    private ViewUtil() {
    }

    /**
     * @param project a web project
     * @return the registry of the tag libraries it declares
     */
    public static ITagRegistry getHtmlTagRegistry(IProject project) {
        return project == null ? null : new ITagRegistry.ProjectTagRegistry(project);
    }

    /**
     * @param doc a page
     * @return the namespaces its root element declares, by prefix
     */
    public static Map<String, PrefixEntry> getDocumentNamespaces(Document doc) {
        Map<String, PrefixEntry> result = new LinkedHashMap<String, PrefixEntry>();
        Element root = doc == null ? null : doc.getDocumentElement();
        if (root == null) {
            return result;
        }
        NamedNodeMap attrs = root.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            Attr attr = (Attr) attrs.item(i);
            String name = attr.getName();
            if (name.startsWith("xmlns:")) { //$NON-NLS-1$
                String prefix = name.substring(6);
                result.put(prefix, new PrefixEntry(prefix, attr.getValue()));
            }
        }
        return result;
    }

    /** A declared prefix and its uri. */
    public static final class PrefixEntry {
        private final String prefix;
        private final String uri;

        /**
         * @param prefix the prefix
         * @param uri the uri
         */
        public PrefixEntry(String prefix, String uri) {
            this.prefix = prefix;
            this.uri = uri;
        }

        /** @return the prefix */
        public String getPrefix() {
            return prefix;
        }

        /** @return the uri */
        public String getUri() {
            return uri;
        }
    }
}
