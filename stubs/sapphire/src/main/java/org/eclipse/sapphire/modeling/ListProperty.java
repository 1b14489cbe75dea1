/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling;

public class ListProperty extends ModelProperty
{
    public ListProperty( final ModelElementType type, final String name )
    {
        super( type, name );
    }

    public ListProperty( final ModelElementType type, final ListProperty base )
    {
        super( type, base );
    }

    @Override
    public ListProperty refine( final IModelElement element )
    {
        return (ListProperty) super.refine( element );
    }
}
