/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire;

public class ListProperty extends PropertyDef
{
    public ListProperty( final ElementType type, final String name )
    {
        super( type, name );
    }

    public ListProperty( final ElementType type, final ListProperty base )
    {
        super( type, base );
    }

    @Override
    public ListProperty refine( final Element element )
    {
        return (ListProperty) super.refine( element );
    }

    @Override
    public ListProperty refine( final org.eclipse.sapphire.modeling.IModelElement element )
    {
        return (ListProperty) super.refine( element );
    }
}
