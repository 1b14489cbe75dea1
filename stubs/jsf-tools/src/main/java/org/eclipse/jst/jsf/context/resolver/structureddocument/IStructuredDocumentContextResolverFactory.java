/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.context.resolver.structureddocument;

import org.eclipse.jst.jsf.context.resolver.structureddocument.internal.impl.StructuredDocumentContextResolverFactory;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContext;

/** Makes resolvers for document contexts. */
public interface IStructuredDocumentContextResolverFactory {
    /** The shared factory. */
    IStructuredDocumentContextResolverFactory INSTANCE = StructuredDocumentContextResolverFactory.getInstance();

    /**
     * @param context a context
     * @return its DOM resolver or null
     */
    IDOMContextResolver getDOMContextResolver(IStructuredDocumentContext context);

    /**
     * @param context a context
     * @return its tag library resolver or null
     */
    ITaglibContextResolver getTaglibContextResolver(IStructuredDocumentContext context);

    /**
     * @param context a context
     * @return its workspace resolver or null
     */
    IWorkspaceContextResolver getWorkspaceContextResolver(IStructuredDocumentContext context);
}
