/*
 * EMF model object for one attribute entry; every value is a plain String except the editor
 * parameter, enumeration and display name, which are nested model objects.
 */
package oracle.eclipse.tools.xml.model.metadata.tlei;

import org.eclipse.emf.ecore.EObject;

public interface AttributeType extends EObject {
	String getValueType();
	void setValueType(String value);

	String getCssProperty();
	void setCssProperty(String value);

	String getSubType();
	void setSubType(String value);

	String getSubTypeVariation();
	void setSubTypeVariation(String value);

	String getEditorClass();
	void setEditorClass(String value);

	EditorParamType getEditorParam();
	void setEditorParam(EditorParamType value);

	EnumerationType getEnumeration();
	void setEnumeration(EnumerationType value);

	DisplayNameType getDisplayName();
	void setDisplayName(DisplayNameType value);

	/**
	 * Disallow-empty is held as a String, not a boolean, so callers must parse it themselves.
	 */
	String getDisallowEmpty();
	void setDisallowEmpty(String value);

	String getName();
	void setName(String value);
}
