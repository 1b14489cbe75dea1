/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.jsf.core.internal.tld;

import org.eclipse.jst.jsf.common.dom.TagIdentifier;
import org.eclipse.jst.jsf.context.resolver.structureddocument.IStructuredDocumentContextResolverFactory;
import org.eclipse.jst.jsf.context.resolver.structureddocument.ITaglibContextResolver;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContextFactory;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;

/** Makes tag identifiers. */
public final class TagIdentifierFactory {
    private TagIdentifierFactory() {
    }

    /**
     * @param uri a library uri
     * @param tagName a tag name
     * @return the identifier
     */
    public static TagIdentifier createJSPTagWrapper(final String uri, final String tagName) {
        return new TagIdentifier() {
            public String getUri() {
                return uri;
            }

            public String getTagName() {
                return tagName;
            }
        };
    }

    /**
     * @param element an element of a page
     * @return its tag: the library its prefix is declared for (null uri for plain HTML) and its local name
     */
    public static TagIdentifier createDocumentTagWrapper(final IDOMElement element) {
        String name = element.getNodeName();
        String local = name.substring(name.indexOf(':') + 1);
        String uri = null;
        ITaglibContextResolver r = IStructuredDocumentContextResolverFactory.INSTANCE.getTaglibContextResolver(
            IStructuredDocumentContextFactory.INSTANCE.getContext(element.getStructuredDocument(), element));
        if (r != null) {
            uri = r.getTagURIForNodeName(element);
        }
        return createJSPTagWrapper(uri, local);
    }
}
