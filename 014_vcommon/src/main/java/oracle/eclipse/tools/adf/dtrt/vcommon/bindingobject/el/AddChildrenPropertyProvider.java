/*
 * Decorates another property provider so that its leaf properties gain children from extra
 * providers. Counts, IDs, types and index mapping pass straight through to the wrapped provider.
 * Only lookup by index differs: it wraps each childless property in
 * ExtensibleProperty.FieldDecorator with the optional EL type and the child providers, and caches
 * the result per index.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el;

import oracle.eclipse.tools.adf.dtrt.el.IELMethod;
import oracle.eclipse.tools.adf.dtrt.el.IELProperty;
import oracle.eclipse.tools.adf.dtrt.el.IELType;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

public class AddChildrenPropertyProvider implements IPropertyProvider {
  private final IPropertyProvider propertyProvider;
  private final IPropertyProvider[] childPropertyProviders;
  private AbstractProperty[] properties;
  /**
   * Passed to each decorator; null when built through the two-argument constructor.
   */
  private IELType elType;
  
  public AddChildrenPropertyProvider(final IPropertyProvider propertyProvider, final IPropertyProvider[] childPropertyProvider) {
    this(propertyProvider, null, childPropertyProvider);
  }
  
  public AddChildrenPropertyProvider(final IPropertyProvider propertyProvider, final IELType elType, final IPropertyProvider[] childPropertyProviders) {
    super();
    this.propertyProvider = propertyProvider;
    this.elType = elType;
    this.childPropertyProviders = childPropertyProviders;
  }

  @Override
  public int getPropertyCount() {
    return this.propertyProvider.getPropertyCount();
  }

  @Override
  public IELProperty getProperty(final String propertyId) {
    if (propertyId != null) {
      int index = DTRTUtil.indexOf(this.getPropertyIds(), propertyId);
      if (index >= 0) {
        // Goes through getProperty(int), so lookup by ID also returns the decorated property.
        return this.getProperty(index);
      }
    }
    return null;
  }

  @Override
  public String[] getPropertyIds() {
    return this.propertyProvider.getPropertyIds();
  }

  @Override
  public int getPropertyCount(Class<? extends IELProperty> type) {
    return this.propertyProvider.getPropertyCount(type);
  }

  @Override
  public Class<? extends IELProperty> getType(final int index) {
    return this.propertyProvider.getType(index);
  }
  
  @Override
  public int getIndex(Class<? extends IELProperty> type, final int typeIndex) {
    return this.propertyProvider.getIndex(type, typeIndex);
  }

  @Override
  public AbstractProperty getProperty(final int index) {
    if (this.properties == null) {
      // The cache is sized from the wrapped provider's count on first use; an out-of-range index
      // throws ArrayIndexOutOfBoundsException.
      this.properties = new AbstractProperty[this.propertyProvider.getPropertyCount()];
    }

    AbstractProperty property = this.properties[index];
    if (property == null) {
      // If the properties returned by the previous property provider do not have any
      // child properties, then wrap it in a decorator to add any additional properties
      // provided by other property providers.
      property = this.propertyProvider.getProperty(index);
      // Properties that already have children are cached as they are; only leaves, which the
      // assertion expects never to be methods, are decorated.
      if (property.getProperties().isEmpty()) {
        assert !(property instanceof IELMethod): property;
        property = new ExtensibleProperty.FieldDecorator(property, this.elType, this.childPropertyProviders);
      }
      
      // Caching means each index is decorated once, and later calls return the same object.
      this.properties[index] = property;
    }

    return property;
  }
}
