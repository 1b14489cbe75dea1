/*
 * Models the root of an XML document loaded through EMF: a mixed feature map, namespace prefix and
 * schema location maps, and one slot for each top-level element or attribute type of the tag-edit
 * schema, such as tag edit, dialog info, fields, field groups, radio field groups and context
 * menus. Most slots come as a getter and setter pair.
 */
package oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface DocumentRoot extends EObject {
	/**
	 * In EMF, the mixed feature map keeps the document's text and element content in their
	 * original order.
	 */
	FeatureMap getMixed();

	EMap<String, String> getXMLNSPrefixMap();

	EMap<String, String> getXSISchemaLocation();

	String getActionId();

	void setActionId(String value);

	String getActionsUri();

	void setActionsUri(String value);

	String getAttrEditorClass();

	void setAttrEditorClass(String value);

	/**
	 * Typed as a plain EObject, not BindInfoType, and unlike its neighbours it has no setter here.
	 */
	EObject getBindInfo();

	ContextMenuType getContextMenu();

	void setContextMenu(ContextMenuType value);

	String getCustomType();

	void setCustomType(String value);

	String getDefaultBundle();

	void setDefaultBundle(String value);

	String getDefaultValue();

	void setDefaultValue(String value);

	DialogInfoType getDialogInfo();

	void setDialogInfo(DialogInfoType value);

	DisplayNameType getDisplayName();

	void setDisplayName(DisplayNameType value);

	EditorParamType getEditorParam();

	void setEditorParam(EditorParamType value);

	FieldType getField();

	void setField(FieldType value);

	FieldGroupType getFieldGroup();

	void setFieldGroup(FieldGroupType value);

	String getHelpId();

	void setHelpId(String value);

	InitialValueType getInitialValue();

	void setInitialValue(InitialValueType value);

	String getNewTagFilter();

	void setNewTagFilter(String value);

	String getRenderingType();

	void setRenderingType(String value);

	String getSubmenuId();

	void setSubmenuId(String value);

	TagEditType getTagEdit();

	void setTagEdit(TagEditType value);

	String getWrapInsert();

	void setWrapInsert(String value);

	RadioFieldGroupType getRadioFieldGroup();

	void setRadioFieldGroup(RadioFieldGroupType value);

}
