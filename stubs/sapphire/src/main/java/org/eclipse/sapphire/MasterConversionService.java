/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire;

import org.eclipse.sapphire.internal.Conversions;
import org.eclipse.sapphire.services.Service;

/** Converts between text and the types values declare (numbers, booleans, enums, versions, paths, ...). */
public class MasterConversionService extends Service
{
    public <T> T convert( final Object object, final Class<T> type )
    {
        return Conversions.convert( object, type, context( PropertyDef.class ) );
    }
}
