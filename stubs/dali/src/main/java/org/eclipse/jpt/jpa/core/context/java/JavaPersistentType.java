/*
 * Stand-in for Dali's Java persistent type (org.eclipse.jpt.jpa.core): reads a class's
 * persistent attributes from its source through the JDT Java model. Field access unless only
 * getters carry mapping annotations.
 */
package org.eclipse.jpt.jpa.core.context.java;

import java.beans.Introspector;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jpt.common.utility.iterable.ListIterable;
import org.eclipse.jpt.jpa.core.context.PersistentAttribute;
import org.eclipse.jpt.jpa.core.context.PersistentType;
import org.eclipse.jpt.jpa.core.internal.JdtTypes;

public class JavaPersistentType implements PersistentType
{
  private static final String[] MAPPING_ANNOTATIONS = { "Id", "EmbeddedId", "Embedded", "Version", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      "Basic", "OneToOne", "ManyToOne", "OneToMany", "ManyToMany", "ElementCollection", "Column", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
      "JoinColumn", "GeneratedValue", "Lob", "Temporal", "Enumerated" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

  private final IType type;

  private List<PersistentAttribute> attributes;

  public JavaPersistentType(IType type)
  {
    this.type = type;
  }

  public IType getJdtType()
  {
    return type;
  }

  public String getName()
  {
    return type.getFullyQualifiedName('.');
  }

  public String getSimpleName()
  {
    return type.getElementName();
  }

  public ListIterable<PersistentAttribute> getAttributes()
  {
    List<PersistentAttribute> list = attributes();
    return () -> list.listIterator();
  }

  public Iterable<PersistentAttribute> getAllAttributes()
  {
    List<PersistentAttribute> all = new ArrayList<PersistentAttribute>();
    JavaPersistentType superType = getSuperPersistentType();
    if (superType != null)
    {
      superType.getAllAttributes().forEach(all::add);
    }
    all.addAll(attributes());
    return all;
  }

  /** The superclass when it is a mapped superclass or an entity, else null. */
  private JavaPersistentType getSuperPersistentType()
  {
    try
    {
      String superName = type.getSuperclassName();
      IType superType = superName == null ? null : JdtTypes.find(type, JdtTypes.resolveName(type, superName));
      if (superType != null && (JdtTypes.has(superType, "MappedSuperclass") || JdtTypes.has(superType, "Entity"))) //$NON-NLS-1$ //$NON-NLS-2$
      {
        return new JavaPersistentType(superType);
      }
    }
    catch (JavaModelException e)
    {
      // no readable superclass
    }
    return null;
  }

  private List<PersistentAttribute> attributes()
  {
    if (attributes == null)
    {
      attributes = new ArrayList<PersistentAttribute>();
      try
      {
        if (isPropertyAccess())
        {
          for (IMethod method : type.getMethods())
          {
            String name = method.getElementName();
            String returnType = method.getReturnType();
            int prefix = name.startsWith("get") ? 3 //$NON-NLS-1$
                : name.startsWith("is") && Signature.SIG_BOOLEAN.equals(returnType) ? 2 : 0; //$NON-NLS-1$
            if (prefix > 0 && name.length() > prefix && method.getNumberOfParameters() == 0
                && !Signature.SIG_VOID.equals(returnType) && persistent(method))
            {
              attributes.add(new PersistentAttribute(this, method,
                  Introspector.decapitalize(name.substring(prefix)), returnType));
            }
          }
        }
        else
        {
          for (IField field : type.getFields())
          {
            if (!field.isEnumConstant() && persistent(field))
            {
              attributes.add(new PersistentAttribute(this, field, field.getElementName(),
                  field.getTypeSignature()));
            }
          }
        }
      }
      catch (JavaModelException e)
      {
        // a class that cannot be read has no attributes
      }
    }
    return attributes;
  }

  private static boolean persistent(IMember member) throws JavaModelException
  {
    int flags = member.getFlags();
    return !Flags.isStatic(flags) && !Flags.isTransient(flags) && !JdtTypes.has(member, "Transient"); //$NON-NLS-1$
  }

  /**
   * The access type here comes only from where mapping annotations sit, with fields checked first
   * and then the superclass. The Access annotation is never read, while Dali honours an explicit
   * Access annotation.
   */
  private boolean isPropertyAccess() throws JavaModelException
  {
    for (IField field : type.getFields())
    {
      if (mapped(field))
      {
        return false;
      }
    }
    for (IMethod method : type.getMethods())
    {
      if (mapped(method))
      {
        return true;
      }
    }
    JavaPersistentType superType = getSuperPersistentType();
    return superType != null && superType.isPropertyAccess();
  }

  private static boolean mapped(IMember member)
  {
    for (String annotation : MAPPING_ANNOTATIONS)
    {
      if (JdtTypes.has(member, annotation))
      {
        return true;
      }
    }
    return false;
  }
}
