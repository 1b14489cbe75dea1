/*
 * Resolves a trans-unit reference from an xliff base name, a trans-unit id and a project. It asks
 * AmxBundleVariable for the xliff file of the base name and takes the model's resource artifact
 * for that file. It then picks the file artifact whose name equals the base name and queries it
 * for a trans unit with the given id. Equality covers all three values, while the hash covers only
 * the base name and id, which still gives equal locators equal hashes.
 */
package oracle.eclipse.tools.adf.view.dependency.artifact;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Set;

import oracle.eclipse.tools.adf.view.variables.amx.AmxBundleVariable;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactLocator;
import oracle.eclipse.tools.common.services.dependency.artifact.resource.ResourceArtifact;
import oracle.eclipse.tools.common.services.dependency.model.IDependencyModel;
import oracle.eclipse.tools.common.services.dependency.model.internal.DependencyModelManager;
import oracle.eclipse.tools.common.services.util.HashCodeUtil;
import oracle.eclipse.tools.common.services.util.SerializationUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

/**
 * Locates the Xliff translation unit in the translation resources based on the xliff-file base name and the trans-unit
 * id.
 */
public class AdfXliffTransUnitIdArtifactLocator implements IArtifactLocator {

    private static final long serialVersionUID = 1L;

    private final String baseName;
    private final String transUnitId;
    private IProject project;
    private volatile int hashCode = 0;

    public AdfXliffTransUnitIdArtifactLocator(String baseName, String transUnitId, IProject project) {
        this.baseName = baseName;
        this.transUnitId = transUnitId;
        this.project = project;
    }

    @Override
    public IArtifact locateArtifact() {
        IDependencyModel model = DependencyModelManager.getInstance().getModel();
        // When the project has no xliff file for this base name, the unit cannot be located and
        // null is returned.
        IFile xliffFile = AmxBundleVariable.getXliffFileForBaseName(baseName, project);
        if (xliffFile == null)
            return null;
        
        // ensureResourceArtifact yields the model's artifact for the file, whose children are then
        // scanned for xliff file artifacts.
        ResourceArtifact ra = model.ensureResourceArtifact(xliffFile);
        Set<IArtifact> childArtifacts = model.queryArtifactsByOwner(ra);
        if (childArtifacts != null) {
            for (IArtifact childArtifact : childArtifacts) {
                // Other kinds of child are skipped; only a file artifact with the same base name
                // is searched for the unit.
                if( childArtifact instanceof AdfXliffFileArtifact) {
                    if (childArtifact.getName().equals(baseName)) {
                        IArtifact artifact = model.queryArtifactsByOwnerNameAndType(childArtifact, transUnitId, AdfXliffTransUnitArtifact.TYPE);
                        if (artifact != null) {
                            // The first matching unit found is returned, in the order the set
                            // iterates.
                            return artifact;
                        }
                    }
                }
            }
        }
        // Null means unresolved, for example when no file artifact holds a unit with this id.
        return null;
    }

    @Override
    public boolean equals(Object object) {
        // Compares project, then base name, then trans-unit id, each null equal only to null.
        if (object instanceof AdfXliffTransUnitIdArtifactLocator) {
            AdfXliffTransUnitIdArtifactLocator otherLocator = (AdfXliffTransUnitIdArtifactLocator) object;
            boolean projectIsEqual;
            if (project != null) {
                projectIsEqual = project.equals(otherLocator.project);
            } else {
                projectIsEqual = otherLocator.project == null;
            }

            if (projectIsEqual) {
                boolean baseNameIsEqual;
                if (baseName != null) {
                    baseNameIsEqual = baseName.equals(otherLocator.baseName);
                } else {
                    baseNameIsEqual = otherLocator.baseName == null;
                }

                if (baseNameIsEqual) {
                    boolean transUnitIdIsEqual;
                    if (transUnitId != null) {
                        transUnitIdIsEqual = transUnitId.equals(otherLocator.transUnitId);
                    } else {
                        transUnitIdIsEqual = otherLocator.transUnitId == null;
                    }
                    return transUnitIdIsEqual;
                }
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        if (hashCode == 0) {
            final HashCodeUtil hcu = HashCodeUtil.newInstance();
            // Project is left out; because equals also requires an equal base name and id, equal
            // locators still get equal hashes.
            hcu.hash(baseName);
            hcu.hash(transUnitId);
            hashCode = hcu.getHashCode();
        }
        return hashCode;
    }


    private void writeObject(final ObjectOutputStream out) throws IOException {
        // Writes the base name, the id, then the project; readObject reads them back in the same
        // order.
        out.writeObject(baseName);
        out.writeObject(transUnitId);

        final SerializationUtil su = SerializationUtil.forOutput(out);
        su.writeResource(project);
    }

    private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException,
            IllegalArgumentException, IllegalAccessException {
        final SerializationUtil su = SerializationUtil.forInput(in);
        // The final fields are filled by name through SerializationUtil, so these names must match
        // the declarations.
        su.readFinalFieldFromStream(this, "baseName", String.class);
        su.readFinalFieldFromStream(this, "transUnitId", String.class);
        su.readFinalProjectFromStream(this, "project");
    }

}
