/*
 * Joins the properties of several providers into one child list, in provider order. A child index
 * is walked through the providers, subtracting each provider's count until one holds it, and typed
 * counts and indexes are summed or offset the same way. Subclasses supply the id. They may also
 * take the type, tooltip and image from a static property or a wrapped property.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el;

import oracle.eclipse.tools.adf.dtrt.el.IELField;
import oracle.eclipse.tools.adf.dtrt.el.IELProperty;
import oracle.eclipse.tools.adf.dtrt.el.IELType;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;

/**
 * A field whose child properties are those of a list of providers, one after the other.
 */
public abstract class ExtensibleProperty extends AbstractParentProperty implements IELField
{
  private final IELType elType;

  private final IPropertyProvider[] providers;

  protected ExtensibleProperty(IELType elType, IPropertyProvider[] providers)
  {
    this.elType = elType;
    // A null array becomes empty, so every count is zero and getProperty throws for any index.
    this.providers = providers != null ? providers : new IPropertyProvider[0];
  }

  @Override
  public IELType getELType()
  {
    // Without its own type, the parent class's type is used.
    return elType != null ? elType : super.getELType();
  }

  @Override
  protected ImageManager.IImageData getImageData()
  {
    return AbstractProperty.getImageData(this);
  }

  @Override
  protected int getPropertyCount()
  {
    int count = 0;
    for (IPropertyProvider provider : providers)
    {
      count += provider.getPropertyCount();
    }
    return count;
  }

  @Override
  protected AbstractProperty getProperty(int index)
  {
    for (IPropertyProvider provider : providers)
    {
      int count = provider.getPropertyCount();
      // With providers of 2 and 3 properties, index 3 skips the first provider because 3 is not
      // below 2. The index becomes 1 and the second provider's property 1 is returned.
      if (index < count)
      {
        return provider.getProperty(index);
      }
      index -= count;
    }
    // The message shows the index left after subtracting every provider's count, not the index
    // passed in.
    throw new IndexOutOfBoundsException(String.valueOf(index));
  }

  @Override
  protected int getPropertyCount(Class<? extends IELProperty> type)
  {
    int count = 0;
    for (IPropertyProvider provider : providers)
    {
      count += provider.getPropertyCount(type);
    }
    return count;
  }

  @Override
  protected int getIndex(Class<? extends IELProperty> type, int typeIndex)
  {
    int offset = 0;
    for (IPropertyProvider provider : providers)
    {
      int count = provider.getPropertyCount(type);
      if (typeIndex < count)
      {
        // The provider's answer indexes all its properties, so each skipped provider adds its full
        // count, not its typed count. Example: the first provider has 3 properties including 1
        // method. Method typeIndex 1 becomes 0 with offset 3, and the result is 3 plus the second
        // provider's index of its first method.
        return offset + provider.getIndex(type, typeIndex);
      }
      typeIndex -= count;
      offset += provider.getPropertyCount();
    }
    // -1 when all providers together have no more than typeIndex properties of the type.
    return -1;
  }

  /**
   * A field with its own id and type.
   */
  public static class BasicParentField extends ExtensibleProperty
  {
    private final String id;

    public BasicParentField(String id, IELType elType, IPropertyProvider[] providers)
    {
      super(elType, providers);
      this.id = id;
    }

    @Override
    public String getId()
    {
      return id;
    }
  }

  /**
   * A field of the metadata package, known by its static id; the providers add to its children.
   */
  public static class DynamicField extends ExtensibleProperty
  {
    private final AbstractProperty staticProperty;

    public DynamicField(IELMetadataPackage metadataPackage, short staticPropertyId, IPropertyProvider[] providers)
    {
      this(metadataPackage, staticPropertyId, null, providers);
    }

    public DynamicField(IELMetadataPackage metadataPackage, short staticPropertyId, IELType elType,
                        IPropertyProvider[] providers)
    {
      // The static property is the single property, at index 0, of the package's provider for the
      // id.
      this(metadataPackage.getStaticProperty(staticPropertyId).getProperty(0), elType, providers);
    }

    private DynamicField(AbstractProperty staticProperty, IELType elType, IPropertyProvider[] providers)
    {
      // Without an explicit type, the static property's type is used.
      super(elType != null ? elType : staticProperty.getELType(), providers);
      this.staticProperty = staticProperty;
    }

    @Override
    public String getId()
    {
      return staticProperty.getId();
    }

    @Override
    protected String getToolTipTextDescription()
    {
      return staticProperty.getToolTipTextDescription();
    }
  }

  /**
   * Adds the properties of the providers to a property that has none.
   */
  public static class FieldDecorator extends ExtensibleProperty
  {
    private final AbstractProperty property;

    public FieldDecorator(AbstractProperty property, IELType elType, IPropertyProvider[] providers)
    {
      super(elType != null ? elType : property.getELType(), providers);
      this.property = property;
    }

    @Override
    public String getId()
    {
      return property.getId();
    }

    @Override
    protected ImageManager.IImageData getImageData()
    {
      // Unlike the other subclasses, the image comes from the wrapped property.
      return property.getImageData();
    }

    @Override
    protected String getToolTipTextDescription()
    {
      return property.getToolTipTextDescription();
    }
  }
}
