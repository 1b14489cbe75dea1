/*
 * Declares the getters and setters of one tag entry of a tlei file as an EMF object. It holds
 * child objects such as the inherit, display name, description and format entries, three lists of
 * element parameters, variables and attributes, and plain strings for the rest, including
 * flag-like settings kept as unparsed text.
 */
package oracle.eclipse.tools.xml.model.metadata.tlei;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * EMF model interface for a tag entry of a tlei file; flag-like values such as noRendering are
 * kept as strings.
 */
public interface TagType extends EObject {
	InheritType getInherit();
	void setInherit(InheritType value);

	String getElementClass();
	void setElementClass(String value);

	String getVariationMapperClass();
	void setVariationMapperClass(String value);

	/**
	 * The lists have a getter only; callers add and remove entries on the returned EList itself.
	 */
	EList<ElementParamType> getElementParam();

	DisplayNameType getDisplayName();
	void setDisplayName(DisplayNameType value);

	String getSmallIcon();
	void setSmallIcon(String value);

	DescriptionType getDescription();
	void setDescription(DescriptionType value);

	String getViewClass();
	void setViewClass(String value);

	String getRenderingLabel();
	void setRenderingLabel(String value);

	String getRenderingTemplate();
	void setRenderingTemplate(String value);

	String getRenderingTemplateUri();
	void setRenderingTemplateUri(String value);

	/**
	 * Held as text rather than as a boolean, so any parsing is left to callers.
	 */
	String getNoRendering();
	void setNoRendering(String value);

	String getCategory();
	void setCategory(String value);

	FormatType getFormat();
	void setFormat(FormatType value);

	String getDefaultSelfEnded();
	void setDefaultSelfEnded(String value);

	String getPaletteVisible();
	void setPaletteVisible(String value);

	String getAttrOrder();
	void setAttrOrder(String value);

	String getTagEditUri();
	void setTagEditUri(String value);

	String getHelpId();
	void setHelpId(String value);

	EList<VariableType> getVariable();

	EList<AttributeType> getAttribute();

	String getName();
	void setName(String value);

	String getVariationName();
	void setVariationName(String value);

}
