/*
 * Presents a property's children as read-only list views backed by four abstract lookups: total
 * count, lookup by overall index, count per type, and mapping a per-type index to an overall
 * index. The views hold no elements; size and get call into the subclass each time, so they follow
 * its current state.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el;

import java.util.AbstractList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.el.IELProperty;

public abstract class AbstractParentProperty extends AbstractProperty {
  private List<AbstractProperty> properties;
  
  protected AbstractParentProperty() {
    super();
  }
  
  @Override
  public final List<? extends IELProperty> getProperties() {
    // The untyped view is created once and reused; the typed view below is built anew on every
    // call.
    if (this.properties == null) {
      this.properties =
        new AbstractList<AbstractProperty>() {
          @Override
          public int size() {
            return AbstractParentProperty.this.getPropertyCount();
          }
          
          @Override
          public AbstractProperty get(final int index) {
            return AbstractParentProperty.this.getProperty(index);
          }
        };
    }
    return this.properties;
  }
  
  public final <T extends IELProperty> List<? extends T> getProperties(final Class<T> type) {
    if (type != null) {
      List<T> properties =
        new AbstractList<T>() {
          @Override
          public int size() {
            return AbstractParentProperty.this.getPropertyCount(type);
          }
          
          @Override
          public T get(final int index) {
            // Example: get(1) on the IELMethod view asks getIndex for the overall position of the
            // second method, say 4, then fetches and casts getProperty(4).
            return type.cast(AbstractParentProperty.this.getProperty(AbstractParentProperty.this.getIndex(type, index)));
          }
        };

      return properties;
    }
    
    // A null type yields an empty list.
    return Collections.emptyList();
  }
  
  protected abstract int getPropertyCount();
  
  protected abstract AbstractProperty getProperty(int index);
  
  protected abstract int getPropertyCount(Class<? extends IELProperty> type);
  
  protected abstract int getIndex(Class<? extends IELProperty> type, int typeIndex);
}
