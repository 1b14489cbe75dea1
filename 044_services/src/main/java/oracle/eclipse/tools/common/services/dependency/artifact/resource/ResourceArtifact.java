/*
 * Represents one workspace resource in the dependency model: it has no owner, its location spans
 * the whole resource, and it keeps the references recorded from it and the time it was last
 * collected. Identity is the resource alone, so two instances for the same resource are equal
 * whatever their references. The resource is not written by default serialization; writeObject and
 * readObject store and restore it through SerializationUtil.
 */
package oracle.eclipse.tools.common.services.dependency.artifact.resource;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactReference;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.util.SerializationUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

/**
 * The artifact of a workspace resource (usually a file). It owns the artifacts collected from
 * the resource.
 */
public class ResourceArtifact implements IArtifact, Serializable
{
    private static final long serialVersionUID = 1L;

    public static final String TYPE = "resource"; //$NON-NLS-1$

    private transient IResource resource;
    /**
     * Insertion-ordered; a reference equal to one already held is not added again.
     */
    private final Set<IArtifactReference> references = new LinkedHashSet<IArtifactReference>();
    /**
     * Zero until setCollectionDate is called.
     */
    private long collectionDate;

    public ResourceArtifact( final IResource resource )
    {
        this.resource = resource;
    }

    public IResource getResource()
    {
        return this.resource;
    }

    public String getName()
    {
        return this.resource.getName();
    }

    public String getType()
    {
        return TYPE;
    }

    public ResourceLocation getLocation()
    {
        // A null range means the location covers the whole resource.
        return new ResourceLocation( this.resource, null );
    }

    public IArtifact getOwner()
    {
        return null;
    }

    public Set<IArtifactReference> getReferences()
    {
        // A read-only view that reflects later addReference and removeReference calls.
        return Collections.unmodifiableSet( this.references );
    }

    public void addReference( final IArtifactReference ref )
    {
        this.references.add( ref );
    }

    public void removeReference( final IArtifactReference ref )
    {
        this.references.remove( ref );
    }

    public IProject getProject()
    {
        return this.resource.getProject();
    }

    public boolean isMissing()
    {
        return !this.resource.exists();
    }

    /** The resources whose content this artifact stands for: the resource itself. */
    public Set<IResource> getAffectedResources()
    {
        return Collections.singleton( this.resource );
    }

    public long getCollectionDate()
    {
        return this.collectionDate;
    }

    public void setCollectionDate( final long date )
    {
        this.collectionDate = date;
    }

    @Override
    public boolean equals( final Object obj )
    {
        // References and collection date are ignored, keeping equals consistent with hashCode,
        // which also uses only the resource.
        return obj instanceof ResourceArtifact && ( (ResourceArtifact) obj ).resource.equals( this.resource );
    }

    @Override
    public int hashCode()
    {
        return this.resource.hashCode();
    }

    @Override
    public String toString()
    {
        return this.resource.getFullPath().toString();
    }

    private void writeObject( final ObjectOutputStream out ) throws IOException
    {
        out.defaultWriteObject();
        // Written right after the default fields; readObject must read them back in the same
        // order.
        SerializationUtil.forOutput( out ).writeResource( this.resource );
    }

    private void readObject( final ObjectInputStream in ) throws IOException, ClassNotFoundException
    {
        in.defaultReadObject();
        // Restores the transient field, which defaultReadObject leaves null.
        this.resource = SerializationUtil.forInput( in ).readResource();
    }
}
