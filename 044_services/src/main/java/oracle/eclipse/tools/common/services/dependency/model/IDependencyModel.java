package oracle.eclipse.tools.common.services.dependency.model;

import java.util.Collection;
import java.util.Set;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactReference;
import oracle.eclipse.tools.common.services.dependency.artifact.resource.ResourceArtifact;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

/**
 * The collected artifacts of the workspace projects and the references between them.
 */
public interface IDependencyModel
{
    /** The artifact of the resource, made when the model has none yet. */
    ResourceArtifact ensureResourceArtifact( IResource resource );

    /** The artifacts the owner contains. */
    Set<IArtifact> queryArtifactsByOwner( IArtifact owner );

    /** The artifact of the owner with the name and type, or null. */
    IArtifact queryArtifactsByOwnerNameAndType( IArtifact owner, String name, String type );

    /** The artifacts of the project whose type is one of the given ones. */
    Set<IArtifact> queryArtifactsByTypes( Collection<String> types, IProject project );

    /** The references (of any artifact of the project of the target) that point at the target. */
    Set<IArtifactReference> queryReferers( IArtifact target );

    void addListener( IDependencyModelListener listener );

    void removeListener( IDependencyModelListener listener );
}
