/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.utils;

import org.eclipse.core.resources.IFile;
import org.eclipse.jst.jsf.common.metadata.internal.TraitValueHelper;
import org.eclipse.jst.jsf.common.metadata.query.internal.MetaDataQueryContextFactory;
import org.eclipse.jst.jsf.common.metadata.query.internal.MetaDataQueryFactory;
import org.eclipse.jst.jsf.common.metadata.query.internal.taglib.ITaglibDomainMetaDataQuery;
import org.eclipse.jst.jsf.context.resolver.structureddocument.IStructuredDocumentContextResolverFactory;
import org.eclipse.jst.jsf.context.resolver.structureddocument.ITaglibContextResolver;
import org.eclipse.jst.jsf.context.resolver.structureddocument.internal.ResolverUtil;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContextFactory;
import org.eclipse.jst.jsf.designtime.internal.view.model.ITagRegistry;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** JSP page helpers. */
public final class JSPUtil {
    private JSPUtil() {
    }

    /**
     * @param model a page model
     * @param uri a tag library uri; null or empty for HTML
     * @param defaultPrefix the prefix to declare when the page has none for the uri, may be null
     * @return the page's prefix for the uri, declared first if needed (an xmlns attribute on the
     *         root element of XML pages, a taglib directive otherwise, below the page directive where the
     *         page has one); null for HTML and for the JSP actions (uri "jsp11"), whose tag names carry
     *         their "jsp:" prefix
     */
    public static String getOrCreatePrefix(IDOMModel model, String uri, String defaultPrefix) {
        if (uri == null || uri.length() == 0 || "http://www.w3.org/1999/xhtml".equals(uri) || "jsp11".equals(uri)) { //$NON-NLS-1$ //$NON-NLS-2$
            return null;
        }
        ITaglibContextResolver r = IStructuredDocumentContextResolverFactory.INSTANCE.getTaglibContextResolver(
            IStructuredDocumentContextFactory.INSTANCE.getContext(model.getStructuredDocument(), -1));
        String prefix = r == null ? null : r.getTagPrefixForURI(uri);
        if (prefix == null && r != null && uri.startsWith(ITagRegistry.SUN)) {
            // a page of the JSF 2.2 namespaces binds the library by its http://xmlns.jcp.org/ name
            prefix = r.getTagPrefixForURI(ITagRegistry.JCP + uri.substring(ITagRegistry.SUN.length()));
        }
        if (prefix != null) {
            return prefix;
        }
        if (defaultPrefix == null) {
            // the tag library's own default prefix (its metadata's default-prefix trait), as the palette's drops declare
            IFile file = ResolverUtil.getFileForDocument(model.getStructuredDocument());
            if (file != null) {
                ITaglibDomainMetaDataQuery query = (ITaglibDomainMetaDataQuery) MetaDataQueryFactory.getInstance().createQuery(
                    MetaDataQueryContextFactory.getInstance().createTaglibDomainModelContext(file.getProject()));
                defaultPrefix = TraitValueHelper.getValueAsString(query.findTrait(query.findTagLibraryModel(uri), "default-prefix")); //$NON-NLS-1$
            }
        }
        prefix = defaultPrefix != null && defaultPrefix.length() > 0 ? defaultPrefix : "p"; //$NON-NLS-1$
        Element root = model.getDocument().getDocumentElement();
        if (root != null && (root.getNodeName().indexOf(':') > 0 || root.hasAttribute("xmlns"))) { //$NON-NLS-1$
            root.setAttribute("xmlns:" + prefix, uri); //$NON-NLS-1$
        } else {
            // the directive goes into the tree, so the nodes that a drop holds stay in the page
            Element taglib = model.getDocument().createElement("jsp:directive.taglib"); //$NON-NLS-1$
            taglib.setAttribute("uri", uri); //$NON-NLS-1$
            taglib.setAttribute("prefix", prefix); //$NON-NLS-1$
            // at the top, or on the line below the page directive, as the pages the project writes declare theirs
            Node at = model.getDocument().getFirstChild();
            boolean below = false;
            for (Node n = at; n != null; n = n.getNextSibling()) {
                if ("jsp:directive.page".equals(n.getNodeName())) { //$NON-NLS-1$
                    at = n.getNextSibling();
                    below = true;
                }
            }
            Node line = model.getDocument().createTextNode("\n"); //$NON-NLS-1$
            model.getDocument().insertBefore(below ? line : taglib, at);
            model.getDocument().insertBefore(below ? taglib : line, at);
        }
        return prefix;
    }
}
