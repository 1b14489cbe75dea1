/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.context.resolver.structureddocument;

import org.eclipse.jst.jsf.context.resolver.IDocumentContextResolver;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/** Answers the DOM node and document at a context. */
public interface IDOMContextResolver extends IDocumentContextResolver {
    /** @return the DOM document of the context's document, or null */
    Document getDOMDocument();

    /** @return the innermost node at the context's position, or null */
    Node getNode();
}
