package oracle.eclipse.tools.common.services.dependency.artifact.collection;

import java.util.Collections;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * A collection participant that only implements {@link #collect}: it keeps the collection
 * context, has no dependent resources and nothing to finish.
 */
public abstract class AbstractSimpleCollectionParticipant implements ICollectionParticipant
{
    private CollectionContext collectionContext;

    public Set<IResource> getDependentResources( final IProject project, final Set<IResource> changedResources, final IProgressMonitor monitor )
    {
        return Collections.emptySet();
    }

    public void startCollecting( final CollectionContext context, final IProgressMonitor monitor )
    {
        this.collectionContext = context;
    }

    public IStatus stopCollecting( final IProgressMonitor monitor )
    {
        this.collectionContext = null;
        return Status.OK_STATUS;
    }

    /** The context of the collection running, between start and stop; else null. */
    protected CollectionContext getCollectionContext()
    {
        return this.collectionContext;
    }

    /** Same as {@link #getCollectionContext()}. */
    protected CollectionContext getContext()
    {
        return this.collectionContext;
    }
}
