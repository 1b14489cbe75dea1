/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire;

public class ElementProperty extends PropertyDef
{
    public ElementProperty( final ElementType type, final String name )
    {
        super( type, name );
    }

    public ElementProperty( final ElementType type, final ElementProperty base )
    {
        super( type, base );
    }

    @Override
    public ElementProperty refine( final Element element )
    {
        return (ElementProperty) super.refine( element );
    }

    @Override
    public ElementProperty refine( final org.eclipse.sapphire.modeling.IModelElement element )
    {
        return (ElementProperty) super.refine( element );
    }
}
