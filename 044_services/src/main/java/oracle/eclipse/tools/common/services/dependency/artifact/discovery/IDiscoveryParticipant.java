package oracle.eclipse.tools.common.services.dependency.artifact.discovery;

import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * Discovers derived information (variables, localization, ...) in resources. Contributed through
 * the discoveryParticipant extension point.
 */
public interface IDiscoveryParticipant
{
    void startDiscovery( IDiscoveryContext context, IProgressMonitor monitor );

    void discover( IResourceDiscoveryContext context, IProgressMonitor monitor );

    /** Discovers from the already collected model instead of parsing the resource. */
    void discoverFromExistingModel( IResourceDiscoveryContext context, IProgressMonitor monitor );

    IStatus stopDiscovery( IProgressMonitor monitor );

    Set<IResource> getDependentResources( IProject project, Set<IResource> changedResources, IProgressMonitor monitor );
}
