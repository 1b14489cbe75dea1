/*
 * Models one dialog field as a layout object. It carries its display name, attribute editor class,
 * initial and default values, custom and rendering types, binding and static binding info, a
 * method body template and a property descriptor, each with a getter and setter.
 */
package oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit;

import oracle.eclipse.tools.xml.edit.ui.provider.IFormsPropertyDescriptor;

public interface FieldType extends LayoutObject {
	DisplayNameType getDisplayName();

	void setDisplayName(DisplayNameType value);

	String getAttrEditorClass();

	void setAttrEditorClass(String value);

	InitialValueType getInitialValue();

	void setInitialValue(InitialValueType value);

	String getDefaultValue();

	void setDefaultValue(String value);

	String getCustomType();

	void setCustomType(String value);

	BindInfoType getBindInfo();

	void setBindInfo(BindInfoType value);

	String getRenderingType();

	void setRenderingType(String value);

	boolean isCustom();

	void setCustom(boolean value);

	String getName();

	void setName(String value);

	IFormsPropertyDescriptor getPropertyDescriptors();

	void setPropertyDescriptors(IFormsPropertyDescriptor value);

	MethodBodyTemplateType getMethodBodyTemplate();

	void setMethodBodyTemplate(MethodBodyTemplateType value);

	StaticBindInfoType getStaticBindInfo();

	void setStaticBindInfo(StaticBindInfoType value);

}
