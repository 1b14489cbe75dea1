/*
 * Adapts EMF objects of any EClass for editing: it builds property descriptors from the object's
 * class and answers field-group queries. The three field-group methods hand off to
 * TagEditMetadataUtility.INSTANCE with the suffix provider captured at construction, and the group
 * and field calls also pass this provider as the source. getPropertyDescriptors makes one
 * MetadataEnhancedPropertyDescriptor per non-containment feature and caches the list per class.
 * All instances and all descriptors share one static TagEditMetaData. getText turns the class name
 * into a display label.
 */
package oracle.eclipse.tools.xml.edit.ui.provider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldGroupType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldType;
import oracle.eclipse.tools.xml.edit.ui.propeditor.WidgetAdapter;
import oracle.eclipse.tools.xml.edit.ui.tagedit.TagEditMetaData;
import oracle.eclipse.tools.xml.model.metadata.ossmd.util.EMFMDAdapter;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ReflectiveItemProvider;

public class DynamicItemProvider extends ReflectiveItemProvider implements IItemGroupSource
{
  /**
   * Static, so every DynamicItemProvider and every descriptor it builds shares this one metadata
   * instance.
   */
  private static TagEditMetaData TAG_EDIT_METADATA = new TagEditMetaData(new EMFMDAdapter());
  
  /**
   * Set once in the constructor, and the same instance goes to every descriptor and field-group
   * call.
   */
  private final MetadataEnhancedItemProvider.NameSuffixProvider _nameSuffixProvider;

  /**
   * One entry per distinct package-URI/class-name key, built on the first request for that class
   * and never removed.
   */
  private Map<String, List<IItemPropertyDescriptor>> _descriptorMap = 
    new HashMap<String, List<IItemPropertyDescriptor>>();

  public DynamicItemProvider(AdapterFactory adapterFactory)
  {
    super(adapterFactory);
    // getNameSuffixProvider is overridable and runs during construction, so an override must not
    // read subclass instance fields, which are not yet assigned.
    _nameSuffixProvider = getNameSuffixProvider();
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
  public FieldType getField
    (TagEditContext contxt, Object object, Object feature, WidgetAdapter widgetAdapter)
  {
    return TagEditMetadataUtility.INSTANCE.getField
      (contxt, object, feature, widgetAdapter, _nameSuffixProvider, this);
  }
  
  /**
   * The default gives NO_SUFFIX for every object; subclasses override this to vary the suffix per
   * object.
   */
  protected MetadataEnhancedItemProvider.NameSuffixProvider getNameSuffixProvider()
  {
    return new MetadataEnhancedItemProvider.NameSuffixProvider()
      {
        @Override
        public String getSuffix(EObject obj)
        {
          return EMFMDAdapter.NO_SUFFIX;
        }
      };
  }

  /**
   * Descriptors are cached per EClass, keyed by package namespace URI and class name. The
   * inherited itemPropertyDescriptors field is overwritten on every
   * call and always ends up holding the list just returned.
   */
  @Override
  public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object)
  {
    // The argument must be an EObject, otherwise the cast throws ClassCastException.
    EClass eClass = ((EObject)object).eClass();
    List<IItemPropertyDescriptor> cachedDescriptors = _descriptorMap.get(getDescriptorKey(eClass));
    if (cachedDescriptors == null)
    {
      itemPropertyDescriptors = new ArrayList<IItemPropertyDescriptor>();
      // getEAllStructuralFeatures includes inherited features, so descriptors cover supertype
      // attributes and non-containment references as well.
      for (EStructuralFeature eFeature : eClass.getEAllStructuralFeatures())
      {
        // Ignore containments
        if (eFeature instanceof EReference && ((EReference)eFeature).isContainment())
          continue;
        
        // The adapter factory must be a ComposeableAdapterFactory for this cast to succeed.
        // Settable follows the feature's isChangeable flag, while multi-line and sort-choices are
        // both off. The description is the "_UI_Property_description" resource string filled with
        // the feature text and type name.
        itemPropertyDescriptors.add
          (new MetadataEnhancedPropertyDescriptor
            (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
             null,
             getFeatureText(eFeature),
                getResourceLocator().getString
                  ("_UI_Property_description",
                   new Object []
                     {
                       getFeatureText(eFeature),
                       eFeature.getEType().getName()
                     }),
             eFeature,
             eFeature.isChangeable(),
             false,
             false,
             ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
             null,
             null,
             TAG_EDIT_METADATA,
             _nameSuffixProvider)
          );
      }

      // The cached value is the same list object that is returned, so a caller that changes the
      // returned list also changes what later calls receive.
      _descriptorMap.put(getDescriptorKey(eClass), itemPropertyDescriptors);
    }
    else
      itemPropertyDescriptors = cachedDescriptors;
    
    return itemPropertyDescriptors;
  }

  /**
   * For example, namespace URI "urn:a" and class "ButtonType" give "urn:a#ButtonType", and a class
   * with no package gives "#ButtonType".
   */
  private static String getDescriptorKey(EClass eClass)
  {
    EPackage ePackage = eClass.getEPackage();
    return (ePackage == null ? "" : ePackage.getNsURI()) + "#" + eClass.getName();
  }
  
  @Override
  public String getText(Object object)
  {
    // Strip a trailing 'Type' from the class name
    EObject eObject = (EObject)object;
    EClass eClass = eObject.eClass();
    String className = eClass.getName();
    
    // For example, "CommandButtonType" becomes "CommandButton", which the inherited capName and
    // format helpers turn into "Command Button". A class named exactly "Type" becomes an empty
    // label.
    if(className.endsWith("Type"))
      className = className.substring(0, className.lastIndexOf("Type"));

    return format(capName(className), ' ');
  }
}
