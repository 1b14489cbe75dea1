package oracle.eclipse.tools.adf.view.dependency.artifact;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationProjectType;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactLocator;
import oracle.eclipse.tools.common.services.dependency.model.IDependencyModel;
import oracle.eclipse.tools.common.services.dependency.model.internal.DependencyModelManager;
import oracle.eclipse.tools.common.services.util.HashCodeUtil;
import oracle.eclipse.tools.common.services.util.SerializationUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

/**
 * Artifact locator to locate an url connection from mobile assembly
 */
public class MobileUrlConnectionArtifactLocator implements IArtifactLocator {

    private static final long serialVersionUID = 1L;
    private final String name;
    private final IProject assemblyProject;
    /**
     * Cached hash, 0 meaning not yet computed. It is not transient, so a deserialized value comes
     * back with it.
     */
    private volatile int hashCode = 0;

    /**
     * Constructor.
     * 
     * @param name Name of the target MobileUrlConnectionArtifact
     * @param assemblyProject Mobile project containing connections.xml
     */
    public MobileUrlConnectionArtifactLocator(String name, IProject assemblyProject) {
        this.name = name;
        this.assemblyProject = assemblyProject;
    }

    /**
     * This method first checks that assemblyProject is a mobile assembly project and that its
     * connections.xml exists, then queries the model for the connection artifact.
     * 
     * @see oracle.eclipse.tools.common.services.dependency.artifact.IArtifactLocator#locateArtifact()
     */
    public IArtifact locateArtifact() {
        // Returns null unless assemblyProject is non-null, is a mobile assembly project, and has
        // /adf/META-INF/connections.xml.
        IDependencyModel model = DependencyModelManager.getInstance().getModel();
        if (assemblyProject != null) {
            DTRTApplicationProjectType projType = DTRTApplicationProjectType.getApplicationProjectType(assemblyProject);
            // Any other project type returns null, even if it has a connections.xml.
            if (projType == null || projType != DTRTApplicationProjectType.MOBILE_ASSEMBLY) {
                return null;
            }
            IFile connectionsXml = assemblyProject.getFile("/adf/META-INF/connections.xml");

            if (connectionsXml.exists()) {
                // The connection artifacts are owned by the resource artifact of connections.xml.
                return model.queryArtifactsByOwnerNameAndType(model.ensureResourceArtifact(connectionsXml), name,
                        MobileUrlConnectionArtifact.TYPE);
            }
        }
        return null;
    }

    /**
     * Equal when both project and name are null on both sides, or when both are non-null and
     * equal.
     */
    public boolean equals(Object obj) {
        if (obj instanceof MobileUrlConnectionArtifactLocator) {
            MobileUrlConnectionArtifactLocator otherLocator = (MobileUrlConnectionArtifactLocator)obj;

            if (assemblyProject == null && otherLocator.assemblyProject == null && name == null && otherLocator.name == null) {
                return true;
            }

            else if(otherLocator.assemblyProject != null && otherLocator.assemblyProject.equals(assemblyProject) 
                    && otherLocator.name != null && otherLocator.name.equals(name)) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Cached on first call; hashes project, then name.
     */
    public int hashCode() {
        if (hashCode == 0) {
            HashCodeUtil hcu = HashCodeUtil.newInstance();

            hcu.hash(assemblyProject);
            hcu.hash(name);

            hashCode = hcu.getHashCode();
        }
        return hashCode;
    }

    /**
     * The write order (name, then project) must match readObject.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // NB. must write all non-final fields before writing the serialized resources.
        out.writeObject(name);
        SerializationUtil su = SerializationUtil.forOutput(out);
        su.writeResource(assemblyProject);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException, IllegalArgumentException,
            IllegalAccessException {
        // NB. must read in all non-final fields before trying to de-serialize resources.
        SerializationUtil su = SerializationUtil.forInput(in);
        // Field names are given as strings; renaming a field breaks deserialization.
        su.readFinalFieldFromStream(this, "name", String.class);
        su.readFinalResourceFromStream(this, "assemblyProject");
    }

}
