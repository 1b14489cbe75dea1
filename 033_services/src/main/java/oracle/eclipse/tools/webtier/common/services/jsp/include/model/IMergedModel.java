package oracle.eclipse.tools.webtier.common.services.jsp.include.model;

import java.util.Collection;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;

/**
 * Refers to a merged model fronting a structured model and its includes and
 * where included content is merged in.
 * 
 */
public interface IMergedModel
{
    /**
     * @return source file or null if cannot be resolved
     */
    IFile getSourceFile();

    /**
     * Useful for logging and display purpose.
     * 
     * @return model id
     */
    String getId();

    /**
     * Returns associated {@link IStructuredModel}. The {@link IStructuredModel}
     * instance returned by this method <strong>must</strong> be released by
     * calling {@link IStructuredModel#releaseFromRead()}.
     * 
     * @return the model or null if cannot be loaded
     * @throws MergedModelException
     */
    IStructuredModel getModelForRead() throws MergedModelException;

    /**
     * Releases merged model.
     */
    void release();

    /**
     * Translates an offset relative to source model into offset within
     * merged model.
     * 
     * @param sourceOffset
     * @return offset into merged model
     */
    int translateSourceOffset(int sourceOffset);

    /**
     * Returns collection of all or subset of include resource references.
     * 
     * @return collection of resource reference info
     */
    Collection<ResourceReferenceInfo> getIncludeResourceReferences();
}
