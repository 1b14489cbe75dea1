/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire;

public class ImpliedElementProperty extends ElementProperty
{
    public ImpliedElementProperty( final ElementType type, final String name )
    {
        super( type, name );
    }

    public ImpliedElementProperty( final ElementType type, final ImpliedElementProperty base )
    {
        super( type, base );
    }
}
