/*
 * Shared lookup for the named artifacts of mobile pages and fragments: a subclass supplies only
 * the artifact type, and the stored name and declaring file drive the query. The query runs
 * against the dependency model at call time, with the file's resource artifact as the owner.
 * Subclasses that need another declaring file or name, such as a popup reached through a fragment
 * that a view file points to, call the protected locate with their own arguments. Identity is the
 * concrete class plus name and file, and only name and file are serialized.
 */
package oracle.eclipse.tools.adf.view.dependency.artifact;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactLocator;
import oracle.eclipse.tools.common.services.dependency.model.IDependencyModel;
import oracle.eclipse.tools.common.services.dependency.model.internal.DependencyModelManager;
import oracle.eclipse.tools.common.services.util.HashCodeUtil;
import oracle.eclipse.tools.common.services.util.SerializationUtil;

import org.eclipse.core.resources.IFile;

/**
 * Locates the artifact of a given name and type that a mobile page or fragment file declares.
 */
abstract class MobileNamedArtifactLocator implements IArtifactLocator {

    private static final long serialVersionUID = 1L;

    private final String name;
    private final IFile file;
    private transient volatile int hashCode = 0;

    MobileNamedArtifactLocator(String name, IFile file) {
        this.name = name;
        this.file = file;
    }

    /** The type of the artifacts this locator finds. */
    protected abstract String getType();

    protected String getName() {
        return name;
    }

    protected IFile getFile() {
        return file;
    }

    public IArtifact locateArtifact() {
        return locate(file, name);
    }

    /** The artifact of this locator's type named <code>artifactName</code> declared by <code>declaringFile</code>. */
    protected IArtifact locate(IFile declaringFile, String artifactName) {
        // A file that is null or no longer exists cannot own artifacts, so null is returned
        // without touching the model.
        if (declaringFile == null || !declaringFile.exists()) {
            return null;
        }
        IDependencyModel model = DependencyModelManager.getInstance().getModel();
        // Queries the model for the artifact owned by the file's resource artifact that has this
        // name and this locator's type.
        return model.queryArtifactsByOwnerNameAndType(model.ensureResourceArtifact(declaringFile), artifactName, getType());
    }

    public boolean equals(Object obj) {
        // The exact class match matters because the type is not a field: without it, a facet
        // locator and a popup locator with the same name and file would be equal.
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        MobileNamedArtifactLocator other = (MobileNamedArtifactLocator) obj;
        return (name == null ? other.name == null : name.equals(other.name))
                && (file == null ? other.file == null : file.equals(other.file));
    }

    public int hashCode() {
        // Hashes file then name, the same two fields equals compares; a cached 0 means the value
        // is recomputed.
        if (hashCode == 0) {
            HashCodeUtil hcu = HashCodeUtil.newInstance();
            hcu.hash(file);
            hcu.hash(name);
            hashCode = hcu.getHashCode();
        }
        return hashCode;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(name);
        SerializationUtil.forOutput(out).writeResource(file);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException, IllegalArgumentException,
            IllegalAccessException {
        // Reads name then file, mirroring the order writeObject used.
        SerializationUtil su = SerializationUtil.forInput(in);
        su.readFinalFieldFromStream(this, "name", String.class); //$NON-NLS-1$
        su.readFinalResourceFromStream(this, "file"); //$NON-NLS-1$
    }
}
