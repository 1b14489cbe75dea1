/*
 * Stand-in for Dali's query container (org.eclipse.jpt.jpa.core): the named queries declared
 * on an entity.
 */
package org.eclipse.jpt.jpa.core.context;

import java.util.List;

import org.eclipse.jpt.common.utility.iterable.ListIterable;

public class QueryContainer
{
  private final List<NamedQuery> namedQueries;

  public QueryContainer(List<NamedQuery> namedQueries)
  {
    this.namedQueries = namedQueries;
  }

  public ListIterable<NamedQuery> getNamedQueries()
  {
    return () -> namedQueries.listIterator();
  }
}
