/*
 * Stand-in for Dali's id class reference (org.eclipse.jpt.jpa.core): the class an entity's
 * IdClass annotation names.
 */
package org.eclipse.jpt.jpa.core.context;

import org.eclipse.jpt.jpa.core.context.java.JavaPersistentType;

public class IdClassReference
{
  private final JavaPersistentType idClass;

  public IdClassReference(JavaPersistentType idClass)
  {
    this.idClass = idClass;
  }

  /** The id class, or null when the entity names none. */
  public JavaPersistentType getIdClass()
  {
    return idClass;
  }
}
