package oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.util;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractBaseTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.BundleType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatDateType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatNumberType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.JstlFmt10Package;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.MessageType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.ParamType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.ParseDateType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.ParseNumberType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.RequestEncodingType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.SetBundleType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.SetLocaleType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.SetTimeZoneType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.TimeZoneType;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * Dispatches a model object to the caseXXX method for its class, then to its supertypes, stopping
 * at the first non-null result. Every case returns null here, so subclasses override what they
 * need.
 */
public class JstlFmt10Switch<T> extends Switch<T> {
	/**
	 * The cached model package
	 * 
	 */
	protected static JstlFmt10Package modelPackage;

	/**
	 * Creates an instance of the switch.
	 */
	public JstlFmt10Switch() {
		// This static cache is separate from the one in the adapter factory. The first
		// construction fills it from the package singleton.
		if (modelPackage == null) {
			modelPackage = JstlFmt10Package.eINSTANCE;
		}
	}

	/**
	 * Checks whether this is a switch for the given package.
	 */
	protected boolean isSwitchFor(EPackage ePackage) {
		// Identity comparison: only this exact package instance matches.
		return ePackage == modelPackage;
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * 
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
		// For each fmt tag the order is the specific type, then AbstractJSPTag, then
		// AbstractBaseTag, then defaultCase. This lets a subclass handle every tag generically by
		// overriding only a supertype case.
		case JstlFmt10Package.REQUEST_ENCODING_TYPE: {
			// The cast relies on the id matching the object's class. A mismatched id throws
			// ClassCastException.
			RequestEncodingType requestEncodingType = (RequestEncodingType)theEObject;
			T result = caseRequestEncodingType(requestEncodingType);
			if (result == null) result = caseAbstractJSPTag(requestEncodingType);
			if (result == null) result = caseAbstractBaseTag(requestEncodingType);
			// defaultCase runs only when every more specific case returned null, so the result may
			// still be null.
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		case JstlFmt10Package.SET_LOCALE_TYPE: {
			SetLocaleType setLocaleType = (SetLocaleType)theEObject;
			T result = caseSetLocaleType(setLocaleType);
			if (result == null) result = caseAbstractJSPTag(setLocaleType);
			if (result == null) result = caseAbstractBaseTag(setLocaleType);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		case JstlFmt10Package.TIME_ZONE_TYPE: {
			TimeZoneType timeZoneType = (TimeZoneType)theEObject;
			T result = caseTimeZoneType(timeZoneType);
			if (result == null) result = caseAbstractJSPTag(timeZoneType);
			if (result == null) result = caseAbstractBaseTag(timeZoneType);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		case JstlFmt10Package.SET_TIME_ZONE_TYPE: {
			SetTimeZoneType setTimeZoneType = (SetTimeZoneType)theEObject;
			T result = caseSetTimeZoneType(setTimeZoneType);
			if (result == null) result = caseAbstractJSPTag(setTimeZoneType);
			if (result == null) result = caseAbstractBaseTag(setTimeZoneType);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		case JstlFmt10Package.BUNDLE_TYPE: {
			BundleType bundleType = (BundleType)theEObject;
			T result = caseBundleType(bundleType);
			if (result == null) result = caseAbstractJSPTag(bundleType);
			if (result == null) result = caseAbstractBaseTag(bundleType);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		case JstlFmt10Package.SET_BUNDLE_TYPE: {
			SetBundleType setBundleType = (SetBundleType)theEObject;
			T result = caseSetBundleType(setBundleType);
			if (result == null) result = caseAbstractJSPTag(setBundleType);
			if (result == null) result = caseAbstractBaseTag(setBundleType);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		case JstlFmt10Package.MESSAGE_TYPE: {
			MessageType messageType = (MessageType)theEObject;
			T result = caseMessageType(messageType);
			if (result == null) result = caseAbstractJSPTag(messageType);
			if (result == null) result = caseAbstractBaseTag(messageType);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		case JstlFmt10Package.PARAM_TYPE: {
			ParamType paramType = (ParamType)theEObject;
			T result = caseParamType(paramType);
			if (result == null) result = caseAbstractJSPTag(paramType);
			if (result == null) result = caseAbstractBaseTag(paramType);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		case JstlFmt10Package.FORMAT_NUMBER_TYPE: {
			FormatNumberType formatNumberType = (FormatNumberType)theEObject;
			T result = caseFormatNumberType(formatNumberType);
			if (result == null) result = caseAbstractJSPTag(formatNumberType);
			if (result == null) result = caseAbstractBaseTag(formatNumberType);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		case JstlFmt10Package.PARSE_NUMBER_TYPE: {
			ParseNumberType parseNumberType = (ParseNumberType)theEObject;
			T result = caseParseNumberType(parseNumberType);
			if (result == null) result = caseAbstractJSPTag(parseNumberType);
			if (result == null) result = caseAbstractBaseTag(parseNumberType);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		case JstlFmt10Package.FORMAT_DATE_TYPE: {
			FormatDateType formatDateType = (FormatDateType)theEObject;
			T result = caseFormatDateType(formatDateType);
			if (result == null) result = caseAbstractJSPTag(formatDateType);
			if (result == null) result = caseAbstractBaseTag(formatDateType);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		case JstlFmt10Package.PARSE_DATE_TYPE: {
			ParseDateType parseDateType = (ParseDateType)theEObject;
			T result = caseParseDateType(parseDateType);
			if (result == null) result = caseAbstractJSPTag(parseDateType);
			if (result == null) result = caseAbstractBaseTag(parseDateType);
			if (result == null) result = defaultCase(theEObject);
			return result;
		}
		// Ids outside REQUEST_ENCODING_TYPE to PARSE_DATE_TYPE skip every typed case and go
		// straight to the default.
		default: return defaultCase(theEObject);
		}
	}


	/**
	 * Returns the result of interpreting the object as an instance of '<em>Request Encoding Type</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Request Encoding Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseRequestEncodingType(RequestEncodingType object) {
		// Null passes control to the supertype cases in doSwitch.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Set Locale Type</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Set Locale Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseSetLocaleType(SetLocaleType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Time Zone Type</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Time Zone Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseTimeZoneType(TimeZoneType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Set Time Zone Type</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Set Time Zone Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseSetTimeZoneType(SetTimeZoneType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Bundle Type</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Bundle Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseBundleType(BundleType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Set Bundle Type</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Set Bundle Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseSetBundleType(SetBundleType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Message Type</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Message Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseMessageType(MessageType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Param Type</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Param Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseParamType(ParamType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Format Number Type</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Format Number Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseFormatNumberType(FormatNumberType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Parse Number Type</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Parse Number Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseParseNumberType(ParseNumberType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Format Date Type</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Format Date Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseFormatDateType(FormatDateType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Parse Date Type</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Parse Date Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseParseDateType(ParseDateType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Abstract Base Tag</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Abstract Base Tag</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseAbstractBaseTag(AbstractBaseTag object) {
		// Reached for all twelve fmt tag types after the JSP tag case, so it acts as a shared
		// fallback.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Abstract JSP Tag</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Abstract JSP Tag</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseAbstractJSPTag(AbstractJSPTag object) {
		// Tried before the base tag case for every fmt tag type.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 */
	public T defaultCase(EObject object) {
		// The final fallback. Returning null here makes doSwitch itself return null.
		return null;
	}

}
