/*
 * Item provider base that swaps the stock property descriptor for a
 * MetadataEnhancedPropertyDescriptor whenever createItemPropertyDescriptor is called, and answers
 * field-group queries through TagEditMetadataUtility.INSTANCE. Unlike DynamicItemProvider, each
 * instance owns its own TagEditMetaData. Both the metadata and the suffix provider are created
 * once per instance and reused by every descriptor and query.
 */
package oracle.eclipse.tools.xml.edit.ui.provider;

import java.util.List;

import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldGroupType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldType;
import oracle.eclipse.tools.xml.edit.ui.propeditor.WidgetAdapter;
import oracle.eclipse.tools.xml.edit.ui.tagedit.TagEditMetaData;
import oracle.eclipse.tools.xml.model.metadata.ossmd.util.EMFMDAdapter;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;

public class MetadataEnhancedItemProvider extends ItemProviderAdapter
  implements IItemGroupSource
{
  /**
   * Per instance, not static, so descriptors from different providers do not share metadata.
   */
  private final TagEditMetaData _tagEditMetaData = 
    new TagEditMetaData(new EMFMDAdapter());
  
  /**
   * This initializer runs after the superclass constructor and before any subclass constructor
   * body, so an overriding getNameSuffixProvider must not depend on subclass fields.
   */
  private final NameSuffixProvider _nameSuffixProvider = getNameSuffixProvider();

  public MetadataEnhancedItemProvider(AdapterFactory adapterFactory)
  {
    super(adapterFactory);
  }
  
  @Override
  public FieldType getField
    (TagEditContext contxt, Object object, Object feature, WidgetAdapter widgetAdapter)
  {
    return TagEditMetadataUtility.INSTANCE.getField
      (contxt, object, feature, widgetAdapter, _nameSuffixProvider, this);
  }
  
  @Override
  public boolean hasFieldGroups(TagEditContext contxt, Object object)
  {
    return TagEditMetadataUtility.INSTANCE.hasFieldGroups
     (contxt, object, _nameSuffixProvider);
  }
  
  @Override
  public List<FieldGroupType> getFieldGroups
    (TagEditContext context, Object object, WidgetAdapter widgetAdapter)
  {
    return TagEditMetadataUtility.INSTANCE.getFieldGroups
      (context, object, widgetAdapter, _nameSuffixProvider, this);
  }
  
  @Override
  protected ItemPropertyDescriptor createItemPropertyDescriptor
    (AdapterFactory adapterFactory, 
     ResourceLocator resourceLocator, 
     String displayName, 
     String description,
     EStructuralFeature feature,
     boolean isSettable,
     boolean multiLine,
     boolean sortChoices,
     Object staticImage,
     String category,
     String[] filterFlags)
  {
    // Every inherited argument is passed through unchanged, and only this provider's metadata and
    // suffix provider are added.
    return new MetadataEnhancedPropertyDescriptor
      (adapterFactory, resourceLocator, displayName, description, 
       feature, isSettable, multiLine, sortChoices, staticImage, category, 
       filterFlags, _tagEditMetaData, _nameSuffixProvider);
  }
  
  /**
   * The default gives NO_SUFFIX for every object; subclasses override this to choose a suffix per
   * object.
   */
  protected NameSuffixProvider getNameSuffixProvider()
  {
    return new NameSuffixProvider()
      {
        @Override
        public String getSuffix(EObject obj)
        {
          return EMFMDAdapter.NO_SUFFIX;
        }
      };
  }
  
  /**
   * The base behaviour returns NO_SUFFIX, and subclasses override getSuffix. Because it is
   * protected and static, DynamicItemProvider in the same package can subclass it without a
   * MetadataEnhancedItemProvider instance.
   */
  protected static class NameSuffixProvider
  {
    /**
     * Default implementation - subclasses 
     * should override this method
     */
    public String getSuffix(EObject eObj)
    {
      return EMFMDAdapter.NO_SUFFIX;
    }
  }
}
