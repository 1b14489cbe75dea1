/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.utils;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jst.jsf.context.resolver.structureddocument.IStructuredDocumentContextResolverFactory;
import org.eclipse.jst.jsf.context.resolver.structureddocument.ITaglibContextResolver;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContextFactory;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Element;

/** JSP page helpers. */
public final class JSPUtil {
    private JSPUtil() {
    }

    /**
     * @param model a page model
     * @param uri a tag library uri; null or empty for HTML
     * @param defaultPrefix the prefix to declare when the page has none for the uri, may be null
     * @return the page's prefix for the uri, declared first if needed (an xmlns attribute on the
     *         root element of XML pages, a taglib directive otherwise); null for HTML and for the
     *         JSP actions (uri "jsp11"), whose tag names carry their "jsp:" prefix
     */
    public static String getOrCreatePrefix(IDOMModel model, String uri, String defaultPrefix) {
        if (uri == null || uri.length() == 0 || "http://www.w3.org/1999/xhtml".equals(uri) || "jsp11".equals(uri)) { //$NON-NLS-1$ //$NON-NLS-2$
            return null;
        }
        ITaglibContextResolver r = IStructuredDocumentContextResolverFactory.INSTANCE.getTaglibContextResolver(
            IStructuredDocumentContextFactory.INSTANCE.getContext(model.getStructuredDocument(), -1));
        String prefix = r == null ? null : r.getTagPrefixForURI(uri);
        if (prefix != null) {
            return prefix;
        }
        prefix = defaultPrefix != null ? defaultPrefix : "p"; //$NON-NLS-1$
        Element root = model.getDocument().getDocumentElement();
        if (root != null && (root.getNodeName().indexOf(':') > 0 || root.hasAttribute("xmlns"))) { //$NON-NLS-1$
            root.setAttribute("xmlns:" + prefix, uri); //$NON-NLS-1$
        } else {
            try {
                model.getStructuredDocument().replace(0, 0,
                    "<%@ taglib uri=\"" + uri + "\" prefix=\"" + prefix + "\" %>\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            } catch (BadLocationException e) {
                return prefix;
            }
        }
        return prefix;
    }
}
