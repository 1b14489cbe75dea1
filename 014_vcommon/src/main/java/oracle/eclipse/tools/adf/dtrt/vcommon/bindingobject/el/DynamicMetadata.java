/*
 * Serves the EL properties of one binding by handing each lookup to its property provider. Static
 * property membership is answered by the package's static metadata for the stored id. Nothing is
 * cached, so every answer reflects the provider and package at the time of the call.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el;

import java.util.AbstractList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.el.IELProperty;

/**
 * The EL metadata of one binding, built from its page definition: the properties come from a
 * provider, the static properties from the static metadata of the same id.
 */
public class DynamicMetadata extends BaseStaticMetadata
{
  private final IELMetadataPackage metadataPackage;

  private final short staticMetadataId;

  private final IPropertyProvider provider;

  public DynamicMetadata(IELMetadataPackage metadataPackage, short staticMetadataId, IPropertyProvider provider)
  {
    this.metadataPackage = metadataPackage;
    this.staticMetadataId = staticMetadataId;
    this.provider = provider;
  }

  public boolean hasStaticProperty(short staticPropertyId)
  {
    // Passing true builds the static metadata on first use. An unknown id gives null, and then no
    // static property is reported.
    IStaticMetadata staticMetadata = metadataPackage.getStaticMetadata(staticMetadataId, true);
    return staticMetadata != null && staticMetadata.hasStaticProperty(staticPropertyId);
  }

  public List<? extends IELProperty> getProperties()
  {
    // A read-only live view rather than a copy: size and get ask the provider on each call, so the
    // list follows the provider's current count.
    return new AbstractList<AbstractProperty>()
    {
      @Override
      public AbstractProperty get(int index)
      {
        return provider.getProperty(index);
      }

      @Override
      public int size()
      {
        return provider.getPropertyCount();
      }
    };
  }

  public int getPropertyCount()
  {
    return provider.getPropertyCount();
  }

  public AbstractProperty getProperty(int index)
  {
    return provider.getProperty(index);
  }

  public IELProperty getProperty(String propertyId)
  {
    return provider.getProperty(propertyId);
  }

  public String[] getPropertyIds()
  {
    return provider.getPropertyIds();
  }

  public Class<? extends IELProperty> getType(int index)
  {
    return provider.getType(index);
  }

  public int getPropertyCount(Class<? extends IELProperty> type)
  {
    return provider.getPropertyCount(type);
  }

  /**
   * Returns the index, among all the properties, of the typeIndex-th property of the type, as
   * computed by the provider.
   */
  public int getIndex(Class<? extends IELProperty> type, int typeIndex)
  {
    return provider.getIndex(type, typeIndex);
  }
}
