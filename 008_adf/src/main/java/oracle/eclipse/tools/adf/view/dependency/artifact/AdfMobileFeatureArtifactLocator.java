/*
 * Resolves a mobile feature by its id against the dependency model when asked, rather than holding
 * the artifact itself. The search covers the assembly project first, then each project it
 * references, and returns the first feature artifact whose name equals the id. Equality and
 * hashing rest on the id and the project only. Custom serialization writes and reads exactly those
 * two values, so a locator restored from a stream locates the same way.
 */
package oracle.eclipse.tools.adf.view.dependency.artifact;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationUtil;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactLocator;
import oracle.eclipse.tools.common.services.dependency.model.IDependencyModel;
import oracle.eclipse.tools.common.services.dependency.model.internal.DependencyModelManager;
import oracle.eclipse.tools.common.services.util.HashCodeUtil;
import oracle.eclipse.tools.common.services.util.SerializationUtil;

import org.eclipse.core.resources.IProject;

/**
 * Locates the feature of a mobile application by its id (featureReference refId): the features
 * are declared by the feature files of the assembly project and of the projects it references.
 */
public class AdfMobileFeatureArtifactLocator implements IArtifactLocator {

    private static final long serialVersionUID = 1L;

    private final String featureId;
    private final IProject project;
    /**
     * Cached hash, where 0 means not yet computed; being transient it is back to 0 after
     * deserialization, so it is rebuilt from the restored fields.
     */
    private transient volatile int hashCode = 0;

    public AdfMobileFeatureArtifactLocator(String featureId, IProject assemblyProject) {
        this.featureId = featureId;
        this.project = assemblyProject;
    }

    public IArtifact locateArtifact() {
        // If either the project or the id is absent, nothing can match, so the model is not
        // queried at all.
        if (project == null || featureId == null) {
            return null;
        }
        IDependencyModel model = DependencyModelManager.getInstance().getModel();
        // The assembly project goes first, so a feature id it declares wins over the same id in a
        // referenced project.
        List<IProject> projects = new ArrayList<IProject>();
        projects.add(project);
        projects.addAll(DTRTApplicationUtil.getAssemblyReferencedProjects(project));
        for (IProject p : projects) {
            for (IArtifact artifact : model.queryArtifactsByTypes(Collections.singleton(AdfMobileFeatureArtifact.TYPE), p)) {
                // The match on the artifact name is exact and case-sensitive, and the first hit
                // ends the whole search.
                if (featureId.equals(artifact.getName())) {
                    return artifact;
                }
            }
        }
        return null;
    }

    public boolean equals(Object obj) {
        if (obj instanceof AdfMobileFeatureArtifactLocator) {
            AdfMobileFeatureArtifactLocator other = (AdfMobileFeatureArtifactLocator) obj;
            return (featureId == null ? other.featureId == null : featureId.equals(other.featureId))
                    && (project == null ? other.project == null : project.equals(other.project));
        }
        return false;
    }

    public int hashCode() {
        // A computed hash that happens to be 0 is simply recomputed on each call.
        if (hashCode == 0) {
            HashCodeUtil hcu = HashCodeUtil.newInstance();
            hcu.hash(project);
            hcu.hash(featureId);
            hashCode = hcu.getHashCode();
        }
        return hashCode;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(featureId);
        SerializationUtil.forOutput(out).writeResource(project);
    }

    /**
     * Reads back in the order writeObject wrote, id first and project second; changing the order
     * on one side only breaks the stream.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException, IllegalArgumentException,
            IllegalAccessException {
        SerializationUtil su = SerializationUtil.forInput(in);
        su.readFinalFieldFromStream(this, "featureId", String.class); //$NON-NLS-1$
        su.readFinalProjectFromStream(this, "project"); //$NON-NLS-1$
    }
}
