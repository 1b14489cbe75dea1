/*
 * Provides a fixed, sorted set of properties from a mix of bare IDs and ready-made property
 * objects. The constructor drops duplicate IDs, keeping the first occurrence, sorts the IDs with
 * PROPERTIES_COMPARATOR and puts supplied properties at their matching positions. Positions left
 * empty are filled lazily with BasicField instances, as is every position when only IDs were
 * given, so type queries count them as fields.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.el.IELField;
import oracle.eclipse.tools.adf.dtrt.el.IELMethod;
import oracle.eclipse.tools.adf.dtrt.el.IELProperty;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

public final class ArrayPropertyProvider implements IPropertyProvider {
  private String[] propertyIds;
  private AbstractProperty[] properties;
  
  /**
   * @param properties This array must have the following characteristics:
   * 1) It cannot be null
   * 2) It must have a length > 0
   * 3) It must be an array of either String or AbstractProperty
   */
  public ArrayPropertyProvider(final Object[] properties) {
    super();
    {
      assert properties != null;
      assert properties.length > 0;
      
      List<String> ids = new ArrayList<String>(properties.length);
      Map<String, AbstractProperty> propertiesMap = new HashMap<String, AbstractProperty>(properties.length);
      
      for (int i = 0; i < properties.length; ++i) {
        if (properties[i] instanceof String) {
          String id = (String)properties[i];
          
          // The first occurrence of an ID wins: for input {"x", p} with p.getId() equal to "x", p
          // is skipped, the map stays empty and x becomes a BasicField.
          if (!ids.contains(id)) {
            ids.add(id);
          }
        }
        else {
          AbstractProperty property = (AbstractProperty)properties[i];
          String id = property.getId();
          
          if (!ids.contains(id)) {
            ids.add(id);
            propertiesMap.put(id, property);
          }
        }
      }
      
      Collections.sort(ids, ELMetadataPackageGenerator.PROPERTIES_COMPARATOR);
      this.propertyIds = ids.toArray(new String[ids.size()]);
      
      // properties stays null when only IDs were given; the type methods below use that to treat
      // every entry as a field.
      if (!propertiesMap.isEmpty()) {
        this.properties = new AbstractProperty[this.propertyIds.length];
        for (int i = 0; i < this.propertyIds.length; ++i) {
          AbstractProperty property = propertiesMap.get(this.propertyIds[i]);
          if (property != null) {
            this.properties[i] = property;
          }
        }
      }
    }
  }
  
  @Override
  public int getPropertyCount() {
    return this.propertyIds.length;
  }
  
  @Override
  public IELProperty getProperty(final String propertyId) {
    if (propertyId != null) {
      int index = DTRTUtil.indexOf(this.propertyIds, propertyId);
      if (index >= 0) {
        return this.getProperty(index);
      }
    }
    return null;
  }
  
  @Override
  public String[] getPropertyIds() {
    return this.propertyIds;
  }
  
  @Override
  public AbstractProperty getProperty(final int index) {
    if (this.properties == null) {
      // Created here when only IDs were supplied; each slot gets a BasicField on first request and
      // keeps it.
      this.properties = new AbstractProperty[this.propertyIds.length];
    }
    
    AbstractProperty property = this.properties[index];
    if (property == null) {
      property = new BasicProperty.BasicField(this.propertyIds[index]);
      this.properties[index] = property;
    }
    
    return property;
  }
  
  @Override
  public int getIndex(Class<? extends IELProperty> type, int typeIndex) {
    if (this.properties == null) {
      //PropertyIds provided which are assumed to match 
      //up to IELField properties
      return (type == IELField.class)?
        typeIndex:
        -1;
    }
    else {
      // Walks the positions, counting typeIndex down on each match. Example: slots [field, method,
      // empty, method] with IELMethod and typeIndex 1 skip slot 0, decrement at slot 1 and return
      // 3; an empty slot counts as a field.
      for (int i = 0; i < this.properties.length; ++i) {
        if (this.getType(this.properties[i]) == type) {
          if (typeIndex == 0) {
            return i;
          }
          
          --typeIndex;
        }
      }
      
      // -1 when fewer than typeIndex+1 properties of that type exist.
      return -1;
    }
  }
  
  @Override
  public int getPropertyCount(Class<? extends IELProperty> type) {
    if (this.properties == null) {
      //PropertyIds provided which are assumed to match 
      //up to IELField properties
      return type == IELField.class? this.getPropertyCount(): 0;
    }
    else {
      int counter = 0;
      for (int i = 0; i < this.properties.length; ++i) {
        if (this.getType(this.properties[i]) == type) {
          ++counter;
        }
      }
      
      return counter;
    }
  }
  
  @Override
  public Class<? extends IELProperty> getType(int index) {
    return
      this.properties != null?
        this.getType(this.properties[index]):
        this.propertyIds[index] != null?
          IELField.class:
          null;
  }
  
  /**
   * Null maps to IELField because an empty slot is later filled by a BasicField; a property of
   * neither kind maps to null and is counted under no type.
   */
  private Class<? extends IELProperty> getType(final AbstractProperty property) {
    return
      property == null || property instanceof IELField?
        IELField.class:
        property instanceof IELMethod?
          IELMethod.class:
          null;
  }
}
