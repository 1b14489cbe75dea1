package oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el;

import oracle.eclipse.tools.adf.dtrt.el.IELField;
import oracle.eclipse.tools.adf.dtrt.el.IELMethod;
import oracle.eclipse.tools.adf.dtrt.el.IELProperty;

/**
 * Property Object Provider implementation for a Bindable Object with only one Property.
 * 
 * <p>Methods returning index return zero, i.e.: the only property, or -1 if it does not match. Methods
 * accepting index throw ArrayIndexOutOfBoundsException if it is different from zero.</p>
 * 
 * <p>Methods referencing property ids, will not return a property if id is not
 * the id of its only property</p>
 */
public final class SingletonPropertyProvider implements IPropertyProvider {

  private AbstractProperty property;

  /**
   * Constructor
   * @param property_ the only property
   */
  public SingletonPropertyProvider(AbstractProperty property_) {
    // The assertion only fires with assertions enabled; otherwise a null property fails later, on
    // the first call that reads its id.
    assert property_ != null;
    this.property = property_;
  }

  @Override
  public int getPropertyCount() {
    return 1;
  }

  @Override
  public IELProperty getProperty(String propertyId) {
    // A null id never matches, even if the property's own id is null, so a null id always yields
    // null.
    return propertyId != null && propertyId.equals(this.property.getId()) ? this.property : null;
  }

  @Override
  public String[] getPropertyIds() {
    return new String[] { this.property.getId() };
  }

  @Override
  public AbstractProperty getProperty(int index) {
    if (0 == index) {
      return this.property;
    }
    throw new ArrayIndexOutOfBoundsException("Index: " + index);
  }

  @Override
  public int getIndex(Class<? extends IELProperty> type, int typeIndex) {
    // Only the first property of a type (typeIndex 0) can exist here, and only if the single
    // property is an instance of that type.
    return 0 == typeIndex && type != null && type.isInstance(this.property) ? 0 : -1;
  }

  @Override
  public int getPropertyCount(Class<? extends IELProperty> type) {
    return type != null && type.isInstance(this.property) ? 1 : 0;
  }

  @Override
  public Class<? extends IELProperty> getType(int index) {
    if (0 == index) {
      // IELField is checked before IELMethod, so a property implementing both reports IELField;
      // one implementing neither gives null.
      return this.property instanceof IELField ? IELField.class
          : this.property instanceof IELMethod ? IELMethod.class : null;
    }
    throw new ArrayIndexOutOfBoundsException("Index: " + index);
  }

}
