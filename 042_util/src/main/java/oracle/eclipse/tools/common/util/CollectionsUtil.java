package oracle.eclipse.tools.common.util;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class CollectionsUtil
{
    private CollectionsUtil()
    {
    }

    /** A new modifiable set holding the array's elements in their order. */
    @SafeVarargs
    public static <T> Set<T> set( final T... items )
    {
        final Set<T> set = new LinkedHashSet<T>();
        if( items != null )
        {
            Collections.addAll( set, items );
        }
        return set;
    }
}
