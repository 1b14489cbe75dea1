/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire;

public class ValueProperty extends PropertyDef
{
    public ValueProperty( final ElementType type, final String name )
    {
        super( type, name );
    }

    public ValueProperty( final ElementType type, final ValueProperty base )
    {
        super( type, base );
    }

    @Override
    public Class<?> getTypeClass()
    {
        final Class<?> c = super.getTypeClass();
        return c == null ? String.class : c;
    }

    @Override
    public ValueProperty refine( final Element element )
    {
        return (ValueProperty) super.refine( element );
    }

    @Override
    public ValueProperty refine( final org.eclipse.sapphire.modeling.IModelElement element )
    {
        return (ValueProperty) super.refine( element );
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
