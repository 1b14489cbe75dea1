/*
 * Mirrors the attribute type's features except the editor parameter; every value is a String
 * except the enumeration and display-name objects.
 */
package oracle.eclipse.tools.xml.model.metadata.tlei;

import org.eclipse.emf.ecore.EObject;

public interface GlobalAttributeType extends EObject {
	String getCssProperty();
	void setCssProperty(String value);

	String getSubType();
	void setSubType(String value);

	String getSubTypeVariation();
	void setSubTypeVariation(String value);

	EnumerationType getEnumeration();
	void setEnumeration(EnumerationType value);

	DisplayNameType getDisplayName();
	void setDisplayName(DisplayNameType value);

	/**
	 * Disallow-empty is a String here too, not a boolean.
	 */
	String getDisallowEmpty();
	void setDisallowEmpty(String value);

	String getName();
	void setName(String value);

	String getEditorClass();
	void setEditorClass(String value);

	String getValueType();
	void setValueType(String value);
}
