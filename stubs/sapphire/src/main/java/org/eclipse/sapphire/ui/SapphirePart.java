/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.Event;
import org.eclipse.sapphire.Listener;
import org.eclipse.sapphire.ListenerContext;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.ui.forms.swt.SwtResourceCache;
import org.eclipse.swt.graphics.Image;

/** A part of a Sapphire user interface: made for an element, inside a parent part. */
public abstract class SapphirePart implements ISapphirePart
{
    private ISapphirePart parent;
    private Element element;
    private Map<String,String> params = Collections.emptyMap();
    private final ListenerContext listeners = new ListenerContext();
    private final List<SapphirePart> children = new ArrayList<SapphirePart>();
    private SwtResourceCache resourceCache;

    public void init( final ISapphirePart parent, final Element element, final Map<String,String> params )
    {
        this.parent = parent;
        this.element = element;
        if( params != null ) this.params = params;
        if( parent instanceof SapphirePart ) ( (SapphirePart) parent ).children.add( this );
        init();
    }

    protected void init()
    {
    }

    @Override
    public ISapphirePart parent()
    {
        return this.parent;
    }

    @Override
    public ISapphirePart getParentPart()
    {
        return this.parent;
    }

    @Override
    public <T> T nearest( final Class<T> type )
    {
        for( ISapphirePart p = this; p != null; p = p.parent() )
        {
            if( type.isInstance( p ) ) return type.cast( p );
        }
        return null;
    }

    @Override
    public Element getModelElement()
    {
        if( this.element != null ) return this.element;
        return this.parent == null ? null : this.parent.getModelElement();
    }

    @Override
    public Element getLocalModelElement()
    {
        return getModelElement();
    }

    public String getParam( final String name )
    {
        return this.params.get( name );
    }

    public Children children()
    {
        return new Children( this.children );
    }

    @Override
    public Status validation()
    {
        final Element e = getLocalModelElement();
        return e == null ? Status.createOkStatus() : e.validation();
    }

    @Override
    public boolean attach( final Listener listener )
    {
        return this.listeners.attach( listener );
    }

    @Override
    public boolean detach( final Listener listener )
    {
        return this.listeners.detach( listener );
    }

    protected void broadcast( final Event event )
    {
        this.listeners.broadcast( event );
    }

    private final java.util.Map<Class<?>,Object> services = new java.util.HashMap<Class<?>,Object>();

    /** A service of this part, made once (with the part as its context) when first asked for. */
    public synchronized <S> S service( final Class<S> type )
    {
        Object s = this.services.get( type );
        if( s == null )
        {
            try
            {
                // Sapphire parts look their services up among those registered for the part, but
                // this stub builds any requested class through its no-argument constructor, sets
                // it up with this part and caches it by type; a class without such a constructor
                // yields null.
                s = type.getDeclaredConstructor().newInstance();
                if( s instanceof org.eclipse.sapphire.services.Service ) ( (org.eclipse.sapphire.services.Service) s ).setUp( this, null );
                this.services.put( type, s );
            }
            catch( Exception e )
            {
                return null;
            }
        }
        return type.cast( s );
    }

    private SapphireActionGroup actions;

    public SapphireActionGroup getActions()
    {
        if( this.actions == null ) this.actions = new SapphireActionGroup( this );
        return this.actions;
    }

    public SapphireActionGroup getActions( final String context )
    {
        // The context argument is ignored, so every context shares one action group; Sapphire
        // keeps a separate action group for each context.
        return getActions();
    }

    public SwtResourceCache getSwtResourceCache()
    {
        if( this.parent instanceof SapphirePart ) return ( (SapphirePart) this.parent ).getSwtResourceCache();
        if( this.resourceCache == null ) this.resourceCache = new SwtResourceCache();
        return this.resourceCache;
    }

    public Image getImage()
    {
        return null;
    }

    public void render( final SapphireRenderingContext context )
    {
    }

    @Override
    public void dispose()
    {
        for( SapphirePart child : new ArrayList<SapphirePart>( this.children ) ) child.dispose();
        if( this.resourceCache != null ) this.resourceCache.dispose();
    }

    public static final class Children
    {
        private final List<SapphirePart> parts;

        Children( final List<SapphirePart> parts )
        {
            this.parts = parts;
        }

        public List<SapphirePart> all()
        {
            return Collections.unmodifiableList( this.parts );
        }

        public List<SapphirePart> visible()
        {
            // Every child counts as visible in this stub, whereas Sapphire's visible list leaves
            // out hidden parts.
            return all();
        }
    }
}
