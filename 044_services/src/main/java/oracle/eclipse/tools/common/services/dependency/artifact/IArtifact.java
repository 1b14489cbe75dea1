package oracle.eclipse.tools.common.services.dependency.artifact;

import java.util.Set;

import org.eclipse.core.resources.IProject;

/**
 * A named, typed element of the dependency model (a file, a managed bean, a task flow, ...)
 * with its location, its owning artifact and the references it makes to other artifacts.
 */
public interface IArtifact
{
    String getName();

    /** The artifact type id. */
    String getType();

    ResourceLocation getLocation();

    /** The artifact this one is part of (for example the file that declares it), or null. */
    IArtifact getOwner();

    /** The references this artifact makes. */
    Set<IArtifactReference> getReferences();

    IProject getProject();

    /** True for the stand-in of an artifact that a reference names but that does not exist. */
    boolean isMissing();
}
