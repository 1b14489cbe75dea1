/*
 * Finds the AdfManagedBeanArtifact named mbName inside the ADF controller that the dependency
 * model records for variableResource. locateArtifact goes from the resource artifact to its owned
 * artifacts, then queries by owner, name and type, reading the shared model from
 * DependencyModelManager on each call. Two locators are equal when both the resource and the name
 * match, with null matching null, and hashCode mixes the same two values. Serialization writes the
 * name and then the resource, and readObject reads them back in that same order.
 */
package oracle.eclipse.tools.adf.view.dependency.artifact;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Set;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactLocator;
import oracle.eclipse.tools.common.services.dependency.artifact.resource.ResourceArtifact;
import oracle.eclipse.tools.common.services.dependency.model.IDependencyModel;
import oracle.eclipse.tools.common.services.dependency.model.internal.DependencyModelManager;
import oracle.eclipse.tools.common.services.util.HashCodeUtil;
import oracle.eclipse.tools.common.services.util.SerializationUtil;

import org.eclipse.core.resources.IResource;

/**
 * A simple {@link IArtifactLocator} to locate an {@link AdfManagedBeanArtifact} instance
 * based on a given variable name and a variable resource.
 */
public class AdfManagedBeanArtifactLocator implements IArtifactLocator {

    private static final long serialVersionUID = 1L;
    private final String mbName;
    private final IResource variableResource;
    /**
     * Lazily cached hash where 0 means not yet computed; writeObject does not write it, so a
     * deserialized locator starts at 0 and recomputes it.
     */
    private volatile int hashCode = 0;

    /**
     * Initialize the new {@link AdfManagedBeanArtifactLocator}.
     * @param mbName the name of the locatable bean
     * @param variableResource the resource containing the definition to locate
     */
    public AdfManagedBeanArtifactLocator( final String mbName, final IResource variableResource ) {
        this.mbName = mbName;
        this.variableResource = variableResource;
    }

    @Override
    public IArtifact locateArtifact() {
        final IDependencyModel model = DependencyModelManager.getInstance().getModel();
        if( variableResource != null ) {
            // find the controller defined in the resource
            final ResourceArtifact ra = model.ensureResourceArtifact( variableResource );
            // A null or empty set of owned artifacts leaves ownerArtifact null for the query
            // below.
            final Set<IArtifact> ownedArtifacts = model.queryArtifactsByOwner( ra );
            AdfControllerArtifact ownerArtifact = null;
            if( ownedArtifacts != null && ownedArtifacts.size() > 0 ) {
                // The first AdfControllerArtifact met in the set's iteration order becomes the
                // owner, and any others are ignored.
                for( IArtifact ownedArtifact : ownedArtifacts ) {
                    if( ownedArtifact instanceof AdfControllerArtifact ) {
                        ownerArtifact = (AdfControllerArtifact)ownedArtifact;
                        break;
                    }
                }
            }
            // The search is limited to the adf-managed-bean type, so artifacts of other types with
            // the same name and owner do not match.
            return model.queryArtifactsByOwnerNameAndType( ownerArtifact, mbName, AdfManagedBeanArtifact.TYPE ); 
        }
        // Without a resource there is nothing to search, so no artifact is reported.
        return null;
    }

    @Override
    public boolean equals( final Object object ) {
        if( object instanceof AdfManagedBeanArtifactLocator ) {
            final AdfManagedBeanArtifactLocator otherLocator = (AdfManagedBeanArtifactLocator)object;
            final boolean resourceIsEqual;
            if( variableResource != null ) {
                resourceIsEqual = variableResource.equals( otherLocator.variableResource );
            } else {
                resourceIsEqual = otherLocator.variableResource == null;
            }
            if( resourceIsEqual ) {
                final boolean mbIsEqual;
                if( mbName != null ) {
                    mbIsEqual = mbName.equals( otherLocator.mbName );
                } else {
                    mbIsEqual = otherLocator.mbName == null;
                }
                return mbIsEqual;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // If the mixed hash comes out as 0, it is never cached and is recomputed on every call;
        // the value stays stable because both inputs are final.
        if( hashCode == 0 ) {
            final HashCodeUtil hcu = HashCodeUtil.newInstance();
            hcu.hash( variableResource );
            hcu.hash( mbName );
            hashCode = hcu.getHashCode();
        }
        return hashCode;
    }

    // only for serialization
    private void writeObject( final ObjectOutputStream out ) throws IOException {
        out.writeObject( mbName );
        final SerializationUtil su = SerializationUtil.forOutput( out );
        su.writeResource( variableResource );
    }

    // only for serialization
    private void readObject( final ObjectInputStream in ) throws IOException, ClassNotFoundException, IllegalArgumentException, IllegalAccessException {
        final SerializationUtil su = SerializationUtil.forInput( in );
        // Final fields cannot be assigned directly in readObject, so SerializationUtil sets them
        // by field name, and these strings must match the declarations.
        su.readFinalFieldFromStream( this, "mbName", String.class );
        su.readFinalResourceFromStream( this, "variableResource" );
    }
}
