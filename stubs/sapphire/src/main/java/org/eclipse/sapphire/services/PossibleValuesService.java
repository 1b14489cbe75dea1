/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.services;

import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/** The older form: subclasses fill a sorted set. */
public abstract class PossibleValuesService extends org.eclipse.sapphire.PossibleValuesService
{
    @Override
    protected void compute( final Set<String> values )
    {
        final SortedSet<String> sorted = new TreeSet<String>();
        fillPossibleValues( sorted );
        values.addAll( sorted );
    }

    protected void fillPossibleValues( final SortedSet<String> values )
    {
    }
}
