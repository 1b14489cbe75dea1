/*
 * Records a use of a managed bean by name within a resource, and reaches its target through an
 * IArtifactLocator supplied by the collector. isMissing asks the locator on every call, so the
 * answer follows the current model. When the target is absent, createMissingArtifact builds a
 * placeholder bean that carries this reference's name and is owned by the resource artifact of the
 * resource, or of the workspace root. Serialization writes and reads the name and then the
 * resource in the same order.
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

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;

public class AdfManagedBeanArtifactReference extends AbstractArtifactReference {

    private static final long serialVersionUID = 1L;
    /**
     * Transient cached hash: after deserialization it is 0 again and is recomputed on first use.
     */
    private transient volatile int hashCode = 0;
    private final String mbName;
    private final IResource resource;

    /**
     * Creates the reference from a collector.
     */
    public AdfManagedBeanArtifactReference( final String mbName, final IResource resource, final IArtifactLocator targetArtifactLocator, final IArtifact source, final ResourceLocation location, final String collectorID ) {
        super( targetArtifactLocator, source );
        this.mbName = mbName;
        this.resource = resource;
        // Each new reference starts with one location, tagged with the ID of the collector that
        // created it.
        addLocation( new ArtifactReferenceLocation( location, true, collectorID ) );
    }

    @Override
    public String getName() {
        return mbName;
    }

    public String getType() {
        // Fixed type string shared by every bean reference, whatever its resource.
        return "mb-variable-ref";
    }

    public boolean isMissing() {
        return getLocator().locateArtifact() == null;
    }

    protected IArtifact createMissingArtifact() {
        IResource res = resource;
        // A reference with no resource is anchored to the workspace root, so the placeholder still
        // gets an owner artifact and a location.
        if( res == null ) {
            res = ResourcesPlugin.getWorkspace().getRoot();
        }
        final ResourceArtifact owner = DependencyModelManager.getInstance().getModel().ensureResourceArtifact( res );
        return new MissingAdfMBArtifact( owner, new ResourceLocation( res, null ) );
    }

    /**
     * Internal implementation of {@link AdfManagedBeanArtifact} with access to the bean name of the reference
     */
    private class MissingAdfMBArtifact extends AdfManagedBeanArtifact {

        private static final long serialVersionUID = 1L;

        /**
         * Being a non-static inner class, the placeholder reads the enclosing reference's mbName;
         * the collector ID "MISSING" marks it as not coming from a real collector.
         */
        public MissingAdfMBArtifact( final IArtifact owner, final ResourceLocation location ) {
            super( AdfManagedBeanArtifactReference.this.mbName, location, owner, "MISSING" );
        }

        /**
         * Overrides the bean's answer so that consumers treat the placeholder as unresolved.
         */
        public boolean isMissing() {
            return true;
        }
    }

    @Override
    public boolean equals( final Object object ) {
        if( object instanceof AdfManagedBeanArtifactReference ) {
            final AdfManagedBeanArtifactReference otherRef = (AdfManagedBeanArtifactReference)object;
            final boolean nameIsEqual;
            if( mbName != null ) {
                nameIsEqual = mbName.equals( otherRef.mbName );
            } else {
                nameIsEqual = otherRef.mbName == null;
            }
            final boolean resourceIsEqual;
            if( resource != null ) {
                resourceIsEqual = resource.equals( otherRef.resource );
            } else {
                resourceIsEqual = otherRef.resource == null;
            }
            // The name and the resource are compared on top of the base equality, matching what
            // hashCode mixes in.
            if( super.equals( object ) && nameIsEqual && resourceIsEqual ) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // As in the locator, a hash that comes out as 0 is never cached and is recomputed on each
        // call.
        if( hashCode == 0 ) {
            final HashCodeUtil hcu = HashCodeUtil.newInstance();
            hcu.hash( super.hashCode() );
            hcu.hash( mbName );
            hcu.hash( resource );
            hashCode = hcu.getHashCode();
        }
        return hashCode;
    }

    // only for serialization
    private void writeObject( final ObjectOutputStream out ) throws IOException {
        out.writeObject( mbName );
        final SerializationUtil su = SerializationUtil.forOutput( out );
        su.writeResource( resource );
    }

    // only for serialization
    private void readObject( final ObjectInputStream in ) throws IOException, ClassNotFoundException, IllegalArgumentException, IllegalAccessException {
        final SerializationUtil su = SerializationUtil.forInput( in );
        // SerializationUtil assigns the final fields by name, so these strings must follow any
        // rename of mbName or resource.
        su.readFinalFieldFromStream( this, "mbName", String.class ); //$NON-NLS-1$
        su.readFinalResourceFromStream( this, "resource" ); //$NON-NLS-1$
    }
}
