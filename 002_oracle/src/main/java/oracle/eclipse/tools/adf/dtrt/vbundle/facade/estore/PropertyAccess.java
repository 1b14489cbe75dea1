package oracle.eclipse.tools.adf.dtrt.vbundle.facade.estore;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections.Factory;
import org.apache.commons.collections.map.LazyMap;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Helper class to provide facility for finding property descriptors
 *
 */
public class PropertyAccess {

  // Construct a dummy factory used to create the lazy map

  private final Factory factory = new Factory() {

    @Override
    public Object create() {
      return new HashMap<EStructuralFeature, PropertyDescriptor>();
    }
  };

  /**
   * Caches feature-to-descriptor maps per bean class. LazyMap creates an empty map the first time
   * a class is requested, so get never returns null here.
   */
  private final Map<Class<?>,Map<EStructuralFeature, PropertyDescriptor>> propCache = LazyMap.decorate(new HashMap<Class<?>,Map<EStructuralFeature, PropertyDescriptor>>(), factory);

  /**
   * A sentinel distinct from null, so a property whose value really is null is not mistaken for
   * "no shortcut applies".
   */
  static final protected Object VALUE_NOT_FOUND = new Object();

  /**
   * Returns the property descriptor for the corresponding feature by using bean introspection.
   * The search is performed only once for each combination and then the descriptor is cached.
   *
   * @param baseElementObject - the object to search on
   * @param feature - the corresponding setting feature
   * @return the property descriptor for the feature
   */
  @SuppressWarnings("unchecked")
  protected PropertyDescriptor findDescriptor(Object baseElementObject, EStructuralFeature feature) {
    final Class beanClass = baseElementObject.getClass();
    final Map<EStructuralFeature, PropertyDescriptor> map = propCache.get(beanClass);
    // Only hits are cached. A miss repeats the introspection on every call and ends in
    // IllegalArgumentException.
    PropertyDescriptor propertyDescriptor = map.get(feature);

    if(propertyDescriptor != null) {
      return propertyDescriptor;
    }

    try {
      final BeanInfo beanInfo = Introspector.getBeanInfo(beanClass);
      final PropertyDescriptor[] propertyDescriptors = beanInfo.getPropertyDescriptors();
      for (final PropertyDescriptor propDesc : propertyDescriptors) {
        if(isSameProperty(propDesc.getName(), feature.getName())) {
          map.put(feature, propDesc);
          return propDesc;
        }
      }

    } catch (final IntrospectionException e) {
      throw new RuntimeException(e);

    } catch (final IllegalArgumentException e) {
      throw new RuntimeException(e);
    }

    throw new IllegalArgumentException(String.format("feature %s, class %s", feature.getName(), beanClass.getName() ));
  }

  /**
   * Names must have equal length and match either exactly or with only the first character
   * differing in case. "URL" matches "uRL", but "Name" does not match "NAME".
   */
  protected boolean isSameProperty(String methodProperty, String emfProperty) {

    // The length check rejects most names before any lowercase copies are made.
    final int length = methodProperty.length();
    if(length != emfProperty.length() ){
      return false;
    }

    if(methodProperty.equals(emfProperty) ){
      return true;
    }

    if(methodProperty.toLowerCase().equals(emfProperty.toLowerCase()) ){
      //accept names that differ only in the case of the first character
      if(length == 1) {
        return true;
      } else {
        return methodProperty.substring(1).equals(emfProperty.substring(1));
      }
    }

    return false;
  }

}
