/*
 * Base for references from a mobile page or fragment to an artifact declared by name, storing that
 * name and the declaring file beside the locator held by the base reference class. isMissing asks
 * the locator on every call. When a missing artifact is needed, the file's resource artifact
 * becomes its owner, or the workspace root's when the file is null, and each subclass only picks
 * the concrete type through the abstract factory. Equality requires the same concrete class, name
 * and file plus equal base state; hashing and serialization cover the same two fields.
 */
package oracle.eclipse.tools.adf.view.dependency.artifact;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import oracle.eclipse.tools.common.services.dependency.artifact.AbstractArtifactReference;
import oracle.eclipse.tools.common.services.dependency.artifact.ArtifactReferenceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactLocator;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.resource.ResourceArtifact;
import oracle.eclipse.tools.common.services.dependency.model.internal.DependencyModelManager;
import oracle.eclipse.tools.common.services.util.HashCodeUtil;
import oracle.eclipse.tools.common.services.util.SerializationUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;

/**
 * A reference by name to an artifact that a mobile page or fragment file declares; the file is
 * the owner of the missing artifact when the target is not found.
 */
abstract class MobileNamedArtifactReference extends AbstractArtifactReference {

    private static final long serialVersionUID = 1L;

    private final String name;
    private final IFile file;
    private transient volatile int hashCode = 0;

    MobileNamedArtifactReference(String name, IFile file, IArtifactLocator targetArtifactLocator, IArtifact source,
            ResourceLocation location, String collectorID) {
        super(targetArtifactLocator, source);
        this.name = name;
        this.file = file;
        // Registers the single location of this reference with the collector that produced it.
        addLocation(new ArtifactReferenceLocation(location, true, collectorID));
    }

    /** The missing artifact of this reference's type. */
    protected abstract IArtifact createMissingArtifact(String artifactName, IArtifact owner, ResourceLocation location);

    public String getName() {
        return name;
    }

    public boolean isMissing() {
        return getLocator().locateArtifact() == null;
    }

    @Override
    protected IArtifact createMissingArtifact() {
        IResource resource = file;
        // A reference built without a file still gets an owner, the workspace root.
        if (resource == null) {
            resource = ResourcesPlugin.getWorkspace().getRoot();
        }
        ResourceArtifact owner = DependencyModelManager.getInstance().getModel().ensureResourceArtifact(resource);
        // Example: a facet reference named "header" with a null file yields a missing facet
        // artifact named "header", owned by the workspace root's resource artifact.
        return createMissingArtifact(name, owner, new ResourceLocation(resource, null));
    }

    public boolean equals(Object object) {
        // The exact class check keeps references of different subclasses apart when name and file
        // coincide, since the type lives only in the subclass.
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        MobileNamedArtifactReference other = (MobileNamedArtifactReference) object;
        return (name == null ? other.name == null : name.equals(other.name))
                && (file == null ? other.file == null : file.equals(other.file)) && super.equals(object);
    }

    public int hashCode() {
        if (hashCode == 0) {
            HashCodeUtil hcu = HashCodeUtil.newInstance();
            // The base hash is folded in first, so references that differ only in base state
            // usually hash apart.
            hcu.hash(super.hashCode());
            hcu.hash(name);
            hcu.hash(file);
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
        // Reads name then file, the order writeObject wrote them.
        SerializationUtil su = SerializationUtil.forInput(in);
        su.readFinalFieldFromStream(this, "name", String.class); //$NON-NLS-1$
        su.readFinalResourceFromStream(this, "file"); //$NON-NLS-1$
    }
}
