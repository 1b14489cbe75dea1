/*
 * Creates the objects and enumerator values of the tagedit model for EMF. The static init first
 * asks the global EPackage registry for a factory already registered under the model's namespace
 * URI, and builds a new instance only if that lookup fails or finds nothing. create maps an EClass
 * to one of fourteen per-class methods by its classifier ID, and each of those returns a new Impl
 * object. createFromString and convertToString map the six data types the same way: enumerators
 * are parsed by literal and written back with toString, and the ResourceLocator type uses
 * EFactoryImpl's default conversion.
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

import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class TageditFactoryImpl extends EFactoryImpl implements TageditFactory {
    /**
     * Creates the default factory implementation.
     */
    public static TageditFactory init() {
        // The lookup and the cast sit inside the try, so a registry failure, or a registered
        // factory that is not a TageditFactory, ends in the catch instead of escaping from init.
        try {
            // The key is the model's namespace URI string. A package that has already registered
            // its factory under that URI gets the same instance back, so every caller shares one
            // factory.
            TageditFactory theTageditFactory = (TageditFactory)EPackage.Registry.INSTANCE.getEFactory("file:/C:/cam/downloads/trang/trang-20030619/tagedit.xsd"); 
            // A null result means nothing is registered under the URI yet, so control falls
            // through to the fallback below.
            if (theTageditFactory != null) {
                return theTageditFactory;
            }
        }
        catch (Exception exception) {
            // The exception is only logged and not rethrown, so init still returns a usable
            // factory even when the registry lookup fails.
            EcorePlugin.INSTANCE.log(exception);
        }
        // Reached on a null lookup or after a logged exception. The new factory is not added to
        // the registry here, so a later init call does the lookup again.
        return new TageditFactoryImpl();
    }

    /**
     * Creates an instance of the factory.
     */
    public TageditFactoryImpl() {
        // There are no fields here; all factory state, including the owning package, lives in
        // EFactoryImpl.
        super();
    }

    /**
     * Builds a model object from its classifier ID.
     */
    public EObject create(EClass eClass) {
        // Only the numeric classifier ID is compared, not the package, so callers must pass an
        // EClass of the tagedit package. Each case returns a new, uncontained object that the
        // caller must attach to a model itself.
        switch (eClass.getClassifierID()) {
        case TageditPackage.CONTEXT_MENU_TYPE: return createContextMenuType();
        case TageditPackage.DIALOG_INFO_TYPE: return createDialogInfoType();
        case TageditPackage.DISPLAY_NAME_TYPE: return createDisplayNameType();
        case TageditPackage.DOCUMENT_ROOT: return createDocumentRoot();
        case TageditPackage.EDITOR_PARAM_TYPE: return createEditorParamType();
        case TageditPackage.FIELD_GROUP_TYPE: return createFieldGroupType();
        case TageditPackage.RADIO_FIELD_GROUP_TYPE: return createRadioFieldGroupType();
        case TageditPackage.FIELD_TYPE: return createFieldType();
        case TageditPackage.BIND_INFO_TYPE: return createBindInfoType();
        case TageditPackage.INITIAL_VALUE_TYPE: return createInitialValueType();
        case TageditPackage.TAG_EDIT_TYPE: return createTagEditType();
        case TageditPackage.LAYOUT_OBJECT: return createLayoutObject();
        case TageditPackage.METHOD_BODY_TEMPLATE_TYPE: return createMethodBodyTemplateType();
        case TageditPackage.STATIC_BIND_INFO_TYPE: return createStaticBindInfoType();
        // Data types and unknown classes end here, since only concrete classes can be instantiated.
        default:
            // For example, passing an abstract class or a data type ends here with its name in the
            // message, such as "The class 'X' is not a valid classifier".
            throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
        }
    }

    /**
     * Parses a literal for a data type by classifier ID; the cases are the data types, so class
     * IDs never match here.
     */
    public Object createFromString(EDataType eDataType, String initialValue) {
        // Covers the five enumerator types and the ResourceLocator type. Any other data type ID,
        // including a class ID, reaches the exception below.
        switch (eDataType.getClassifierID()) {
        case TageditPackage.DIALOG_TYPE_KIND:
            return createDialogTypeKindFromString(eDataType, initialValue);
        case TageditPackage.TARGET_KIND_TYPE:
            return createTargetKindTypeFromString(eDataType, initialValue);
        case TageditPackage.SOURCE_KIND_TYPE:
            return createSourceKindTypeFromString(eDataType, initialValue);
        case TageditPackage.VAL_REF_FILTER_TYPE:
            return createValRefFilterTypeFromString(eDataType, initialValue);
        case TageditPackage.DIALOG_OVERRIDE_OPTION:
            return createDialogOverrideOptionFromString(eDataType, initialValue);
        case TageditPackage.RESOURCE_LOCATOR_TYPE:
            return createResourceLocatorTypeFromString(eDataType, initialValue);
        default:
            // Thrown before any parsing happens, so an unsupported data type never produces a
            // partly built value.
            throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
        }
    }

    /**
     * The inverse of createFromString over the same six data type IDs. Keeping the two switches in
     * step is what makes a value written here readable again.
     */
    public String convertToString(EDataType eDataType, Object instanceValue) {
        switch (eDataType.getClassifierID()) {
        case TageditPackage.DIALOG_TYPE_KIND:
            return convertDialogTypeKindToString(eDataType, instanceValue);
        case TageditPackage.TARGET_KIND_TYPE:
            return convertTargetKindTypeToString(eDataType, instanceValue);
        case TageditPackage.SOURCE_KIND_TYPE:
            return convertSourceKindTypeToString(eDataType, instanceValue);
        case TageditPackage.VAL_REF_FILTER_TYPE:
            return convertValRefFilterTypeToString(eDataType, instanceValue);
        case TageditPackage.DIALOG_OVERRIDE_OPTION:
            return convertDialogOverrideOptionToString(eDataType, instanceValue);
        case TageditPackage.RESOURCE_LOCATOR_TYPE:
            return convertResourceLocatorTypeToString(eDataType, instanceValue);
        default:
            throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
        }
    }

    public ContextMenuType createContextMenuType() {
        // No caching is done: two calls give two distinct objects, and the caller owns each one.
        ContextMenuTypeImpl contextMenuType = new ContextMenuTypeImpl();
        return contextMenuType;
    }

    public DialogInfoType createDialogInfoType() {
        DialogInfoTypeImpl dialogInfoType = new DialogInfoTypeImpl();
        return dialogInfoType;
    }

    public DisplayNameType createDisplayNameType() {
        DisplayNameTypeImpl displayNameType = new DisplayNameTypeImpl();
        return displayNameType;
    }

    public DocumentRoot createDocumentRoot() {
        DocumentRootImpl documentRoot = new DocumentRootImpl();
        return documentRoot;
    }

    public EditorParamType createEditorParamType() {
        EditorParamTypeImpl editorParamType = new EditorParamTypeImpl();
        return editorParamType;
    }

    public FieldGroupType createFieldGroupType() {
        FieldGroupTypeImpl fieldGroupType = new FieldGroupTypeImpl();
        return fieldGroupType;
    }

    public RadioFieldGroupType createRadioFieldGroupType() {
        RadioFieldGroupTypeImpl radioFieldGroupType = new RadioFieldGroupTypeImpl();
        return radioFieldGroupType;
    }

    public FieldType createFieldType() {
        FieldTypeImpl fieldType = new FieldTypeImpl();
        return fieldType;
    }

    public BindInfoType createBindInfoType() {
        BindInfoTypeImpl bindInfoType = new BindInfoTypeImpl();
        return bindInfoType;
    }

    public InitialValueType createInitialValueType() {
        InitialValueTypeImpl initialValueType = new InitialValueTypeImpl();
        return initialValueType;
    }

    public TagEditType createTagEditType() {
        TagEditTypeImpl tagEditType = new TagEditTypeImpl();
        return tagEditType;
    }

    public LayoutObject createLayoutObject() {
        LayoutObjectImpl layoutObject = new LayoutObjectImpl();
        return layoutObject;
    }

    public MethodBodyTemplateType createMethodBodyTemplateType() {
        MethodBodyTemplateTypeImpl methodBodyTemplateType = new MethodBodyTemplateTypeImpl();
        return methodBodyTemplateType;
    }

    public StaticBindInfoType createStaticBindInfoType() {
        StaticBindInfoTypeImpl staticBindInfoType = new StaticBindInfoTypeImpl();
        return staticBindInfoType;
    }

    public DialogTypeKind createDialogTypeKindFromString(EDataType eDataType, String initialValue) {
        // get looks the text up among the enumerator literals and returns null when no literal
        // matches. That null is turned into the exception below instead of being stored as an
        // attribute value.
        DialogTypeKind result = DialogTypeKind.get(initialValue);
        // The message carries both the rejected text and the data type name, so a bad literal in a
        // loaded document can be traced to its attribute type.
        if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
        return result;
    }

    public String convertDialogTypeKindToString(EDataType eDataType, Object instanceValue) {
        // A null value stays null instead of becoming the text "null". Any other value is written
        // with its own toString, which the matching FromString method must accept again for a save
        // and load to round-trip.
        return instanceValue == null ? null : instanceValue.toString();
    }

    public TargetKindType createTargetKindTypeFromString(EDataType eDataType, String initialValue) {
        // Same pattern as for DialogTypeKind: look up by literal, and reject any text that does
        // not match.
        TargetKindType result = TargetKindType.get(initialValue);
        if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
        return result;
    }

    public String convertTargetKindTypeToString(EDataType eDataType, Object instanceValue) {
        return instanceValue == null ? null : instanceValue.toString();
    }

    public SourceKindType createSourceKindTypeFromString(EDataType eDataType, String initialValue) {
        // Parsed and rejected in the same way, so unknown text never becomes a null SourceKindType
        // silently.
        SourceKindType result = SourceKindType.get(initialValue);
        if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
        return result;
    }

    public String convertSourceKindTypeToString(EDataType eDataType, Object instanceValue) {
        return instanceValue == null ? null : instanceValue.toString();
    }

    public ValRefFilterType createValRefFilterTypeFromString(EDataType eDataType, String initialValue) {
        // Same literal lookup for the filter enumerator, with an exception instead of null when
        // the text is unknown.
        ValRefFilterType result = ValRefFilterType.get(initialValue);
        if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
        return result;
    }

    public String convertValRefFilterTypeToString(EDataType eDataType, Object instanceValue) {
        return instanceValue == null ? null : instanceValue.toString();
    }

    public DialogOverrideOption createDialogOverrideOptionFromString(EDataType eDataType, String initialValue) {
        // Same literal lookup, so only a declared option literal produces a DialogOverrideOption.
        DialogOverrideOption result = DialogOverrideOption.get(initialValue);
        if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
        return result;
    }

    public String convertDialogOverrideOptionToString(EDataType eDataType, Object instanceValue) {
        return instanceValue == null ? null : instanceValue.toString();
    }

    public ResourceLocator createResourceLocatorTypeFromString(EDataType eDataType, String initialValue) {
        // No custom parsing is done here; EFactoryImpl's generic conversion builds the value from
        // the data type's instance class, and the cast assumes that value is a ResourceLocator.
        return (ResourceLocator)super.createFromString(eDataType, initialValue);
    }

    public String convertResourceLocatorTypeToString(EDataType eDataType, Object instanceValue) {
        // Uses EFactoryImpl's default conversion, so whatever form it writes is the form the
        // method above reads back.
        return super.convertToString(eDataType, instanceValue);
    }

    public TageditPackage getTageditPackage() {
        // Returns the package stored on this factory by EFactoryImpl, cast to the tagedit package
        // type. The result depends on which package was set on this instance.
        return (TageditPackage)getEPackage();
    }

    /**
     * @deprecated
     */
    @Deprecated
    public static TageditPackage getPackage() {
        // Skips the factory instance and returns the package singleton directly, so it works
        // without any factory having been created.
        return TageditPackage.eINSTANCE;
    }

} //TageditFactoryImpl
