/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire;

import java.util.Collections;
import java.util.Set;

import org.eclipse.sapphire.internal.ElementImpl;
import org.eclipse.sapphire.modeling.CapitalizationType;
import org.eclipse.sapphire.modeling.Status;

/** One property of one element. */
public abstract class Property
{
    protected final Element element;
    protected final PropertyDef definition;
    private final ListenerContext listeners = new ListenerContext();
    private PropertyBinding binding;
    private Status lastValidation;

    protected Property( final Element element, final PropertyDef definition )
    {
        this.element = element;
        this.definition = definition;
    }

    @SuppressWarnings( "unchecked" )
    public <T extends Element> T element()
    {
        return (T) this.element;
    }

    @SuppressWarnings( "unchecked" )
    public <D extends PropertyDef> D definition()
    {
        return (D) this.definition;
    }

    public String name()
    {
        return this.definition.name();
    }

    public Element root()
    {
        return this.element.root();
    }

    public Resource resource()
    {
        return this.element.resource();
    }

    public <T> T nearest( final Class<T> type )
    {
        return this.element.nearest( type );
    }

    public <A> A adapt( final Class<A> type )
    {
        return this.element.adapt( type );
    }

    public synchronized PropertyBinding binding()
    {
        if( this.binding == null )
        {
            this.binding = this.element.resource().binding( this );
        }
        return this.binding;
    }

    public <S> S service( final Class<S> serviceType )
    {
        return ElementImpl.of( this.element ).service( this, serviceType );
    }

    public boolean enabled()
    {
        return ElementImpl.of( this.element ).enabled( this );
    }

    public Status validation()
    {
        final Status status = this.element.disposed() ? Status.createOkStatus() : ElementImpl.of( this.element ).validate( this );
        this.lastValidation = status;
        return status;
    }

    public boolean attach( final Listener listener )
    {
        return this.listeners.attach( listener );
    }

    public boolean detach( final Listener listener )
    {
        return this.listeners.detach( listener );
    }

    /** Tells this property's listeners, then the element's, that the content changed. */
    public void broadcast( final Event event )
    {
        this.listeners.broadcast( event );
        ElementImpl.of( this.element ).broadcast( event );
    }

    protected void changed()
    {
        broadcast( new PropertyContentEvent( this ) );
        final Status before = this.lastValidation;
        if( before != null )
        {
            final Status after = validation();
            if( ! after.equals( before ) ) broadcast( new PropertyValidationEvent( this, before, after ) );
        }
    }

    /**
     * Does nothing in this stub, whereas in Sapphire refresh makes the property read its content
     * from the resource again.
     */
    public void refresh()
    {
    }

    public Object content()
    {
        return null;
    }

    public abstract boolean empty();

    public abstract void clear();

    /**
     * Empty in this stub, so nothing is copied unless a subclass overrides it, as Value does; in
     * Sapphire, copy takes over the content of the source property.
     */
    public void copy( final Property source )
    {
    }

    public String getLocalizedLabel( final boolean longLabel, final CapitalizationType capitalization, final boolean includeMnemonic )
    {
        return this.definition.getLabel( longLabel, capitalization, includeMnemonic );
    }

    public Set<String> possibleValues()
    {
        final PossibleValuesService service = service( PossibleValuesService.class );
        return service == null ? Collections.<String>emptySet() : service.values();
    }

    public boolean disposed()
    {
        return this.element.disposed();
    }

    @Override
    public String toString()
    {
        return this.definition.name();
    }
}
