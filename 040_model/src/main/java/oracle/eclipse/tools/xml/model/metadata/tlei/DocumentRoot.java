/*
 * Root object of the model as read from or written to XML, exposing one getter/setter pair per
 * named feature. Some features hold nested model objects from this package, such as tag, tlei,
 * attribute, variable and format. Most others are plain Strings. It also carries the namespace
 * prefix map and schema locations that an XML document root needs.
 */
package oracle.eclipse.tools.xml.model.metadata.tlei;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface DocumentRoot extends EObject {
	/**
	 * Mixed feature map holds content in document order, including text between elements,
	 * alongside the typed features below.
	 */
	FeatureMap getMixed();

	/**
	 * Maps namespace prefixes to namespace URIs declared on the document, as String to String
	 * entries.
	 */
	EMap<String, String> getXMLNSPrefixMap();
	/**
	 * Records xsi:schemaLocation pairs, keyed by namespace with the schema location as value.
	 */
	EMap<String, String> getXSISchemaLocation();

	/**
	 * Nested-object features such as this one return model types from this package and use the
	 * same getter/setter naming as the String ones.
	 */
	AttributeType getAttribute();
	void setAttribute(AttributeType attr);

	/**
	 * Most features from here on are plain Strings, even those whose names suggest flags or
	 * ordering, so interpreting them is left to callers.
	 */
	String getAttrOrder();
	void setAttrOrder(String attr);

	String getCategory();
	void setCategory(String attr);

	String getCssProperty();
	void setCssProperty(String attr);

	String getCssUri();
	void setCssUri(String attr);

	String getDeclare();
	void setDeclare(String attr);

	String getDefaultBundle();
	void setDefaultBundle(String attr);

	String getDefaultPaletteVisible();
	void setDefaultPaletteVisible(String attr);

	String getDefaultPrefix();
	void setDefaultPrefix(String attr);

	String getDefaultSelfEnded();
	void setDefaultSelfEnded(String attr);

	String getDefaultTagIcon();
	void setDefaultTagIcon(String attr);

	/**
	 * Description and display name return their own mixed-content types rather than Strings.
	 */
	DescriptionType getDescription();
	void setDescription(DescriptionType attr);

	String getDescriptionVar();
	void setDescriptionVar(String attr);

	String getDisallowEmpty();
	void setDisallowEmpty(String attr);

	DisplayNameType getDisplayName();
	void setDisplayName(DisplayNameType attr);

	String getEditorClass();
	void setEditorClass(String attr);

	EditorParamType getEditorParam();
	void setEditorParam(EditorParamType attr);

	String getElementClass();
	void setElementClass(String attr);

	ElementParamType getElementParam();
	void setElementParam(ElementParamType attr);

	EnumerationType getEnumeration();
	void setEnumeration(EnumerationType attr);

	FormatType getFormat();
	void setFormat(FormatType attr);

	GlobalAttrGroupType getGlobalAttrGroup();
	void setGlobalAttrGroup(GlobalAttrGroupType attr);

	GlobalAttributeType getGlobalAttribute();
	void setGlobalAttribute(GlobalAttributeType attr);

	String getHelpId();
	void setHelpId(String attr);

	InheritType getInherit();
	void setInherit(InheritType attr);

	String getInheritTlei();
	void setInheritTlei(String attr);

	String getNameFromAttribute();
	void setNameFromAttribute(String attr);

	String getNameGiven();
	void setNameGiven(String attr);

	String getNoRendering();
	void setNoRendering(String attr);

	String getPaletteVisible();
	void setPaletteVisible(String attr);

	PropertyType getProperty();
	void setProperty(PropertyType attr);

	String getRenderingLabel();
	void setRenderingLabel(String attr);

	String getRenderingTemplate();
	void setRenderingTemplate(String attr);

	String getRenderingTemplateUri();
	void setRenderingTemplateUri(String attr);

	String getScopeFromAttribute();
	void setScopeFromAttribute(String attr);

	String getScopeGiven();
	void setScopeGiven(String attr);

	String getSmallIcon();
	void setSmallIcon(String attr);

	String getSubType();
	void setSubType(String attr);

	String getSubTypeVariation();
	void setSubTypeVariation(String attr);

	/**
	 * Setting any of these features replaces the single value held; no feature in this interface
	 * is a list.
	 */
	TagType getTag();
	void setTag(TagType attr);

	String getTagEditUri();
	void setTagEditUri(String attr);

	String getTaglibIcon();
	void setTaglibIcon(String attr);

	TleiType getTlei();
	void setTlei(TleiType attr);

	String getTypeFromAttribute();
	void setTypeFromAttribute(String attr);

	String getUniqueId();
	void setUniqueId(String attr);

	String getValueType();
	void setValueType(String attr);

	VariableType getVariable();
	void setVariable(VariableType attr);

	String getVariableType();
	void setVariableType(String attr);

	String getVariationMapperClass();
	void setVariationMapperClass(String attr);

	String getViewClass();
	void setViewClass(String attr);
}
