package oracle.eclipse.tools.common.services.dependency.artifact;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import oracle.eclipse.tools.common.services.util.HashCodeUtil;
import oracle.eclipse.tools.common.services.util.ObjectUtil;

/**
 * Base reference: the target is found through a locator each time it is asked for, and a
 * missing-artifact stand-in is made when the locator finds nothing.
 */
public abstract class AbstractArtifactReference implements IArtifactReference, Serializable
{
    private static final long serialVersionUID = 1L;

    private final IArtifactLocator locator;
    private final IArtifact owner;
    /**
     * Kept in insertion order; a location equal to one already held is not added again.
     */
    private final Set<IArtifactReferenceLocation> locations = new LinkedHashSet<IArtifactReferenceLocation>();

    protected AbstractArtifactReference( final IArtifactLocator locator, final IArtifact owner )
    {
        this.locator = locator;
        this.owner = owner;
    }

    /** The stand-in returned when the target cannot be located. */
    protected abstract IArtifact createMissingArtifact();

    public IArtifact getOwner()
    {
        return this.owner;
    }

    public IArtifactLocator getLocator()
    {
        return this.locator;
    }

    public IArtifact getTargetArtifact()
    {
        final IArtifact target = this.locator == null ? null : this.locator.locateArtifact();
        return target != null ? target : createMissingArtifact();
    }

    public Set<IArtifactReferenceLocation> getLocations()
    {
        return Collections.unmodifiableSet( this.locations );
    }

    public void addLocation( final IArtifactReferenceLocation location )
    {
        this.locations.add( location );
    }

    public boolean refersTo( final IArtifact artifact )
    {
        return artifact != null && artifact.equals( getTargetArtifact() );
    }

    public boolean isTargetDefinedByReferringSource()
    {
        return false;
    }

    @Override
    public boolean equals( final Object obj )
    {
        // The classes must match exactly, so an instance of a subclass never equals an instance of
        // its superclass.
        if( obj == null || obj.getClass() != getClass() )
        {
            return false;
        }
        final AbstractArtifactReference other = (AbstractArtifactReference) obj;
        return ObjectUtil.equal( this.locator, other.locator ) && ObjectUtil.equal( this.owner, other.owner )
            && ObjectUtil.equal( getName(), other.getName() ) && ObjectUtil.equal( getType(), other.getType() )
            && this.locations.equals( other.locations );
    }

    @Override
    public int hashCode()
    {
        // The locator is compared in equals but left out of the hash. Equal references still hash
        // alike, because every hashed field is also compared.
        return HashCodeUtil.newInstance().hash( getClass().getName() ).hash( this.owner ).hash( getName() ).hash( getType() )
            .hash( this.locations ).getHashCode();
    }

    @Override
    public String toString()
    {
        return getType() + ":" + getName(); //$NON-NLS-1$
    }
}
