/*
 * Describes an EL type by its type name and, for collections, an element type name. The constants
 * are plain named types with no element type, so none of them is a collection.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el;

import oracle.eclipse.tools.adf.dtrt.el.IELType;

/**
 * An EL type; it is a collection when it has an element type.
 */
public abstract class ELType implements IELType
{
  public static final ELType OBJECT = named("java.lang.Object"); //$NON-NLS-1$

  public static final ELType STRING = named("java.lang.String"); //$NON-NLS-1$

  public static final ELType VOID = named("void"); //$NON-NLS-1$

  public static final ELType SELECTION_EVENT = named("org.apache.myfaces.trinidad.event.SelectionEvent"); //$NON-NLS-1$

  /**
   * Each call makes a new anonymous instance, and equals is not overridden, so two named types
   * with the same name are not equal.
   */
  private static ELType named(final String type)
  {
    return new ELType()
    {
      @Override
      public String getType()
      {
        return type;
      }
    };
  }

  public abstract String getType();

  public String getElementType()
  {
    return null;
  }

  public boolean isCollection()
  {
    return getElementType() != null;
  }

  @Override
  public String toString()
  {
    // A subclass with type java.util.List and element type x.Row prints java.util.List<x.Row>,
    // while a named type prints its name alone.
    return isCollection() ? getType() + '<' + getElementType() + '>' : getType();
  }
}
