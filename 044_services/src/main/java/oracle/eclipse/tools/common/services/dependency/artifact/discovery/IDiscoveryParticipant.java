package oracle.eclipse.tools.common.services.dependency.artifact.discovery;

import java.util.Collections;
import java.util.Set;

import oracle.eclipse.tools.common.services.dependency.structuredmodel.IVisitableDOMModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * Discovers derived information (variables, localization, ...) in resources. Contributed through
 * the discoveryParticipant extension point. The start and stop steps come with or without a
 * progress monitor; a participant implements one form of each and the other one forwards to it.
 */
public interface IDiscoveryParticipant
{
    default void startDiscovery( final IDiscoveryContext context, final IProgressMonitor monitor )
    {
        startDiscovery( context );
    }

    default void startDiscovery( final IDiscoveryContext context )
    {
        startDiscovery( context, null );
    }

    void discover( IResourceDiscoveryContext context, IProgressMonitor monitor );

    /** Discovers from a structured model already read for the resource, instead of reading it again. */
    default void discoverFromExistingModel( final IResourceDiscoveryContext context, final IVisitableDOMModel model, final IProgressMonitor monitor )
    {
        discoverFromExistingModel( context, model );
    }

    /** Discovers from a structured model already read for the resource. */
    default void discoverFromExistingModel( final IResourceDiscoveryContext context, final IVisitableDOMModel model )
    {
        discover( context, null );
    }

    default IStatus stopDiscovery( final IProgressMonitor monitor )
    {
        return stopDiscovery();
    }

    default IStatus stopDiscovery()
    {
        return stopDiscovery( null );
    }

    /** The resources that must be looked at again because the changed ones changed. */
    default Set<IResource> getDependentResources( final IProject project, final Set<IResource> changedResources, final IProgressMonitor monitor )
    {
        return getDependentResources( project, changedResources );
    }

    default Set<IResource> getDependentResources( final IProject project, final Set<IResource> changedResources )
    {
        return Collections.emptySet();
    }
}
