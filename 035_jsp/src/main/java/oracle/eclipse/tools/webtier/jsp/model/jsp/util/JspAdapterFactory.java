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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Adapter Factory</b> for the model. It provides an adapter
 * <code>createXXX</code> method for each class of the model. <!--
 * end-user-doc -->
 * 
 * @see oracle.eclipse.tools.webtier.jsp.model.jsp.JspPackage
 * @generated
 */
public class JspAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected static JspPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public JspAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = JspPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * <!-- begin-user-doc --> This implementation returns <code>true</code> if
	 * the object is either the model's package or is an instance object of the
	 * model. <!-- end-user-doc -->
	 * 
	 * @return whether this factory is applicable for the type of the object.
	 * @generated
	 */
	@Override
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			if (((EObject) object).eClass().getEPackage() == modelPackage) {
				return true;
			} else
				return false;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected JspSwitch<Adapter> modelSwitch = new JspSwitch<Adapter>() {
		@Override
		public Adapter caseBody(Body object) {
			return createBodyAdapter();
		}

		@Override
		public Adapter caseDirectiveIncludeType(DirectiveIncludeType object) {
			return createDirectiveIncludeTypeAdapter();
		}

		@Override
		public Adapter caseDirectivePageType(DirectivePageType object) {
			return createDirectivePageTypeAdapter();
		}

		@Override
		public Adapter caseDirectiveTaglibType(DirectiveTaglibType object) {
			return createDirectiveTaglibTypeAdapter();
		}

		@Override
		public Adapter caseDocumentRoot(DocumentRoot object) {
			return createDocumentRootAdapter();
		}

		@Override
		public Adapter caseExpressionType(ExpressionType object) {
			return createExpressionTypeAdapter();
		}

		@Override
		public Adapter caseForwardType(ForwardType object) {
			return createForwardTypeAdapter();
		}

		@Override
		public Adapter caseGetPropertyType(GetPropertyType object) {
			return createGetPropertyTypeAdapter();
		}

		@Override
		public Adapter caseIncludeType(IncludeType object) {
			return createIncludeTypeAdapter();
		}

		@Override
		public Adapter caseParamsType(ParamsType object) {
			return createParamsTypeAdapter();
		}

		@Override
		public Adapter caseParamType(ParamType object) {
			return createParamTypeAdapter();
		}

		@Override
		public Adapter casePluginType(PluginType object) {
			return createPluginTypeAdapter();
		}

		@Override
		public Adapter caseRootType(RootType object) {
			return createRootTypeAdapter();
		}

		@Override
		public Adapter caseSetPropertyType(SetPropertyType object) {
			return createSetPropertyTypeAdapter();
		}

		@Override
		public Adapter caseUseBeanType(UseBeanType object) {
			return createUseBeanTypeAdapter();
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
		public Adapter defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};

	/**
	 * Creates an adapter for the <code>target</code>. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @param target
	 *            the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 * @generated
	 */
	@Override
	public Adapter createAdapter(Notifier target) {
		return modelSwitch.doSwitch((EObject) target);
	}

	/**
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jsp.model.jsp.Body <em>Body</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see oracle.eclipse.tools.webtier.jsp.model.jsp.Body
	 * @generated
	 */
	public Adapter createBodyAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jsp.model.jsp.DirectiveIncludeType
	 * <em>Directive Include Type</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see oracle.eclipse.tools.webtier.jsp.model.jsp.DirectiveIncludeType
	 * @generated
	 */
	public Adapter createDirectiveIncludeTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jsp.model.jsp.DirectivePageType
	 * <em>Directive Page Type</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see oracle.eclipse.tools.webtier.jsp.model.jsp.DirectivePageType
	 * @generated
	 */
	public Adapter createDirectivePageTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jsp.model.jsp.DirectiveTaglibType
	 * <em>Directive Taglib Type</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see oracle.eclipse.tools.webtier.jsp.model.jsp.DirectiveTaglibType
	 * @generated
	 */
	public Adapter createDirectiveTaglibTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jsp.model.jsp.DocumentRoot
	 * <em>Document Root</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see oracle.eclipse.tools.webtier.jsp.model.jsp.DocumentRoot
	 * @generated
	 */
	public Adapter createDocumentRootAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jsp.model.jsp.ExpressionType
	 * <em>Expression Type</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see oracle.eclipse.tools.webtier.jsp.model.jsp.ExpressionType
	 * @generated
	 */
	public Adapter createExpressionTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jsp.model.jsp.ForwardType <em>Forward Type</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when
	 * inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see oracle.eclipse.tools.webtier.jsp.model.jsp.ForwardType
	 * @generated
	 */
	public Adapter createForwardTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jsp.model.jsp.GetPropertyType
	 * <em>Get Property Type</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see oracle.eclipse.tools.webtier.jsp.model.jsp.GetPropertyType
	 * @generated
	 */
	public Adapter createGetPropertyTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jsp.model.jsp.IncludeType <em>Include Type</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when
	 * inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see oracle.eclipse.tools.webtier.jsp.model.jsp.IncludeType
	 * @generated
	 */
	public Adapter createIncludeTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jsp.model.jsp.ParamsType <em>Params Type</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when
	 * inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see oracle.eclipse.tools.webtier.jsp.model.jsp.ParamsType
	 * @generated
	 */
	public Adapter createParamsTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jsp.model.jsp.ParamType <em>Param Type</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when
	 * inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see oracle.eclipse.tools.webtier.jsp.model.jsp.ParamType
	 * @generated
	 */
	public Adapter createParamTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jsp.model.jsp.PluginType <em>Plugin Type</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when
	 * inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see oracle.eclipse.tools.webtier.jsp.model.jsp.PluginType
	 * @generated
	 */
	public Adapter createPluginTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jsp.model.jsp.RootType <em>Root Type</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when
	 * inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see oracle.eclipse.tools.webtier.jsp.model.jsp.RootType
	 * @generated
	 */
	public Adapter createRootTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jsp.model.jsp.SetPropertyType
	 * <em>Set Property Type</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see oracle.eclipse.tools.webtier.jsp.model.jsp.SetPropertyType
	 * @generated
	 */
	public Adapter createSetPropertyTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jsp.model.jsp.UseBeanType <em>Use Bean Type</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when
	 * inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see oracle.eclipse.tools.webtier.jsp.model.jsp.UseBeanType
	 * @generated
	 */
	public Adapter createUseBeanTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractBaseTag <em>Abstract Base Tag</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when
	 * inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractBaseTag
	 * @generated
	 */
	public Adapter createAbstractBaseTagAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag <em>Abstract JSP Tag</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when
	 * inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag
	 * @generated
	 */
	public Adapter createAbstractJSPTagAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case. <!-- begin-user-doc --> This
	 * default implementation returns null. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @generated
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

}
