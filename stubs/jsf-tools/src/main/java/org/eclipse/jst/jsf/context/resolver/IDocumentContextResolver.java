/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.context.resolver;

import org.eclipse.jst.jsf.context.IModelContext;

/** Answers questions about a context. */
public interface IDocumentContextResolver {
    /**
     * @param modelContext a context
     * @return true if this resolver can answer for it
     */
    boolean canResolveContext(IModelContext modelContext);
}
