/*
 * Serves properties from a sorted array. The array comes from a list given at construction or is
 * built on first access by a subclass's computeProperties. Either way it is sorted with
 * PROPERTIES_COMPARATOR and cached, so ID order and indexes stay fixed afterwards. Type-specific
 * counts, indexes and types are computed by ELUtil from this provider.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.el.IELProperty;

/**
 * A static implementation of IPropertyProvider that is backed by an array
 * of AbstractProperty instances.
 */
public class BasicPropertyProvider implements IPropertyProvider {
  private AbstractProperty[] properties;
  
  protected BasicPropertyProvider() {
    super();
  }
  
  public BasicPropertyProvider(final List<? extends AbstractProperty> list) {
    super();
    
    // Copies before sorting so the caller's list is not reordered.
    List<AbstractProperty> tempList = new ArrayList<AbstractProperty>(list);
    Collections.sort(tempList, ELMetadataPackageGenerator.PROPERTIES_COMPARATOR);
    this.properties = tempList.toArray(new AbstractProperty[tempList.size()]);
  }
  
  @Override
  public final int getPropertyCount() {
    return this.getProperties().length;
  }

  @Override
  public final IELProperty getProperty(final String propertyId) {
    if (propertyId != null) {
      // Linear scan by ID; the first match in sorted order is returned.
      for (AbstractProperty property: this.getProperties()) {
        if (propertyId.equals(property.getId())) {
          return property;
        }
      }
    }
    return null;
  }

  @Override
  public final String[] getPropertyIds() {
    // A new array on each call, so changing it does not affect the provider.
    String[] propertyIds = new String[this.getProperties().length];
    for (int i = 0; i < this.getProperties().length; ++i) {
      propertyIds[i] = this.getProperties()[i].getId();
    }

    return propertyIds;
  }

  @Override
  public final AbstractProperty getProperty(final int index) {
    return this.getProperties()[index];
  }

  private AbstractProperty[] getProperties() {
    if (this.properties == null) {
      // Reached only with the no-argument constructor; the returned list is sorted in place, so it
      // must allow element replacement.
      List<AbstractProperty> list = this.computeProperties();
      Collections.sort(list, ELMetadataPackageGenerator.PROPERTIES_COMPARATOR);
      this.properties = list.toArray(new AbstractProperty[list.size()]);
    }
    
    return this.properties;
  }

  protected List<AbstractProperty> computeProperties() {
    return null;
  }
  
  @Override
  public int getIndex(Class<? extends IELProperty> type, int typeIndex) {
    return ELUtil.computeIndex(this, type, typeIndex);
  }
  
  @Override
  public int getPropertyCount(Class<? extends IELProperty> type) {
    return ELUtil.computePropertyCount(this, type);
  }
  
  @Override
  public Class<? extends IELProperty> getType(int index) {
    return ELUtil.computeType(this, index);
  }
}
