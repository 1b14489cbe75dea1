/*
 * Stand-in for Dali's persistent type (org.eclipse.jpt.jpa.core): a class whose attributes
 * JPA maps.
 */
package org.eclipse.jpt.jpa.core.context;

import org.eclipse.jpt.common.utility.iterable.ListIterable;

public interface PersistentType
{
  /** The fully qualified class name. */
  String getName();

  String getSimpleName();

  /** The attributes the class itself declares. */
  ListIterable<PersistentAttribute> getAttributes();

  /** The inherited attributes of mapped superclasses and entity superclasses first, then its own. */
  Iterable<PersistentAttribute> getAllAttributes();
}
