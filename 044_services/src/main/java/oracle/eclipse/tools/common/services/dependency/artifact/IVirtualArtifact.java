package oracle.eclipse.tools.common.services.dependency.artifact;

/**
 * An artifact defined inside a resource (not the resource itself).
 */
public interface IVirtualArtifact extends IArtifact
{
    /** The location of the whole definition (for an element, from its start to its end tag). */
    ResourceLocation getBoundedLocation();

    /** The id of the collection participant that created this artifact. */
    String getCollectorID();
}
