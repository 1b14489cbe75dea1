/*
 * Part of the Dali JPA stand-in: reads JPA annotations and resolves type signatures through
 * the JDT Java model.
 */
package org.eclipse.jpt.jpa.core.internal;

import org.eclipse.jdt.core.IAnnotatable;
import org.eclipse.jdt.core.IAnnotation;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMemberValuePair;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;

public final class JdtTypes
{
  private JdtTypes()
  {
  }

  /** The annotation written with the given simple or any qualified name, or null. */
  public static IAnnotation annotation(IJavaElement element, String simpleName)
  {
    if (!(element instanceof IAnnotatable))
    {
      return null;
    }
    try
    {
      for (IAnnotation annotation : ((IAnnotatable) element).getAnnotations())
      {
        String name = annotation.getElementName();
        if (name.equals(simpleName) || name.endsWith("." + simpleName)) //$NON-NLS-1$
        {
          return annotation;
        }
      }
    }
    catch (JavaModelException e)
    {
      // an element that cannot be read carries no annotations
    }
    return null;
  }

  public static boolean has(IJavaElement element, String simpleName)
  {
    return annotation(element, simpleName) != null;
  }

  /** The value of an annotation member, or null when the annotation or the member is absent. */
  public static Object value(IAnnotation annotation, String member)
  {
    if (annotation != null)
    {
      try
      {
        for (IMemberValuePair pair : annotation.getMemberValuePairs())
        {
          if (pair.getMemberName().equals(member))
          {
            return pair.getValue();
          }
        }
      }
      catch (JavaModelException e)
      {
        // no readable value
      }
    }
    return null;
  }

  public static String string(IJavaElement element, String annotation, String member)
  {
    Object value = value(annotation(element, annotation), member);
    return value instanceof String && !((String) value).isEmpty() ? (String) value : null;
  }

  /** The fully qualified name of a simple or qualified type name as written in the owner. */
  public static String resolveName(IType owner, String name)
  {
    try
    {
      String[][] resolved = owner.resolveType(name);
      if (resolved != null && resolved.length > 0)
      {
        return resolved[0][0].isEmpty() ? resolved[0][1] : resolved[0][0] + '.' + resolved[0][1];
      }
    }
    catch (JavaModelException e)
    {
      // left as written
    }
    return name;
  }

  /** The fully qualified erasure of a type signature used in the owner, e.g. java.util.List. */
  public static String resolve(IType owner, String signature)
  {
    int kind = Signature.getTypeSignatureKind(signature);
    if (kind == Signature.WILDCARD_TYPE_SIGNATURE)
    {
      return signature.length() == 1 ? "java.lang.Object" : resolve(owner, signature.substring(1)); //$NON-NLS-1$
    }
    if (kind == Signature.TYPE_VARIABLE_SIGNATURE)
    {
      return "java.lang.Object"; //$NON-NLS-1$
    }
    String erasure = Signature.getTypeErasure(signature);
    int dimensions = Signature.getArrayCount(erasure);
    String element = Signature.getElementType(erasure);
    String name = Signature.toString(element);
    if (element.charAt(0) == Signature.C_UNRESOLVED)
    {
      name = resolveName(owner, name);
    }
    else if (element.charAt(0) == Signature.C_RESOLVED)
    {
      name = name.replace('$', '.');
    }
    return name + "[]".repeat(dimensions); //$NON-NLS-1$
  }

  /** The resolved type arguments of a type signature, e.g. [com.x.Emp] for List<Emp>. */
  public static String[] typeArguments(IType owner, String signature)
  {
    String[] arguments = Signature.getTypeArguments(Signature.getElementType(signature));
    String[] names = new String[arguments.length];
    for (int i = 0; i < names.length; i++)
    {
      names[i] = resolve(owner, arguments[i]);
    }
    return names;
  }

  /** The named type of the owner's project, or null. */
  public static IType find(IType owner, String name)
  {
    try
    {
      return name == null ? null : owner.getJavaProject().findType(name);
    }
    catch (JavaModelException e)
    {
      return null;
    }
  }
}
