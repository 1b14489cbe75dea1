package oracle.eclipse.tools.common.services.dependency.artifact.collection;

import java.util.Collections;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * Collects artifacts and references from resources into the dependency model. Contributed
 * through the collectionParticipant extension point. The start and stop steps come with or
 * without a progress monitor; a participant implements one form of each and the other one
 * forwards to it.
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
        startCollecting( collectionContext, null );
    }

    void collect( IResourceCollectionContext resourceContext, IProgressMonitor monitor );

    default IStatus stopCollecting( final IProgressMonitor monitor )
    {
        return stopCollecting();
    }

    default IStatus stopCollecting()
    {
        return stopCollecting( null );
    }
}
