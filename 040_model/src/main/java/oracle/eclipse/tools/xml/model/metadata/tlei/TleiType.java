/*
 * Declares the root of a tlei file as an EMF object. It holds library-wide strings such as the
 * unique id, default prefix, style sheet URI and default bundle, plus a display name, a
 * description, and lists of properties, global attributes, global attribute groups and tags.
 */
package oracle.eclipse.tools.xml.model.metadata.tlei;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * EMF model interface for the root element of a tlei file: the tag library's extra information
 * and its tags.
 */
public interface TleiType extends EObject {
	String getUniqueId();
	void setUniqueId(String value);

	EList<PropertyType> getProperty();

	String getInheritTlei();
	void setInheritTlei(String value);

	String getDefaultPrefix();
	void setDefaultPrefix(String value);

	String getCssUri();
	void setCssUri(String value);

	String getDefaultBundle();
	void setDefaultBundle(String value);

	DisplayNameType getDisplayName();
	void setDisplayName(DisplayNameType value);

	String getTaglibIcon();
	void setTaglibIcon(String value);

	String getDefaultTagIcon();
	void setDefaultTagIcon(String value);

	DescriptionType getDescription();
	void setDescription(DescriptionType value);

	String getDefaultPaletteVisible();
	void setDefaultPaletteVisible(String value);

	EList<GlobalAttributeType> getGlobalAttribute();

	EList<GlobalAttrGroupType> getGlobalAttrGroup();

	/**
	 * Like the other lists here, the tags are changed through the returned list, as there is no
	 * setter.
	 */
	EList<TagType> getTag();

}
