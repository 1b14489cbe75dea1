/*
 * Base of artifacts defined inside a resource. It holds their location, a bounded location, the id
 * of the collector that found them and the references they make. The project comes from the
 * location's resource, or else from the owner. The reference set plays no part in equality or
 * hashing.
 */
package oracle.eclipse.tools.common.services.dependency.artifact;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import oracle.eclipse.tools.common.services.util.HashCodeUtil;
import oracle.eclipse.tools.common.services.util.ObjectUtil;

import org.eclipse.core.resources.IProject;

/**
 * Base of the artifacts defined inside a resource. Equal when class, type, name, owner and
 * location are equal.
 */
public abstract class AbstractVirtualArtifact implements IVirtualArtifact, Serializable
{
    private static final long serialVersionUID = 1L;

    private final ResourceLocation location;
    /**
     * Same as location unless the three-argument constructor gives a separate value.
     */
    private final ResourceLocation boundedLocation;
    private final String collectorID;
    /**
     * Kept in insertion order; filled only through addReference and exposed read-only.
     */
    private final Set<IArtifactReference> references = new LinkedHashSet<IArtifactReference>();

    protected AbstractVirtualArtifact( final ResourceLocation location, final ResourceLocation boundedLocation, final String collectorID )
    {
        this.location = location;
        this.boundedLocation = boundedLocation;
        this.collectorID = collectorID;
    }

    protected AbstractVirtualArtifact( final ResourceLocation location, final String collectorID )
    {
        this( location, location, collectorID );
    }

    public ResourceLocation getLocation()
    {
        return this.location;
    }

    public ResourceLocation getBoundedLocation()
    {
        return this.boundedLocation;
    }

    public String getCollectorID()
    {
        return this.collectorID;
    }

    public Set<IArtifactReference> getReferences()
    {
        return Collections.unmodifiableSet( this.references );
    }

    public void addReference( final IArtifactReference reference )
    {
        this.references.add( reference );
    }

    public IProject getProject()
    {
        // The resource's project wins and the owner's project is the fallback. The result is null
        // when there is neither a resource nor an owner.
        if( this.location != null && this.location.getResource() != null )
        {
            return this.location.getResource().getProject();
        }
        final IArtifact owner = getOwner();
        return owner == null ? null : owner.getProject();
    }

    @Override
    public boolean equals( final Object obj )
    {
        if( obj == this )
        {
            return true;
        }
        if( obj == null || obj.getClass() != getClass() )
        {
            return false;
        }
        final AbstractVirtualArtifact other = (AbstractVirtualArtifact) obj;
        return ObjectUtil.equal( getType(), other.getType() ) && ObjectUtil.equal( getName(), other.getName() )
            && ObjectUtil.equal( getOwner(), other.getOwner() ) && ObjectUtil.equal( this.location, other.location );
    }

    @Override
    public int hashCode()
    {
        // The owner is compared in equals but left out of the hash. Equal artifacts still hash
        // alike, since type, name and location must match for them to be equal.
        return HashCodeUtil.newInstance().hash( getType() ).hash( getName() ).hash( this.location ).getHashCode();
    }

    @Override
    public String toString()
    {
        return getType() + ":" + getName(); //$NON-NLS-1$
    }
}
