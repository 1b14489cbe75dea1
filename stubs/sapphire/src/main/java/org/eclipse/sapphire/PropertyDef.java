/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire;

import org.eclipse.sapphire.modeling.ModelProperty;

/** The definition of a property: its name, owning type and the annotations on its field. */
public abstract class PropertyDef extends ModelProperty
{
    protected PropertyDef( final ElementType type, final String name )
    {
        super( type, name );
    }

    protected PropertyDef( final ElementType type, final PropertyDef base )
    {
        super( type, base );
    }

    @Override
    public PropertyDef refine( final Element element )
    {
        return (PropertyDef) super.refine( element );
    }
}
