/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling;

/** The older name of the property kind; the same as its newer one. */
public class ListProperty extends org.eclipse.sapphire.ListProperty
{
    public ListProperty( final ModelElementType type, final String name )
    {
        super( type, name );
    }

    public ListProperty( final ModelElementType type, final org.eclipse.sapphire.ListProperty base )
    {
        super( type, base );
    }

    @Override
    public ListProperty refine( final IModelElement element )
    {
        return (ListProperty) super.refine( element );
    }
}
