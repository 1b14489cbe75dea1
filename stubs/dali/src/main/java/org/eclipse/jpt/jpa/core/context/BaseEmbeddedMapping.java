/*
 * Stand-in for Dali's embedded mapping base (org.eclipse.jpt.jpa.core): an Embedded or
 * EmbeddedId attribute and the embeddable class it holds.
 */
package org.eclipse.jpt.jpa.core.context;

import org.eclipse.jdt.core.IType;
import org.eclipse.jpt.jpa.core.context.java.JavaPersistentType;
import org.eclipse.jpt.jpa.core.internal.JdtTypes;

public class BaseEmbeddedMapping extends AttributeMapping
{
  public BaseEmbeddedMapping(PersistentAttribute attribute, String key)
  {
    super(attribute, key);
  }

  /** The embeddable of the attribute's type, or null when the type is not in the project. */
  public Embeddable getTargetEmbeddable()
  {
    PersistentAttribute attribute = getPersistentAttribute();
    IType target = JdtTypes.find(attribute.getJdtMember().getDeclaringType(), attribute.getTypeName());
    return target == null ? null : new Embeddable(new JavaPersistentType(target));
  }
}
