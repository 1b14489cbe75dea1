/*
 * Combines a list of matchers with logical AND. matches asks them in list order and returns false
 * at the first one that rejects the object, so an empty list matches everything.
 */
package oracle.eclipse.tools.common.services.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Matches only when all of its matchers match.
 */
public class ExclusiveCompositeMatcher<T> extends AbstractMatcher<T>
{
    private final List<IMatcher<T>> matchers;

    public ExclusiveCompositeMatcher( final List<? extends IMatcher<T>> matchers )
    {
        // The list is copied, so later changes to the caller's list do not change this matcher.
        this.matchers = new ArrayList<IMatcher<T>>( matchers );
    }

    @Override
    public boolean matches( final T object )
    {
        for( IMatcher<T> m : this.matchers )
        {
            if( !m.matches( object ) )
            {
                return false;
            }
        }
        return true;
    }
}
