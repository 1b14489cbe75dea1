/*
 * Pairs a resource path with the path of the container it sits in, plus an optional base name, and
 * leaves subclasses to say how the parent's simple name is found. Both paths are fixed at
 * construction, while the base name starts null and may be set or replaced later.
 */
package oracle.eclipse.tools.webtier.common.services.webapp.javasrc;

import org.eclipse.core.runtime.IPath;

public abstract class ParentAndResource
{

    // the resource
    private final IPath _resource;

    // the parent container
    private final IPath _parent;

    // the basename
    private String _baseName;

    /**
     * Stores both paths as given, with no null check.
     */
    public ParentAndResource( IPath parent, IPath resource )
    {
        _parent = parent;
        _resource = resource;
    }

    public IPath getResource()
    {
        return _resource;
    }

    public IPath getParent()
    {
        return _parent;
    }

    public String getBaseName()
    {
        return( _baseName );
    }

    public void setBaseName( String baseName )
    {
        _baseName = baseName;
    }

    public abstract String getSimpleParentName();

    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder( super.toString() );

        sb.append( '[' );

        sb.append( "parent=" );
        sb.append( getParent() );

        sb.append( ", resource=" );
        sb.append( getResource() );

        // The base name is left out of the text while it is still unset.
        if( getBaseName() != null )
        {
            sb.append( ", baseName=" );
            sb.append( getBaseName() );
        }

        sb.append( ']' );

        return( sb.toString() );
    }
}
