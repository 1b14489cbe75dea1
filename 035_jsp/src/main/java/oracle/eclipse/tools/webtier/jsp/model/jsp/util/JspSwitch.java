package oracle.eclipse.tools.webtier.jsp.model.jsp.util;

import oracle.eclipse.tools.webtier.jsp.model.jsp.Body;
import oracle.eclipse.tools.webtier.jsp.model.jsp.DirectiveIncludeType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.DirectivePageType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.DirectiveTaglibType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.DocumentRoot;
import oracle.eclipse.tools.webtier.jsp.model.jsp.ExpressionType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.ForwardType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.GetPropertyType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.IncludeType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.JspPackage;
import oracle.eclipse.tools.webtier.jsp.model.jsp.ParamType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.ParamsType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.PluginType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.RootType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.SetPropertyType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.UseBeanType;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractBaseTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * <!-- begin-user-doc --> The <b>Switch</b> for the model's inheritance
 * hierarchy. It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object and proceeding up the inheritance
 * hierarchy until a non-null result is returned, which is the result of the
 * switch. <!-- end-user-doc -->
 * 
 * @see oracle.eclipse.tools.webtier.jsp.model.jsp.JspPackage
 * @generated
 */
public class JspSwitch<T> extends Switch<T> {
	/**
	 * The cached model package <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected static JspPackage modelPackage;

	/**
	 * Creates an instance of the switch. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public JspSwitch() {
		if (modelPackage == null) {
			modelPackage = JspPackage.eINSTANCE;
		}
	}

	/**
	 * Checks whether this is a switch for the given package. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param ePackage the package in question.
	 * @return whether this is a switch for the given package.
	 * @generated
	 */
	@Override
	protected boolean isSwitchFor(EPackage ePackage) {
		if (ePackage == modelPackage) {
			return true;
		}
		return false;
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a
	 * non null result; it yields that result. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the first non-null result returned by a <code>caseXXX</code>
	 *         call.
	 * @generated
	 */
	@Override
	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
		case 0: {
			Body body = (Body) theEObject;
			T result = caseBody(body);
			if (result == null)
				result = caseAbstractJSPTag(body);
			if (result == null)
				result = caseAbstractBaseTag(body);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 1: {
			DirectiveIncludeType directiveIncludeType = (DirectiveIncludeType) theEObject;
			T result = caseDirectiveIncludeType(directiveIncludeType);
			if (result == null)
				result = caseAbstractJSPTag(directiveIncludeType);
			if (result == null)
				result = caseAbstractBaseTag(directiveIncludeType);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 2: {
			DirectivePageType directivePageType = (DirectivePageType) theEObject;
			T result = caseDirectivePageType(directivePageType);
			if (result == null)
				result = caseAbstractJSPTag(directivePageType);
			if (result == null)
				result = caseAbstractBaseTag(directivePageType);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 3: {
			DirectiveTaglibType directiveTaglibType = (DirectiveTaglibType) theEObject;
			T result = caseDirectiveTaglibType(directiveTaglibType);
			if (result == null)
				result = caseAbstractJSPTag(directiveTaglibType);
			if (result == null)
				result = caseAbstractBaseTag(directiveTaglibType);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 4: {
			DocumentRoot documentRoot = (DocumentRoot) theEObject;
			T result = caseDocumentRoot(documentRoot);
			if (result == null)
				result = caseAbstractJSPTag(documentRoot);
			if (result == null)
				result = caseAbstractBaseTag(documentRoot);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 5: {
			ExpressionType expressionType = (ExpressionType) theEObject;
			T result = caseExpressionType(expressionType);
			if (result == null)
				result = caseAbstractJSPTag(expressionType);
			if (result == null)
				result = caseAbstractBaseTag(expressionType);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 6: {
			ForwardType forwardType = (ForwardType) theEObject;
			T result = caseForwardType(forwardType);
			if (result == null)
				result = caseAbstractJSPTag(forwardType);
			if (result == null)
				result = caseAbstractBaseTag(forwardType);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 7: {
			GetPropertyType getPropertyType = (GetPropertyType) theEObject;
			T result = caseGetPropertyType(getPropertyType);
			if (result == null)
				result = caseAbstractJSPTag(getPropertyType);
			if (result == null)
				result = caseAbstractBaseTag(getPropertyType);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 8: {
			IncludeType includeType = (IncludeType) theEObject;
			T result = caseIncludeType(includeType);
			if (result == null)
				result = caseAbstractJSPTag(includeType);
			if (result == null)
				result = caseAbstractBaseTag(includeType);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 9: {
			ParamsType paramsType = (ParamsType) theEObject;
			T result = caseParamsType(paramsType);
			if (result == null)
				result = caseAbstractJSPTag(paramsType);
			if (result == null)
				result = caseAbstractBaseTag(paramsType);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 10: {
			ParamType paramType = (ParamType) theEObject;
			T result = caseParamType(paramType);
			if (result == null)
				result = caseAbstractJSPTag(paramType);
			if (result == null)
				result = caseAbstractBaseTag(paramType);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 11: {
			PluginType pluginType = (PluginType) theEObject;
			T result = casePluginType(pluginType);
			if (result == null)
				result = caseAbstractJSPTag(pluginType);
			if (result == null)
				result = caseAbstractBaseTag(pluginType);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 12: {
			RootType rootType = (RootType) theEObject;
			T result = caseRootType(rootType);
			if (result == null)
				result = caseBody(rootType);
			if (result == null)
				result = caseAbstractJSPTag(rootType);
			if (result == null)
				result = caseAbstractBaseTag(rootType);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 13: {
			SetPropertyType setPropertyType = (SetPropertyType) theEObject;
			T result = caseSetPropertyType(setPropertyType);
			if (result == null)
				result = caseAbstractJSPTag(setPropertyType);
			if (result == null)
				result = caseAbstractBaseTag(setPropertyType);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 14: {
			UseBeanType useBeanType = (UseBeanType) theEObject;
			T result = caseUseBeanType(useBeanType);
			if (result == null)
				result = caseBody(useBeanType);
			if (result == null)
				result = caseAbstractJSPTag(useBeanType);
			if (result == null)
				result = caseAbstractBaseTag(useBeanType);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		default:
			return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link oracle.eclipse.tools.webtier.jsp.model.jsp.Body <em>Body</em>}'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Body</em>'.
	 * @see oracle.eclipse.tools.webtier.jsp.model.jsp.util.JspSwitch#doSwitch(org.eclipse.emf.ecore.EObject)
	 *      doSwitch(EObject)
	 * @generated
	 */
	public T caseBody(Body object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link oracle.eclipse.tools.webtier.jsp.model.jsp.DirectiveIncludeType <em>Directive Include Type</em>}'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Directive Include Type</em>'.
	 * @see oracle.eclipse.tools.webtier.jsp.model.jsp.util.JspSwitch#doSwitch(org.eclipse.emf.ecore.EObject)
	 *      doSwitch(EObject)
	 * @generated
	 */
	public T caseDirectiveIncludeType(DirectiveIncludeType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link oracle.eclipse.tools.webtier.jsp.model.jsp.DirectivePageType <em>Directive Page Type</em>}'. <!--
	 * begin-user-doc --> This implementation returns null; returning a non-null
	 * result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Directive Page Type</em>'.
	 * @see oracle.eclipse.tools.webtier.jsp.model.jsp.util.JspSwitch#doSwitch(org.eclipse.emf.ecore.EObject)
	 *      doSwitch(EObject)
	 * @generated
	 */
	public T caseDirectivePageType(DirectivePageType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link oracle.eclipse.tools.webtier.jsp.model.jsp.DirectiveTaglibType <em>Directive Taglib Type</em>}'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Directive Taglib Type</em>'.
	 * @see oracle.eclipse.tools.webtier.jsp.model.jsp.util.JspSwitch#doSwitch(org.eclipse.emf.ecore.EObject)
	 *      doSwitch(EObject)
	 * @generated
	 */
	public T caseDirectiveTaglibType(DirectiveTaglibType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link oracle.eclipse.tools.webtier.jsp.model.jsp.DocumentRoot <em>Document Root</em>}'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Document Root</em>'.
	 * @see oracle.eclipse.tools.webtier.jsp.model.jsp.util.JspSwitch#doSwitch(org.eclipse.emf.ecore.EObject)
	 *      doSwitch(EObject)
	 * @generated
	 */
	public T caseDocumentRoot(DocumentRoot object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link oracle.eclipse.tools.webtier.jsp.model.jsp.ExpressionType <em>Expression Type</em>}'. <!--
	 * begin-user-doc --> This implementation returns null; returning a non-null
	 * result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Expression Type</em>'.
	 * @see oracle.eclipse.tools.webtier.jsp.model.jsp.util.JspSwitch#doSwitch(org.eclipse.emf.ecore.EObject)
	 *      doSwitch(EObject)
	 * @generated
	 */
	public T caseExpressionType(ExpressionType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link oracle.eclipse.tools.webtier.jsp.model.jsp.ForwardType <em>Forward Type</em>}'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Forward Type</em>'.
	 * @see oracle.eclipse.tools.webtier.jsp.model.jsp.util.JspSwitch#doSwitch(org.eclipse.emf.ecore.EObject)
	 *      doSwitch(EObject)
	 * @generated
	 */
	public T caseForwardType(ForwardType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link oracle.eclipse.tools.webtier.jsp.model.jsp.GetPropertyType <em>Get Property Type</em>}'. <!--
	 * begin-user-doc --> This implementation returns null; returning a non-null
	 * result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Get Property Type</em>'.
	 * @see oracle.eclipse.tools.webtier.jsp.model.jsp.util.JspSwitch#doSwitch(org.eclipse.emf.ecore.EObject)
	 *      doSwitch(EObject)
	 * @generated
	 */
	public T caseGetPropertyType(GetPropertyType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link oracle.eclipse.tools.webtier.jsp.model.jsp.IncludeType <em>Include Type</em>}'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Include Type</em>'.
	 * @see oracle.eclipse.tools.webtier.jsp.model.jsp.util.JspSwitch#doSwitch(org.eclipse.emf.ecore.EObject)
	 *      doSwitch(EObject)
	 * @generated
	 */
	public T caseIncludeType(IncludeType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link oracle.eclipse.tools.webtier.jsp.model.jsp.ParamsType <em>Params Type</em>}'. <!--
	 * begin-user-doc --> This implementation returns null; returning a non-null
	 * result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Params Type</em>'.
	 * @see oracle.eclipse.tools.webtier.jsp.model.jsp.util.JspSwitch#doSwitch(org.eclipse.emf.ecore.EObject)
	 *      doSwitch(EObject)
	 * @generated
	 */
	public T caseParamsType(ParamsType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link oracle.eclipse.tools.webtier.jsp.model.jsp.ParamType <em>Param Type</em>}'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Param Type</em>'.
	 * @see oracle.eclipse.tools.webtier.jsp.model.jsp.util.JspSwitch#doSwitch(org.eclipse.emf.ecore.EObject)
	 *      doSwitch(EObject)
	 * @generated
	 */
	public T caseParamType(ParamType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link oracle.eclipse.tools.webtier.jsp.model.jsp.PluginType <em>Plugin Type</em>}'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Plugin Type</em>'.
	 * @see oracle.eclipse.tools.webtier.jsp.model.jsp.util.JspSwitch#doSwitch(org.eclipse.emf.ecore.EObject)
	 *      doSwitch(EObject)
	 * @generated
	 */
	public T casePluginType(PluginType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link oracle.eclipse.tools.webtier.jsp.model.jsp.RootType <em>Root Type</em>}'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Root Type</em>'.
	 * @see oracle.eclipse.tools.webtier.jsp.model.jsp.util.JspSwitch#doSwitch(org.eclipse.emf.ecore.EObject)
	 *      doSwitch(EObject)
	 * @generated
	 */
	public T caseRootType(RootType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link oracle.eclipse.tools.webtier.jsp.model.jsp.SetPropertyType <em>Set Property Type</em>}'. <!--
	 * begin-user-doc --> This implementation returns null; returning a non-null
	 * result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Set Property Type</em>'.
	 * @see oracle.eclipse.tools.webtier.jsp.model.jsp.util.JspSwitch#doSwitch(org.eclipse.emf.ecore.EObject)
	 *      doSwitch(EObject)
	 * @generated
	 */
	public T caseSetPropertyType(SetPropertyType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link oracle.eclipse.tools.webtier.jsp.model.jsp.UseBeanType <em>Use Bean Type</em>}'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Use Bean Type</em>'.
	 * @see oracle.eclipse.tools.webtier.jsp.model.jsp.util.JspSwitch#doSwitch(org.eclipse.emf.ecore.EObject)
	 *      doSwitch(EObject)
	 * @generated
	 */
	public T caseUseBeanType(UseBeanType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractBaseTag <em>Abstract Base Tag</em>}'. <!--
	 * begin-user-doc --> This implementation returns null; returning a non-null
	 * result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Abstract Base Tag</em>'.
	 * @see oracle.eclipse.tools.webtier.jsp.model.jsp.util.JspSwitch#doSwitch(org.eclipse.emf.ecore.EObject)
	 *      doSwitch(EObject)
	 * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractBaseTag
	 * @generated
	 */
	public T caseAbstractBaseTag(AbstractBaseTag object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag <em>Abstract JSP Tag</em>}'. <!--
	 * begin-user-doc --> This implementation returns null; returning a non-null
	 * result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Abstract JSP Tag</em>'.
	 * @see oracle.eclipse.tools.webtier.jsp.model.jsp.util.JspSwitch#doSwitch(org.eclipse.emf.ecore.EObject)
	 *      doSwitch(EObject)
	 * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag
	 * @generated
	 */
	public T caseAbstractJSPTag(AbstractJSPTag object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>EObject</em>'. <!-- begin-user-doc --> This implementation returns
	 * null; returning a non-null result will terminate the switch, but this is
	 * the last case anyway. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>EObject</em>'.
	 * @see org.eclipse.emf.ecore.util.Switch#doSwitch(org.eclipse.emf.ecore.EObject)
	 *      doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	@Override
	public T defaultCase(EObject object) {
		return null;
	}

}
