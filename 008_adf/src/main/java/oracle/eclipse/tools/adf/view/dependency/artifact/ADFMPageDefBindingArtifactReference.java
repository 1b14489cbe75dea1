/*
 * Represents a reference from a source artifact to a page-definition binding, identified by a
 * binding id and the page-definition file that holds it. The locator passed to the constructor
 * does the resolving. isMissing asks the locator for the target on every call.
 * createMissingArtifact builds a placeholder binding artifact, owned by the file's resource
 * artifact, for when that target is absent. Equality and the cached hash combine the superclass
 * state with the id and file, and custom serialization writes and restores those two final fields
 * in a fixed order.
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

@SuppressWarnings("restriction")
public class ADFMPageDefBindingArtifactReference extends AbstractArtifactReference {
    
    private static final long serialVersionUID = 1L;
    
    /** For quick access */
    private transient volatile int hashCode = 0;
    
    /**
     * Either field may be null, and equals, hashCode and createMissingArtifact each accept a null
     * value.
     */
    private final String bindingId;
    private final IFile pageDefFile;
    
    /**
     * The source artifact and locator go to the superclass, and exactly one location is added
     * here, flagged true and tagged with the collector id.
     */
    public ADFMPageDefBindingArtifactReference(final String bindingId, final IFile pageFile, final IArtifactLocator targetArtifactLocator, final IArtifact source,
            final ResourceLocation location, final String collectorID) {
        super(targetArtifactLocator, source);
        this.bindingId = bindingId;
        this.pageDefFile = pageFile;
        addLocation(new ArtifactReferenceLocation(location, true, collectorID));
    }
    
	@Override
    public String getName() {
        return bindingId;
    }

    public String getType() {
        return "adfm-pagedef-binding";
    }
    
    /**
     * The target is looked up again through the locator on every call, so the answer follows the
     * current dependency model and nothing is cached in this class.
     */
    public boolean isMissing() {
        if (getLocator().locateArtifact() == null) {
            return true;
        }
        return false;
    }
    
    /**
     * With no page-definition file, the workspace root is used as the owning resource, so the
     * placeholder still gets a resource artifact as its owner.
     */
    protected IArtifact createMissingArtifact() {
        IResource pageDefFile = this.pageDefFile;
        if (pageDefFile == null) {
            pageDefFile = ResourcesPlugin.getWorkspace().getRoot();
        }
        final ResourceArtifact owner = DependencyModelManager.getInstance().getModel().ensureResourceArtifact(pageDefFile);
        // The one ResourceLocation, built from the file and a null second argument, is passed as
        // both location and bounded location, and the collector id is the fixed tag MISSING.
        return new MissingADFMPageDefBindingArtifact(bindingId, owner, new ResourceLocation(pageDefFile, null));
    }
    
    /**
     * Placeholder returned when the binding cannot be located; it differs from its parent only by
     * reporting itself as missing.
     */
    private class MissingADFMPageDefBindingArtifact extends ADFMPageDefBindingArtifact {
        
        private static final long serialVersionUID = 1L;
        
        public MissingADFMPageDefBindingArtifact(final String bindingId, final IArtifact owner, final ResourceLocation location) {
            super(bindingId, owner, location, location, "MISSING");
        }
        
        @Override
        public boolean isMissing() {
            return true;
        }
    }
    
    @Override
    public boolean equals(final Object object) {
        if (object instanceof ADFMPageDefBindingArtifactReference) {
            final ADFMPageDefBindingArtifactReference otherRef = (ADFMPageDefBindingArtifactReference) object;
            // Null-tolerant comparison: two null ids match, while a null id never matches a
            // non-null one.
            final boolean bindingIdIsEqual = bindingId != null ? bindingId.equals(otherRef.bindingId) : otherRef.bindingId == null;
            if (bindingIdIsEqual) {
                
                final boolean fileIsEqual = pageDefFile != null ? pageDefFile.equals(otherRef.pageDefFile) : otherRef.pageDefFile == null;
                // The superclass comparison runs only after the id test has passed, and both it
                // and the file test must hold.
                if (super.equals(object) &&
                    fileIsEqual) {
                    return true;
                }
            }
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        // Zero marks a hash not yet computed, so a result that is itself zero is recomputed on
        // each call; the field is transient, so a deserialized instance starts at zero.
        if (hashCode == 0) {
            final HashCodeUtil hcu = HashCodeUtil.newInstance();
            hcu.hash(super.hashCode());           
            hcu.hash(bindingId);
            hcu.hash(pageDefFile);
            hashCode = hcu.getHashCode();
        }
        return hashCode;
    }
    
    /**
     * Underlying structures are final and final field serialization is not supported, we need to implement readObject to fill them in.
     * @see java.io.Serializable
     */    
    private void writeObject(final ObjectOutputStream out) throws IOException {
        // The id is written before the file, and readObject must read them back in that same
        // order.
        out.writeObject(bindingId);
        final SerializationUtil su = SerializationUtil.forOutput(out);
        su.writeResource(pageDefFile);
    }
    
    /**
     * @see java.io.Serializable
     * @see #writeObject(ObjectOutputStream)
     */
    private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException, IllegalArgumentException, IllegalAccessException {
        final SerializationUtil su = SerializationUtil.forInput(in);
        // Final fields are set by their names, so renaming bindingId or pageDefFile means changing
        // these strings as well.
        su.readFinalFieldFromStream(this, "bindingId", String.class);
        su.readFinalResourceFromStream(this, "pageDefFile");
    }
    
}
