/*
 * Reads tlei subtype, subtype variation and dependency type from the tlei EAnnotation on an EMF
 * structural feature. A missing annotation or a missing detail entry gives null. A detail value
 * that its enum's get does not recognize throws IllegalStateException, so malformed metadata fails
 * loudly instead of being ignored. The feature must be non-null in every method.
 */
package oracle.eclipse.tools.xml.model.metadata.impl;

import oracle.eclipse.tools.xml.model.metadata.tlei.DependencyType;
import oracle.eclipse.tools.xml.model.metadata.tlei.ECoreAnnotations;
import oracle.eclipse.tools.xml.model.metadata.tlei.SubTypeVariations;
import oracle.eclipse.tools.xml.model.metadata.tlei.SubTypes;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EStructuralFeature;

public final class TleiMetaData 
{
	public static final TleiMetaData INSTANCE = new TleiMetaData();

	private TleiMetaData() {}


  public SubTypes getSubtype (final EStructuralFeature feature)
  {
    // The annotation source URI must match the one used when the metadata model was annotated, or
    // every lookup returns null.
    final EAnnotation annotation = feature.getEAnnotation("http://oracle.com/eclipse/tools/metadata/tlei");

    if (annotation != null) 
    {
      final String value = annotation.getDetails().get(ECoreAnnotations.SUB_TYPE.getLiteral());
      if (value == null) 
      {
        return null;
      }

      final SubTypes type = SubTypes.get(value);
      if (type == null) 
      {
        throw new IllegalStateException("Unknown subtype: " + value);
      }
      return type;
    }
    return null;
  }
  
/**
 * A variation is read only when the subtype is URI_SUBTYPE; any variation detail on other subtypes
 * is ignored and null is returned. The call to getSubtype can itself throw on an unknown subtype.
 */
public SubTypeVariations getSubTypeVariation(final EStructuralFeature feature)
	{
		final SubTypes subType = getSubtype(feature);
		if (subType != SubTypes.URI_SUBTYPE) {
			return null;
		}
		final EAnnotation annotation = feature.getEAnnotation("http://oracle.com/eclipse/tools/metadata/tlei");
		if (annotation != null) {
			final String value = annotation.getDetails().get(ECoreAnnotations.SUB_TYPE_VARIATION.getLiteral());
			if (value == null) {
				return null;
			}

			final SubTypeVariations type = SubTypeVariations.get(value);
			if (type == null) {
				throw new IllegalStateException("Unknown subtype variation: " + value);
			}
			return type;
		}
		return null;
	}

  public DependencyType getDependencyType (final EStructuralFeature feature)
  {
    final EAnnotation annotation = feature.getEAnnotation("http://oracle.com/eclipse/tools/metadata/tlei");

    if (annotation != null) 
    {
      final String value = annotation.getDetails().get(ECoreAnnotations.DEPENDENCY_TYPE.getLiteral());
      // When no dependency is declared, URI, image URI and XML URI subtypes default to
      // FILE_REFERENCE. For example, a feature whose subtype detail maps to IMAGE_URI_SUBTYPE and
      // which has no dependency detail returns FILE_REFERENCE, while any other subtype returns
      // null.
      if (value == null) 
      {
        // getSubtype re-reads the annotation on each of up to three calls, and any of them may
        // throw if the subtype detail is unrecognized.
        if (SubTypes.URI_SUBTYPE.equals(getSubtype(feature)) ||
            SubTypes.IMAGE_URI_SUBTYPE.equals(getSubtype(feature)) ||
            SubTypes.XML_URI_SUBTYPE.equals(getSubtype(feature))
           ) 
        {
          return DependencyType.FILE_REFERENCE;
        } 
        else 
        {
          return null;
        }
      }

      final DependencyType type = DependencyType.get(value);
      if (type == null) 
      {
        throw new IllegalStateException("Unknown dependency: " + value);
      }
      return type;
    }
    return null;
  }

}
