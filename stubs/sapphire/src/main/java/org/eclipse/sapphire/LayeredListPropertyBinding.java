/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.sapphire.modeling.xml.XmlNode;

/** A list binding over underlying objects; each object keeps one resource while it stays in the list. */
public abstract class LayeredListPropertyBinding extends ListPropertyBinding
{
    private final Map<Object,Resource> resources = new IdentityHashMap<Object,Resource>();

    protected abstract List<?> readUnderlyingList();

    protected abstract Object insertUnderlyingObject( ElementType type, int position );

    protected abstract Resource resource( Object obj );

    protected ElementType type( final Object obj )
    {
        return property().definition().getType();
    }

    private static Object key( final Object obj )
    {
        return obj instanceof XmlNode ? ( (XmlNode) obj ).getDomNode() : obj;
    }

    @Override
    public List<Resource> read()
    {
        final List<Resource> result = new ArrayList<Resource>();
        final Map<Object,Resource> kept = new IdentityHashMap<Object,Resource>();
        for( Object obj : readUnderlyingList() )
        {
            final Object key = key( obj );
            Resource resource = this.resources.get( key );
            if( resource == null ) resource = resource( obj );
            kept.put( key, resource );
            result.add( resource );
        }
        this.resources.clear();
        this.resources.putAll( kept );
        return result;
    }

    protected Object underlying( final Resource resource )
    {
        for( Map.Entry<Object,Resource> entry : this.resources.entrySet() )
        {
            if( entry.getValue() == resource ) return entry.getKey();
        }
        return null;
    }

    @Override
    public void remove( final Resource resource )
    {
        final Object obj = underlying( resource );
        if( obj instanceof XmlNode ) ( (XmlNode) obj ).remove();
        else if( obj instanceof org.w3c.dom.Node ) ( (org.w3c.dom.Node) obj ).getParentNode().removeChild( (org.w3c.dom.Node) obj );
    }

    /**
     * Empty in this stub, so a move leaves the underlying list in its old order, whereas a
     * Sapphire list binding moves the entry to the given position.
     */
    @Override
    public void move( final Resource resource, final int position )
    {
    }

    @Override
    public ElementType type( final Resource resource )
    {
        final Object key = underlying( resource );
        for( Object obj : readUnderlyingList() )
        {
            if( key( obj ) == key ) return type( obj );
        }
        return null;
    }

    @Override
    public Resource insert( final ElementType type, final int position )
    {
        final Object obj = insertUnderlyingObject( type, position );
        final Resource resource = resource( obj );
        this.resources.put( key( obj ), resource );
        return resource;
    }
}
