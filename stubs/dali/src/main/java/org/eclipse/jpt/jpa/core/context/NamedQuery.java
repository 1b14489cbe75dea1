/*
 * Stand-in for Dali's named query (org.eclipse.jpt.jpa.core): a NamedQuery annotation's name
 * and JPQL text.
 */
package org.eclipse.jpt.jpa.core.context;

import org.eclipse.jpt.jpa.core.context.persistence.PersistenceUnit;

/**
 * Holds only the name and the JPQL text, while Dali's named query also carries query hints.
 */
public class NamedQuery
{
  private final PersistenceUnit persistenceUnit;

  private final String name;

  private final String query;

  public NamedQuery(PersistenceUnit persistenceUnit, String name, String query)
  {
    this.persistenceUnit = persistenceUnit;
    this.name = name;
    this.query = query;
  }

  public String getName()
  {
    return name;
  }

  public String getQuery()
  {
    return query;
  }

  public PersistenceUnit getPersistenceUnit()
  {
    return persistenceUnit;
  }
}
