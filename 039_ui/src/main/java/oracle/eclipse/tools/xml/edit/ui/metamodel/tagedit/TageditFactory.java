/*
 * Creates an instance of each tag-edit model type through one create method per type, and exposes
 * the package that describes those types.
 */
package oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit;

import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.impl.TageditFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface TageditFactory extends EFactory {
	/**
	 * As an interface constant, it is set once by TageditFactoryImpl.init when the interface is
	 * first initialized, and every caller shares that single instance.
	 */
	TageditFactory eINSTANCE = TageditFactoryImpl.init();

	ContextMenuType createContextMenuType();

	DialogInfoType createDialogInfoType();

	DisplayNameType createDisplayNameType();

	DocumentRoot createDocumentRoot();

	EditorParamType createEditorParamType();

	FieldGroupType createFieldGroupType();
	
	RadioFieldGroupType createRadioFieldGroupType();

	FieldType createFieldType();

	BindInfoType createBindInfoType();
	
	InitialValueType createInitialValueType();

	TagEditType createTagEditType();
	
	LayoutObject createLayoutObject();
	
	MethodBodyTemplateType createMethodBodyTemplateType();
	
	StaticBindInfoType createStaticBindInfoType();

	TageditPackage getTageditPackage();

}
