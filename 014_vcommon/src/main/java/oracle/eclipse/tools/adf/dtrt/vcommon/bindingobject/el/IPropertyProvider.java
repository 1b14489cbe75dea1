package oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el;

import oracle.eclipse.tools.adf.dtrt.el.IELProperty;

/**
 * Gives the EL properties of a binding object by index, sorted by id; fields and methods can also
 * be counted and reached apart by their type ({@code IELField}, {@code IELMethod}).
 */
public interface IPropertyProvider
{
  int getPropertyCount();

  AbstractProperty getProperty(int index);

  /**
   * @return the property of the id, <code>null</code> when there is none.
   */
  IELProperty getProperty(String propertyId);

  String[] getPropertyIds();

  /**
   * @return the type of the property at the index: {@code IELField} or {@code IELMethod}.
   */
  Class<? extends IELProperty> getType(int index);

  int getPropertyCount(Class<? extends IELProperty> type);

  /**
   * @return the index among all the properties of the typeIndex-th property of the type.
   */
  int getIndex(Class<? extends IELProperty> type, int typeIndex);
}
