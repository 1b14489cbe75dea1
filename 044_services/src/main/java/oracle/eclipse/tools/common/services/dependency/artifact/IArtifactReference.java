package oracle.eclipse.tools.common.services.dependency.artifact;

import java.util.Set;

/**
 * A reference from an owning artifact to a target artifact, written at one or more places.
 */
public interface IArtifactReference
{
    String getName();

    String getType();

    /** The referring artifact. */
    IArtifact getOwner();

    /** The referenced artifact; a missing-artifact stand-in when it cannot be found. */
    IArtifact getTargetArtifact();

    Set<IArtifactReferenceLocation> getLocations();

    void addLocation( IArtifactReferenceLocation location );

    boolean refersTo( IArtifact artifact );

    /** True when the referring source also defines the target (the target lives with it). */
    boolean isTargetDefinedByReferringSource();

    boolean isMissing();
}
