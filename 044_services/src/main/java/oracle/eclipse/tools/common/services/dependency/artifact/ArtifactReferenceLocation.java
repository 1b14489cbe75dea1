/*
 * Immutable value made of a resource location, the rename flag and the id of the collector that
 * recorded it. equals and hashCode both use exactly these three fields.
 */
package oracle.eclipse.tools.common.services.dependency.artifact;

import java.io.Serializable;

import oracle.eclipse.tools.common.services.util.HashCodeUtil;
import oracle.eclipse.tools.common.services.util.ObjectUtil;

public class ArtifactReferenceLocation implements IArtifactReferenceLocation, Serializable
{
    private static final long serialVersionUID = 1L;

    private final ResourceLocation location;
    private final boolean renameable;
    private final String collectorID;

    public ArtifactReferenceLocation( final ResourceLocation location, final boolean renameable, final String collectorID )
    {
        this.location = location;
        this.renameable = renameable;
        this.collectorID = collectorID;
    }

    public ResourceLocation getResourceLocation()
    {
        return this.location;
    }

    public boolean isRenameable()
    {
        return this.renameable;
    }

    public String getCollectorID()
    {
        return this.collectorID;
    }

    @Override
    public boolean equals( final Object obj )
    {
        // Uses instanceof rather than a class match, so a subclass instance with the same three
        // fields equals a base instance.
        if( !( obj instanceof ArtifactReferenceLocation ) )
        {
            return false;
        }
        final ArtifactReferenceLocation other = (ArtifactReferenceLocation) obj;
        return ObjectUtil.equal( this.location, other.location ) && this.renameable == other.renameable
            && ObjectUtil.equal( this.collectorID, other.collectorID );
    }

    @Override
    public int hashCode()
    {
        // Hashes the same three fields that equals compares, so equal locations share a hash and
        // collapse to one entry in the locations set of AbstractArtifactReference.
        return HashCodeUtil.newInstance().hash( this.location ).hash( this.renameable ).hash( this.collectorID ).getHashCode();
    }
}
