package oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.util;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractBaseTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.BundleType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.FormatDateType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.FormatNumberType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.JstlFmt12Package;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.MessageType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.ParamType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.ParseDateType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.ParseNumberType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.RequestEncodingType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.SetBundleType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.SetLocaleType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.SetTimeZoneType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.TimeZoneType;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.JstlFmt12Package
 * @generated
 */
public class JstlFmt12AdapterFactory extends AdapterFactoryImpl {
	/**
	 * <!-- begin-user-doc -->
	 * The cached model package.
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static JstlFmt12Package modelPackage;

	/**
	 * <!-- begin-user-doc -->
	 * Creates an instance of the adapter factory.
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public JstlFmt12AdapterFactory() {
		if (modelPackage == null) {
			modelPackage = JstlFmt12Package.eINSTANCE;
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * Returns whether this factory is applicable for the type of the object.
	 * <!-- end-user-doc -->
	 * @return whether this factory is applicable for the type of the object.
	 * @generated
	 */
	@Override
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * <!-- begin-user-doc -->
	 * The switch that delegates to the <code>createXXX</code> methods.
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected JstlFmt12Switch<Adapter> modelSwitch =
		new JstlFmt12Switch<Adapter>() {
			@Override
			public Adapter caseRequestEncodingType(RequestEncodingType object) {
				return createRequestEncodingTypeAdapter();
			}
			@Override
			public Adapter caseSetLocaleType(SetLocaleType object) {
				return createSetLocaleTypeAdapter();
			}
			@Override
			public Adapter caseTimeZoneType(TimeZoneType object) {
				return createTimeZoneTypeAdapter();
			}
			@Override
			public Adapter caseSetTimeZoneType(SetTimeZoneType object) {
				return createSetTimeZoneTypeAdapter();
			}
			@Override
			public Adapter caseBundleType(BundleType object) {
				return createBundleTypeAdapter();
			}
			@Override
			public Adapter caseSetBundleType(SetBundleType object) {
				return createSetBundleTypeAdapter();
			}
			@Override
			public Adapter caseMessageType(MessageType object) {
				return createMessageTypeAdapter();
			}
			@Override
			public Adapter caseParamType(ParamType object) {
				return createParamTypeAdapter();
			}
			@Override
			public Adapter caseFormatNumberType(FormatNumberType object) {
				return createFormatNumberTypeAdapter();
			}
			@Override
			public Adapter caseParseNumberType(ParseNumberType object) {
				return createParseNumberTypeAdapter();
			}
			@Override
			public Adapter caseFormatDateType(FormatDateType object) {
				return createFormatDateTypeAdapter();
			}
			@Override
			public Adapter caseParseDateType(ParseDateType object) {
				return createParseDateTypeAdapter();
			}
			@Override
			public Adapter caseAbstractBaseTag(
					AbstractBaseTag object) {
				return createAbstractBaseTagAdapter();
			}
			@Override
			public Adapter caseAbstractJSPTag(AbstractJSPTag object) {
				return createAbstractJSPTagAdapter();
			}
			@Override
			public Adapter caseJstlFmt10_RequestEncodingType(
					oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.RequestEncodingType object) {
				return createJstlFmt10_RequestEncodingTypeAdapter();
			}
			@Override
			public Adapter caseJstlFmt10_SetLocaleType(
					oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.SetLocaleType object) {
				return createJstlFmt10_SetLocaleTypeAdapter();
			}
			@Override
			public Adapter caseJstlFmt10_TimeZoneType(
					oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.TimeZoneType object) {
				return createJstlFmt10_TimeZoneTypeAdapter();
			}
			@Override
			public Adapter caseJstlFmt10_SetTimeZoneType(
					oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.SetTimeZoneType object) {
				return createJstlFmt10_SetTimeZoneTypeAdapter();
			}
			@Override
			public Adapter caseJstlFmt10_BundleType(
					oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.BundleType object) {
				return createJstlFmt10_BundleTypeAdapter();
			}
			@Override
			public Adapter caseJstlFmt10_SetBundleType(
					oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.SetBundleType object) {
				return createJstlFmt10_SetBundleTypeAdapter();
			}
			@Override
			public Adapter caseJstlFmt10_MessageType(
					oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.MessageType object) {
				return createJstlFmt10_MessageTypeAdapter();
			}
			@Override
			public Adapter caseJstlFmt10_ParamType(
					oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.ParamType object) {
				return createJstlFmt10_ParamTypeAdapter();
			}
			@Override
			public Adapter caseJstlFmt10_FormatNumberType(
					oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatNumberType object) {
				return createJstlFmt10_FormatNumberTypeAdapter();
			}
			@Override
			public Adapter caseJstlFmt10_ParseNumberType(
					oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.ParseNumberType object) {
				return createJstlFmt10_ParseNumberTypeAdapter();
			}
			@Override
			public Adapter caseJstlFmt10_FormatDateType(
					oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatDateType object) {
				return createJstlFmt10_FormatDateTypeAdapter();
			}
			@Override
			public Adapter caseJstlFmt10_ParseDateType(
					oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.ParseDateType object) {
				return createJstlFmt10_ParseDateTypeAdapter();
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
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.RequestEncodingType <em>Request Encoding Type</em>}'.
	 * <!-- end-user-doc -->
	 * <p>
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.RequestEncodingType
	 * @generated
	 */
	public Adapter createRequestEncodingTypeAdapter() {
		return null;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.SetLocaleType <em>Set Locale Type</em>}'.
	 * <!-- end-user-doc -->
	 * <p>
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.SetLocaleType
	 * @generated
	 */
	public Adapter createSetLocaleTypeAdapter() {
		return null;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.TimeZoneType <em>Time Zone Type</em>}'.
	 * <!-- end-user-doc -->
	 * <p>
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.TimeZoneType
	 * @generated
	 */
	public Adapter createTimeZoneTypeAdapter() {
		return null;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.SetTimeZoneType <em>Set Time Zone Type</em>}'.
	 * <!-- end-user-doc -->
	 * <p>
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.SetTimeZoneType
	 * @generated
	 */
	public Adapter createSetTimeZoneTypeAdapter() {
		return null;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.BundleType <em>Bundle Type</em>}'.
	 * <!-- end-user-doc -->
	 * <p>
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.BundleType
	 * @generated
	 */
	public Adapter createBundleTypeAdapter() {
		return null;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.SetBundleType <em>Set Bundle Type</em>}'.
	 * <!-- end-user-doc -->
	 * <p>
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.SetBundleType
	 * @generated
	 */
	public Adapter createSetBundleTypeAdapter() {
		return null;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.MessageType <em>Message Type</em>}'.
	 * <!-- end-user-doc -->
	 * <p>
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.MessageType
	 * @generated
	 */
	public Adapter createMessageTypeAdapter() {
		return null;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.ParamType <em>Param Type</em>}'.
	 * <!-- end-user-doc -->
	 * <p>
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.ParamType
	 * @generated
	 */
	public Adapter createParamTypeAdapter() {
		return null;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.FormatNumberType <em>Format Number Type</em>}'.
	 * <!-- end-user-doc -->
	 * <p>
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.FormatNumberType
	 * @generated
	 */
	public Adapter createFormatNumberTypeAdapter() {
		return null;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.ParseNumberType <em>Parse Number Type</em>}'.
	 * <!-- end-user-doc -->
	 * <p>
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.ParseNumberType
	 * @generated
	 */
	public Adapter createParseNumberTypeAdapter() {
		return null;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.FormatDateType <em>Format Date Type</em>}'.
	 * <!-- end-user-doc -->
	 * <p>
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.FormatDateType
	 * @generated
	 */
	public Adapter createFormatDateTypeAdapter() {
		return null;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.ParseDateType <em>Parse Date Type</em>}'.
	 * <!-- end-user-doc -->
	 * <p>
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.ParseDateType
	 * @generated
	 */
	public Adapter createParseDateTypeAdapter() {
		return null;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractBaseTag <em>Abstract Base Tag</em>}'.
	 * <!-- end-user-doc -->
	 * <p>
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractBaseTag
	 * @generated
	 */
	public Adapter createAbstractBaseTagAdapter() {
		return null;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag <em>Abstract JSP Tag</em>}'.
	 * <!-- end-user-doc -->
	 * <p>
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag
	 * @generated
	 */
	public Adapter createAbstractJSPTagAdapter() {
		return null;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.RequestEncodingType <em>Request Encoding Type</em>}'.
	 * <!-- end-user-doc -->
	 * <p>
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.RequestEncodingType
	 * @generated
	 */
	public Adapter createJstlFmt10_RequestEncodingTypeAdapter() {
		return null;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.SetLocaleType <em>Set Locale Type</em>}'.
	 * <!-- end-user-doc -->
	 * <p>
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.SetLocaleType
	 * @generated
	 */
	public Adapter createJstlFmt10_SetLocaleTypeAdapter() {
		return null;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.TimeZoneType <em>Time Zone Type</em>}'.
	 * <!-- end-user-doc -->
	 * <p>
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.TimeZoneType
	 * @generated
	 */
	public Adapter createJstlFmt10_TimeZoneTypeAdapter() {
		return null;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.SetTimeZoneType <em>Set Time Zone Type</em>}'.
	 * <!-- end-user-doc -->
	 * <p>
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.SetTimeZoneType
	 * @generated
	 */
	public Adapter createJstlFmt10_SetTimeZoneTypeAdapter() {
		return null;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.BundleType <em>Bundle Type</em>}'.
	 * <!-- end-user-doc -->
	 * <p>
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.BundleType
	 * @generated
	 */
	public Adapter createJstlFmt10_BundleTypeAdapter() {
		return null;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.SetBundleType <em>Set Bundle Type</em>}'.
	 * <!-- end-user-doc -->
	 * <p>
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.SetBundleType
	 * @generated
	 */
	public Adapter createJstlFmt10_SetBundleTypeAdapter() {
		return null;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.MessageType <em>Message Type</em>}'.
	 * <!-- end-user-doc -->
	 * <p>
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.MessageType
	 * @generated
	 */
	public Adapter createJstlFmt10_MessageTypeAdapter() {
		return null;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.ParamType <em>Param Type</em>}'.
	 * <!-- end-user-doc -->
	 * <p>
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.ParamType
	 * @generated
	 */
	public Adapter createJstlFmt10_ParamTypeAdapter() {
		return null;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatNumberType <em>Format Number Type</em>}'.
	 * <!-- end-user-doc -->
	 * <p>
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatNumberType
	 * @generated
	 */
	public Adapter createJstlFmt10_FormatNumberTypeAdapter() {
		return null;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.ParseNumberType <em>Parse Number Type</em>}'.
	 * <!-- end-user-doc -->
	 * <p>
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.ParseNumberType
	 * @generated
	 */
	public Adapter createJstlFmt10_ParseNumberTypeAdapter() {
		return null;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatDateType <em>Format Date Type</em>}'.
	 * <!-- end-user-doc -->
	 * <p>
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatDateType
	 * @generated
	 */
	public Adapter createJstlFmt10_FormatDateTypeAdapter() {
		return null;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.ParseDateType <em>Parse Date Type</em>}'.
	 * <!-- end-user-doc -->
	 * <p>
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.ParseDateType
	 * @generated
	 */
	public Adapter createJstlFmt10_ParseDateTypeAdapter() {
		return null;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Creates a new adapter for the default case.
	 * <!-- end-user-doc -->
	 * <p>
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @generated
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

} //JstlFmt12AdapterFactory
