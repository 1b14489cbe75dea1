/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.context.resolver.structureddocument.internal;

import org.eclipse.jst.jsf.context.resolver.IDocumentContextResolver;
import org.eclipse.jst.jsf.context.resolver.structureddocument.IStructuredDocumentContextResolverFactory;
import org.eclipse.jst.jsf.context.resolver.structureddocument.internal.impl.StructuredDocumentContextResolverFactory;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContext;

/** The resolver factory that also hands out resolvers by type. */
public interface IStructuredDocumentContextResolverFactory2 extends IStructuredDocumentContextResolverFactory {
    /** The shared factory. */
    IStructuredDocumentContextResolverFactory2 INSTANCE = StructuredDocumentContextResolverFactory.getInstance();

    /**
     * @param context a context
     * @param type the resolver type wanted
     * @return a resolver of that type for the context, or null
     */
    <T extends IDocumentContextResolver> T getResolver(IStructuredDocumentContext context, Class<T> type);
}
