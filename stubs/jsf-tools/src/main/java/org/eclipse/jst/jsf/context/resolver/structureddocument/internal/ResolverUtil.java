/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.context.resolver.structureddocument.internal;

import org.eclipse.core.filebuffers.FileBuffers;
import org.eclipse.core.filebuffers.ITextFileBuffer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.text.IDocument;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;

/** Finds the workspace file behind a document. */
public final class ResolverUtil {
    private ResolverUtil() {
    }

    /**
     * @param document a document
     * @return the workspace file it was read from, or null
     */
    public static IFile getFileForDocument(IDocument document) {
        if (document == null) {
            return null;
        }
        IPath location = null;
        ITextFileBuffer buffer = FileBuffers.getTextFileBufferManager().getTextFileBuffer(document);
        if (buffer != null) {
            location = buffer.getLocation();
        } else {
            IStructuredModel model = StructuredModelManager.getModelManager().getExistingModelForRead(document);
            if (model != null) {
                try {
                    if (model.getBaseLocation() != null) {
                        location = new Path(model.getBaseLocation());
                    }
                } finally {
                    model.releaseFromRead();
                }
            }
        }
        if (location == null || location.segmentCount() < 2) {
            return null;
        }
        return ResourcesPlugin.getWorkspace().getRoot().getFile(location);
    }
}
