/*
 * Stores and reads extra tag metadata on EMF Ecore elements as key/value details of one
 * EAnnotation, found by a fixed tlei source URI. Getters look up that annotation, read the detail
 * keyed by an ECoreAnnotations literal, and turn the string into an enum through that enum's get
 * lookup. A missing annotation or key gives null, while a string the enum does not know throws
 * IllegalStateException. Setters go through createAnnotation, which reuses the feature's
 * annotation or attaches a new one. Several values depend on the subtype: the variation and the
 * inclusion URI type are only read for URI_SUBTYPE, and URI-like subtypes imply a file-reference
 * dependency.
 */
package oracle.eclipse.tools.xml.model.metadata.tlei;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;

/**
 * The Tlei model API for programmatically getting and setting additional annotation values for a 
 * tag. These additional values are not part of the standard Taglib Descriptor format. They should
 * not appear in the tld and are not specified by any standards body, but are used internally
 * by the eclipse tools in order to provide specialized behavior based on the knowledge of the metadata
 * 
 * FOR INTERNAL USE ONLY
 */
public final class TleiMetaData {
	/**
	 * The class keeps no state of its own; all data lives on the Ecore elements passed to each
	 * method.
	 */
	public static final TleiMetaData INSTANCE = new TleiMetaData();
	
	/**
	 * Private, so INSTANCE is the only instance.
	 */
	private TleiMetaData() {
		
	}
	
	/**
	 * Gets the subtype associated with this feature, or null if there is no subtype.
	 * Throws an IllegalStateException if the subtype is not recognized.
	 */
	public SubTypes getSubtype(EStructuralFeature propElem) {
		// The same source string is set by createAnnotation, which is how getters find what
		// setters wrote.
		EAnnotation annotation = propElem.getEAnnotation("http://oracle.com/eclipse/tools/metadata/tlei");
		if (annotation != null) {
			String subTypeStr = annotation.getDetails().get(ECoreAnnotations.SUB_TYPE.getLiteral());
			if (subTypeStr == null)
				return null;
			// An unknown literal throws rather than returning null, so callers can tell a bad
			// value from an absent one.
			SubTypes subType = SubTypes.get(subTypeStr);
			if (subType == null) {
				throw new IllegalStateException("Unknown subtype: " + subTypeStr);
			}
			return subType;
		}
		return null;
	}
	
	public void setSubtype(EStructuralFeature propElem, SubTypes subType) {
		EAnnotation annotation = this.createAnnotation(propElem);
		// Detail map put replaces any earlier subtype for this feature, so calling this twice
		// keeps only the last value.
		annotation.getDetails().put(ECoreAnnotations.SUB_TYPE.getLiteral(), subType.getLiteral());
	}
	
	public DependencyType getDependencyType(EStructuralFeature propElem) {
		EAnnotation annotation = propElem.getEAnnotation("http://oracle.com/eclipse/tools/metadata/tlei");
		if (annotation != null) {
			String dependencyStr = annotation.getDetails().get(ECoreAnnotations.DEPENDENCY_TYPE.getLiteral());
			// No explicit dependency is stored, so one may be derived from the subtype;
			// getSubtype's IllegalStateException for an unknown subtype propagates from here.
			if (dependencyStr == null) {
				// If null, then check if it implicitly understood 
				if (SubTypes.URI_SUBTYPE.equals(this.getSubtype(propElem)) || SubTypes.IMAGE_URI_SUBTYPE.equals(this.getSubtype(propElem))
					|| SubTypes.XML_URI_SUBTYPE.equals(this.getSubtype(propElem))) {
					// For example, a feature whose subtype detail is the image URI literal and
					// which has no dependency key yields FILE_REFERENCE.
					return DependencyType.FILE_REFERENCE;
				}
				// Reached for any other subtype, or none, when no dependency key is stored.
				return null;
			}
			DependencyType dependencyType = DependencyType.get(dependencyStr);
			if (dependencyType == null) {
				throw new IllegalStateException("Unknown dependency: " + dependencyStr);
			}
			return dependencyType;
		}
		return null;
	}
	
	public void setDependencyType(EStructuralFeature propElem, DependencyType dependencyType) {
		EAnnotation annotation = this.createAnnotation(propElem);
		annotation.getDetails().put(ECoreAnnotations.DEPENDENCY_TYPE.getLiteral(), dependencyType.getLiteral());
	}
	
	/**
	 * Get-or-create: adding to getEAnnotations attaches the new annotation to the feature, so
	 * later lookups by source find it.
	 */
	private EAnnotation createAnnotation(EStructuralFeature propElem) {
		EAnnotation annotation = propElem.getEAnnotation("http://oracle.com/eclipse/tools/metadata/tlei");
		if (annotation == null) {
			annotation = EcoreFactory.eINSTANCE.createEAnnotation();
			annotation.setSource("http://oracle.com/eclipse/tools/metadata/tlei");
			propElem.getEAnnotations().add(annotation);
		}
		return annotation;
	}
	
	/**
	 * Same logic for classifiers; used by setHelpId, since an EClass is an EClassifier.
	 */
	private EAnnotation createAnnotation(EClassifier propElem) {
		EAnnotation annotation = propElem.getEAnnotation("http://oracle.com/eclipse/tools/metadata/tlei");
		if (annotation == null) {
			annotation = EcoreFactory.eINSTANCE.createEAnnotation();
			annotation.setSource("http://oracle.com/eclipse/tools/metadata/tlei");
			propElem.getEAnnotations().add(annotation);
		}
		return annotation;
	}
	
	public SubTypeVariations getSubTypeVariation(EStructuralFeature propElem) {
		SubTypes subType = this.getSubtype(propElem);
		
		// Only plain URI_SUBTYPE carries a variation; IMAGE_URI_SUBTYPE and XML_URI_SUBTYPE return
		// null here. setSubtypeVariation does not check the subtype, so a variation written on
		// another subtype is stored but this getter returns null for it.
		if (subType != SubTypes.URI_SUBTYPE)
			return null;
		
		EAnnotation annotation = propElem.getEAnnotation("http://oracle.com/eclipse/tools/metadata/tlei");
		if (annotation != null) {
			String subTypeVarStr = annotation.getDetails().get(ECoreAnnotations.SUB_TYPE_VARIATION.getLiteral());
			if (subTypeVarStr == null)
				return null;
			SubTypeVariations subTypeVar = SubTypeVariations.get(subTypeVarStr);
			if (subTypeVar == null) {
				throw new IllegalStateException("Unknown subtype variation: " + subTypeVarStr);
			}
			return subTypeVar;
		}
		return null;
	}
	
	public void setSubtypeVariation(EStructuralFeature propElem, SubTypeVariations subTypeVariation) {
		EAnnotation annotation = this.createAnnotation(propElem);
		annotation.getDetails().put(ECoreAnnotations.SUB_TYPE_VARIATION.getLiteral(), subTypeVariation.getLiteral());
	}
	
	public InclusionUriType getInclusionUriType(EStructuralFeature propElem) {
		// Gated the same way as the variation: no URI_SUBTYPE, no inclusion type, whatever the
		// details hold.
		if (!this.isUriSubtype(propElem))
			return null;
		EAnnotation annotation = propElem.getEAnnotation("http://oracle.com/eclipse/tools/metadata/tlei");
		if (annotation != null) {
			String inclusionUri = annotation.getDetails().get(ECoreAnnotations.INCLUSION_URI.getLiteral());
			if (inclusionUri == null)
				return null;
			InclusionUriType inclusionUriType = InclusionUriType.get(inclusionUri);
			if (inclusionUriType == null) {
				throw new IllegalStateException("Unknown subtype variation: " + inclusionUri);
			}
			return inclusionUriType;
		}
		return null;
	}
	
	/**
	 * Unlike the URI-related getters, this value is read regardless of the feature's subtype.
	 */
	public ActionResultExportType getActionResultExportType(EStructuralFeature propElem) {
		EAnnotation annotation = propElem.getEAnnotation("http://oracle.com/eclipse/tools/metadata/tlei");
		if (annotation != null) {
			String resultExportType = annotation.getDetails().get(ECoreAnnotations.ACTION_RESULT_EXPORT.getLiteral());
			if (resultExportType == null)
				return null;
			ActionResultExportType actionResultExportType = ActionResultExportType.get(resultExportType);
			if (actionResultExportType == null) {
				throw new IllegalStateException("Unknown action result export type: " + resultExportType);
			}
			return actionResultExportType;
		}
		return null;
	}
	
	public ActionServletContextType getActionServletContextType(EStructuralFeature propElem) {
		EAnnotation annotation = propElem.getEAnnotation("http://oracle.com/eclipse/tools/metadata/tlei");
		if (annotation != null) {
			String servletContextType = annotation.getDetails().get(ECoreAnnotations.ACTION_SERVLET_CONTEXT.getLiteral());
			if (servletContextType == null)
				return null;
			ActionServletContextType actionResultExportType = ActionServletContextType.get(servletContextType);
			if (actionResultExportType == null) {
				throw new IllegalStateException("Unknown ActionServletContextType: " + servletContextType);
			}
			return actionResultExportType;
		}
		return null;
	}
	
	public void setInclusionUriType(EStructuralFeature propElem, InclusionUriType inclusionUriType) {
		// The subtype must be set to URI_SUBTYPE before this call, otherwise it throws before any
		// annotation is created.
		if (this.isUriSubtype(propElem) == false) {
			throw new IllegalArgumentException("Can only set inclusionUriType on a uri subtyped attribute");
		}
		EAnnotation annotation = this.createAnnotation(propElem);
		annotation.getDetails().put(ECoreAnnotations.INCLUSION_URI.getLiteral(), inclusionUriType.getLiteral());
	}
	
	/**
	 * True only when the subtype is URI_SUBTYPE and an inclusion value is stored; an unrecognized
	 * stored literal throws from getInclusionUriType instead of giving false.
	 */
	public boolean isInclusionUriType(EStructuralFeature propElem) {
		if (this.isUriSubtype(propElem)) {
			InclusionUriType inclusionUriType = this.getInclusionUriType(propElem);
			if (inclusionUriType != null)
				return true;
			return false;
		}
		return false;
	}
	
	/**
	 * Reference comparison is enough because SubTypes values are enum constants.
	 */
	private boolean isUriSubtype(EStructuralFeature propElem) {
		SubTypes subType = this.getSubtype(propElem);
		if (subType == SubTypes.URI_SUBTYPE)
			return true;
		return false;
	}
	
	/**
	 * Returns the raw detail string keyed by the marker's literal, with no conversion or
	 * validation, or null when the annotation or key is missing.
	 */
	public String getTagAttributeMarker(EClass classElem, TagAttributeMarkers marker) {
		EAnnotation annotation = classElem.getEAnnotation("http://oracle.com/eclipse/tools/metadata/tlei");	
		if (annotation != null) {
			String value = annotation.getDetails().get(marker.getLiteral());
			return value;
		}
		return null;
	}
	
	/**
	 * Raw detail string, not converted to any type; null when the data type has no tlei annotation
	 * or no such key.
	 */
	public String getRuntimeTypeDelegate(EDataType dataType) {
		EAnnotation annotation = dataType.getEAnnotation("http://oracle.com/eclipse/tools/metadata/tlei");
		if (annotation != null) {
			String delegateToRuntime = annotation.getDetails().get(ECoreAnnotations.DELEGATE_TO_RUNTIME_TYPE.getLiteral());
			return delegateToRuntime;
		}
		return null;
	}
	
	/**
	 * The project prefix is joined with no separator, so it must carry its own: project
	 * "myplugin." and stored id "attr_help" give "myplugin.attr_help". A null project becomes the
	 * text "null" through string concatenation.
	 */
	public String getHelpId(EClass classElem, String project) {
		String value = this.getHelpId(classElem);
		if (value != null) {
			return project + value;
		}
		return null;
	}
	
	public String getHelpId(EClass classElem) {
		EAnnotation annotation = classElem.getEAnnotation("http://oracle.com/eclipse/tools/metadata/tlei");	
		if (annotation != null) {
			String value = annotation.getDetails().get(ECoreAnnotations.HELP_ID.getLiteral());
			if (value == null)
				return null;
			return value;
		}
		return null;
	}
	
	/**
	 * Uses the EClassifier overload of createAnnotation, so the help id sits on the class's own
	 * annotation, where getHelpId reads it.
	 */
	public void setHelpId(EClass classElem, String helpId) {
		EAnnotation annotation = this.createAnnotation(classElem);
		annotation.getDetails().put(ECoreAnnotations.HELP_ID.getLiteral(), helpId);
	}
}
