/*
 * Stand-in for Dali's JPQL query adapter (org.eclipse.jpt.jpa.core): hands a named query's
 * JPQL text and its managed type provider to the EclipseLink JPQL tools.
 */
package org.eclipse.jpt.jpa.core.jpql.spi;

import org.eclipse.jpt.jpa.core.context.NamedQuery;
import org.eclipse.persistence.jpa.jpql.tools.spi.IManagedTypeProvider;
import org.eclipse.persistence.jpa.jpql.tools.spi.IQuery;

public class JpaQuery implements IQuery
{
  private final JpaManagedTypeProvider provider;

  private final NamedQuery query;

  public JpaQuery(JpaManagedTypeProvider provider, NamedQuery query)
  {
    this.provider = provider;
    this.query = query;
  }

  public String getExpression()
  {
    return query.getQuery();
  }

  public IManagedTypeProvider getProvider()
  {
    return provider;
  }
}
