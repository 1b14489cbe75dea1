/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire;

import java.util.Set;

import org.eclipse.sapphire.internal.ElementImpl;
import org.eclipse.sapphire.modeling.ElementPropertyBinding;

/** An element property: holds at most one child element, made over the resource the binding reads. */
public final class ElementHandle<T> extends Property
{
    private Resource resource;
    private Element child;

    public ElementHandle( final Element element, final ElementProperty property )
    {
        super( element, property );
    }

    @Override
    public ElementProperty definition()
    {
        return (ElementProperty) this.definition;
    }

    private ElementPropertyBinding elementBinding()
    {
        return (ElementPropertyBinding) binding();
    }

    @Override
    public T content()
    {
        return content( false );
    }

    public T content( final boolean createIfNecessary )
    {
        return content( createIfNecessary, (ElementType) null );
    }

    @SuppressWarnings( "unchecked" )
    public T content( final boolean createIfNecessary, final ElementType type )
    {
        final Resource resource = elementBinding().read();
        if( resource == null )
        {
            if( this.child != null ) dispose();
            if( ! createIfNecessary ) return null;
            ElementType t = type;
            if( t == null )
            {
                final Set<ElementType> types = types();
                t = types.isEmpty() ? this.definition.getType() : types.iterator().next();
            }
            element().resource().validateEdit();
            this.resource = elementBinding().create( t );
            this.child = ElementImpl.create( t, this, this.resource );
            this.child.initialize();
            if( ! ( this.definition instanceof ImpliedElementProperty ) ) changed();
            return (T) this.child;
        }
        if( resource != this.resource || this.child == null )
        {
            if( this.child != null ) this.child.dispose();
            ElementType t = elementBinding().type( resource );
            if( t == null ) t = this.definition.getType();
            this.resource = resource;
            this.child = ElementImpl.create( t, this, resource );
        }
        if( createIfNecessary && type != null && this.child.type() != type )
        {
            remove();
            return content( true, type );
        }
        return (T) this.child;
    }

    public <C extends T> C content( final boolean createIfNecessary, final Class<C> type )
    {
        return type.cast( content( createIfNecessary, ElementType.read( type ) ) );
    }

    public Set<ElementType> types()
    {
        final PossibleTypesService service = service( PossibleTypesService.class );
        if( service != null ) return service.types();
        return java.util.Collections.singleton( this.definition.getType() );
    }

    private void dispose()
    {
        if( this.child != null ) this.child.dispose();
        this.child = null;
        this.resource = null;
    }

    public void remove()
    {
        if( elementBinding().read() == null ) return;
        element().resource().validateEdit();
        elementBinding().remove();
        dispose();
        changed();
    }

    @Override
    public boolean empty()
    {
        return elementBinding().read() == null;
    }

    @Override
    public void clear()
    {
        remove();
    }

    @Override
    public void copy( final Property source )
    {
        if( source instanceof ElementHandle )
        {
            final Element other = ( (ElementHandle<? extends Element>) source ).content();
            if( other == null ) remove();
            else ( (Element) content( true, other.type() ) ).copy( other );
        }
    }
}
