/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.sapphire.internal.ElementImpl;

/** A list property: its elements are made over the resources the list binding reads. */
public final class ElementList<T extends Element> extends Property implements List<T>
{
    private final Map<Resource,T> elements = new IdentityHashMap<Resource,T>();

    public ElementList( final Element element, final ListProperty property )
    {
        super( element, property );
    }

    @SuppressWarnings( { "unchecked", "rawtypes" } )
    public static <T extends Element> Class<ElementList<T>> of( final Class<T> type )
    {
        return (Class) ElementList.class;
    }

    @Override
    public ListProperty definition()
    {
        return (ListProperty) this.definition;
    }

    private ListPropertyBinding listBinding()
    {
        return (ListPropertyBinding) binding();
    }

    @SuppressWarnings( "unchecked" )
    private synchronized List<T> list()
    {
        final List<T> result = new ArrayList<T>();
        final Map<Resource,T> kept = new IdentityHashMap<Resource,T>();
        for( Resource resource : listBinding().read() )
        {
            T child = this.elements.get( resource );
            if( child == null )
            {
                ElementType type = listBinding().type( resource );
                if( type == null ) type = this.definition.getType();
                if( type == null ) continue;
                child = (T) ElementImpl.create( type, this, resource );
            }
            kept.put( resource, child );
            result.add( child );
        }
        for( Map.Entry<Resource,T> entry : this.elements.entrySet() )
        {
            if( ! kept.containsKey( entry.getKey() ) ) entry.getValue().dispose();
        }
        this.elements.clear();
        this.elements.putAll( kept );
        return result;
    }

    /** The types this list may hold: its possible types service, else the declared type. */
    public Set<ElementType> types()
    {
        final PossibleTypesService service = service( PossibleTypesService.class );
        if( service != null ) return service.types();
        return Collections.singleton( this.definition.getType() );
    }

    public T insert()
    {
        final Set<ElementType> types = types();
        return insert( types.isEmpty() ? this.definition.getType() : types.iterator().next() );
    }

    public T addNewElement()
    {
        return insert();
    }

    public T insert( final int position )
    {
        final T element = insert();
        if( position < size() - 1 ) moveTo( element, position );
        return element;
    }

    @SuppressWarnings( "unchecked" )
    public <C extends T> C insert( final Class<C> type )
    {
        return (C) insert( ElementType.read( type ) );
    }

    @SuppressWarnings( "unchecked" )
    public T insert( final ElementType type )
    {
        element().resource().validateEdit();
        final Resource resource;
        final T child;
        synchronized( this )
        {
            resource = listBinding().insert( type, size() );
            child = (T) ElementImpl.create( type, this, resource );
            this.elements.put( resource, child );
        }
        child.initialize();
        changed();
        return child;
    }

    @Override
    public boolean remove( final Object object )
    {
        if( ! ( object instanceof Element ) || ! contains( object ) ) return false;
        final Element child = (Element) object;
        element().resource().validateEdit();
        listBinding().remove( child.resource() );
        child.dispose();
        list();
        changed();
        return true;
    }

    @Override
    public T remove( final int index )
    {
        final T child = get( index );
        remove( child );
        return child;
    }

    public void moveTo( final Element child, final int position )
    {
        listBinding().move( child.resource(), position );
        changed();
    }

    public void moveUp( final Element child )
    {
        final int index = indexOf( child );
        if( index > 0 ) moveTo( child, index - 1 );
    }

    public void moveDown( final Element child )
    {
        final int index = indexOf( child );
        if( index >= 0 && index < size() - 1 ) moveTo( child, index + 1 );
    }

    public void swap( final Element a, final Element b )
    {
        final int ia = indexOf( a );
        final int ib = indexOf( b );
        if( ia < 0 || ib < 0 || ia == ib ) return;
        if( ia < ib )
        {
            moveTo( b, ia );
            moveTo( a, ib );
        }
        else
        {
            moveTo( a, ib );
            moveTo( b, ia );
        }
    }

    @Override
    public ElementList<T> content()
    {
        return this;
    }

    @Override
    public boolean empty()
    {
        return isEmpty();
    }

    @Override
    public void clear()
    {
        for( T child : list() )
        {
            listBinding().remove( child.resource() );
            child.dispose();
        }
        list();
        changed();
    }

    @Override
    public void copy( final Property source )
    {
        if( ! ( source instanceof ElementList ) ) return;
        for( Element child : (ElementList<?>) source )
        {
            insert( child.type() ).copy( child );
        }
    }

    @Override
    public void refresh()
    {
        list();
    }

    @Override
    public int size()
    {
        return list().size();
    }

    @Override
    public boolean isEmpty()
    {
        return size() == 0;
    }

    @Override
    public boolean contains( final Object o )
    {
        return indexOf( o ) >= 0;
    }

    @Override
    public Iterator<T> iterator()
    {
        return Collections.unmodifiableList( list() ).iterator();
    }

    @Override
    public Object[] toArray()
    {
        return list().toArray();
    }

    @Override
    public <A> A[] toArray( final A[] a )
    {
        return list().toArray( a );
    }

    @Override
    public boolean add( final T e )
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean containsAll( final Collection<?> c )
    {
        return list().containsAll( c );
    }

    @Override
    public boolean addAll( final Collection<? extends T> c )
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll( final int index, final Collection<? extends T> c )
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean removeAll( final Collection<?> c )
    {
        boolean changed = false;
        for( Object o : new ArrayList<Object>( c ) ) changed |= remove( o );
        return changed;
    }

    @Override
    public boolean retainAll( final Collection<?> c )
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public T get( final int index )
    {
        return list().get( index );
    }

    @Override
    public T set( final int index, final T element )
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add( final int index, final T element )
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public int indexOf( final Object o )
    {
        final List<T> list = list();
        for( int i = 0; i < list.size(); i++ ) if( list.get( i ) == o ) return i;
        return -1;
    }

    @Override
    public int lastIndexOf( final Object o )
    {
        return indexOf( o );
    }

    @Override
    public ListIterator<T> listIterator()
    {
        return Collections.unmodifiableList( list() ).listIterator();
    }

    @Override
    public ListIterator<T> listIterator( final int index )
    {
        return Collections.unmodifiableList( list() ).listIterator( index );
    }

    @Override
    public List<T> subList( final int fromIndex, final int toIndex )
    {
        return Collections.unmodifiableList( list() ).subList( fromIndex, toIndex );
    }

    /**
     * Equality here is by identity, unlike the java.util.List contract, under which two lists are
     * equal when they hold equal elements in the same order.
     */
    @Override
    public boolean equals( final Object obj )
    {
        return this == obj;
    }

    /**
     * The hash is the identity hash, unlike the java.util.List contract, which derives it from the
     * elements in order; it matches the identity equals above.
     */
    @Override
    public int hashCode()
    {
        return System.identityHashCode( this );
    }

    @Override
    public String toString()
    {
        return list().toString();
    }
}
