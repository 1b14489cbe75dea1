/*
 * Provides a base collector that picks the resources it visits by content type and keeps the
 * collection context it is handed. The constructor wraps the given content types in a read-only
 * view and builds a content-type filter from it; match simply delegates to that filter.
 * startCollecting must run before subclasses read structuredContext. beginResource then resets the
 * resource context's collection under this collector's id before each resource is visited.
 */
package oracle.eclipse.tools.webtier.common.services.collection;

import java.util.Collections;
import java.util.Set;

import oracle.eclipse.tools.common.services.dependency.artifact.collection.ContentTypeCollectionFilter;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.ICollectionFilter;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.IResourceCollectionContext;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Abstract artifact collection class
 */
public abstract class AbstractArtifactCollector implements IStructuredModelCollectionVisitor
{
    // ------------------------------------
    // Instance fields
    // ------------------------------------
    private final String _id;
    private final Set<String> _contentTypes;
    private final ICollectionFilter _collectionFilter;
    protected IStructuredDocumentCollectionContext structuredContext;
    
    // ------------------------------------
    // Instance methods
    // ------------------------------------

	@Override
	public boolean match(IResourceCollectionContext context)
	{
		boolean val = getFilter().match(context);
		
		return val;
	}
    
    protected AbstractArtifactCollector(String id, Set<String> contentTypes)
    {
        _id = id;
        
        // Only a read-only view is made, so later changes to the caller's set still show through
        // to the filter built on the next line.
        _contentTypes = Collections.unmodifiableSet(contentTypes);
        _collectionFilter = new ContentTypeCollectionFilter(_contentTypes);
    }

    @Override
    public void startCollecting(IStructuredDocumentCollectionContext context)
    {
        structuredContext = context;
    }

    public void beginResource(IStructuredDocumentResourceCollectionContext resourceContext)
    {
        // The reset is keyed by getID, so two collectors with the same id would clear each other's
        // data for a resource.
        resourceContext.resetCollection(getID());
    }

    public void endResource(IStructuredDocumentResourceCollectionContext resourceContext)
    {
        // do nothing...
    }
    
    public final String getID()
    {
        return _id;
    }

    @Override
    public IStatus stopCollecting()
    {
        return Status.OK_STATUS;
    }

    public ICollectionFilter getFilter()
    {
        return _collectionFilter;
    }
}
