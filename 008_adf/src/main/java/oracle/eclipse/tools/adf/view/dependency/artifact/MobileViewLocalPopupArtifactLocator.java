package oracle.eclipse.tools.adf.view.dependency.artifact;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactLocator;
import oracle.eclipse.tools.common.services.dependency.artifact.resource.ResourceArtifact;
import oracle.eclipse.tools.common.services.dependency.model.IDependencyModel;
import oracle.eclipse.tools.common.services.dependency.model.internal.DependencyModelManager;
import oracle.eclipse.tools.common.services.util.HashCodeUtil;
import oracle.eclipse.tools.common.services.util.SerializationUtil;

import org.eclipse.core.resources.IFile;

/**
 * Artifact locator to locate an view local popup artifact from mobile application
 */
public class MobileViewLocalPopupArtifactLocator implements IArtifactLocator {

    private static final long serialVersionUID = 1L;
    private final String popupName;

    private final IFile viewFile;
    /**
     * Not transient, so the cached hash is serialized along with the object.
     */
    private volatile int hashCode = 0;

    /**
     * Constructor.
     * 
     * @param facetName
     *            the name of the target popup
     * @param viewFile
     *            the view file which contains the popup
     */
    public MobileViewLocalPopupArtifactLocator(String facetName, IFile viewFile) {
        this.popupName = facetName;
        this.viewFile = viewFile;
    }

    /**
     * This method checks that viewFile exists and then queries the model for the popup artifact
     * owned by the resource artifact of viewFile.
     * 
     * @see oracle.eclipse.tools.common.services.dependency.artifact.IArtifactLocator#locateArtifact()
     */
    public IArtifact locateArtifact() {

        // Returns null when viewFile is null or does not exist on disk.
        IDependencyModel model = DependencyModelManager.getInstance().getModel();

        if (viewFile != null && viewFile.exists()) {
            ResourceArtifact ra = model.ensureResourceArtifact(viewFile);

            // The popup is looked up only among artifacts owned by this view file's resource
            // artifact.
            return model.queryArtifactsByOwnerNameAndType(ra, popupName, MobileViewLocalPopupArtifact.TYPE);
        }
        return null;
    }

    /**
     * Equal when all four fields are null, or when both file and name are non-null and equal.
     */
    public boolean equals(Object obj) {
        if (obj instanceof MobileViewLocalPopupArtifactLocator) {
            MobileViewLocalPopupArtifactLocator otherLocator = (MobileViewLocalPopupArtifactLocator)obj;

            if (viewFile == null && otherLocator.viewFile == null && popupName == null && otherLocator.popupName == null) {
                return true;
            }

            else if (otherLocator.viewFile != null && otherLocator.viewFile.equals(viewFile) && otherLocator.popupName != null
                    && otherLocator.popupName.equals(popupName)) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Cached on first call; hashes file, then name.
     */
    public int hashCode() {
        if (hashCode == 0) {
            HashCodeUtil hcu = HashCodeUtil.newInstance();

            hcu.hash(viewFile);
            hcu.hash(popupName);

            hashCode = hcu.getHashCode();
        }
        return hashCode;
    }

    /**
     * The write order (name, then file) must match readObject.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // NB. must write all non-final fields before writing the serialized resources.
        out.writeObject(popupName);
        SerializationUtil su = SerializationUtil.forOutput(out);
        su.writeResource(viewFile);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException, IllegalArgumentException,
            IllegalAccessException {
        // NB. must read in all non-final fields before trying to de-serialize resources.
        SerializationUtil su = SerializationUtil.forInput(in);
        // Field names are given as strings; they must match the declared fields.
        su.readFinalFieldFromStream(this, "popupName", String.class);
        su.readFinalResourceFromStream(this, "viewFile");
    }

}
