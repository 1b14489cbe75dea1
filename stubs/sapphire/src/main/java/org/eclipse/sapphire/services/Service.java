/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.services;

import java.util.Collections;
import java.util.Map;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Event;
import org.eclipse.sapphire.Listener;
import org.eclipse.sapphire.ListenerContext;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.ModelProperty;

/** A service attached to a property, an element or a type; its context is that object. */
public abstract class Service
{
    private Object context;
    private Map<String,String> params = Collections.emptyMap();
    private final ListenerContext listeners = new ListenerContext();

    /** Called once by the model when the service is made for its context. */
    public final void setUp( final Object context, final Map<String,String> params )
    {
        this.context = context;
        this.params = params == null ? Collections.<String,String>emptyMap() : params;
        init();
    }

    protected void init()
    {
    }

    public ServiceContext context()
    {
        return new ServiceContext( this );
    }

    /** The context, or the object of the asked type that it belongs to (its element, property, type; for a part, its local element). */
    public <T> T context( final Class<T> type )
    {
        final Object c = this.context;
        if( type.isInstance( c ) ) return type.cast( c );
        if( c instanceof Property )
        {
            final Property p = (Property) c;
            if( type.isInstance( p.element() ) ) return type.cast( p.element() );
            if( type.isInstance( p.definition() ) ) return type.cast( p.definition() );
            if( type == ElementType.class ) return type.cast( p.element().type() );
            return p.element().nearest( type );
        }
        if( c instanceof Element )
        {
            final Element e = (Element) c;
            if( type == ElementType.class ) return type.cast( e.type() );
            return e.nearest( type );
        }
        if( c instanceof org.eclipse.sapphire.ui.ISapphirePart )
        {
            final Element e = ( (org.eclipse.sapphire.ui.ISapphirePart) c ).getLocalModelElement();
            if( e == null ) return null;
            if( type.isInstance( e ) ) return type.cast( e );
            return type == ElementType.class ? type.cast( e.type() ) : e.nearest( type );
        }
        if( c instanceof PropertyDef && type == ElementType.class ) return type.cast( ( (PropertyDef) c ).getModelElementType() );
        if( c instanceof IModelElement && type == ModelProperty.class ) return null;
        return null;
    }

    public String param( final String name )
    {
        return this.params.get( name );
    }

    public Map<String,String> params()
    {
        return this.params;
    }

    public boolean attach( final Listener listener )
    {
        return this.listeners.attach( listener );
    }

    public boolean detach( final Listener listener )
    {
        return this.listeners.detach( listener );
    }

    protected void broadcast( final Event event )
    {
        this.listeners.broadcast( event );
    }

    protected void broadcast()
    {
        broadcast( new ServiceEvent( this ) );
    }

    public void dispose()
    {
    }
}
