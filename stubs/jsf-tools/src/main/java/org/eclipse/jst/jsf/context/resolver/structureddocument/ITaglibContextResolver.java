/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.context.resolver.structureddocument;

import org.eclipse.jst.jsf.context.resolver.IDocumentContextResolver;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** Answers which tag library the tags of a page belong to. */
public interface ITaglibContextResolver extends IDocumentContextResolver {
    /**
     * @param uri a tag library uri
     * @return the prefix the page declares for it, or null
     */
    String getTagPrefixForURI(String uri);

    /**
     * @param node an element
     * @return true if the element is a tag of a declared library
     */
    boolean hasTag(Node node);

    /**
     * @param node an element
     * @return the uri of the library the element's prefix is declared for, or null
     */
    String getTagURIForNodeName(Node node);

    /**
     * @param uri a library uri
     * @param tagName a tag name without prefix
     * @return the elements of the page that are that tag
     */
    NodeList getTagsByNamespaceURI(String uri, String tagName);
}
