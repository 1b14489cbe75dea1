package oracle.eclipse.tools.application.common.services.collection;

import java.util.Collections;
import java.util.Set;

import oracle.eclipse.tools.common.services.dependency.artifact.collection.ContentTypeCollectionFilter;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.ICollectionFilter;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.IResourceCollectionContext;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * 
 *Responsible for visiting a collection of artifacts and collecting artifacts by filtering based on AbstractArtifactCollector#match()
 */
public abstract class AbstractArtifactCollector implements IStructuredModelCollectionVisitor
{
    /**
     * Base collector that filters resources by content type and leaves the other collection
     * callbacks as no-ops to be overridden.
     */
    private final String _id;
    private final Set<String> _contentTypes;
    //Returned by getFilter inorder to avoid recreating every time.
    private final ICollectionFilter _collectionFilter;
    protected IStructuredDocumentCollectionContext structuredContext;

    /**
     * Concrete implementation should return true if it want to process the {@code context} 
     * 
     * @param context
     * @return
     */
    @Override
    public boolean match(final IResourceCollectionContext context)
    {
        // Uses getFilter(), so a subclass that overrides getFilter changes matching as well.
        return getFilter().match(context);
    }

    protected AbstractArtifactCollector(final String id,
                                        final Set<String> contentTypes)
    {
        _id = id;
        // A read-only view of the given set; changes the caller makes to the original set are
        // still visible through it.
        _contentTypes = Collections.unmodifiableSet(contentTypes);
        //Configure with default implementation
        _collectionFilter = new ContentTypeCollectionFilter(_contentTypes);
    }

    @Override
    public void startCollecting(final IStructuredDocumentCollectionContext context,
                                final IProgressMonitor monitor)
    {
        //Base implementation just sets the context.
        structuredContext = context;
    }

    /**
     * Subclasses that override this should still reset the collection for getID(), or data from
     * the previous resource remains.
     */
    @Override
    public void beginResource(final IStructuredDocumentResourceCollectionContext resourceContext,
                              final IProgressMonitor monitor)
    {
        //default implementation just resets the collection for this collector.
        resourceContext.resetCollection(getID());
    }

    @Override
    public void endResource(final IStructuredDocumentResourceCollectionContext resourceContext,
                            final IProgressMonitor monitor)
    {
    //default implementation does nothing.
    }

    @Override
    public final String getID()
    {
        return _id;
    }

    @Override
    public IStatus stopCollecting(final IProgressMonitor monitor)
    {
        return Status.OK_STATUS;
    }

    public ICollectionFilter getFilter()
    {
        return _collectionFilter;
    }

    /**
     * By default no other resources depend on the changed ones, so nothing else is revisited.
     */
    @Override
    public Set<IResource> getDependentResources(Set<IResource> changedResources, IProgressMonitor monitor)
    {
    	return Collections.emptySet();
    }
}
