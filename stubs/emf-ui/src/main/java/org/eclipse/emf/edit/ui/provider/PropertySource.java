/*
 * Stand-in for EMF's property source (org.eclipse.emf.edit.ui): a property sheet source that
 * delegates to an item property source.
 */
package org.eclipse.emf.edit.ui.provider;

import java.util.List;

import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;

public class PropertySource implements IPropertySource
{
  protected Object object;

  protected IItemPropertySource itemPropertySource;

  public PropertySource(Object object, IItemPropertySource itemPropertySource)
  {
    this.object = object;
    this.itemPropertySource = itemPropertySource;
  }

  public Object getEditableValue()
  {
    return itemPropertySource.getEditableValue(object);
  }

  public IPropertyDescriptor[] getPropertyDescriptors()
  {
    List<IItemPropertyDescriptor> descriptors = itemPropertySource.getPropertyDescriptors(object);
    IPropertyDescriptor[] result = new IPropertyDescriptor[descriptors == null ? 0 : descriptors.size()];
    for (int i = 0; i < result.length; i++)
    {
      result[i] = createPropertyDescriptor(descriptors.get(i));
    }
    return result;
  }

  protected IPropertyDescriptor createPropertyDescriptor(IItemPropertyDescriptor itemPropertyDescriptor)
  {
    return new PropertyDescriptor(object, itemPropertyDescriptor);
  }

  /**
   * EMF's own property source returns the descriptor's value as it is, wrapper included, while
   * this stub gives the property sheet the wrapper's editable value instead.
   */
  public Object getPropertyValue(Object propertyId)
  {
    Object value = itemPropertySource.getPropertyDescriptor(object, propertyId).getPropertyValue(object);
    // Item descriptors wrap values in an item property source; the sheet edits the bare value.
    return value instanceof IItemPropertySource
        ? ((IItemPropertySource) value).getEditableValue(object) : value;
  }

  public boolean isPropertySet(Object propertyId)
  {
    return itemPropertySource.getPropertyDescriptor(object, propertyId).isPropertySet(object);
  }

  public void resetPropertyValue(Object propertyId)
  {
    itemPropertySource.getPropertyDescriptor(object, propertyId).resetPropertyValue(object);
  }

  public void setPropertyValue(Object propertyId, Object value)
  {
    itemPropertySource.getPropertyDescriptor(object, propertyId).setPropertyValue(object, value);
  }
}
