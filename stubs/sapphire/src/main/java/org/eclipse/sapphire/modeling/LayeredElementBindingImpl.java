/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Resource;
import org.eclipse.sapphire.modeling.xml.XmlNode;

/** An element binding over an underlying object; the object keeps its resource while it stays. */
public abstract class LayeredElementBindingImpl extends ElementPropertyBinding
{
    private Object underlying;
    private Resource resource;

    protected abstract Object readUnderlyingObject();

    protected abstract Object createUnderlyingObject( ElementType type );

    protected abstract Resource createResource( Object obj );

    private static Object key( final Object obj )
    {
        return obj instanceof XmlNode ? ( (XmlNode) obj ).getDomNode() : obj;
    }

    @Override
    public Resource read()
    {
        final Object obj = readUnderlyingObject();
        if( obj == null )
        {
            this.underlying = null;
            this.resource = null;
        }
        else if( this.resource == null || key( obj ) != key( this.underlying ) )
        {
            this.underlying = obj;
            this.resource = createResource( obj );
        }
        return this.resource;
    }

    @Override
    public Resource create( final ElementType type )
    {
        final Object obj = createUnderlyingObject( type );
        this.underlying = obj;
        this.resource = createResource( obj );
        return this.resource;
    }
}
