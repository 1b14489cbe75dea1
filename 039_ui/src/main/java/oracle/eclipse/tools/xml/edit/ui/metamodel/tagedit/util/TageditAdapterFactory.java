package oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.util;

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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.TageditPackage
 * @generated
 */
public class TageditAdapterFactory extends AdapterFactoryImpl {
    /**
     * <!-- begin-user-doc -->
     * The cached model package.
     * <!-- end-user-doc -->
     * @generated
     */
    protected static TageditPackage modelPackage;

    /**
     * <!-- begin-user-doc -->
     * Creates an instance of the adapter factory.
     * <!-- end-user-doc -->
     * @generated
     */
    public TageditAdapterFactory() {
        if (modelPackage == null) {
            modelPackage = TageditPackage.eINSTANCE;
        }
    }

    /**
     * <!-- begin-user-doc -->
     * Returns whether this factory is applicable for the type of the object.
     * <!-- end-user-doc -->
     * @return whether this factory is applicable for the type of the object.
     * @generated
     */
    public boolean isFactoryForType(Object object) {
        if (object == modelPackage) {
            return true;
        }
        if (object instanceof EObject) {
            if (((EObject)object).eClass().getEPackage() == modelPackage) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * <!-- begin-user-doc -->
     * The switch that delegates to the <code>createXXX</code> methods.
     * <!-- end-user-doc -->
     * @generated
     */
    protected TageditSwitch<Adapter> modelSwitch =
        new TageditSwitch<Adapter>() {
            @Override
            public Adapter caseContextMenuType(ContextMenuType object) {
                return createContextMenuTypeAdapter();
            }
            @Override
            public Adapter caseDialogInfoType(DialogInfoType object) {
                return createDialogInfoTypeAdapter();
            }
            @Override
            public Adapter caseDisplayNameType(DisplayNameType object) {
                return createDisplayNameTypeAdapter();
            }
            @Override
            public Adapter caseDocumentRoot(DocumentRoot object) {
                return createDocumentRootAdapter();
            }
            @Override
            public Adapter caseEditorParamType(EditorParamType object) {
                return createEditorParamTypeAdapter();
            }
            @Override
            public Adapter caseFieldGroupType(FieldGroupType object) {
                return createFieldGroupTypeAdapter();
            }
            @Override
            public Adapter caseRadioFieldGroupType(RadioFieldGroupType object) {
                return createRadioFieldGroupTypeAdapter();
            }
            @Override
            public Adapter caseFieldType(FieldType object) {
                return createFieldTypeAdapter();
            }
            @Override
            public Adapter caseBindInfoType(BindInfoType object) {
                return createBindInfoTypeAdapter();
            }
            @Override
            public Adapter caseInitialValueType(InitialValueType object) {
                return createInitialValueTypeAdapter();
            }
            @Override
            public Adapter caseTagEditType(TagEditType object) {
                return createTagEditTypeAdapter();
            }
            @Override
            public Adapter caseLayoutObject(LayoutObject object) {
                return createLayoutObjectAdapter();
            }
            @Override
            public Adapter caseMethodBodyTemplateType(MethodBodyTemplateType object) {
                return createMethodBodyTemplateTypeAdapter();
            }
            @Override
            public Adapter caseStaticBindInfoType(StaticBindInfoType object) {
                return createStaticBindInfoTypeAdapter();
            }
            @Override
            public Adapter defaultCase(EObject object) {
                return createEObjectAdapter();
            }
        };

    /**
     * <!-- begin-user-doc -->
     * Creates an adapter for the <code>target</code>.
     * <!-- end-user-doc -->
     * @param target the object to adapt.
     * @return the adapter for the <code>target</code>.
     * @generated
     */
    @Override
    public Adapter createAdapter(Notifier target) {
        return modelSwitch.doSwitch((EObject)target);
    }


    /**
     * <!-- begin-user-doc -->
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.ContextMenuType <em>Context Menu Type</em>}'.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.ContextMenuType
     * @generated
     */
    public Adapter createContextMenuTypeAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.DialogInfoType <em>Dialog Info Type</em>}'.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.DialogInfoType
     * @generated
     */
    public Adapter createDialogInfoTypeAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.DisplayNameType <em>Display Name Type</em>}'.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.DisplayNameType
     * @generated
     */
    public Adapter createDisplayNameTypeAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.DocumentRoot <em>Document Root</em>}'.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.DocumentRoot
     * @generated
     */
    public Adapter createDocumentRootAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.EditorParamType <em>Editor Param Type</em>}'.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.EditorParamType
     * @generated
     */
    public Adapter createEditorParamTypeAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldGroupType <em>Field Group Type</em>}'.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldGroupType
     * @generated
     */
    public Adapter createFieldGroupTypeAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.RadioFieldGroupType <em>Radio Field Group Type</em>}'.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.RadioFieldGroupType
     * @generated
     */
    public Adapter createRadioFieldGroupTypeAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldType <em>Field Type</em>}'.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldType
     * @generated
     */
    public Adapter createFieldTypeAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.BindInfoType <em>Bind Info Type</em>}'.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.BindInfoType
     * @generated
     */
    public Adapter createBindInfoTypeAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.InitialValueType <em>Initial Value Type</em>}'.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.InitialValueType
     * @generated
     */
    public Adapter createInitialValueTypeAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.TagEditType <em>Tag Edit Type</em>}'.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.TagEditType
     * @generated
     */
    public Adapter createTagEditTypeAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.LayoutObject <em>Layout Object</em>}'.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.LayoutObject
     * @generated
     */
    public Adapter createLayoutObjectAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.MethodBodyTemplateType <em>Method Body Template Type</em>}'.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.MethodBodyTemplateType
     * @generated
     */
    public Adapter createMethodBodyTemplateTypeAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.StaticBindInfoType <em>Static Bind Info Type</em>}'.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.StaticBindInfoType
     * @generated
     */
    public Adapter createStaticBindInfoTypeAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * Creates a new adapter for the default case.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @generated
     */
    public Adapter createEObjectAdapter() {
        return null;
    }

} //TageditAdapterFactory
