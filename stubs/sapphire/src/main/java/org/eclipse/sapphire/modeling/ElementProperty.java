/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling;

/** The older name of the property kind; the same as its newer one. */
public class ElementProperty extends org.eclipse.sapphire.ElementProperty
{
    public ElementProperty( final ModelElementType type, final String name )
    {
        super( type, name );
    }

    public ElementProperty( final ModelElementType type, final org.eclipse.sapphire.ElementProperty base )
    {
        super( type, base );
    }

    @Override
    public ElementProperty refine( final IModelElement element )
    {
        return (ElementProperty) super.refine( element );
    }
}
