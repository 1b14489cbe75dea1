/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling;

import org.eclipse.sapphire.PropertyDef;

/** A property of an older-style element type. */
public abstract class ModelProperty extends PropertyDef
{
    protected ModelProperty( final ModelElementType type, final String name )
    {
        super( type, name );
    }

    protected ModelProperty( final ModelElementType type, final ModelProperty base )
    {
        super( type, base );
    }

    @Override
    public ModelElementType getModelElementType()
    {
        return (ModelElementType) super.getModelElementType();
    }

    public ModelProperty refine( final IModelElement element )
    {
        if( element == null ) return this;
        final PropertyDef p = element.getModelElementType().property( name() );
        return p instanceof ModelProperty && p.getClass() == getClass() ? (ModelProperty) p : this;
    }

    public boolean isDerived()
    {
        return false;
    }
}
