/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.services.DataService;

/** Supplies the values a value property may take. */
public abstract class PossibleValuesService extends DataService<Set<String>>
{
    @Override
    protected void init()
    {
        initPossibleValuesService();
    }

    protected void initPossibleValuesService()
    {
    }

    protected abstract void compute( Set<String> values );

    @Override
    protected Set<String> compute()
    {
        final Set<String> values = ordered() ? new LinkedHashSet<String>() : new TreeSet<String>( String.CASE_INSENSITIVE_ORDER );
        compute( values );
        return values;
    }

    public Set<String> values()
    {
        return data();
    }

    public boolean ordered()
    {
        return false;
    }

    public boolean strict()
    {
        return true;
    }

    public int getInvalidValueSeverity( final String invalidValue )
    {
        return Status.Severity.ERROR;
    }

    public String getInvalidValueMessage( final String invalidValue )
    {
        return "\"" + invalidValue + "\" is not among the possible values.";
    }

    public Status problem( final Value<?> value )
    {
        final String text = value.text( false );
        final int severity = getInvalidValueSeverity( text );
        return Status.createStatus( severity, getInvalidValueMessage( text ) );
    }

    public boolean isCaseSensitive()
    {
        return true;
    }
}
