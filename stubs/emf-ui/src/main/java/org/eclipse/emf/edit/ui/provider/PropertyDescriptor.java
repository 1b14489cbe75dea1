/*
 * Stand-in for EMF's property descriptor (org.eclipse.emf.edit.ui): a property sheet
 * descriptor that delegates to an item property descriptor, with a combo editor for choices
 * and a text editor for data type values.
 */
package org.eclipse.emf.edit.ui.provider;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.emf.common.ui.celleditor.ExtendedComboBoxCellEditor;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

public class PropertyDescriptor implements IPropertyDescriptor
{
  private static final Map<Object, Image> IMAGES = new ConcurrentHashMap<Object, Image>();

  protected Object object;

  protected IItemPropertyDescriptor itemPropertyDescriptor;

  public PropertyDescriptor(Object object, IItemPropertyDescriptor itemPropertyDescriptor)
  {
    this.object = object;
    this.itemPropertyDescriptor = itemPropertyDescriptor;
  }

  public String getCategory()
  {
    return itemPropertyDescriptor.getCategory(object);
  }

  public String getDescription()
  {
    return itemPropertyDescriptor.getDescription(object);
  }

  public String getDisplayName()
  {
    return itemPropertyDescriptor.getDisplayName(object);
  }

  public String[] getFilterFlags()
  {
    return itemPropertyDescriptor.getFilterFlags(object);
  }

  public Object getHelpContextIds()
  {
    return itemPropertyDescriptor.getHelpContextIds(object);
  }

  public Object getId()
  {
    return itemPropertyDescriptor.getId(object);
  }

  public boolean isCompatibleWith(IPropertyDescriptor anotherProperty)
  {
    if (!(anotherProperty instanceof PropertyDescriptor))
    {
      return false;
    }
    PropertyDescriptor other = (PropertyDescriptor) anotherProperty;
    return itemPropertyDescriptor.isCompatibleWith(object, other.object, other.itemPropertyDescriptor);
  }

  public ILabelProvider getLabelProvider()
  {
    final IItemLabelProvider itemLabelProvider = itemPropertyDescriptor.getLabelProvider(object);
    return new LabelProvider()
    {
      @Override
      public String getText(Object element)
      {
        return itemLabelProvider.getText(element);
      }

      @Override
      public Image getImage(Object element)
      {
        return toImage(itemLabelProvider.getImage(element));
      }
    };
  }

  static Image toImage(Object image)
  {
    if (image instanceof Image || image == null)
    {
      return (Image) image;
    }
    ImageDescriptor descriptor = image instanceof ImageDescriptor ? (ImageDescriptor) image
        : image instanceof URL ? ImageDescriptor.createFromURL((URL) image) : null;
    return descriptor == null ? null : IMAGES.computeIfAbsent(image, key -> descriptor.createImage(false));
  }

  public CellEditor createPropertyEditor(Composite composite)
  {
    if (!itemPropertyDescriptor.canSetProperty(object))
    {
      return null;
    }
    Collection<?> choices = itemPropertyDescriptor.getChoiceOfValues(object);
    if (choices != null && !itemPropertyDescriptor.isMany(object))
    {
      final List<Object> values = new ArrayList<Object>(choices);
      String[] items = ExtendedComboBoxCellEditor.createItems(values, getLabelProvider(),
          itemPropertyDescriptor.isSortChoices(object));
      return new ComboBoxCellEditor(composite, items, SWT.READ_ONLY)
      {
        @Override
        protected Object doGetValue()
        {
          int index = (Integer) super.doGetValue();
          return index >= 0 && index < values.size() ? values.get(index) : null;
        }

        @Override
        protected void doSetValue(Object value)
        {
          super.doSetValue(values.indexOf(value));
        }
      };
    }
    // Multi-valued properties reach no editor in this stub and get null, while EMF's descriptor
    // gives them a dialog cell editor for editing the list.
    Object feature = itemPropertyDescriptor.getFeature(object);
    if (feature instanceof EAttribute && !itemPropertyDescriptor.isMany(object))
    {
      final EDataType type = ((EAttribute) feature).getEAttributeType();
      if (type.isSerializable())
      {
        // Boolean attributes get this free-text editor in this stub, where EMF offers a true/false
        // combo. EMF's data type editor also checks the typed text and shows an error for it,
        // while here any exception from EcoreUtil.createFromString escapes doGetValue.
        return new TextCellEditor(composite)
        {
          @Override
          protected Object doGetValue()
          {
            String text = (String) super.doGetValue();
            return text == null || (text.isEmpty() && type.getInstanceClass() != String.class)
                ? null : EcoreUtil.createFromString(type, text);
          }

          @Override
          protected void doSetValue(Object value)
          {
            String text = value == null ? null : EcoreUtil.convertToString(type, value);
            super.doSetValue(text == null ? "" : text); //$NON-NLS-1$
          }
        };
      }
    }
    return null;
  }
}
