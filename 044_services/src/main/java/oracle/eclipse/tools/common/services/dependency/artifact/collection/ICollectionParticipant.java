package oracle.eclipse.tools.common.services.dependency.artifact.collection;

import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * Collects artifacts and references from resources into the dependency model. Contributed
 * through the collectionParticipant extension point.
 */
public interface ICollectionParticipant
{
    /** The resources that must be collected again because the changed ones changed. */
    Set<IResource> getDependentResources( IProject project, Set<IResource> changedResources, IProgressMonitor monitor );

    void startCollecting( CollectionContext collectionContext, IProgressMonitor monitor );

    void collect( IResourceCollectionContext resourceContext, IProgressMonitor monitor );

    IStatus stopCollecting( IProgressMonitor monitor );
}
