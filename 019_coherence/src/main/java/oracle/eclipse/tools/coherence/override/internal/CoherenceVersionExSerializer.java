/*
 * Decodes version text into CoherenceVersionEx. Text the constructor rejects with
 * IllegalArgumentException decodes to null instead of throwing.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.override.CoherenceVersionEx;

import org.eclipse.sapphire.modeling.serialization.ValueSerializerImpl;

public final class CoherenceVersionExSerializer extends ValueSerializerImpl<CoherenceVersionEx>
{
	@Override
	protected CoherenceVersionEx decodeFromString( final String value )
	{
		try
		{
			return new CoherenceVersionEx( value );
		}
		catch( IllegalArgumentException e )
		{
			return null;
		}
	}
}
