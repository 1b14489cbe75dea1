package oracle.eclipse.tools.common.services.dependency.artifact.collection;

import java.util.Collection;
import java.util.Set;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactReference;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.resource.ResourceArtifact;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

/**
 * What a collection participant may do to the dependency model of a project while collecting.
 * Artifacts are known by an id within the model.
 */
public interface CollectionContext
{
    byte REFERENCE_TYPE_NORMAL = 0;
    byte REFERENCE_TYPE_INCLUDE = 1;

    IProject getProject();

    void addArtifact( IArtifact artifact, String artifactCollectorID );

    ResourceArtifact ensureResourceArtifact( IResource resource );

    void addReferencedArtifact( IArtifact referantArtifact, IArtifactReference reference, boolean validateOnContentChange, byte refType );

    void addReferencedResource( IArtifact referantArtifact, IResource referredToResource, boolean validateOnContentChange,
                                ResourceLocation referenceLocation, byte refType, String artifactCollectorID );

    void addDocumentToResourceDependancy( IResource resourceDependedOn, ResourceLocation referenceLocation, byte refType,
                                          String artifactCollectorID );

    void addTypeReference( IArtifact src, IProject project, String typeName, ResourceLocation referenceLocation, boolean addSuperDataTypes,
                           String artifactCollectorID );

    IArtifact findArtifact( Integer ownerId, String type, String name ) throws ArtifactException;

    Collection<IArtifact> findArtifactsByTypes( Collection<String> artifactTypes ) throws ArtifactException;

    Collection<? extends IArtifact> getArtifactReferences( IArtifact artifact );

    Set<Integer> getArtifactReferencesByID( Integer artifactId );

    Set<IResource> getChangedResources();

    Set<IArtifact> getChildren( IArtifact parent, String artifactType );

    Set<Integer> getReferringArtifactIDsByID( Integer artifactId, boolean forValidationOnly );

    Set<Integer> getReferringArtifacts( IArtifact artifact, boolean forValidationOnly );

    Collection<? extends IArtifact> getReferringArtifactsByID( Integer artifactId, boolean forValidationOnly );

    boolean hasIncludeDependants( ResourceArtifact fileArtifact );

    IArtifact loadArtifact( Integer id ) throws ArtifactException;

    void updateArtifact( IArtifact artifact ) throws ArtifactException;

    void updateCollectionDate( IResource resource );

    void updateCollectionDate( ResourceArtifact fileArtifact );

    void resetCollection( IArtifact artifact, String artifactCollectorID );

    /**
     * Drops the artifact and everything it owns from the model. Contexts that only wrap
     * another context without offering removal throw UnsupportedOperationException.
     */
    default void removeArtifact( final IArtifact artifact )
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Drops the references the collector recorded for the resource artifact (all of them when
     * the collector is null). Contexts that only wrap another context without offering removal
     * throw UnsupportedOperationException.
     */
    default void removeReferences( final ResourceArtifact resourceArtifact, final String artifactCollectorID )
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Drops what the collector collected for the artifact; the resource names the one resource
     * whose collection is redone (the artifact's own resource when null).
     */
    default void resetCollection( final IArtifact artifact, final String artifactCollectorID, final IResource onlyForThisResource )
    {
        resetCollection( artifact, artifactCollectorID );
    }
}
