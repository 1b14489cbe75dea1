/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling;

import java.util.List;

/** Reads and changes the elements of an older-style list. */
public abstract class ModelElementListController<T>
{
    private IModelElement modelElement;
    private ListProperty property;
    private ModelElementList<T> list;
    private String[] params;

    public void init( final IModelElement modelElement, final ListProperty property, final ModelElementList<T> list, final String[] params )
    {
        this.modelElement = modelElement;
        this.property = property;
        this.list = list;
        this.params = params;
    }

    public void init( final IModelElement modelElement, final ListProperty property, final ModelElementList<T> list )
    {
        init( modelElement, property, list, new String[ 0 ] );
    }

    public IModelElement getModelElement()
    {
        return this.modelElement;
    }

    public ListProperty getProperty()
    {
        return this.property;
    }

    public ModelElementList<T> getList()
    {
        return this.list;
    }

    public String[] getParams()
    {
        return this.params;
    }

    protected IModel getModel()
    {
        return this.modelElement.getModel();
    }

    protected void validateEdit()
    {
        getModel().validateEdit();
    }

    public abstract List<T> refresh( List<T> contents );

    public T createNewElement( final ModelElementType type )
    {
        throw new UnsupportedOperationException();
    }

    public void swap( final T a, final T b )
    {
    }

    public void remove( final T element )
    {
        if( element instanceof IRemovable ) ( (IRemovable) element ).remove();
    }

    public void handleElementRemovedEvent()
    {
    }
}
