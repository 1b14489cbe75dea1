/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.designtime.symbols;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jst.jsf.context.resolver.structureddocument.IStructuredDocumentContextResolverFactory;
import org.eclipse.jst.jsf.context.resolver.structureddocument.IWorkspaceContextResolver;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContext;

/** The workspace file and project of a document context. */
public final class FileContextUtil {
    private FileContextUtil() {
    }

    /**
     * @param context a document context
     * @return the file of its document, or null
     */
    public static IFile deriveIFileFromContext(IStructuredDocumentContext context) {
        IWorkspaceContextResolver r = IStructuredDocumentContextResolverFactory.INSTANCE.getWorkspaceContextResolver(context);
        IResource res = r == null ? null : r.getResource();
        return res instanceof IFile ? (IFile) res : null;
    }

    /**
     * @param context a document context
     * @return the project of its document, or null
     */
    public static IProject getProject(IStructuredDocumentContext context) {
        IWorkspaceContextResolver r = IStructuredDocumentContextResolverFactory.INSTANCE.getWorkspaceContextResolver(context);
        return r == null ? null : r.getProject();
    }
}
