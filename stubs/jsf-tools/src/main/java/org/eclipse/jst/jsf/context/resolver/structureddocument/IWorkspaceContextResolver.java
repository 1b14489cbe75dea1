/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.context.resolver.structureddocument;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jst.jsf.context.resolver.IDocumentContextResolver;

/** Answers the workspace resource of a context's document. */
public interface IWorkspaceContextResolver extends IDocumentContextResolver {
    /** @return the file of the document, or null */
    IResource getResource();

    /** @return the project of the document, or null */
    IProject getProject();
}
