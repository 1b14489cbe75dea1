package oracle.eclipse.tools.webtier.jsp.model.jsptagbase.util;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractBaseTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractFaceletsTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.DynamicFaceletsTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.DynamicJSPTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.JSPDocumentRoot;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.JsptagbasePackage;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.UnknownJSPTag;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.JsptagbasePackage
 * @generated
 */
public class JsptagbaseAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static JsptagbasePackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public JsptagbaseAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = JsptagbasePackage.eINSTANCE;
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
			if (((EObject)object).eClass().getEPackage() == modelPackage) 
				return true;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected JsptagbaseSwitch<Adapter> modelSwitch =
		new JsptagbaseSwitch<Adapter>() {
			@Override
			public Adapter caseAbstractBaseTag(AbstractBaseTag object) {
				return createAbstractBaseTagAdapter();
			}
			@Override
			public Adapter caseAbstractFaceletsTag(AbstractFaceletsTag object) {
				return createAbstractFaceletsTagAdapter();
			}
			@Override
			public Adapter caseAbstractJSPTag(AbstractJSPTag object) {
				return createAbstractJSPTagAdapter();
			}
			@Override
			public Adapter caseDynamicFaceletsTag(DynamicFaceletsTag object) {
				return createDynamicFaceletsTagAdapter();
			}
			@Override
			public Adapter caseDynamicJSPTag(DynamicJSPTag object) {
				return createDynamicJSPTagAdapter();
			}
			@Override
			public Adapter caseJSPDocumentRoot(JSPDocumentRoot object) {
				return createJSPDocumentRootAdapter();
			}
			@Override
			public Adapter caseUnknownJSPTag(UnknownJSPTag object) {
				return createUnknownJSPTagAdapter();
			}
			@Override
			public Adapter defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null, which will force a new adapter to be created.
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
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractFaceletsTag <em>Abstract Facelets Tag</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractFaceletsTag
	 * @generated
	 */
	public Adapter createAbstractFaceletsTagAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jsp.model.jsptagbase.JSPDocumentRoot <em>JSP Document Root</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.JSPDocumentRoot
	 * @generated
	 */
	public Adapter createJSPDocumentRootAdapter() {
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
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jsp.model.jsptagbase.DynamicFaceletsTag <em>Dynamic Facelets Tag</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.DynamicFaceletsTag
	 * @generated
	 */
	public Adapter createDynamicFaceletsTagAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jsp.model.jsptagbase.DynamicJSPTag <em>Dynamic JSP Tag</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.DynamicJSPTag
	 * @generated
	 */
	public Adapter createDynamicJSPTagAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jsp.model.jsptagbase.UnknownJSPTag <em>Unknown JSP Tag</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.UnknownJSPTag
	 * @generated
	 */
	public Adapter createUnknownJSPTagAdapter() {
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

}
