package oracle.eclipse.tools.xml.model.metadata.tlei;

import oracle.eclipse.tools.xml.model.metadata.tlei.impl.TleiFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The factory of the tlei model: one create method per class of the package.
 */
public interface TleiFactory extends EFactory {
	/**
	 * The registered factory of the package, or a new one when none is registered.
	 */
	TleiFactory eINSTANCE = TleiFactoryImpl.init();

	AttributeType createAttributeType();

	DescriptionType createDescriptionType();

	DisplayNameType createDisplayNameType();

	DocumentRoot createDocumentRoot();

	EditorParamType createEditorParamType();

	ElementParamType createElementParamType();

	EnumerationType createEnumerationType();

	FormatType createFormatType();

	GlobalAttrGroupType createGlobalAttrGroupType();

	GlobalAttributeType createGlobalAttributeType();

	InheritType createInheritType();

	PropertyType createPropertyType();

	TagType createTagType();

	TleiType createTleiType();

	VariableType createVariableType();

	TleiMetadataValuesType createTleiMetadataValuesType();

	TleiPackage getTleiPackage();
}
