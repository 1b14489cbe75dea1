package oracle.eclipse.tools.common.services.dependency.artifact;

/**
 * Where in the referring source a reference is written.
 */
public interface IArtifactReferenceLocation
{
    ResourceLocation getResourceLocation();

    /** True when the text at the location is the target's name, so a rename must change it. */
    boolean isRenameable();

    String getCollectorID();
}
