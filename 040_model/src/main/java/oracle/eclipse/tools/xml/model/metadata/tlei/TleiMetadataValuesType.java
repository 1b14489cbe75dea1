package oracle.eclipse.tools.xml.model.metadata.tlei;

import org.eclipse.emf.ecore.EObject;

/**
 * The value of a "tlei" trait in the tag metadata: an attribute's subtype and its variation, both
 * held untyped as read from the metadata file.
 */
public interface TleiMetadataValuesType extends EObject {
	Object getSubtype();
	void setSubtype(Object value);

	Object getVariation();
	void setVariation(Object value);

}
