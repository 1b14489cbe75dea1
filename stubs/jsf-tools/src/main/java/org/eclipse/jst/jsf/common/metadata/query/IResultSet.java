/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.common.metadata.query;

import java.util.List;

/**
 * The results of a metadata query.
 *
 * @param <T> the result type
 */
public interface IResultSet<T> {
    /** @return the results */
    List<T> getResults();
}
