/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.designtime.internal.resolver;

import org.eclipse.jst.jsf.common.runtime.internal.view.model.common.ITagElement;
import org.eclipse.jst.jsf.context.resolver.IDocumentContextResolver;
import org.w3c.dom.Element;

/** Finds the registry tag of an element of a page. */
public interface ITagElementResolver extends IDocumentContextResolver {
    /**
     * @param element an element of the context's page
     * @return the tag of a library the project holds, or null
     */
    ITagElement getTagElement(Element element);
}
