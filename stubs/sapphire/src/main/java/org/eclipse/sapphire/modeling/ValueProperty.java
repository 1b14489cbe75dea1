/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling;

/** The older name of the property kind; the same as its newer one. */
public class ValueProperty extends org.eclipse.sapphire.ValueProperty
{
    public ValueProperty( final ModelElementType type, final String name )
    {
        super( type, name );
    }

    public ValueProperty( final ModelElementType type, final org.eclipse.sapphire.ValueProperty base )
    {
        super( type, base );
    }

    @Override
    public ValueProperty refine( final IModelElement element )
    {
        return (ValueProperty) super.refine( element );
    }
}
