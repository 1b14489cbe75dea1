package oracle.eclipse.tools.common.services.dependency.artifact.collection;

import java.util.Collections;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Collects artifacts and references from resources into the dependency model. Contributed
 * through the collectionParticipant extension point. The start and stop steps come with or
 * without a progress monitor; the model calls the monitor forms, which forward to the plain
 * forms, so a participant implements either form, or neither when it has nothing to do there.
 */
public interface ICollectionParticipant
{
    /** The resources that must be collected again because the changed ones changed. */
    default Set<IResource> getDependentResources( final IProject project, final Set<IResource> changedResources, final IProgressMonitor monitor )
    {
        return getDependentResources( project, changedResources );
    }

    default Set<IResource> getDependentResources( final IProject project, final Set<IResource> changedResources )
    {
        return Collections.emptySet();
    }

    default void startCollecting( final CollectionContext collectionContext, final IProgressMonitor monitor )
    {
        startCollecting( collectionContext );
    }

    default void startCollecting( final CollectionContext collectionContext )
    {
    }

    void collect( IResourceCollectionContext resourceContext, IProgressMonitor monitor );

    default IStatus stopCollecting( final IProgressMonitor monitor )
    {
        return stopCollecting();
    }

    default IStatus stopCollecting()
    {
        return Status.OK_STATUS;
    }
}
