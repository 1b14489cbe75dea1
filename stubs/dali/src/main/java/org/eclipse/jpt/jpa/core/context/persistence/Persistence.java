/*
 * Stand-in for Dali's persistence element (org.eclipse.jpt.jpa.core): the persistence units
 * of a persistence.xml.
 */
package org.eclipse.jpt.jpa.core.context.persistence;

import java.util.List;

import org.eclipse.jpt.common.utility.iterable.ListIterable;

public class Persistence
{
  private final List<PersistenceUnit> persistenceUnits;

  public Persistence(List<PersistenceUnit> persistenceUnits)
  {
    this.persistenceUnits = persistenceUnits;
  }

  public ListIterable<PersistenceUnit> getPersistenceUnits()
  {
    return () -> persistenceUnits.listIterator();
  }
}
