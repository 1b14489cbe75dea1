/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire;

import org.eclipse.sapphire.services.ReferenceService;

/** A value whose text names a target, resolved by the property's reference service. */
public class ReferenceValue<R,T> extends Value<R>
{
    public ReferenceValue( final Element element, final ValueProperty property )
    {
        super( element, property );
    }

    @SuppressWarnings( "unchecked" )
    public T target()
    {
        final ReferenceService<?> service = service( ReferenceService.class );
        if( service != null ) return (T) service.target();
        return (T) org.eclipse.sapphire.internal.JavaTypes.resolve( this );
    }

    public T resolve()
    {
        return target();
    }
}
