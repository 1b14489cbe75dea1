/*
 * Combines a list of matchers with logical OR. matches returns true at the first matcher that
 * accepts the object, in list order, so an empty list matches nothing.
 */
package oracle.eclipse.tools.common.services.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Matches when any of its matchers matches.
 */
public class InclusiveCompositeMatcher<T> extends AbstractMatcher<T>
{
    private final List<IMatcher<T>> matchers;

    public InclusiveCompositeMatcher( final List<? extends IMatcher<T>> matchers )
    {
        this.matchers = new ArrayList<IMatcher<T>>( matchers );
    }

    @Override
    public boolean matches( final T object )
    {
        for( IMatcher<T> m : this.matchers )
        {
            if( m.matches( object ) )
            {
                return true;
            }
        }
        return false;
    }
}
