/*
 * Reads annotations stored under SOURCE_URI on EMF features and turns them into handling
 * decisions. INSTANCE is a shared singleton, and its methods hold no state.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.estore;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class OepeExtendedMetadata {
  public static final OepeExtendedMetadata INSTANCE = new OepeExtendedMetadata();
  public static final String SOURCE_URI = "http://oracle.com/eclipse/tools/OEPE";
  public static final String DERIVED_ATTRIBUTE = "derivedEAttribute";
  public static final String SYNTHETIC_FEATURE = "syntheticFeature";
  public static final String CLEAR_XML_ATTRIBUTE_ON_SET_NULL_OR_EMPTY_STRING = "clearXmlAttributeOnEmpty";

  /**
   * Only a derived feature whose annotation names a feature of its own containing class is
   * redirected to that feature. In every other case, such as a missing annotation or an unknown
   * name, the feature itself is returned.
   */
  public EStructuralFeature getDerivedFeature(EStructuralFeature feature) {
    if (feature.isDerived()) {
      final String annotation = EcoreUtil.getAnnotation(feature, SOURCE_URI, DERIVED_ATTRIBUTE);
      if (annotation != null) {
        final EClass eContainingClass = feature.getEContainingClass();
        if (eContainingClass != null) {
          final EStructuralFeature eStructuralFeature = eContainingClass.getEStructuralFeature(annotation);
          if (eStructuralFeature != null) {
            return eStructuralFeature;
          }
        }
      }
    }
    return feature;
  }


  /**
   * Non-derived features are never synthetic, whatever their annotation says.
   */
  public boolean isSyntheticReference(EStructuralFeature feature) {
    if(feature.isDerived()) {
      return isOepeMetadataSet(feature, SYNTHETIC_FEATURE);
    } else {
      return false;
    }
  }

  public boolean isClearXmlAttributOnSetEmpty(EStructuralFeature feature) {
    return isOepeMetadataSet(feature, CLEAR_XML_ATTRIBUTE_ON_SET_NULL_OR_EMPTY_STRING);
  }

  /**
   * Boolean.valueOf is true only for "true", ignoring case; any other text, or no annotation at
   * all, gives false.
   */
  private boolean isOepeMetadataSet(EStructuralFeature feature, String key){
    final String annotation = EcoreUtil.getAnnotation(feature, SOURCE_URI, key);
    if(annotation != null ){
      return Boolean.valueOf(annotation);
    } else {
      return false;
    }
  }
}
