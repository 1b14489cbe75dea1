/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire;

import java.util.IdentityHashMap;
import java.util.Map;

import org.eclipse.sapphire.modeling.ResourceStoreException;

/** What an element's properties are stored in; makes one binding per property. */
public abstract class Resource
{
    private final Resource parent;
    private Element element;
    private final Map<Property,PropertyBinding> bindings = new IdentityHashMap<Property,PropertyBinding>();

    protected Resource( final Resource parent )
    {
        this.parent = parent;
    }

    public void init( final Element element )
    {
        this.element = element;
    }

    public Element element()
    {
        return this.element;
    }

    public Resource parent()
    {
        return this.parent;
    }

    public Resource root()
    {
        Resource r = this;
        while( r.parent != null ) r = r.parent;
        return r;
    }

    public final synchronized PropertyBinding binding( final Property property )
    {
        PropertyBinding binding = this.bindings.get( property );
        if( binding == null )
        {
            binding = createBinding( property );
            if( binding != null )
            {
                if( binding.property() == null ) binding.init( property );
                this.bindings.put( property, binding );
            }
        }
        return binding;
    }

    public ValuePropertyBinding binding( final ValueProperty property )
    {
        return (ValuePropertyBinding) binding( this.element.property( property ) );
    }

    public PropertyBinding binding( final PropertyDef property )
    {
        return binding( this.element.property( property ) );
    }

    protected abstract PropertyBinding createBinding( Property property );

    public <A> A adapt( final Class<A> adapterType )
    {
        if( adapterType.isInstance( this ) ) return adapterType.cast( this );
        return this.parent == null ? null : this.parent.adapt( adapterType );
    }

    public void save() throws ResourceStoreException
    {
        if( this.parent != null ) this.parent.save();
    }

    public void validateEdit()
    {
        if( this.parent != null ) this.parent.validateEdit();
    }

    public boolean isOutOfDate()
    {
        return false;
    }

    public void dispose()
    {
        for( PropertyBinding binding : this.bindings.values() ) binding.dispose();
        this.bindings.clear();
    }
}
