/*
 * Finds an artifact of a project by name within a category. It holds only three strings, so it can
 * be serialized and resolves the project afresh from the workspace on each locateArtifact. That
 * method picks the artifact types, queries the shared dependency model and returns the first
 * artifact with the bean name. equals and hashCode go by the same three strings.
 */
package oracle.eclipse.tools.webtier.jsf.dependency.artifact;

import java.io.Serializable;
import java.util.Collections;
import java.util.Set;

import oracle.eclipse.tools.common.services.dependency.artifact.ArtifactCategoryManager;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactCategory;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactLocator;
import oracle.eclipse.tools.common.services.dependency.model.internal.DependencyModelManager;
import oracle.eclipse.tools.common.services.util.HashCodeUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;

/**
 * Locates a bean of a project's configuration by name among the artifacts of a category (the
 * artifact types the category includes; a category nobody declares stands for the artifact type
 * of its id, e.g. "managed-bean").
 */
public class FacesConfigBeanArtifactLocator implements IArtifactLocator, Serializable {
    private static final long serialVersionUID = 1L;

    private final String projectName;

    private final String category;

    private final String beanName;

    /**
     * Keeps the project's name, not the IProject, so the locator stays serializable.
     */
    public FacesConfigBeanArtifactLocator(final IProject project, final String category, final String beanName) {
        this.projectName = project.getName();
        this.category = category;
        this.beanName = beanName;
    }

    public IArtifact locateArtifact() {
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(this.projectName);
        // A closed or absent project, or a null bean name, gives null without a query.
        if (!project.isAccessible() || this.beanName == null) {
            return null;
        }
        final IArtifactCategory cat = ArtifactCategoryManager.categoryFor(this.category);
        // For example, an undeclared category "managed-bean" queries only the type "managed-bean".
        // A declared category including the types A and B queries A and B. A declared category
        // with no included types also falls back to its own id.
        final Set<String> types = cat != null && !cat.getIncludedTypes().isEmpty() ? cat.getIncludedTypes() : Collections.singleton(this.category);
        // When several artifacts share the name, the first the query yields wins.
        for (IArtifact artifact : DependencyModelManager.getInstance().getModel().queryArtifactsByTypes(types, project)) {
            if (this.beanName.equals(artifact.getName())) {
                return artifact;
            }
        }
        return null;
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof FacesConfigBeanArtifactLocator)) {
            return false;
        }
        final FacesConfigBeanArtifactLocator other = (FacesConfigBeanArtifactLocator) obj;
        // String.valueOf makes null comparable, so two locators with null categories or null bean
        // names are equal.
        return this.projectName.equals(other.projectName) && String.valueOf(this.category).equals(String.valueOf(other.category))
            && String.valueOf(this.beanName).equals(String.valueOf(other.beanName));
    }

    @Override
    public int hashCode() {
        return HashCodeUtil.newInstance().hash(this.projectName).hash(this.category).hash(this.beanName).getHashCode();
    }
}
