/*
 * Models a group of fields that can nest further field groups and radio field groups, with border,
 * custom, bundle, key, name and display name settings.
 */
package oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit;

import org.eclipse.emf.common.util.EList;

public interface FieldGroupType extends LayoutObject {
	EList<FieldType> getField();

	EList<FieldGroupType> getFieldGroup();

	EList<RadioFieldGroupType> getRadioFieldGroup();

	boolean isBorderless();

	void setBorderless(boolean value);

	String getBundle();

	void setBundle(String value);

	boolean isCustom();

	void setCustom(boolean value);

	String getKey();

	void setKey(String value);

	String getName();

	void setName(String value);

	DisplayNameType getDisplayName();

	void setDisplayName(DisplayNameType value);

	/**
	 * Typed as LayoutObject, which fields and both kinds of group extend, so a renderer can walk
	 * mixed children through one list.
	 */
	EList<LayoutObject> getLayoutObjects();
	
	boolean isContentMutuallyExclusive();
	
	boolean hasChildren();

}
