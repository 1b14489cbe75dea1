/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling.serialization;

import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.internal.Conversions;
import org.eclipse.sapphire.services.Service;

/** Turns typed values into their stored text and back. */
public class ValueSerializationService extends Service
{
    public String encode( final Object value )
    {
        return Conversions.toText( value, context( PropertyDef.class ) );
    }

    public String encode( final PropertyDef property, final Object value )
    {
        return Conversions.toText( value, property );
    }

    public Object decode( final String value )
    {
        final PropertyDef property = context( PropertyDef.class );
        final Class<?> type = property == null ? String.class : property.getTypeClass();
        return Conversions.convert( value, type, property );
    }

    public Object decode( final PropertyDef property, final String value )
    {
        return Conversions.convert( value, property.getTypeClass(), property );
    }
}
