/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling;

public class ValueProperty extends ModelProperty
{
    public ValueProperty( final ModelElementType type, final String name )
    {
        super( type, name );
    }

    public ValueProperty( final ModelElementType type, final ValueProperty base )
    {
        super( type, base );
    }

    @Override
    public ValueProperty refine( final IModelElement element )
    {
        return (ValueProperty) super.refine( element );
    }

    @Override
    public Class<?> getTypeClass()
    {
        final Class<?> c = super.getTypeClass();
        return c == null ? String.class : c;
    }

    public String encodeKeywords( final String value )
    {
        return value;
    }

    public String decodeKeywords( final String value )
    {
        return value;
    }
}
