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
 * This <code>IArtifactReference</code> implementation provides a model of a reference to a view local popup
 * artifact in web mobile application
 */
public class MobileViewLocalPopupArtifactReference extends AbstractArtifactReference {

    private static final long serialVersionUID = 1L;
    /**
     * Transient cached hash; 0 means not yet computed.
     */
    private transient volatile int hashCode = 0;
    private final String popupName;
    private final IFile viewFile;
    
    /**
     * Constructs an instance of this class.
     * 
     * @param facetName
     *            the name of the facet to which this reference applies
     * @param fragmentFile
     *            The file which contains the reference.
     * @param targetArtifactLocator
     *            the <code>IArtifactLocator</code> which can be used to obtain the target artifact
     *            to which this reference applies.
     * @param source
     *            the <code>IArtifact</code> which is the source of this reference
     * @param location
     *            A <code>ResourceLocation</code> object which describes the location of the artifact
     *            reference.
     * @param collectorID
     *            the identifier of the <code>IReferenceCollector</code> which created this artifact
     *            reference
     */
    public MobileViewLocalPopupArtifactReference(String facetName, IFile fragmentFile, IArtifactLocator targetArtifactLocator,
            IArtifact source, ResourceLocation location, String collectorID) {
        super(targetArtifactLocator, source);
        this.popupName = facetName;
        // fragmentFile is stored as viewFile and is used as the owner when the popup is missing.
        this.viewFile = fragmentFile;
        addLocation(new ArtifactReferenceLocation(location, true, collectorID));
    }

    /**
     * @see oracle.eclipse.tools.common.services.dependency.artifact.IArtifactReference#getName()
     */
    public String getName() {
        return popupName;
    }
    
    public String getType() {
        // Reuses the artifact's TYPE constant, so reference and artifact report the same type.
        return MobileViewLocalPopupArtifact.TYPE;
    }

    /**
     * @see oracle.eclipse.tools.common.services.dependency.artifact.IArtifactReference#isMissing()
     */
    public boolean isMissing() {
        // Missing is decided on each call by asking the locator again.
        if (getLocator().locateArtifact() == null) {
            return true;
        }
        return false;
    }

    /**
     * @see oracle.eclipse.tools.common.services.dependency.artifact.AbstractArtifactReference#createMissingArtifact
     * ()
     */
    @Override
    protected IArtifact createMissingArtifact() {

        // With no view file, the workspace root is used as the fallback owner.
        IResource resource = viewFile;

        if (resource == null) {
            resource = ResourcesPlugin.getWorkspace().getRoot();
        }
        ResourceArtifact owner = DependencyModelManager.getInstance().getModel().ensureResourceArtifact(resource);

        return new MissingMobileViewLocalPopupArtifact(popupName, owner, new ResourceLocation(resource, null));
    }

    /**
     * IArtifact implementation for missing artifact.
     */
    private static class MissingMobileViewLocalPopupArtifact extends MobileViewLocalPopupArtifact {

        private static final long serialVersionUID = 1L;

        /**
         * Constructs an instance of this class.
         * 
         * @param name
         *            the name of the missing artifact (NB. since this artifact is by definition a special
         *            case, the name is typically specified to reflect that fact, e.g.
         *            <code>"MISSING-CONSTANT-CLASS"</code>).
         * @param owner
         *            the artifact which 'owns' this artifact, e.g. the <code>ResourceArtifact</code>
         *            instance which represents the file on which this artifact appears.
         * @param resourceLocation
         *            the <code>ResourceLocation</code> which describes the location of the artifact.
         */
        public MissingMobileViewLocalPopupArtifact(String name, IArtifact owner, ResourceLocation resourceLocation) {

            // Uses "MISSING" as the collector ID, with the same location given for both arguments.
            super(name, owner, resourceLocation, resourceLocation, "MISSING");
        }

        /**
         * @see oracle.eclipse.tools.common.services.dependency.artifact.IArtifact#isMissing()
         */
        public boolean isMissing() {
            return true;
        }
    }

    /**
     * Requires equal popupName and viewFile (null matches null) and equal base state.
     */
    public boolean equals(Object object) {

        if (object instanceof MobileViewLocalPopupArtifactReference) {
            MobileViewLocalPopupArtifactReference otherRef = (MobileViewLocalPopupArtifactReference)object;

            final boolean attrNameIsEqual;
            if (popupName != null)
                attrNameIsEqual = popupName.equals(otherRef.popupName);
            else
                attrNameIsEqual = otherRef.popupName == null;

            if (attrNameIsEqual) {
                final boolean fileIsEqual;
                if (viewFile != null) {
                    fileIsEqual = viewFile.equals(otherRef.viewFile);
                } else {
                    fileIsEqual = otherRef.viewFile == null;
                }
                if (super.equals(object) && fileIsEqual) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uses the same fields as equals, cached after the first call.
     */
    public int hashCode() {

        if (hashCode == 0) {
            HashCodeUtil hcu = HashCodeUtil.newInstance();

            hcu.hash(super.hashCode());
            hcu.hash(popupName);
            hcu.hash(viewFile);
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
        // SerializationUtil sets final fields reflectively by name.
        su.readFinalFieldFromStream(this, "popupName", String.class);
        su.readFinalResourceFromStream(this, "viewFile");
    }

}
