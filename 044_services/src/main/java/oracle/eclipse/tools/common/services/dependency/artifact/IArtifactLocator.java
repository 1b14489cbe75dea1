package oracle.eclipse.tools.common.services.dependency.artifact;

/**
 * Finds the target of a reference in the current dependency model, or null.
 */
public interface IArtifactLocator
{
    IArtifact locateArtifact();
}
