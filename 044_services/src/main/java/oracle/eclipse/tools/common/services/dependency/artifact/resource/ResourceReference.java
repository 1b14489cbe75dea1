/*
 * Records that an owning artifact points at a workspace resource, with at most one source location
 * tagged by the collecting participant's ID. The target artifact is rebuilt from the resource
 * whenever it is needed. The reference counts as missing when the resource is null or no longer
 * exists. Because the resource field is transient, writeObject and readObject carry it around the
 * default Java serialization.
 */
package oracle.eclipse.tools.common.services.dependency.artifact.resource;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import oracle.eclipse.tools.common.services.dependency.artifact.AbstractArtifactReference;
import oracle.eclipse.tools.common.services.dependency.artifact.ArtifactReferenceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.util.SerializationUtil;

import org.eclipse.core.resources.IResource;

/**
 * A reference from an artifact to a workspace resource, written at the given location.
 */
public class ResourceReference extends AbstractArtifactReference
{
    private static final long serialVersionUID = 1L;

    public static final String TYPE = "resource-reference"; //$NON-NLS-1$

    /**
     * May be null, which makes the reference missing and its name null.
     */
    private transient IResource referee;

    public ResourceReference( final IArtifact owner, final ResourceLocation location, final IResource referee, final String collectorID )
    {
        // No locator is passed up; getTargetArtifact and createMissingArtifact build the target
        // from the referee instead.
        super( null, owner );
        this.referee = referee;
        // A null location records the reference with no location at all.
        if( location != null )
        {
            addLocation( new ArtifactReferenceLocation( location, true, collectorID ) );
        }
    }

    public IResource getRefereeResource()
    {
        return this.referee;
    }

    @Override
    public IArtifact getTargetArtifact()
    {
        // A new ResourceArtifact is built on every call rather than cached.
        return new ResourceArtifact( this.referee );
    }

    @Override
    protected IArtifact createMissingArtifact()
    {
        return new ResourceArtifact( this.referee );
    }

    public String getName()
    {
        return this.referee == null ? null : this.referee.getName();
    }

    public String getType()
    {
        return TYPE;
    }

    public boolean isMissing()
    {
        return this.referee == null || !this.referee.exists();
    }

    private void writeObject( final ObjectOutputStream out ) throws IOException
    {
        out.defaultWriteObject();
        // Written after the default fields, so readObject must read it in the same order.
        SerializationUtil.forOutput( out ).writeResource( this.referee );
    }

    private void readObject( final ObjectInputStream in ) throws IOException, ClassNotFoundException
    {
        in.defaultReadObject();
        this.referee = SerializationUtil.forInput( in ).readResource();
    }
}
