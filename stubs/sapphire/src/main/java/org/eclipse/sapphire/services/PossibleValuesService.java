/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.services;

import java.util.Set;

/** The older form: subclasses fill the set in fillPossibleValues. */
public abstract class PossibleValuesService extends org.eclipse.sapphire.PossibleValuesService
{
    @Override
    protected void compute( final Set<String> values )
    {
        fillPossibleValues( values );
    }

    protected void fillPossibleValues( final Set<String> values )
    {
    }
}
