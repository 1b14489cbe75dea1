/*
 * Builds and registers the Ecore metamodel for tag-edit configuration documents: fourteen classes
 * with their attributes and references, five enumerations and two data types. init() is the entry
 * point. It reuses or constructs the one package object, runs createPackageContents to make empty
 * metaobjects, then initializePackageContents to give them names, types, bounds, supertypes and
 * flags. It then freezes the package and puts it in the global EPackage registry under its
 * namespace URI. The feature getters return members of each class's feature list by fixed
 * position, so they depend on the order in which createPackageContents adds features.
 * createExtendedMetaDataAnnotations runs last and attaches the XML names that EMF's XML support
 * uses to map features to and from documents.
 */
package oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.impl;

import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.BindInfoType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.ContextMenuType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.DialogInfoType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.DialogOverrideOption;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.DialogTypeKind;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.DisplayNameType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.DocumentRoot;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.EditorParamType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldGroupType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.InitialValueType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.LayoutObject;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.MethodBodyTemplateType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.RadioFieldGroupType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.SourceKindType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.StaticBindInfoType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.TagEditType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.TageditFactory;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.TageditPackage;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.TargetKindType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.ValRefFilterType;
import oracle.eclipse.tools.xml.edit.ui.provider.IFormsPropertyDescriptor;

import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * Implements the TageditPackage interface on top of EMF's EPackageImpl, whose createEClass,
 * createEAttribute, initEClass and related helpers do the building. The constructor is private, so
 * instances come only from init().
 */
public class TageditPackageImpl extends EPackageImpl implements TageditPackage {

	/**
	 * Handle for the context-menu class. Like every classifier field below, it stays null until
	 * createPackageContents runs, so the feature getters throw NullPointerException if they are
	 * called before then.
	 */
	private EClass contextMenuTypeEClass = null;

	private EClass dialogInfoTypeEClass = null;

	private EClass displayNameTypeEClass = null;

	private EClass documentRootEClass = null;

	private EClass editorParamTypeEClass = null;

	private EClass fieldGroupTypeEClass = null;

	/**
	 * Declares no features of its own; everything it has comes from FieldGroupType, which
	 * initializePackageContents sets as its supertype.
	 */
	private EClass radioFieldGroupTypeEClass = null;

	private EClass fieldTypeEClass = null;

	private EClass bindInfoTypeEClass = null;

	private EClass initialValueTypeEClass = null;

	private EClass tagEditTypeEClass = null;

	/**
	 * Shared supertype of FieldGroupType and FieldType, and the element type of the layoutObjects
	 * reference; it declares no features itself.
	 */
	private EClass layoutObjectEClass = null;

	private EClass methodBodyTemplateTypeEClass = null;

	private EClass staticBindInfoTypeEClass = null;

	/**
	 * The enumerations receive their literals, and the two data types below receive their Java
	 * instance classes, only in initializePackageContents.
	 */
	private EEnum dialogTypeKindEEnum = null;

	private EEnum targetKindTypeEEnum = null;

	private EEnum sourceKindTypeEEnum = null;

	private EEnum valRefFilterTypeEEnum = null;

	private EEnum dialogOverrideOptionEEnum = null;

	/**
	 * Data type whose instance class is EMF's ResourceLocator; it types TagEditType's transient
	 * resourceLocator attribute.
	 */
	private EDataType resourceLocatorTypeEDataType = null;

	/**
	 * Data type for IFormsPropertyDescriptor values; it types FieldType's transient
	 * propertyDescriptors attribute and is registered as not serializable.
	 */
	private EDataType iFormsPropertyDescriptorEDataType = null;

	/**
	 * Passes the namespace URI and the factory singleton up to EPackageImpl, which ties the
	 * factory to this package.
	 */
	private TageditPackageImpl() {
		super(eNS_URI, TageditFactory.eINSTANCE);
	}

	/**
	 * Static flag set by init() before the contents are built, so any later init() call takes the
	 * early return instead of building a second package.
	 */
	private static boolean isInited = false;

	public static TageditPackage init() {
		// Every call after the first returns whatever the global registry holds for eNS_URI; the
		// first call puts the finished package there at its end.
		if (isInited)
			return (TageditPackage) EPackage.Registry.INSTANCE
					.getEPackage(TageditPackage.eNS_URI);

		// Reuses a TageditPackageImpl already registered under the URI, so the registry and this
		// class agree on the instance. Anything else found there, such as a package descriptor,
		// leads to a new instance, which replaces that entry at the end.
		TageditPackageImpl theTageditPackage = (TageditPackageImpl) (EPackage.Registry.INSTANCE
				.get(eNS_URI) instanceof TageditPackageImpl ? EPackage.Registry.INSTANCE
				.get(eNS_URI)
				: new TageditPackageImpl());

		// The flag is set before building, so a nested call to init() made during initialization
		// returns early instead of recursing.
		isInited = true;

		// Touching the XML type package's singleton makes it initialize and register itself.
		// initializePackageContents later fetches that package from the registry by URI and uses
		// its String and Boolean types; this line makes sure the lookup finds it.
		XMLTypePackage.eINSTANCE.eClass();

		// Creation must come before initialization: the init step reads features back through the
		// getters, and those getters index into lists that creation fills.
		theTageditPackage.createPackageContents();

		theTageditPackage.initializePackageContents();

		// Freezing tells EMF the metamodel is complete. Classes and features are not meant to
		// change after this point.
		theTageditPackage.freeze();

		// Registration comes last, so a registry lookup by this URI only returns a package that is
		// fully built.
		EPackage.Registry.INSTANCE.put(TageditPackage.eNS_URI,
				theTageditPackage);
		return theTageditPackage;
	}

	public EClass getContextMenuType() {
		return contextMenuTypeEClass;
	}

	/**
	 * Feature getters return the element at a fixed index of the class's locally declared feature
	 * list. The index equals the position of the matching create call in createPackageContents;
	 * actionId is the first call after contextMenuTypeEClass is created, so it is at 0. If those
	 * calls are reordered without updating the indices, the casts fail or the getters return the
	 * wrong feature.
	 */
	public EAttribute getContextMenuType_ActionId() {
		return (EAttribute) contextMenuTypeEClass.getEStructuralFeatures().get(
				0);
	}

	public EAttribute getContextMenuType_SubmenuId() {
		return (EAttribute) contextMenuTypeEClass.getEStructuralFeatures().get(
				1);
	}

	public EAttribute getContextMenuType_ActionsUri() {
		return (EAttribute) contextMenuTypeEClass.getEStructuralFeatures().get(
				2);
	}

	/**
	 * Index 3 is the last context-menu feature, created after actionId, submenuId and actionsUri.
	 */
	public EAttribute getContextMenuType_NewTagFilter() {
		return (EAttribute) contextMenuTypeEClass.getEStructuralFeatures().get(
				3);
	}

	public EClass getDialogInfoType() {
		return dialogInfoTypeEClass;
	}

	/**
	 * DialogInfoType mixes references and an attribute in one list, so the cast type depends on
	 * position: 0 fieldGroup, 1 kind, 2 radioFieldGroup, 3 topLevelGroups.
	 */
	public EReference getDialogInfoType_FieldGroup() {
		return (EReference) dialogInfoTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getDialogInfoType_Kind() {
		return (EAttribute) dialogInfoTypeEClass.getEStructuralFeatures().get(1);
	}

	public EReference getDialogInfoType_RadioFieldGroup() {
		return (EReference) dialogInfoTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * topLevelGroups is initialized as volatile, derived and not containment. It names
	 * FieldGroupType objects held elsewhere and does not own them.
	 */
	public EReference getDialogInfoType_TopLevelGroups() {
		return (EReference) dialogInfoTypeEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * DisplayNameType has only two features, bundle at 0 and key at 1, both attributes.
	 */
	public EClass getDisplayNameType() {
		return displayNameTypeEClass;
	}

	public EAttribute getDisplayNameType_Bundle() {
		return (EAttribute) displayNameTypeEClass.getEStructuralFeatures()
				.get(0);
	}

	public EAttribute getDisplayNameType_Key() {
		return (EAttribute) displayNameTypeEClass.getEStructuralFeatures()
				.get(1);
	}

	public EClass getDocumentRoot() {
		return documentRootEClass;
	}

	/**
	 * The document root's list starts with mixed at 0 and the two namespace maps at 1 and 2. After
	 * them comes one feature per global element, ending with radioFieldGroup at 23.
	 */
	public EAttribute getDocumentRoot_Mixed() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(0);
	}

	public EReference getDocumentRoot_XMLNSPrefixMap() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(1);
	}

	public EReference getDocumentRoot_XSISchemaLocation() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Indices 3 to 23 follow the createPackageContents order. That order is alphabetical by
	 * feature name, except that radioFieldGroup comes last at 23 instead of between newTagFilter
	 * and renderingType.
	 */
	public EAttribute getDocumentRoot_ActionId() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getDocumentRoot_ActionsUri() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getDocumentRoot_AttrEditorClass() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(5);
	}

	public EReference getDocumentRoot_BindInfo() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(6);
	}

	public EReference getDocumentRoot_ContextMenu() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getDocumentRoot_CustomType() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getDocumentRoot_DefaultBundle() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getDocumentRoot_DefaultValue() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(10);
	}

	public EReference getDocumentRoot_DialogInfo() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(11);
	}

	public EReference getDocumentRoot_DisplayName() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(12);
	}

	public EReference getDocumentRoot_EditorParam() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(13);
	}

	public EReference getDocumentRoot_Field() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(14);
	}

	public EReference getDocumentRoot_FieldGroup() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(15);
	}

	public EAttribute getDocumentRoot_HelpId() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(16);
	}

	public EReference getDocumentRoot_InitialValue() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(17);
	}

	public EAttribute getDocumentRoot_NewTagFilter() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(18);
	}

	public EAttribute getDocumentRoot_RenderingType() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(19);
	}

	public EAttribute getDocumentRoot_SubmenuId() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(20);
	}

	public EReference getDocumentRoot_TagEdit() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(21);
	}

	public EAttribute getDocumentRoot_WrapInsert() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(22);
	}

	/**
	 * Index 23 is the last document-root feature. A new global element created after it in
	 * createPackageContents would take index 24.
	 */
	public EReference getDocumentRoot_RadioFieldGroup() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(23);
	}

	/**
	 * EditorParamType holds name at 0 and value at 1, both required attributes.
	 */
	public EClass getEditorParamType() {
		return editorParamTypeEClass;
	}

	public EAttribute getEditorParamType_Name() {
		return (EAttribute) editorParamTypeEClass.getEStructuralFeatures().get(
				0);
	}

	public EAttribute getEditorParamType_Value() {
		return (EAttribute) editorParamTypeEClass.getEStructuralFeatures().get(
				1);
	}

	/**
	 * FieldGroupType's getters cover indices 0 to 10, which are the features it declares itself;
	 * LayoutObject adds none, and RadioFieldGroupType inherits this whole set.
	 */
	public EClass getFieldGroupType() {
		return fieldGroupTypeEClass;
	}

	public EReference getFieldGroupType_Field() {
		return (EReference) fieldGroupTypeEClass.getEStructuralFeatures().get(0);
	}

	public EReference getFieldGroupType_FieldGroup() {
		return (EReference) fieldGroupTypeEClass.getEStructuralFeatures()
				.get(1);
	}

	public EReference getFieldGroupType_RadioFieldGroup() {
		return (EReference) fieldGroupTypeEClass.getEStructuralFeatures()
				.get(2);
	}

	public EAttribute getFieldGroupType_Borderless() {
		return (EAttribute) fieldGroupTypeEClass.getEStructuralFeatures()
				.get(3);
	}

	public EAttribute getFieldGroupType_Bundle() {
		return (EAttribute) fieldGroupTypeEClass.getEStructuralFeatures()
				.get(4);
	}

	public EAttribute getFieldGroupType_Custom() {
		return (EAttribute) fieldGroupTypeEClass.getEStructuralFeatures()
				.get(5);
	}

	public EAttribute getFieldGroupType_Key() {
		return (EAttribute) fieldGroupTypeEClass.getEStructuralFeatures()
				.get(6);
	}

	public EAttribute getFieldGroupType_Name() {
		return (EAttribute) fieldGroupTypeEClass.getEStructuralFeatures()
				.get(7);
	}

	public EReference getFieldGroupType_DisplayName() {
		return (EReference) fieldGroupTypeEClass.getEStructuralFeatures()
				.get(8);
	}

	public EReference getFieldGroupType_LayoutObjects() {
		return (EReference) fieldGroupTypeEClass.getEStructuralFeatures()
				.get(9);
	}

	/**
	 * Index 10, the last FieldGroupType feature, is created after the displayName and
	 * layoutObjects references.
	 */
	public EAttribute getFieldGroupType_ContentMutuallyExclusive() {
		return (EAttribute) fieldGroupTypeEClass.getEStructuralFeatures().get(
				10);
	}

	/**
	 * There are no RadioFieldGroupType feature getters because its class declares no features. Its
	 * instances are read through the FieldGroupType features, which it inherits.
	 */
	public EClass getRadioFieldGroupType() {
		return radioFieldGroupTypeEClass;
	}

	public EClass getFieldType() {
		return fieldTypeEClass;
	}

	/**
	 * FieldType's list holds twelve features, indices 0 to 11, mixing references and attributes in
	 * creation order.
	 */
	public EReference getFieldType_DisplayName() {
		return (EReference) fieldTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getFieldType_AttrEditorClass() {
		return (EAttribute) fieldTypeEClass.getEStructuralFeatures().get(1);
	}

	public EReference getFieldType_InitialValue() {
		return (EReference) fieldTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getFieldType_DefaultValue() {
		return (EAttribute) fieldTypeEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getFieldType_CustomType() {
		return (EAttribute) fieldTypeEClass.getEStructuralFeatures().get(4);
	}

	public EReference getFieldType_BindInfo() {
		return (EReference) fieldTypeEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getFieldType_RenderingType() {
		return (EAttribute) fieldTypeEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getFieldType_Custom() {
		return (EAttribute) fieldTypeEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getFieldType_Name() {
		return (EAttribute) fieldTypeEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * propertyDescriptors is typed by the IFormsPropertyDescriptor data type and is transient, so
	 * its runtime objects are not written to XML.
	 */
	public EAttribute getFieldType_PropertyDescriptors() {
		return (EAttribute) fieldTypeEClass.getEStructuralFeatures().get(9);
	}

	public EReference getFieldType_MethodBodyTemplate() {
		return (EReference) fieldTypeEClass.getEStructuralFeatures().get(10);
	}

	public EReference getFieldType_StaticBindInfo() {
		return (EReference) fieldTypeEClass.getEStructuralFeatures().get(11);
	}

	/**
	 * BindInfoType's five features are all attributes: three enum-typed ones at 0 to 2, then
	 * customDialogId and dialogOverrideOption.
	 */
	public EClass getBindInfoType() {
		return bindInfoTypeEClass;
	}

	public EAttribute getBindInfoType_TargetKind() {
		return (EAttribute) bindInfoTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getBindInfoType_SourceKind() {
		return (EAttribute) bindInfoTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * The Ecore feature valuRefFilter is annotated later with the XML attribute name
	 * valref-filter.
	 */
	public EAttribute getBindInfoType_ValuRefFilter() {
		return (EAttribute) bindInfoTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getBindInfoType_CustomDialogId() {
		return (EAttribute) bindInfoTypeEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getBindInfoType_DialogOverrideOption() {
		return (EAttribute) bindInfoTypeEClass.getEStructuralFeatures().get(4);
	}

	public EClass getInitialValueType() {
		return initialValueTypeEClass;
	}

	/**
	 * InitialValueType keeps its text content at index 0, with the bundle and key attributes after
	 * it.
	 */
	public EAttribute getInitialValueType_Mixed() {
		return (EAttribute) initialValueTypeEClass.getEStructuralFeatures()
				.get(0);
	}

	public EAttribute getInitialValueType_Bundle() {
		return (EAttribute) initialValueTypeEClass.getEStructuralFeatures()
				.get(1);
	}

	public EAttribute getInitialValueType_Key() {
		return (EAttribute) initialValueTypeEClass.getEStructuralFeatures()
				.get(2);
	}

	public EClass getTagEditType() {
		return tagEditTypeEClass;
	}

	/**
	 * TagEditType's features at 0 to 7 keep the createPackageContents order. resourceLocator, last
	 * at 7, is the only one that receives no XML name annotation.
	 */
	public EAttribute getTagEditType_EditorClass() {
		return (EAttribute) tagEditTypeEClass.getEStructuralFeatures().get(0);
	}

	public EReference getTagEditType_EditorParam() {
		return (EReference) tagEditTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getTagEditType_DefaultBundle() {
		return (EAttribute) tagEditTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getTagEditType_HelpId() {
		return (EAttribute) tagEditTypeEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getTagEditType_WrapInsert() {
		return (EAttribute) tagEditTypeEClass.getEStructuralFeatures().get(4);
	}

	public EReference getTagEditType_DialogInfo() {
		return (EReference) tagEditTypeEClass.getEStructuralFeatures().get(5);
	}

	public EReference getTagEditType_ContextMenu() {
		return (EReference) tagEditTypeEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getTagEditType_ResourceLocator() {
		return (EAttribute) tagEditTypeEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * LayoutObject has no feature getters because it declares no features.
	 */
	public EClass getLayoutObject() {
		return layoutObjectEClass;
	}

	public EClass getMethodBodyTemplateType() {
		return methodBodyTemplateTypeEClass;
	}

	/**
	 * The only MethodBodyTemplateType feature; it is initialized with bounds 1 to 1, so it is
	 * required.
	 */
	public EAttribute getMethodBodyTemplateType_Id() {
		return (EAttribute) methodBodyTemplateTypeEClass.getEStructuralFeatures()
				.get(0);
	}

	public EClass getStaticBindInfoType() {
		return staticBindInfoTypeEClass;
	}

	/**
	 * StaticBindInfoType repeats BindInfoType's last two attributes with the same types and
	 * default, but as its own class with its own list, so its indices start at 0.
	 */
	public EAttribute getStaticBindInfoType_CustomDialogId() {
		return (EAttribute) staticBindInfoTypeEClass.getEStructuralFeatures()
				.get(0);
	}

	public EAttribute getStaticBindInfoType_DialogOverrideOption() {
		return (EAttribute) staticBindInfoTypeEClass.getEStructuralFeatures()
				.get(1);
	}

	/**
	 * Enum and data-type getters return the handle fields directly; they are null until
	 * createPackageContents has run.
	 */
	public EEnum getDialogTypeKind() {
		return dialogTypeKindEEnum;
	}

	public EEnum getTargetKindType() {
		return targetKindTypeEEnum;
	}

	public EEnum getSourceKindType() {
		return sourceKindTypeEEnum;
	}

	public EEnum getValRefFilterType() {
		return valRefFilterTypeEEnum;
	}

	public EEnum getDialogOverrideOption() {
		return dialogOverrideOptionEEnum;
	}

	public EDataType getResourceLocatorType() {
		return resourceLocatorTypeEDataType;
	}

	public EDataType getIFormsPropertyDescriptor() {
		return iFormsPropertyDescriptorEDataType;
	}

	/**
	 * Casts the factory that the constructor passed up; EPackageImpl returns it from
	 * getEFactoryInstance.
	 */
	public TageditFactory getTageditFactory() {
		return (TageditFactory) getEFactoryInstance();
	}

	/**
	 * Guards createPackageContents, so a second call does not create a second set of classes and
	 * features.
	 */
	private boolean isCreated = false;

	/**
	 * Creates every classifier and its features as empty shells and stores each class, enum and
	 * data type in its handle field. Within one class, the order of the create calls fixes each
	 * feature's list index, which the getters rely on. For example, documentRootEClass gets mixed
	 * first, so getDocumentRoot_Mixed reads index 0, and radioFieldGroup last, so
	 * getDocumentRoot_RadioFieldGroup reads index 23.
	 */
	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		// Each integer passed to a create call is the ID constant from TageditPackage that EMF
		// stores on the new metaobject. Attribute versus reference is decided only by which create
		// method is called.
		contextMenuTypeEClass = createEClass(CONTEXT_MENU_TYPE);
		createEAttribute(contextMenuTypeEClass, CONTEXT_MENU_TYPE__ACTION_ID);
		createEAttribute(contextMenuTypeEClass, CONTEXT_MENU_TYPE__SUBMENU_ID);
		createEAttribute(contextMenuTypeEClass,
				CONTEXT_MENU_TYPE__ACTIONS_URI);
		createEAttribute(contextMenuTypeEClass,
				CONTEXT_MENU_TYPE__NEW_TAG_FILTER);

		dialogInfoTypeEClass = createEClass(DIALOG_INFO_TYPE);
		createEReference(dialogInfoTypeEClass,
				DIALOG_INFO_TYPE__FIELD_GROUP);
		createEAttribute(dialogInfoTypeEClass, DIALOG_INFO_TYPE__KIND);
		createEReference(dialogInfoTypeEClass,
				DIALOG_INFO_TYPE__RADIO_FIELD_GROUP);
		createEReference(dialogInfoTypeEClass,
				DIALOG_INFO_TYPE__TOP_LEVEL_GROUPS);

		displayNameTypeEClass = createEClass(DISPLAY_NAME_TYPE);
		createEAttribute(displayNameTypeEClass, DISPLAY_NAME_TYPE__BUNDLE);
		createEAttribute(displayNameTypeEClass, DISPLAY_NAME_TYPE__KEY);

		// DocumentRoot stands for the XML document as a whole: a mixed-content list, the
		// namespace-prefix and schema-location maps, then one feature per top-level element.
		documentRootEClass = createEClass(DOCUMENT_ROOT);
		createEAttribute(documentRootEClass, DOCUMENT_ROOT__MIXED);
		createEReference(documentRootEClass,
				DOCUMENT_ROOT__XMLNS_PREFIX_MAP);
		createEReference(documentRootEClass,
				DOCUMENT_ROOT__XSI_SCHEMA_LOCATION);
		createEAttribute(documentRootEClass, DOCUMENT_ROOT__ACTION_ID);
		createEAttribute(documentRootEClass, DOCUMENT_ROOT__ACTIONS_URI);
		createEAttribute(documentRootEClass,
				DOCUMENT_ROOT__ATTR_EDITOR_CLASS);
		createEReference(documentRootEClass, DOCUMENT_ROOT__BIND_INFO);
		createEReference(documentRootEClass, DOCUMENT_ROOT__CONTEXT_MENU);
		createEAttribute(documentRootEClass, DOCUMENT_ROOT__CUSTOM_TYPE);
		createEAttribute(documentRootEClass, DOCUMENT_ROOT__DEFAULT_BUNDLE);
		createEAttribute(documentRootEClass, DOCUMENT_ROOT__DEFAULT_VALUE);
		createEReference(documentRootEClass, DOCUMENT_ROOT__DIALOG_INFO);
		createEReference(documentRootEClass, DOCUMENT_ROOT__DISPLAY_NAME);
		createEReference(documentRootEClass, DOCUMENT_ROOT__EDITOR_PARAM);
		createEReference(documentRootEClass, DOCUMENT_ROOT__FIELD);
		createEReference(documentRootEClass, DOCUMENT_ROOT__FIELD_GROUP);
		createEAttribute(documentRootEClass, DOCUMENT_ROOT__HELP_ID);
		createEReference(documentRootEClass, DOCUMENT_ROOT__INITIAL_VALUE);
		createEAttribute(documentRootEClass, DOCUMENT_ROOT__NEW_TAG_FILTER);
		createEAttribute(documentRootEClass, DOCUMENT_ROOT__RENDERING_TYPE);
		createEAttribute(documentRootEClass, DOCUMENT_ROOT__SUBMENU_ID);
		createEReference(documentRootEClass, DOCUMENT_ROOT__TAG_EDIT);
		createEAttribute(documentRootEClass, DOCUMENT_ROOT__WRAP_INSERT);
		createEReference(documentRootEClass,
				DOCUMENT_ROOT__RADIO_FIELD_GROUP);

		editorParamTypeEClass = createEClass(EDITOR_PARAM_TYPE);
		createEAttribute(editorParamTypeEClass, EDITOR_PARAM_TYPE__NAME);
		createEAttribute(editorParamTypeEClass, EDITOR_PARAM_TYPE__VALUE);

		fieldGroupTypeEClass = createEClass(FIELD_GROUP_TYPE);
		createEReference(fieldGroupTypeEClass, FIELD_GROUP_TYPE__FIELD);
		createEReference(fieldGroupTypeEClass, FIELD_GROUP_TYPE__FIELD_GROUP);
		createEReference(fieldGroupTypeEClass,
				FIELD_GROUP_TYPE__RADIO_FIELD_GROUP);
		createEAttribute(fieldGroupTypeEClass, FIELD_GROUP_TYPE__BORDERLESS);
		createEAttribute(fieldGroupTypeEClass, FIELD_GROUP_TYPE__BUNDLE);
		createEAttribute(fieldGroupTypeEClass, FIELD_GROUP_TYPE__CUSTOM);
		createEAttribute(fieldGroupTypeEClass, FIELD_GROUP_TYPE__KEY);
		createEAttribute(fieldGroupTypeEClass, FIELD_GROUP_TYPE__NAME);
		createEReference(fieldGroupTypeEClass,
				FIELD_GROUP_TYPE__DISPLAY_NAME);
		createEReference(fieldGroupTypeEClass,
				FIELD_GROUP_TYPE__LAYOUT_OBJECTS);
		createEAttribute(fieldGroupTypeEClass,
				FIELD_GROUP_TYPE__CONTENT_MUTUALLY_EXCLUSIVE);

		// Created with no features; initializePackageContents makes it a subtype of
		// FieldGroupType.
		radioFieldGroupTypeEClass = createEClass(RADIO_FIELD_GROUP_TYPE);

		fieldTypeEClass = createEClass(FIELD_TYPE);
		createEReference(fieldTypeEClass, FIELD_TYPE__DISPLAY_NAME);
		createEAttribute(fieldTypeEClass, FIELD_TYPE__ATTR_EDITOR_CLASS);
		createEReference(fieldTypeEClass, FIELD_TYPE__INITIAL_VALUE);
		createEAttribute(fieldTypeEClass, FIELD_TYPE__DEFAULT_VALUE);
		createEAttribute(fieldTypeEClass, FIELD_TYPE__CUSTOM_TYPE);
		createEReference(fieldTypeEClass, FIELD_TYPE__BIND_INFO);
		createEAttribute(fieldTypeEClass, FIELD_TYPE__RENDERING_TYPE);
		createEAttribute(fieldTypeEClass, FIELD_TYPE__CUSTOM);
		createEAttribute(fieldTypeEClass, FIELD_TYPE__NAME);
		createEAttribute(fieldTypeEClass, FIELD_TYPE__PROPERTY_DESCRIPTORS);
		createEReference(fieldTypeEClass, FIELD_TYPE__METHOD_BODY_TEMPLATE);
		createEReference(fieldTypeEClass, FIELD_TYPE__STATIC_BIND_INFO);

		bindInfoTypeEClass = createEClass(BIND_INFO_TYPE);
		createEAttribute(bindInfoTypeEClass, BIND_INFO_TYPE__TARGET_KIND);
		createEAttribute(bindInfoTypeEClass, BIND_INFO_TYPE__SOURCE_KIND);
		createEAttribute(bindInfoTypeEClass, BIND_INFO_TYPE__VALU_REF_FILTER);
		createEAttribute(bindInfoTypeEClass, BIND_INFO_TYPE__CUSTOM_DIALOG_ID);
		createEAttribute(bindInfoTypeEClass,
				BIND_INFO_TYPE__DIALOG_OVERRIDE_OPTION);

		initialValueTypeEClass = createEClass(INITIAL_VALUE_TYPE);
		createEAttribute(initialValueTypeEClass, INITIAL_VALUE_TYPE__MIXED);
		createEAttribute(initialValueTypeEClass, INITIAL_VALUE_TYPE__BUNDLE);
		createEAttribute(initialValueTypeEClass, INITIAL_VALUE_TYPE__KEY);

		tagEditTypeEClass = createEClass(TAG_EDIT_TYPE);
		createEAttribute(tagEditTypeEClass, TAG_EDIT_TYPE__EDITOR_CLASS);
		createEReference(tagEditTypeEClass, TAG_EDIT_TYPE__EDITOR_PARAM);
		createEAttribute(tagEditTypeEClass, TAG_EDIT_TYPE__DEFAULT_BUNDLE);
		createEAttribute(tagEditTypeEClass, TAG_EDIT_TYPE__HELP_ID);
		createEAttribute(tagEditTypeEClass, TAG_EDIT_TYPE__WRAP_INSERT);
		createEReference(tagEditTypeEClass, TAG_EDIT_TYPE__DIALOG_INFO);
		createEReference(tagEditTypeEClass, TAG_EDIT_TYPE__CONTEXT_MENU);
		createEAttribute(tagEditTypeEClass, TAG_EDIT_TYPE__RESOURCE_LOCATOR);

		// LayoutObject has no features either. It exists as a shared supertype and as the target
		// type of layoutObjects.
		layoutObjectEClass = createEClass(LAYOUT_OBJECT);

		methodBodyTemplateTypeEClass = createEClass(METHOD_BODY_TEMPLATE_TYPE);
		createEAttribute(methodBodyTemplateTypeEClass,
				METHOD_BODY_TEMPLATE_TYPE__ID);

		staticBindInfoTypeEClass = createEClass(STATIC_BIND_INFO_TYPE);
		createEAttribute(staticBindInfoTypeEClass,
				STATIC_BIND_INFO_TYPE__CUSTOM_DIALOG_ID);
		createEAttribute(staticBindInfoTypeEClass,
				STATIC_BIND_INFO_TYPE__DIALOG_OVERRIDE_OPTION);

		// Enumerations and data types are created after every EClass; their literals and instance
		// classes are filled in during initialization.
		dialogTypeKindEEnum = createEEnum(DIALOG_TYPE_KIND);
		targetKindTypeEEnum = createEEnum(TARGET_KIND_TYPE);
		sourceKindTypeEEnum = createEEnum(SOURCE_KIND_TYPE);
		valRefFilterTypeEEnum = createEEnum(VAL_REF_FILTER_TYPE);
		dialogOverrideOptionEEnum = createEEnum(DIALOG_OVERRIDE_OPTION);
		resourceLocatorTypeEDataType = createEDataType(RESOURCE_LOCATOR_TYPE);
		iFormsPropertyDescriptorEDataType = createEDataType(IFORMS_PROPERTY_DESCRIPTOR);
	}

	/**
	 * A separate guard for initialization, so creation and initialization each run at most once
	 * even if called directly.
	 */
	private boolean isInitialized = false;

	/**
	 * Fills the shells made by createPackageContents: package name and namespace, supertypes, each
	 * class's Java interface, and for every feature its type, name, default, bounds and flags. It
	 * then adds enum literals, data types, the package resource and the XML annotations. It
	 * assumes createPackageContents ran first, because it reads the handle fields. In the
	 * initEAttribute and initEReference calls, an upper bound of -1 means unbounded and -2 means
	 * unspecified; the trailing booleans follow EMF's fixed parameter order, starting with
	 * transient, volatile and changeable.
	 */
	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// The XML type package is fetched from the registry, where init() has already made it
		// register, and supplies the String and Boolean types used by most attributes.
		XMLTypePackage theXMLTypePackage = (XMLTypePackage) EPackage.Registry.INSTANCE
				.getEPackage(XMLTypePackage.eNS_URI);

		// These supertypes let FieldGroupType and FieldType instances be held by a
		// LayoutObject-typed reference such as layoutObjects. They also give RadioFieldGroupType
		// every FieldGroupType feature, including the hasChildren operation.
		fieldGroupTypeEClass.getESuperTypes().add(getLayoutObject());
		radioFieldGroupTypeEClass.getESuperTypes().add(getFieldGroupType());
		fieldTypeEClass.getESuperTypes().add(getLayoutObject());

		// The last three initEClass arguments mark the class as concrete, not an interface, and
		// generated; every class in this method uses the same three values.
		initEClass(contextMenuTypeEClass, ContextMenuType.class,
				"ContextMenuType", false, false, true);
		// actionId, submenuId and actionsUri have a lower bound of 1, no upper bound and are
		// non-unique, so the same string may appear more than once in a list. newTagFilter is
		// optional, single-valued and unique.
		initEAttribute(getContextMenuType_ActionId(), theXMLTypePackage
				.getString(), "actionId", null, 1, -1, ContextMenuType.class,
				false, false, true, false, false, false, false, true);
		initEAttribute(getContextMenuType_SubmenuId(), theXMLTypePackage
				.getString(), "submenuId", null, 1, -1, ContextMenuType.class,
				false, false, true, false, false, false, false, true);
		initEAttribute(getContextMenuType_ActionsUri(), theXMLTypePackage
				.getString(), "actionsUri", null, 1, -1, ContextMenuType.class,
				false, false, true, false, false, false, false, true);
		initEAttribute(getContextMenuType_NewTagFilter(), theXMLTypePackage
				.getString(), "newTagFilter", null, 0, 1,
				ContextMenuType.class, false, false, true, false, false, true,
				false, true);

		initEClass(dialogInfoTypeEClass, DialogInfoType.class, "DialogInfoType",
				false, false, true);
		// fieldGroup and radioFieldGroup are unbounded containment lists, so a dialog info owns
		// the groups it lists, and removing the dialog info removes those groups with it.
		initEReference(getDialogInfoType_FieldGroup(), getFieldGroupType(),
				null, "fieldGroup", null, 0, -1, DialogInfoType.class, false,
				false, true, true, false, false, true, false, true);
		// kind is typed by this package's DialogTypeKind enumeration and gives no default literal.
		// EMF therefore uses the enum's first literal, INSERT_MODIFY, as its default.
		initEAttribute(getDialogInfoType_Kind(), this
				.getDialogTypeKind(), "kind", null, 0, 1,
				DialogInfoType.class, false, false, true, false, false, true,
				false, true);
		initEReference(getDialogInfoType_RadioFieldGroup(),
				getRadioFieldGroupType(), null, "radioFieldGroup", null, 0, -1,
				DialogInfoType.class, false, false, true, true, false, false,
				true, false, true);
		// topLevelGroups is volatile, derived, not containment and resolves proxies. EMF keeps no
		// stored value for it, so the implementation class must supply its contents; it also
		// receives no XML annotation.
		initEReference(getDialogInfoType_TopLevelGroups(), getFieldGroupType(),
				null, "topLevelGroups", null, 0, -1, DialogInfoType.class,
				false, true, true, false, true, false, true, true, true);

		initEClass(displayNameTypeEClass, DisplayNameType.class,
				"DisplayNameType", false, false, true);
		// DisplayNameType types its attributes with Ecore's EString, whereas most attributes here
		// use the XML String type; both have java.lang.String as their instance class.
		initEAttribute(getDisplayNameType_Bundle(), ecorePackage.getEString(),
				"bundle", null, 0, 1, DisplayNameType.class, false, false,
				true, false, false, true, false, true);
		initEAttribute(getDisplayNameType_Key(), ecorePackage.getEString(),
				"key", null, 0, 1, DisplayNameType.class, false, false, true,
				false, false, true, false, true);

		initEClass(documentRootEClass, DocumentRoot.class, "DocumentRoot",
				false, false, true);
		// mixed is an unbounded list of feature-map entries that records the document's content in
		// order. The element features below are transient, volatile and derived, so they keep no
		// storage of their own.
		initEAttribute(getDocumentRoot_Mixed(), ecorePackage
				.getEFeatureMapEntry(), "mixed", null, 0, -1, null, false,
				false, true, false, false, false, false, true);
		// Both maps are contained, transient lists of string-to-string entries. The annotations
		// below bind them to xmlns prefixes and xsi:schemaLocation.
		initEReference(getDocumentRoot_XMLNSPrefixMap(), ecorePackage
				.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0,
				-1, null, true, false, true, true, false, false, true, false,
				true);
		initEReference(getDocumentRoot_XSISchemaLocation(), ecorePackage
				.getEStringToStringMapEntry(), null, "xSISchemaLocation", null,
				0, -1, null, true, false, true, true, false, false, true,
				false, true);
		// Every global element attribute has upper bound -2, meaning unspecified, and is
		// transient, volatile, changeable and derived.
		initEAttribute(getDocumentRoot_ActionId(), theXMLTypePackage
				.getString(), "actionId", null, 0, -2, null, true, true, true,
				false, false, false, true, true);
		initEAttribute(getDocumentRoot_ActionsUri(), theXMLTypePackage
				.getString(), "actionsUri", null, 0, -2, null, true, true,
				true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_AttrEditorClass(), theXMLTypePackage
				.getString(), "attrEditorClass", null, 0, -2, null, true,
				true, true, false, false, false, true, true);
		// Typed as BindInfoType, like the other root references, which name a concrete class.
		initEReference(getDocumentRoot_BindInfo(), getBindInfoType(),
				null, "bindInfo", null, 0, -2, null, true, true, true, true,
				false, false, true, true, true);
		// Element references on the root share those flags and are also containment, so a value
		// set through one of them is owned by the document root.
		initEReference(getDocumentRoot_ContextMenu(), getContextMenuType(),
				null, "contextMenu", null, 0, -2, null, true, true, true,
				true, false, false, true, true, true);
		initEAttribute(getDocumentRoot_CustomType(), theXMLTypePackage
				.getString(), "customType", null, 0, -2, null, true, true,
				true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_DefaultBundle(), theXMLTypePackage
				.getString(), "defaultBundle", null, 0, -2, null, true, true,
				true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_DefaultValue(), theXMLTypePackage
				.getString(), "defaultValue", null, 0, -2, null, true, true,
				true, false, false, false, true, true);
		initEReference(getDocumentRoot_DialogInfo(), getDialogInfoType(), null,
				"dialogInfo", null, 0, -2, null, true, true, true, true,
				false, false, true, true, true);
		initEReference(getDocumentRoot_DisplayName(), getDisplayNameType(),
				null, "displayName", null, 0, -2, null, true, true, true, true,
				false, false, true, true, true);
		initEReference(getDocumentRoot_EditorParam(), getEditorParamType(),
				null, "editorParam", null, 0, -2, null, true, true, true, true,
				false, false, true, true, true);
		initEReference(getDocumentRoot_Field(), getFieldType(), null, "field",
				null, 0, -2, null, true, true, true, true, false, false, true,
				true, true);
		initEReference(getDocumentRoot_FieldGroup(), getFieldGroupType(), null,
				"fieldGroup", null, 0, -2, null, true, true, true, true, false,
				false, true, true, true);
		initEAttribute(getDocumentRoot_HelpId(), theXMLTypePackage.getString(),
				"helpId", null, 0, -2, null, true, true, true, false, false,
				false, true, true);
		initEReference(getDocumentRoot_InitialValue(), getInitialValueType(),
				null, "initialValue", null, 0, -2, null, true, true, true,
				true, false, false, true, true, true);
		initEAttribute(getDocumentRoot_NewTagFilter(), theXMLTypePackage
				.getString(), "newTagFilter", null, 0, -2, null, true, true,
				true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_RenderingType(), theXMLTypePackage
				.getString(), "renderingType", null, 0, -2, null, true, true,
				true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_SubmenuId(), theXMLTypePackage
				.getString(), "submenuId", null, 0, -2, null, true, true, true,
				false, false, false, true, true);
		initEReference(getDocumentRoot_TagEdit(), getTagEditType(), null,
				"tagEdit", null, 0, -2, null, true, true, true, true, false,
				false, true, true, true);
		initEAttribute(getDocumentRoot_WrapInsert(), theXMLTypePackage
				.getString(), "wrapInsert", null, 0, -2, null, true, true,
				true, false, false, false, true, true);
		initEReference(getDocumentRoot_RadioFieldGroup(),
				getRadioFieldGroupType(), null, "radioFieldGroup", null, 0, -2,
				null, true, true, true, true, false, false, true, true, true);

		initEClass(editorParamTypeEClass, EditorParamType.class,
				"EditorParamType", false, false, true);
		// name and value are both required, with bounds 1 to 1; the annotations later make them
		// XML attributes of an empty element.
		initEAttribute(getEditorParamType_Name(), theXMLTypePackage
				.getString(), "name", null, 1, 1, EditorParamType.class, false,
				false, true, false, false, true, false, true);
		initEAttribute(getEditorParamType_Value(), theXMLTypePackage
				.getString(), "value", null, 1, 1, EditorParamType.class,
				false, false, true, false, false, true, false, true);

		initEClass(fieldGroupTypeEClass, FieldGroupType.class,
				"FieldGroupType", false, false, true);
		// A field group can contain fields, nested field groups and radio field groups, so groups
		// form a tree. All three are unbounded containment lists.
		initEReference(getFieldGroupType_Field(), getFieldType(), null,
				"field", null, 0, -1, FieldGroupType.class, false, false, true,
				true, false, false, true, false, true);
		initEReference(getFieldGroupType_FieldGroup(), getFieldGroupType(),
				null, "fieldGroup", null, 0, -1, FieldGroupType.class, false,
				false, true, true, false, false, true, false, true);
		initEReference(getFieldGroupType_RadioFieldGroup(),
				getRadioFieldGroupType(), null, "radioFieldGroup", null, 0, -1,
				FieldGroupType.class, false, false, true, true, false, false,
				true, false, true);
		// borderless and custom default to the literal false, parsed through the XML Boolean type,
		// so an unset value reads as false.
		initEAttribute(getFieldGroupType_Borderless(), theXMLTypePackage
				.getBoolean(), "borderless", "false", 0, 1,
				FieldGroupType.class, false, false, true, false, false, true,
				false, true);
		initEAttribute(getFieldGroupType_Bundle(), theXMLTypePackage
				.getString(), "bundle", null, 0, 1, FieldGroupType.class,
				false, false, true, false, false, true, false, true);
		initEAttribute(getFieldGroupType_Custom(), theXMLTypePackage
				.getBoolean(), "custom", "false", 0, 1,
				FieldGroupType.class, false, false, true, false, false, true,
				false, true);
		initEAttribute(getFieldGroupType_Key(), theXMLTypePackage.getString(),
				"key", null, 0, 1, FieldGroupType.class, false, false, true,
				false, false, true, false, true);
		initEAttribute(getFieldGroupType_Name(), theXMLTypePackage
				.getString(), "name", null, 0, 1, FieldGroupType.class, false,
				false, true, false, false, true, false, true);
		initEReference(getFieldGroupType_DisplayName(), getDisplayNameType(),
				null, "displayName", null, 0, 1, FieldGroupType.class, false,
				false, true, true, false, false, true, false, true);
		// layoutObjects, like topLevelGroups, is volatile, derived and not containment, with no
		// XML annotation. Because it is typed by LayoutObject, it can hold fields, field groups
		// and radio field groups.
		initEReference(getFieldGroupType_LayoutObjects(), getLayoutObject(),
				null, "layoutObjects", null, 0, -1, FieldGroupType.class,
				false, true, true, false, true, false, true, true, true);
		// contentMutuallyExclusive is transient and not changeable. The model treats it as
		// read-only, never writes it to XML, and defaults it to false.
		initEAttribute(getFieldGroupType_ContentMutuallyExclusive(),
				theXMLTypePackage.getBoolean(), "contentMutuallyExclusive",
				"false", 0, 1, FieldGroupType.class, true, false, false, false,
				false, true, false, true);

		// Declares hasChildren as an operation returning an optional Boolean, at most one; its
		// body belongs to the implementation class, and RadioFieldGroupType inherits it.
		addEOperation(fieldGroupTypeEClass, theXMLTypePackage
				.getBoolean(), "hasChildren", 0, 1, true, true);

		// Only the class settings are given here; the features come from the FieldGroupType
		// supertype set above.
		initEClass(radioFieldGroupTypeEClass, RadioFieldGroupType.class,
				"RadioFieldGroupType", false, false, true);

		initEClass(fieldTypeEClass, FieldType.class, "FieldType", false, false,
				true);
		initEReference(getFieldType_DisplayName(), getDisplayNameType(), null,
				"displayName", null, 0, 1, FieldType.class, false, false, true,
				true, false, false, true, false, true);
		initEAttribute(getFieldType_AttrEditorClass(), theXMLTypePackage
				.getString(), "attrEditorClass", null, 0, 1, FieldType.class,
				false, false, true, false, false, true, false, true);
		initEReference(getFieldType_InitialValue(), getInitialValueType(),
				null, "initialValue", null, 0, 1, FieldType.class, false,
				false, true, true, false, false, true, false, true);
		initEAttribute(getFieldType_DefaultValue(), theXMLTypePackage
				.getString(), "defaultValue", null, 0, 1, FieldType.class,
				false, false, true, false, false, true, false, true);
		initEAttribute(getFieldType_CustomType(), theXMLTypePackage
				.getString(), "customType", null, 0, 1, FieldType.class, false,
				false, true, false, false, true, false, true);
		initEReference(getFieldType_BindInfo(), getBindInfoType(), null,
				"bindInfo", null, 0, 1, FieldType.class, false, false, true,
				true, false, false, true, false, true);
		initEAttribute(getFieldType_RenderingType(), theXMLTypePackage
				.getString(), "renderingType", null, 0, 1, FieldType.class,
				false, false, true, false, false, true, false, true);
		// Unlike FieldGroupType's custom, FieldType's custom has no default literal; the
		// annotations map both to the XML attribute is-custom.
		initEAttribute(getFieldType_Custom(), theXMLTypePackage.getBoolean(),
				"custom", null, 0, 1, FieldType.class, false, false, true,
				false, false, true, false, true);
		initEAttribute(getFieldType_Name(), theXMLTypePackage.getString(),
				"name", null, 0, 1, FieldType.class, false, false, true, false,
				false, true, false, true);
		// The IFormsPropertyDescriptor data type is not serializable, and this attribute is
		// transient and has no XML annotation, so it exists only at run time.
		initEAttribute(getFieldType_PropertyDescriptors(),
				this.getIFormsPropertyDescriptor(), "propertyDescriptors", null,
				0, 1, FieldType.class, true, false, true, false, false, true,
				false, true);
		initEReference(getFieldType_MethodBodyTemplate(),
				getMethodBodyTemplateType(), null, "methodBodyTemplate", null,
				0, 1, FieldType.class, false, false, true, true, false, false,
				true, false, true);
		initEReference(getFieldType_StaticBindInfo(), getStaticBindInfoType(),
				null, "staticBindInfo", null, 0, 1, FieldType.class, false,
				false, true, true, false, false, true, false, true);

		initEClass(bindInfoTypeEClass, BindInfoType.class, "BindInfoType",
				false, false, true);
		initEAttribute(getBindInfoType_TargetKind(), this
				.getTargetKindType(), "targetKind", null, 0, 1,
				BindInfoType.class, false, false, true, false, false, true,
				false, true);
		initEAttribute(getBindInfoType_SourceKind(), this
				.getSourceKindType(), "sourceKind", null, 0, 1,
				BindInfoType.class, false, false, true, false, false, true,
				false, true);
		initEAttribute(getBindInfoType_ValuRefFilter(), this
				.getValRefFilterType(), "valuRefFilter", null, 0, 1,
				BindInfoType.class, false, false, true, false, false, true,
				false, true);
		initEAttribute(getBindInfoType_CustomDialogId(), ecorePackage
				.getEString(), "customDialogId", null, 0, 1, BindInfoType.class,
				false, false, true, false, false, true, false, true);
		// The default literal default is converted through the DialogOverrideOption enumeration,
		// so it has to name one of its literals. The same default is used in StaticBindInfoType.
		initEAttribute(getBindInfoType_DialogOverrideOption(), this
				.getDialogOverrideOption(), "dialogOverrideOption", "default",
				0, 1, BindInfoType.class, false, false, true, false, false,
				true, false, true);

		initEClass(initialValueTypeEClass, InitialValueType.class,
				"InitialValueType", false, false, true);
		// Here mixed is a single String, not a feature map. Its annotation maps it to the
		// element's simple text content, with bundle and key as attributes beside it.
		initEAttribute(getInitialValueType_Mixed(), theXMLTypePackage
				.getString(), "mixed", null, 0, 1, InitialValueType.class,
				false, false, true, false, false, false, false, true);
		initEAttribute(getInitialValueType_Bundle(), theXMLTypePackage
				.getString(), "bundle", null, 0, 1, InitialValueType.class,
				false, false, true, false, false, true, false, true);
		initEAttribute(getInitialValueType_Key(), theXMLTypePackage
				.getString(), "key", null, 0, 1, InitialValueType.class, false,
				false, true, false, false, true, false, true);

		initEClass(tagEditTypeEClass, TagEditType.class, "TagEditType", false,
				false, true);
		initEAttribute(getTagEditType_EditorClass(), theXMLTypePackage
				.getString(), "editorClass", null, 0, 1, TagEditType.class,
				false, false, true, false, false, true, false, true);
		initEReference(getTagEditType_EditorParam(), getEditorParamType(),
				null, "editorParam", null, 0, -1, TagEditType.class, false,
				false, true, true, false, false, true, false, true);
		initEAttribute(getTagEditType_DefaultBundle(), theXMLTypePackage
				.getString(), "defaultBundle", null, 0, 1, TagEditType.class,
				false, false, true, false, false, true, false, true);
		initEAttribute(getTagEditType_HelpId(), theXMLTypePackage.getString(),
				"helpId", null, 0, 1, TagEditType.class, false, false, true,
				false, false, true, false, true);
		initEAttribute(getTagEditType_WrapInsert(), theXMLTypePackage
				.getString(), "wrapInsert", null, 0, 1, TagEditType.class,
				false, false, true, false, false, true, false, true);
		// dialogInfo has a lower bound of 1, so EMF validation expects at least one dialog-info
		// element per tag edit; contextMenu and editorParam may be empty.
		initEReference(getTagEditType_DialogInfo(), getDialogInfoType(), null,
				"dialogInfo", null, 1, -1, TagEditType.class, false, false,
				true, true, false, false, true, false, true);
		initEReference(getTagEditType_ContextMenu(), getContextMenuType(),
				null, "contextMenu", null, 0, -1, TagEditType.class, false,
				false, true, true, false, false, true, false, true);
		// resourceLocator is transient and derived, typed by ResourceLocatorType, and has no XML
		// annotation, so it only carries a runtime object and is not written to XML.
		initEAttribute(getTagEditType_ResourceLocator(),
				this.getResourceLocatorType(), "resourceLocator", null, 0, 1,
				TagEditType.class, true, false, true, false, false, true, true,
				true);

		// Registered as a concrete class even though it declares no features; its Java class is
		// the LayoutObject interface.
		initEClass(layoutObjectEClass, LayoutObject.class, "LayoutObject",
				false, false, true);

		initEClass(methodBodyTemplateTypeEClass, MethodBodyTemplateType.class,
				"MethodBodyTemplateType", false, false, true);
		// id is typed with Ecore's EString and required, with bounds 1 to 1.
		initEAttribute(getMethodBodyTemplateType_Id(), ecorePackage
				.getEString(), "id", null, 1, 1, MethodBodyTemplateType.class,
				false, false, true, false, false, true, false, true);

		initEClass(staticBindInfoTypeEClass, StaticBindInfoType.class,
				"StaticBindInfoType", false, false, true);
		initEAttribute(getStaticBindInfoType_CustomDialogId(), ecorePackage
				.getEString(), "customDialogId", null, 0, 1,
				StaticBindInfoType.class, false, false, true, false, false,
				true, false, true);
		initEAttribute(getStaticBindInfoType_DialogOverrideOption(), this
				.getDialogOverrideOption(), "dialogOverrideOption", "default",
				0, 1, StaticBindInfoType.class, false, false, true, false,
				false, true, false, true);

		// Literals are added in list order. The first literal added to each enum is the default
		// for any enum attribute without a default literal: INSERT_MODIFY for DialogInfoType.kind
		// and ATTRIBUTE for BindInfoType.targetKind.
		initEEnum(dialogTypeKindEEnum, DialogTypeKind.class,
				"DialogTypeKind");
		addEEnumLiteral(dialogTypeKindEEnum,
				DialogTypeKind.INSERT_MODIFY);
		addEEnumLiteral(dialogTypeKindEEnum, DialogTypeKind.INSERT);
		addEEnumLiteral(dialogTypeKindEEnum, DialogTypeKind.MODIFY);

		initEEnum(targetKindTypeEEnum, TargetKindType.class, "TargetKindType");
		addEEnumLiteral(targetKindTypeEEnum,
				TargetKindType.ATTRIBUTE);
		addEEnumLiteral(targetKindTypeEEnum, TargetKindType.BODY);

		initEEnum(sourceKindTypeEEnum, SourceKindType.class, "SourceKindType");
		addEEnumLiteral(sourceKindTypeEEnum, SourceKindType.ANY);
		addEEnumLiteral(sourceKindTypeEEnum, SourceKindType.VALREF);
		addEEnumLiteral(sourceKindTypeEEnum, SourceKindType.RESOURCE);

		// ValRefFilterType has six literals, from STRING to ENUMERABLE. Since valuRefFilter gives
		// no default literal, STRING is its effective default.
		initEEnum(valRefFilterTypeEEnum, ValRefFilterType.class,
				"ValRefFilterType");
		addEEnumLiteral(valRefFilterTypeEEnum, ValRefFilterType.STRING);
		addEEnumLiteral(valRefFilterTypeEEnum, ValRefFilterType.NUMERIC);
		addEEnumLiteral(valRefFilterTypeEEnum,
				ValRefFilterType.STRING_NUMERIC);
		addEEnumLiteral(valRefFilterTypeEEnum, ValRefFilterType.DATE);
		addEEnumLiteral(valRefFilterTypeEEnum, ValRefFilterType.BOOLEAN);
		addEEnumLiteral(valRefFilterTypeEEnum,
				ValRefFilterType.ENUMERABLE);

		initEEnum(dialogOverrideOptionEEnum, DialogOverrideOption.class,
				"DialogOverrideOption");
		addEEnumLiteral(dialogOverrideOptionEEnum,
				DialogOverrideOption.DEFAULT);
		addEEnumLiteral(dialogOverrideOptionEEnum,
				DialogOverrideOption.OVERRIDE);
		addEEnumLiteral(dialogOverrideOptionEEnum,
				DialogOverrideOption.SUPPRESS);

		// ResourceLocatorType is flagged serializable and IFormsPropertyDescriptor is not. The
		// attributes that use them are transient, so neither is written to XML.
		initEDataType(resourceLocatorTypeEDataType, ResourceLocator.class,
				"ResourceLocatorType", true, false);

		initEDataType(iFormsPropertyDescriptorEDataType,
				IFormsPropertyDescriptor.class, "IFormsPropertyDescriptor",
				false, false);

		// Creates a resource for the namespace URI and places the package in it, so the
		// classifiers can be referred to by URI.
		createResource(eNS_URI);

		// Annotations are attached last because they are added through the feature getters and the
		// package itself, which must already be set up.
		createExtendedMetaDataAnnotations();
	}

	/**
	 * Attaches ExtendedMetaData annotations that EMF's XML loading and saving use to map Ecore
	 * names to XML names. Each string array is read as key and value pairs. kind says whether a
	 * feature is an element, an attribute, a wildcard or simple content. name gives the XML name,
	 * and ##targetNamespace puts the item in the package's own namespace. Class entries give the
	 * XML type name and its content kind.
	 */
	protected void createExtendedMetaDataAnnotations() {
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";
		// On the package itself, qualified set to false marks its XML names as not
		// namespace-qualified.
		addAnnotation(this, source, new String[] { "qualified", "false" });
		// elementOnly means the type holds child elements and no text. All four context-menu
		// features are elements, so each value of a list such as actionId is written as its own
		// action-id element.
		addAnnotation(contextMenuTypeEClass, source, new String[] { "name",
				"context-menu_._type", "kind", "elementOnly" });
		addAnnotation(getContextMenuType_ActionId(), source, new String[] {
				"kind", "element", "name", "action-id", "namespace",
				"##targetNamespace" });
		addAnnotation(getContextMenuType_SubmenuId(), source, new String[] {
				"kind", "element", "name", "submenu-id", "namespace",
				"##targetNamespace" });
		addAnnotation(getContextMenuType_ActionsUri(), source, new String[] {
				"kind", "element", "name", "actions-uri", "namespace",
				"##targetNamespace" });
		addAnnotation(getContextMenuType_NewTagFilter(), source, new String[] {
				"kind", "element", "name", "new-tag-filter", "namespace",
				"##targetNamespace" });
		addAnnotation(dialogInfoTypeEClass, source, new String[] { "name",
				"dialog-info_._type", "kind", "elementOnly" });
		addAnnotation(getDialogInfoType_FieldGroup(), source, new String[] {
				"kind", "element", "name", "field-group", "namespace",
				"##targetNamespace" });
		// kind is an XML attribute, while both group lists are elements; topLevelGroups receives
		// no entry.
		addAnnotation(getDialogInfoType_Kind(), source, new String[] { "kind",
				"attribute", "name", "kind", "namespace", "##targetNamespace" });
		addAnnotation(getDialogInfoType_RadioFieldGroup(), source,
				new String[] { "kind", "element", "name", "radio-field-group",
						"namespace", "##targetNamespace" });
		// empty content kind: a display-name element carries only its bundle and key attributes
		// and no child content.
		addAnnotation(displayNameTypeEClass, source, new String[] { "name",
				"display-name_._type", "kind", "empty" });
		addAnnotation(getDisplayNameType_Bundle(), source, new String[] {
				"kind", "attribute", "name", "bundle", "namespace",
				"##targetNamespace" });
		addAnnotation(getDisplayNameType_Key(), source, new String[] { "kind",
				"attribute", "name", "key", "namespace", "##targetNamespace" });
		// The document root is marked mixed, and its mixed feature is an element wildcard, so the
		// root can hold any of the global elements mapped after it.
		addAnnotation(documentRootEClass, source, new String[] { "name", "",
				"kind", "mixed" });
		addAnnotation(getDocumentRoot_Mixed(), source, new String[] { "kind",
				"elementWildcard", "name", ":mixed" });
		addAnnotation(getDocumentRoot_XMLNSPrefixMap(), source, new String[] {
				"kind", "attribute", "name", "xmlns:prefix" });
		addAnnotation(getDocumentRoot_XSISchemaLocation(), source,
				new String[] { "kind", "attribute", "name", "xsi:schemaLocation" });
		// Each document-root feature maps to a global element with the same hyphenated name that
		// the typed classes use for their child elements, for example action-id.
		addAnnotation(getDocumentRoot_ActionId(), source, new String[] {
				"kind", "element", "name", "action-id", "namespace",
				"##targetNamespace" });
		addAnnotation(getDocumentRoot_ActionsUri(), source, new String[] {
				"kind", "element", "name", "actions-uri", "namespace",
				"##targetNamespace" });
		addAnnotation(getDocumentRoot_AttrEditorClass(), source, new String[] {
				"kind", "element", "name", "attr-editor-class", "namespace",
				"##targetNamespace" });
		addAnnotation(getDocumentRoot_BindInfo(), source, new String[] {
				"kind", "element", "name", "bind-info", "namespace",
				"##targetNamespace" });
		addAnnotation(getDocumentRoot_ContextMenu(), source, new String[] {
				"kind", "element", "name", "context-menu", "namespace",
				"##targetNamespace" });
		addAnnotation(getDocumentRoot_CustomType(), source, new String[] {
				"kind", "element", "name", "custom-type", "namespace",
				"##targetNamespace" });
		addAnnotation(getDocumentRoot_DefaultBundle(), source, new String[] {
				"kind", "element", "name", "default-bundle", "namespace",
				"##targetNamespace" });
		addAnnotation(getDocumentRoot_DefaultValue(), source, new String[] {
				"kind", "element", "name", "default-value", "namespace",
				"##targetNamespace" });
		addAnnotation(getDocumentRoot_DialogInfo(), source, new String[] {
				"kind", "element", "name", "dialog-info", "namespace",
				"##targetNamespace" });
		addAnnotation(getDocumentRoot_DisplayName(), source, new String[] {
				"kind", "element", "name", "display-name", "namespace",
				"##targetNamespace" });
		addAnnotation(getDocumentRoot_EditorParam(), source, new String[] {
				"kind", "element", "name", "editor-param", "namespace",
				"##targetNamespace" });
		addAnnotation(getDocumentRoot_Field(), source, new String[] { "kind",
				"element", "name", "field", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_FieldGroup(), source, new String[] {
				"kind", "element", "name", "field-group", "namespace",
				"##targetNamespace" });
		addAnnotation(getDocumentRoot_HelpId(), source, new String[] { "kind",
				"element", "name", "help-id", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_InitialValue(), source, new String[] {
				"kind", "element", "name", "initial-value", "namespace",
				"##targetNamespace" });
		addAnnotation(getDocumentRoot_NewTagFilter(), source, new String[] {
				"kind", "element", "name", "new-tag-filter", "namespace",
				"##targetNamespace" });
		addAnnotation(getDocumentRoot_RenderingType(), source, new String[] {
				"kind", "element", "name", "rendering-type", "namespace",
				"##targetNamespace" });
		addAnnotation(getDocumentRoot_SubmenuId(), source, new String[] {
				"kind", "element", "name", "submenu-id", "namespace",
				"##targetNamespace" });
		addAnnotation(getDocumentRoot_TagEdit(), source, new String[] { "kind",
				"element", "name", "tag-edit", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_WrapInsert(), source, new String[] {
				"kind", "element", "name", "wrap-insert", "namespace",
				"##targetNamespace" });
		addAnnotation(getDocumentRoot_RadioFieldGroup(), source, new String[] {
				"kind", "element", "name", "radio-field-group", "namespace",
				"##targetNamespace" });
		addAnnotation(editorParamTypeEClass, source, new String[] { "name",
				"editor-param_._type", "kind", "empty" });
		addAnnotation(getEditorParamType_Name(), source, new String[] { "kind",
				"attribute", "name", "name", "namespace", "##targetNamespace" });
		addAnnotation(getEditorParamType_Value(), source, new String[] {
				"kind", "attribute", "name", "value", "namespace",
				"##targetNamespace" });
		// Nine of FieldGroupType's eleven features receive entries; layoutObjects and
		// contentMutuallyExclusive have none.
		addAnnotation(fieldGroupTypeEClass, source, new String[] { "name",
				"field-group_._type", "kind", "elementOnly" });
		addAnnotation(getFieldGroupType_Field(), source, new String[] {
				"kind", "element", "name", "field", "namespace",
				"##targetNamespace" });
		addAnnotation(getFieldGroupType_FieldGroup(), source, new String[] {
				"kind", "element", "name", "field-group", "namespace",
				"##targetNamespace" });
		addAnnotation(getFieldGroupType_RadioFieldGroup(), source,
				new String[] { "kind", "element", "name", "radio-field-group",
						"namespace", "##targetNamespace" });
		addAnnotation(getFieldGroupType_Borderless(), source, new String[] {
				"kind", "attribute", "name", "borderless", "namespace",
				"##targetNamespace" });
		addAnnotation(getFieldGroupType_Bundle(), source, new String[] {
				"kind", "attribute", "name", "bundle", "namespace",
				"##targetNamespace" });
		// The Ecore name custom is written as the XML attribute is-custom, so documents must use
		// is-custom and not custom; FieldType does the same below.
		addAnnotation(getFieldGroupType_Custom(), source, new String[] {
				"kind", "attribute", "name", "is-custom", "namespace",
				"##targetNamespace" });
		addAnnotation(getFieldGroupType_Key(), source, new String[] { "kind",
				"attribute", "name", "key", "namespace", "##targetNamespace" });
		addAnnotation(getFieldGroupType_Name(), source, new String[] { "kind",
				"attribute", "name", "name", "namespace", "##targetNamespace" });
		addAnnotation(getFieldGroupType_DisplayName(), source, new String[] {
				"kind", "element", "name", "display-name", "namespace",
				"##targetNamespace" });
		// RadioFieldGroupType receives its own XML type name but no feature entries, since its
		// features belong to FieldGroupType.
		addAnnotation(radioFieldGroupTypeEClass, source, new String[] { "name",
				"radio-field-group_._type", "kind", "elementOnly" });
		// Eleven of FieldType's twelve features receive entries; propertyDescriptors has none.
		addAnnotation(fieldTypeEClass, source, new String[] { "name",
				"field_._type", "kind", "elementOnly" });
		addAnnotation(getFieldType_DisplayName(), source, new String[] {
				"kind", "element", "name", "display-name", "namespace",
				"##targetNamespace" });
		addAnnotation(getFieldType_AttrEditorClass(), source, new String[] {
				"kind", "element", "name", "attr-editor-class", "namespace",
				"##targetNamespace" });
		addAnnotation(getFieldType_InitialValue(), source, new String[] {
				"kind", "element", "name", "initial-value", "namespace",
				"##targetNamespace" });
		addAnnotation(getFieldType_DefaultValue(), source, new String[] {
				"kind", "element", "name", "default-value", "namespace",
				"##targetNamespace" });
		addAnnotation(getFieldType_CustomType(), source, new String[] { "kind",
				"element", "name", "custom-type", "namespace",
				"##targetNamespace" });
		addAnnotation(getFieldType_BindInfo(), source, new String[] { "kind",
				"element", "name", "bind-info", "namespace", "##targetNamespace" });
		addAnnotation(getFieldType_RenderingType(), source, new String[] {
				"kind", "element", "name", "rendering-type", "namespace",
				"##targetNamespace" });
		addAnnotation(getFieldType_Custom(), source, new String[] { "kind",
				"attribute", "name", "is-custom", "namespace",
				"##targetNamespace" });
		addAnnotation(getFieldType_Name(), source, new String[] { "kind",
				"attribute", "name", "name", "namespace", "##targetNamespace" });
		addAnnotation(getFieldType_MethodBodyTemplate(), source, new String[] {
				"kind", "element", "name", "method-body-template", "namespace",
				"##targetNamespace" });
		addAnnotation(getFieldType_StaticBindInfo(), source, new String[] {
				"kind", "element", "name", "static-bind-info", "namespace",
				"##targetNamespace" });
		// bind-info is an empty-content type whose five features are all XML attributes.
		addAnnotation(bindInfoTypeEClass, source, new String[] { "name",
				"bind-info_._type", "kind", "empty" });
		addAnnotation(getBindInfoType_TargetKind(), source, new String[] {
				"kind", "attribute", "name", "target-kind", "namespace",
				"##targetNamespace" });
		addAnnotation(getBindInfoType_SourceKind(), source, new String[] {
				"kind", "attribute", "name", "source-kind", "namespace",
				"##targetNamespace" });
		addAnnotation(getBindInfoType_ValuRefFilter(), source, new String[] {
				"kind", "attribute", "name", "valref-filter", "namespace",
				"##targetNamespace" });
		addAnnotation(getBindInfoType_CustomDialogId(), source, new String[] {
				"kind", "attribute", "name", "custom-dialog-id", "namespace",
				"##targetNamespace" });
		addAnnotation(getBindInfoType_DialogOverrideOption(), source,
				new String[] { "kind", "attribute", "name",
						"dialog-override-option", "namespace",
						"##targetNamespace" });
		// simple content kind: together with the simple mapping of mixed below, the string is kept
		// as the element's text, next to the bundle and key attributes.
		addAnnotation(initialValueTypeEClass, source, new String[] { "name",
				"initial-value_._type", "kind", "simple" });
		addAnnotation(getInitialValueType_Mixed(), source, new String[] {
				"kind", "simple", "name", ":0" });
		addAnnotation(getInitialValueType_Bundle(), source, new String[] {
				"kind", "attribute", "name", "bundle", "namespace",
				"##targetNamespace" });
		addAnnotation(getInitialValueType_Key(), source, new String[] { "kind",
				"attribute", "name", "key", "namespace", "##targetNamespace" });
		// Seven of TagEditType's eight features are mapped; resourceLocator is not.
		addAnnotation(tagEditTypeEClass, source, new String[] { "name",
				"tag-edit_._type", "kind", "elementOnly" });
		addAnnotation(getTagEditType_EditorClass(), source, new String[] {
				"kind", "element", "name", "editor-class", "namespace",
				"##targetNamespace" });
		addAnnotation(getTagEditType_EditorParam(), source, new String[] {
				"kind", "element", "name", "editor-param", "namespace",
				"##targetNamespace" });
		addAnnotation(getTagEditType_DefaultBundle(), source, new String[] {
				"kind", "element", "name", "default-bundle", "namespace",
				"##targetNamespace" });
		addAnnotation(getTagEditType_HelpId(), source, new String[] { "kind",
				"element", "name", "help-id", "namespace", "##targetNamespace" });
		addAnnotation(getTagEditType_WrapInsert(), source, new String[] {
				"kind", "element", "name", "wrap-insert", "namespace",
				"##targetNamespace" });
		addAnnotation(getTagEditType_DialogInfo(), source, new String[] {
				"kind", "element", "name", "dialog-info", "namespace",
				"##targetNamespace" });
		addAnnotation(getTagEditType_ContextMenu(), source, new String[] {
				"kind", "element", "name", "context-menu", "namespace",
				"##targetNamespace" });
		// Marked elementOnly even though its only feature is the id attribute.
		addAnnotation(methodBodyTemplateTypeEClass, source, new String[] {
				"name", "method-body-template_._type", "kind", "elementOnly" });
		addAnnotation(getMethodBodyTemplateType_Id(), source, new String[] {
				"kind", "attribute", "name", "id", "namespace",
				"##targetNamespace" });
		// static-bind-info is an empty-content type carrying only its two attributes, matching
		// bind-info's last two.
		addAnnotation(staticBindInfoTypeEClass, source, new String[] { "name",
				"static-bind-info_._type", "kind", "empty" });
		addAnnotation(getStaticBindInfoType_CustomDialogId(), source,
				new String[] { "kind", "attribute", "name",
						"custom-dialog-id", "namespace", "##targetNamespace" });
		addAnnotation(getStaticBindInfoType_DialogOverrideOption(), source,
				new String[] { "kind", "attribute", "name",
						"dialog-override-option", "namespace",
						"##targetNamespace" });
	}

}
