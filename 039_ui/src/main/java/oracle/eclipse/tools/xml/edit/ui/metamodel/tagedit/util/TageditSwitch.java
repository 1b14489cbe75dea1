package oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.util;

import java.util.List;

import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.BindInfoType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.ContextMenuType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.DialogInfoType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.DisplayNameType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.DocumentRoot;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.EditorParamType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldGroupType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.InitialValueType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.LayoutObject;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.MethodBodyTemplateType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.RadioFieldGroupType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.StaticBindInfoType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.TagEditType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.TageditPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * <!-- end-user-doc -->
 * @see oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.TageditPackage
 * @generated
 */
public class TageditSwitch<T> {
    /**
     * <!-- begin-user-doc -->
     * The cached model package
     * <!-- end-user-doc -->
     * @generated
     */
    protected static TageditPackage modelPackage;

    /**
     * <!-- begin-user-doc -->
     * Creates an instance of the switch.
     * <!-- end-user-doc -->
     * @generated
     */
    public TageditSwitch() {
        if (modelPackage == null) {
            modelPackage = TageditPackage.eINSTANCE;
        }
    }

    /**
     * <!-- begin-user-doc -->
     * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
     * <!-- end-user-doc -->
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     * @generated
     */
    public T doSwitch(EObject theEObject) {
        return doSwitch(theEObject.eClass(), theEObject);
    }

    /**
     * <!-- begin-user-doc -->
     * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
     * <!-- end-user-doc -->
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     * @generated
     */
    protected T doSwitch(EClass theEClass, EObject theEObject) {
        if (theEClass.eContainer() == modelPackage) {
            return doSwitch(theEClass.getClassifierID(), theEObject);
        }
        else {
            List<EClass> eSuperTypes = theEClass.getESuperTypes();
            return
                eSuperTypes.isEmpty() ?
                    defaultCase(theEObject) :
                    doSwitch(eSuperTypes.get(0), theEObject);
        }
    }

    /**
     * <!-- begin-user-doc -->
     * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
     * <!-- end-user-doc -->
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     * @generated
     */
    protected T doSwitch(int classifierID, EObject theEObject) {
        switch (classifierID) {
            case TageditPackage.CONTEXT_MENU_TYPE: {
                ContextMenuType contextMenuType = (ContextMenuType)theEObject;
                T result = caseContextMenuType(contextMenuType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case TageditPackage.DIALOG_INFO_TYPE: {
                DialogInfoType dialogInfoType = (DialogInfoType)theEObject;
                T result = caseDialogInfoType(dialogInfoType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case TageditPackage.DISPLAY_NAME_TYPE: {
                DisplayNameType displayNameType = (DisplayNameType)theEObject;
                T result = caseDisplayNameType(displayNameType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case TageditPackage.DOCUMENT_ROOT: {
                DocumentRoot documentRoot = (DocumentRoot)theEObject;
                T result = caseDocumentRoot(documentRoot);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case TageditPackage.EDITOR_PARAM_TYPE: {
                EditorParamType editorParamType = (EditorParamType)theEObject;
                T result = caseEditorParamType(editorParamType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case TageditPackage.FIELD_GROUP_TYPE: {
                FieldGroupType fieldGroupType = (FieldGroupType)theEObject;
                T result = caseFieldGroupType(fieldGroupType);
                if (result == null) result = caseLayoutObject(fieldGroupType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case TageditPackage.RADIO_FIELD_GROUP_TYPE: {
                RadioFieldGroupType radioFieldGroupType = (RadioFieldGroupType)theEObject;
                T result = caseRadioFieldGroupType(radioFieldGroupType);
                if (result == null) result = caseFieldGroupType(radioFieldGroupType);
                if (result == null) result = caseLayoutObject(radioFieldGroupType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case TageditPackage.FIELD_TYPE: {
                FieldType fieldType = (FieldType)theEObject;
                T result = caseFieldType(fieldType);
                if (result == null) result = caseLayoutObject(fieldType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case TageditPackage.BIND_INFO_TYPE: {
                BindInfoType bindInfoType = (BindInfoType)theEObject;
                T result = caseBindInfoType(bindInfoType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case TageditPackage.INITIAL_VALUE_TYPE: {
                InitialValueType initialValueType = (InitialValueType)theEObject;
                T result = caseInitialValueType(initialValueType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case TageditPackage.TAG_EDIT_TYPE: {
                TagEditType tagEditType = (TagEditType)theEObject;
                T result = caseTagEditType(tagEditType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case TageditPackage.LAYOUT_OBJECT: {
                LayoutObject layoutObject = (LayoutObject)theEObject;
                T result = caseLayoutObject(layoutObject);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case TageditPackage.METHOD_BODY_TEMPLATE_TYPE: {
                MethodBodyTemplateType methodBodyTemplateType = (MethodBodyTemplateType)theEObject;
                T result = caseMethodBodyTemplateType(methodBodyTemplateType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case TageditPackage.STATIC_BIND_INFO_TYPE: {
                StaticBindInfoType staticBindInfoType = (StaticBindInfoType)theEObject;
                T result = caseStaticBindInfoType(staticBindInfoType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            default: return defaultCase(theEObject);
        }
    }

    /**
     * <!-- begin-user-doc -->
     * Returns the result of interpreting the object as an instance of '<em>Context Menu Type</em>'.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Context Menu Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseContextMenuType(ContextMenuType object) {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * Returns the result of interpreting the object as an instance of '<em>Dialog Info Type</em>'.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Dialog Info Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseDialogInfoType(DialogInfoType object) {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * Returns the result of interpreting the object as an instance of '<em>Display Name Type</em>'.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Display Name Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseDisplayNameType(DisplayNameType object) {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * Returns the result of interpreting the object as an instance of '<em>Document Root</em>'.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Document Root</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseDocumentRoot(DocumentRoot object) {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * Returns the result of interpreting the object as an instance of '<em>Editor Param Type</em>'.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Editor Param Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseEditorParamType(EditorParamType object) {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * Returns the result of interpreting the object as an instance of '<em>Field Group Type</em>'.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Field Group Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseFieldGroupType(FieldGroupType object) {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * Returns the result of interpreting the object as an instance of '<em>Radio Field Group Type</em>'.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Radio Field Group Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseRadioFieldGroupType(RadioFieldGroupType object) {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * Returns the result of interpreting the object as an instance of '<em>Field Type</em>'.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Field Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseFieldType(FieldType object) {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * Returns the result of interpreting the object as an instance of '<em>Bind Info Type</em>'.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Bind Info Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseBindInfoType(BindInfoType object) {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * Returns the result of interpreting the object as an instance of '<em>Initial Value Type</em>'.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Initial Value Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseInitialValueType(InitialValueType object) {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * Returns the result of interpreting the object as an instance of '<em>Tag Edit Type</em>'.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Tag Edit Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseTagEditType(TagEditType object) {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * Returns the result of interpreting the object as an instance of '<em>Layout Object</em>'.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Layout Object</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseLayoutObject(LayoutObject object) {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * Returns the result of interpreting the object as an instance of '<em>Method Body Template Type</em>'.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Method Body Template Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseMethodBodyTemplateType(MethodBodyTemplateType object) {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * Returns the result of interpreting the object as an instance of '<em>Static Bind Info Type</em>'.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Static Bind Info Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseStaticBindInfoType(StaticBindInfoType object) {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T defaultCase(EObject object) {
        return null;
    }

} //TageditSwitch
