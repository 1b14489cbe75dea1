package oracle.eclipse.tools.common.services.dependency.artifact;

import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

/**
 * A group of artifact types shown together in artifact views. A category sits either under
 * another category or under artifacts of a given type.
 */
public interface IArtifactCategory
{
    enum PARENT_TYPE
    {
        CATEGORY, ARTIFACT
    }

    String getCategoryId();

    Set<IArtifactCategory> getChildCategories();

    /** The artifact types the category shows. */
    Set<String> getIncludedTypes();

    PARENT_TYPE getParentType();

    /** The parent category; only for categories under a category. */
    IArtifactCategory getParentCategory() throws IllegalStateException;

    /** The parent artifact type; only for categories under artifacts. */
    String getParentArtifactType() throws IllegalStateException;

    boolean isEnabledFor( IProject project ) throws CoreException;
}
