package oracle.eclipse.tools.application.common.services.metadata.query.internal;

import java.util.Collections;
import java.util.List;

import org.eclipse.jst.jsf.common.metadata.query.IResultSet;

/**
 * Results of a query held in a list, read-only.
 *
 * @param <T> the result type
 */
public class SimpleResultSet<T> implements IResultSet<T>
{
    private final List<T> _results;

    public SimpleResultSet(final List<T> results)
    {
        _results = results == null ? Collections.<T>emptyList() : Collections.unmodifiableList(results);
    }

    @Override
    public List<T> getResults()
    {
        return _results;
    }
}
