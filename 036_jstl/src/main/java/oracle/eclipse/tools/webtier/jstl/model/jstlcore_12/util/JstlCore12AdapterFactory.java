package oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.util;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractBaseTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.CatchType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.ChooseType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.ForEachType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.ForTokensType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.IfType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.ImportType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.JstlCore12Package;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.OtherwiseType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.OutType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.ParamType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.RedirectType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.RemoveType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.SetType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.UrlType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.WhenType;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.JstlCore12Package
 * @generated
 */
public class JstlCore12AdapterFactory extends AdapterFactoryImpl {
    /**
     * The cached model package.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected static JstlCore12Package modelPackage;

    /**
     * Creates an instance of the adapter factory.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public JstlCore12AdapterFactory() {
        if (modelPackage == null) {
            modelPackage = JstlCore12Package.eINSTANCE;
        }
    }

    /**
     * Returns whether this factory is applicable for the type of the object.
     * <!-- begin-user-doc -->
     * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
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
     * The switch the delegates to the <code>createXXX</code> methods.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected JstlCore12Switch<Adapter> modelSwitch =
        new JstlCore12Switch<Adapter>() {
            @Override
            public Adapter caseCatchType(CatchType object) {
                return createCatchTypeAdapter();
            }
            @Override
            public Adapter caseChooseType(ChooseType object) {
                return createChooseTypeAdapter();
            }
            @Override
            public Adapter caseOutType(OutType object) {
                return createOutTypeAdapter();
            }
            @Override
            public Adapter caseIfType(IfType object) {
                return createIfTypeAdapter();
            }
            @Override
            public Adapter caseImportType(ImportType object) {
                return createImportTypeAdapter();
            }
            @Override
            public Adapter caseForEachType(ForEachType object) {
                return createForEachTypeAdapter();
            }
            @Override
            public Adapter caseForTokensType(ForTokensType object) {
                return createForTokensTypeAdapter();
            }
            @Override
            public Adapter caseOtherwiseType(OtherwiseType object) {
                return createOtherwiseTypeAdapter();
            }
            @Override
            public Adapter caseParamType(ParamType object) {
                return createParamTypeAdapter();
            }
            @Override
            public Adapter caseRedirectType(RedirectType object) {
                return createRedirectTypeAdapter();
            }
            @Override
            public Adapter caseRemoveType(RemoveType object) {
                return createRemoveTypeAdapter();
            }
            @Override
            public Adapter caseSetType(SetType object) {
                return createSetTypeAdapter();
            }
            @Override
            public Adapter caseUrlType(UrlType object) {
                return createUrlTypeAdapter();
            }
            @Override
            public Adapter caseWhenType(WhenType object) {
                return createWhenTypeAdapter();
            }
            @Override
            public Adapter caseAbstractBaseTag(AbstractBaseTag object) {
                return createAbstractBaseTagAdapter();
            }
            @Override
            public Adapter caseAbstractJSPTag(AbstractJSPTag object) {
                return createAbstractJSPTagAdapter();
            }
            @Override
            public Adapter caseJstlCore10_CatchType(oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.CatchType object) {
                return createJstlCore10_CatchTypeAdapter();
            }
            @Override
            public Adapter caseJstlCore10_ChooseType(oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.ChooseType object) {
                return createJstlCore10_ChooseTypeAdapter();
            }
            @Override
            public Adapter caseJstlCore10_OutType(oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.OutType object) {
                return createJstlCore10_OutTypeAdapter();
            }
            @Override
            public Adapter caseJstlCore10_IfType(oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.IfType object) {
                return createJstlCore10_IfTypeAdapter();
            }
            @Override
            public Adapter caseJstlCore10_ImportType(oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.ImportType object) {
                return createJstlCore10_ImportTypeAdapter();
            }
            @Override
            public Adapter caseJstlCore10_ForEachType(oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.ForEachType object) {
                return createJstlCore10_ForEachTypeAdapter();
            }
            @Override
            public Adapter caseJstlCore10_ForTokensType(oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.ForTokensType object) {
                return createJstlCore10_ForTokensTypeAdapter();
            }
            @Override
            public Adapter caseJstlCore10_OtherwiseType(oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.OtherwiseType object) {
                return createJstlCore10_OtherwiseTypeAdapter();
            }
            @Override
            public Adapter caseJstlCore10_ParamType(oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.ParamType object) {
                return createJstlCore10_ParamTypeAdapter();
            }
            @Override
            public Adapter caseJstlCore10_RedirectType(oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.RedirectType object) {
                return createJstlCore10_RedirectTypeAdapter();
            }
            @Override
            public Adapter caseJstlCore10_RemoveType(oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.RemoveType object) {
                return createJstlCore10_RemoveTypeAdapter();
            }
            @Override
            public Adapter caseJstlCore10_SetType(oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.SetType object) {
                return createJstlCore10_SetTypeAdapter();
            }
            @Override
            public Adapter caseJstlCore10_UrlType(oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.UrlType object) {
                return createJstlCore10_UrlTypeAdapter();
            }
            @Override
            public Adapter caseJstlCore10_WhenType(oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.WhenType object) {
                return createJstlCore10_WhenTypeAdapter();
            }
            @Override
            public Adapter defaultCase(EObject object) {
                return createEObjectAdapter();
            }
        };

    /**
     * Creates an adapter for the <code>target</code>.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param target the object to adapt.
     * @return the adapter for the <code>target</code>.
     * @generated
     */
    public Adapter createAdapter(Notifier target) {
        return modelSwitch.doSwitch((EObject)target);
    }


    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.CatchType <em>Catch Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.CatchType
     * @generated
     */
    public Adapter createCatchTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.ChooseType <em>Choose Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.ChooseType
     * @generated
     */
    public Adapter createChooseTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.OutType <em>Out Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.OutType
     * @generated
     */
    public Adapter createOutTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.IfType <em>If Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.IfType
     * @generated
     */
    public Adapter createIfTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.ImportType <em>Import Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.ImportType
     * @generated
     */
    public Adapter createImportTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.ForEachType <em>For Each Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.ForEachType
     * @generated
     */
    public Adapter createForEachTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.ForTokensType <em>For Tokens Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.ForTokensType
     * @generated
     */
    public Adapter createForTokensTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.OtherwiseType <em>Otherwise Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.OtherwiseType
     * @generated
     */
    public Adapter createOtherwiseTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.ParamType <em>Param Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.ParamType
     * @generated
     */
    public Adapter createParamTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.RedirectType <em>Redirect Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.RedirectType
     * @generated
     */
    public Adapter createRedirectTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.RemoveType <em>Remove Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.RemoveType
     * @generated
     */
    public Adapter createRemoveTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.SetType <em>Set Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.SetType
     * @generated
     */
    public Adapter createSetTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.UrlType <em>Url Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.UrlType
     * @generated
     */
    public Adapter createUrlTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.WhenType <em>When Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.WhenType
     * @generated
     */
    public Adapter createWhenTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractBaseTag <em>Abstract Base Tag</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractBaseTag
     * @generated
     */
    public Adapter createAbstractBaseTagAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag <em>Abstract JSP Tag</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag
     * @generated
     */
    public Adapter createAbstractJSPTagAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.CatchType <em>Catch Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.CatchType
     * @generated
     */
    public Adapter createJstlCore10_CatchTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.ChooseType <em>Choose Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.ChooseType
     * @generated
     */
    public Adapter createJstlCore10_ChooseTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.OutType <em>Out Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.OutType
     * @generated
     */
    public Adapter createJstlCore10_OutTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.IfType <em>If Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.IfType
     * @generated
     */
    public Adapter createJstlCore10_IfTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.ImportType <em>Import Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.ImportType
     * @generated
     */
    public Adapter createJstlCore10_ImportTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.ForEachType <em>For Each Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.ForEachType
     * @generated
     */
    public Adapter createJstlCore10_ForEachTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.ForTokensType <em>For Tokens Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.ForTokensType
     * @generated
     */
    public Adapter createJstlCore10_ForTokensTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.OtherwiseType <em>Otherwise Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.OtherwiseType
     * @generated
     */
    public Adapter createJstlCore10_OtherwiseTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.ParamType <em>Param Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.ParamType
     * @generated
     */
    public Adapter createJstlCore10_ParamTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.RedirectType <em>Redirect Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.RedirectType
     * @generated
     */
    public Adapter createJstlCore10_RedirectTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.RemoveType <em>Remove Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.RemoveType
     * @generated
     */
    public Adapter createJstlCore10_RemoveTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.SetType <em>Set Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.SetType
     * @generated
     */
    public Adapter createJstlCore10_SetTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.UrlType <em>Url Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.UrlType
     * @generated
     */
    public Adapter createJstlCore10_UrlTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.WhenType <em>When Type</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.WhenType
     * @generated
     */
    public Adapter createJstlCore10_WhenTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for the default case.
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @generated
     */
    public Adapter createEObjectAdapter() {
        return null;
    }

} //JstlCore12AdapterFactory
