/*
 * Stand-in for Dali's persistent attribute (org.eclipse.jpt.jpa.core): one field or property
 * of a persistent type with its mapping, taken from its JPA annotations.
 */
package org.eclipse.jpt.jpa.core.context;

import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IType;
import org.eclipse.jpt.jpa.core.context.java.JavaPersistentType;
import org.eclipse.jpt.jpa.core.internal.JdtTypes;

public class PersistentAttribute
{
  private static final String[] MAPPING_KEYS = { "Id", "EmbeddedId", "Embedded", "Version", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      "OneToOne", "ManyToOne", "OneToMany", "ManyToMany", "ElementCollection", "Basic" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

  private final IMember member;

  private final String name;

  private final String typeName;

  private final String[] typeArgumentNames;

  private final AttributeMapping mapping;

  public PersistentAttribute(JavaPersistentType owner, IMember member, String name, String typeSignature)
  {
    IType ownerType = owner.getJdtType();
    this.member = member;
    this.name = name;
    this.typeName = JdtTypes.resolve(ownerType, typeSignature);
    this.typeArgumentNames = JdtTypes.typeArguments(ownerType, typeSignature);
    String key = null;
    for (String candidate : MAPPING_KEYS)
    {
      if (JdtTypes.has(member, candidate))
      {
        key = candidate;
        break;
      }
    }
    if (key == null)
    {
      // Unannotated: embedded when the type is an embeddable class, else basic.
      IType target = JdtTypes.find(ownerType, typeName);
      key = target != null && JdtTypes.has(target, "Embeddable") ? "Embedded" : "Basic"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
    this.mapping = key.equals("EmbeddedId") ? new EmbeddedIdMapping(this, key) : key.startsWith("Embedded") ? new BaseEmbeddedMapping(this, key) : new AttributeMapping(this, key); //$NON-NLS-1$ //$NON-NLS-2$
  }

  public String getName()
  {
    return name;
  }

  /** The fully qualified type name without type arguments, e.g. java.lang.Long or int. */
  public String getTypeName()
  {
    return typeName;
  }

  /** The fully qualified names of the type's arguments, e.g. the element type of a list. */
  public String[] getTypeArgumentNames()
  {
    return typeArgumentNames;
  }

  public AttributeMapping getMapping()
  {
    return mapping;
  }

  /** The field or getter that declares the attribute. */
  public IMember getJdtMember()
  {
    return member;
  }
}
