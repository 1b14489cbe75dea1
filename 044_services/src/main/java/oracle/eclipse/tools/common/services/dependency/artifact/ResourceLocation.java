package oracle.eclipse.tools.common.services.dependency.artifact;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import oracle.eclipse.tools.common.services.util.HashCodeUtil;
import oracle.eclipse.tools.common.services.util.ObjectUtil;
import oracle.eclipse.tools.common.services.util.SerializationUtil;

import org.eclipse.core.resources.IResource;
import org.w3c.dom.Node;

/**
 * A place in the workspace: a resource and optionally a range of characters in it.
 */
public class ResourceLocation implements Serializable
{
    private static final long serialVersionUID = 1L;

    private transient IResource resource;
    private final Range range;

    public ResourceLocation( final IResource resource, final Range range )
    {
        this.resource = resource;
        this.range = range;
    }

    /**
     * The location of a DOM element of the resource's structured model: the element's start
     * to end offsets when the node knows them (an IndexedRegion), else the whole resource.
     */
    public static ResourceLocation fromDOMElement( final IResource resource, final Node element )
    {
        Range range = null;
        try
        {
            final int start = (Integer) element.getClass().getMethod( "getStartOffset" ).invoke( element ); //$NON-NLS-1$
            final int end = (Integer) element.getClass().getMethod( "getEndOffset" ).invoke( element ); //$NON-NLS-1$
            range = new Range( start, end - start );
        }
        catch( Exception e )
        {
            // not an indexed node: the location is the whole resource
        }
        return new ResourceLocation( resource, range );
    }

    public IResource getResource()
    {
        return this.resource;
    }

    /** The range within the resource, or null for the whole resource. */
    public Range getRange()
    {
        return this.range;
    }

    @Override
    public boolean equals( final Object obj )
    {
        if( !( obj instanceof ResourceLocation ) )
        {
            return false;
        }
        final ResourceLocation other = (ResourceLocation) obj;
        return ObjectUtil.equal( this.resource, other.resource ) && ObjectUtil.equal( this.range, other.range );
    }

    @Override
    public int hashCode()
    {
        return HashCodeUtil.newInstance().hash( this.resource ).hash( this.range ).getHashCode();
    }

    @Override
    public String toString()
    {
        return ( this.resource == null ? "?" : this.resource.getFullPath().toString() ) + ( this.range == null ? "" : this.range.toString() ); //$NON-NLS-1$ //$NON-NLS-2$
    }

    private void writeObject( final ObjectOutputStream out ) throws IOException
    {
        out.defaultWriteObject();
        SerializationUtil.forOutput( out ).writeResource( this.resource );
    }

    private void readObject( final ObjectInputStream in ) throws IOException, ClassNotFoundException
    {
        in.defaultReadObject();
        this.resource = SerializationUtil.forInput( in ).readResource();
    }
}
