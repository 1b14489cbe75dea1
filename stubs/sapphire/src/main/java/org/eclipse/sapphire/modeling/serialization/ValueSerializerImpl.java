/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling.serialization;

/** A serializer for one value type. */
public abstract class ValueSerializerImpl<T>
{
    public String encode( final T value )
    {
        return value == null ? null : value.toString();
    }

    public final T decode( final String value )
    {
        return value == null ? null : decodeFromString( value );
    }

    protected abstract T decodeFromString( String value );
}
