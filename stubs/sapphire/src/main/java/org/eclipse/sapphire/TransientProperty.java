/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire;

public class TransientProperty extends PropertyDef
{
    public TransientProperty( final ElementType type, final String name )
    {
        super( type, name );
    }

    public TransientProperty( final ElementType type, final TransientProperty base )
    {
        super( type, base );
    }
}
