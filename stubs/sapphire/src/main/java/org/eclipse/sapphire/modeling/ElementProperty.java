/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling;

public class ElementProperty extends ModelProperty
{
    public ElementProperty( final ModelElementType type, final String name )
    {
        super( type, name );
    }

    public ElementProperty( final ModelElementType type, final ElementProperty base )
    {
        super( type, base );
    }

    @Override
    public ElementProperty refine( final IModelElement element )
    {
        return (ElementProperty) super.refine( element );
    }
}
