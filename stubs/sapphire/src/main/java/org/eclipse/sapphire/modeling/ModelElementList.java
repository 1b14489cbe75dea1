/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** An older-style list property: its controller reads the elements; the list tells listeners when they change. */
public class ModelElementList<T> extends AbstractList<T> implements IModelParticle
{
    private final IModelElement parent;
    private final ListProperty property;
    private ModelElementListController<T> controller;
    private List<T> contents = Collections.emptyList();
    private boolean loaded;

    public ModelElementList( final IModelElement parent, final ListProperty property )
    {
        this.parent = parent;
        this.property = property;
    }

    public void init( final ModelElementListController<T> controller )
    {
        this.controller = controller;
    }

    public ModelElementListController<T> getController()
    {
        return this.controller;
    }

    @Override
    public IModel getModel()
    {
        return this.parent.getModel();
    }

    @Override
    public IModelElement getParent()
    {
        return this.parent;
    }

    public ListProperty getParentProperty()
    {
        return this.property;
    }

    @Override
    public <P> P findNearestParticle( final Class<P> type )
    {
        return type.isInstance( this ) ? type.cast( this ) : this.parent.findNearestParticle( type );
    }

    /** Rereads the elements; true when they changed (the parent's listeners were then told). */
    public boolean refresh()
    {
        synchronized( getModel() )
        {
            final List<T> before = this.contents;
            final List<T> after = new ArrayList<T>( this.controller.refresh( before ) );
            this.contents = after;
            final boolean first = ! this.loaded;
            this.loaded = true;
            if( ! first && identityDiffers( before, after ) )
            {
                if( this.parent instanceof ModelElement ) ( (ModelElement) this.parent ).notifyPropertyChangeListeners( this.property );
                return true;
            }
            return false;
        }
    }

    private static boolean identityDiffers( final List<?> a, final List<?> b )
    {
        if( a.size() != b.size() ) return true;
        for( int i = 0; i < a.size(); i++ ) if( a.get( i ) != b.get( i ) ) return true;
        return false;
    }

    @Override
    public T get( final int index )
    {
        return this.contents.get( index );
    }

    @Override
    public int size()
    {
        return this.contents.size();
    }

    public T addNewElement()
    {
        return addNewElement( (ModelElementType) this.property.getType() );
    }

    public T addNewElement( final ModelElementType type )
    {
        final T element = this.controller.createNewElement( type );
        refresh();
        return element;
    }

    public void moveUp( final T element )
    {
        final int index = indexOf( element );
        if( index > 0 ) swap( element, get( index - 1 ) );
    }

    public void moveDown( final T element )
    {
        final int index = indexOf( element );
        if( index >= 0 && index < size() - 1 ) swap( element, get( index + 1 ) );
    }

    public void swap( final T a, final T b )
    {
        this.controller.swap( a, b );
        refresh();
    }

    @Override
    public boolean remove( final Object element )
    {
        if( ! contains( element ) ) return false;
        if( element instanceof IRemovable ) ( (IRemovable) element ).remove();
        else this.controller.remove( this.contents.get( indexOf( element ) ) );
        refresh();
        return true;
    }

    public void handleElementRemovedEvent()
    {
        this.controller.handleElementRemovedEvent();
        refresh();
    }

    public Status validation()
    {
        final Status.CompositeStatusFactory factory = Status.factoryForComposite();
        for( T element : this ) if( element instanceof IModelElement ) factory.merge( ( (IModelElement) element ).validate() );
        return factory.create();
    }

    @Override
    public boolean equals( final Object o )
    {
        return this == o;
    }

    @Override
    public int hashCode()
    {
        return System.identityHashCode( this );
    }
}
