/*
 * Stand-in for Dali's embeddable (org.eclipse.jpt.jpa.core): a class embedded in entities.
 */
package org.eclipse.jpt.jpa.core.context;

import org.eclipse.jpt.jpa.core.context.java.JavaPersistentType;

public class Embeddable
{
  private final JavaPersistentType persistentType;

  public Embeddable(JavaPersistentType persistentType)
  {
    this.persistentType = persistentType;
  }

  /** The fully qualified class name. */
  public String getName()
  {
    return persistentType.getName();
  }

  public JavaPersistentType getPersistentType()
  {
    return persistentType;
  }
}
