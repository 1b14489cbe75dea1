/*
 * Dispatches an object of the JSTL fmt 1.2 model to typed callback methods and returns the first
 * non-null answer. The EMF Switch base class calls isSwitchFor with the object's package. On a
 * match it calls doSwitch with the classifier ID, which tries callbacks from the most specific
 * type to the most general, ending at defaultCase. Every callback here returns null, which means
 * "not handled", so a subclass overrides only the cases it needs. All instances share the static
 * modelPackage, which the first constructor call fills in.
 */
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

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

public class JstlFmt12Switch<T> extends Switch<T>
{
    /**
     * Static, so one value is shared by every instance and every subclass. It is assigned only
     * from the constructor and compared by identity in isSwitchFor. Before any constructor runs it
     * is null.
     */
    protected static JstlFmt12Package modelPackage;

    public JstlFmt12Switch()
    {
        // The null check makes only the first constructed switch assign the field. Later instances
        // reuse the same package reference without reading eINSTANCE again.
        if (modelPackage == null)
        {
            modelPackage = JstlFmt12Package.eINSTANCE;
        }
    }

    /**
     * Called by the base Switch with the package of the object being dispatched, before any
     * classifier ID is used.
     */
    @Override
    protected boolean isSwitchFor(EPackage ePackage) {
        // Identity comparison: only the exact package instance stored in modelPackage matches. Any
        // other package, including the jstlfmt_10 one, returns false, so doSwitch(int, EObject) is
        // never entered for it.
        if (ePackage == modelPackage) {
            return true;
        }
        return false;
    }

    @Override
    protected T doSwitch(int classifierID, EObject theEObject) {
        // classifierID is only meaningful within modelPackage, which isSwitchFor has already
        // confirmed. Each branch tries up to five methods in a fixed order: the 1.2 type, the
        // jstlfmt_10 type, AbstractJSPTag, AbstractBaseTag, then defaultCase. It stops at the
        // first non-null result. For example, a subclass that only overrides caseAbstractJSPTag to
        // return "tag" and is given a MessageType gets null, then null, then "tag", and
        // caseAbstractBaseTag is never called.
        switch (classifierID) {
            case JstlFmt12Package.REQUEST_ENCODING_TYPE:
            {
                // The cast depends on the ID matching the object's actual class. A mismatched ID
                // would throw ClassCastException here. The same variable is passed to all four
                // typed callbacks, which compiles only because RequestEncodingType can be assigned
                // to each of their parameter types.
                RequestEncodingType requestEncodingType = (RequestEncodingType)theEObject;
                T result = caseRequestEncodingType(requestEncodingType);
                // The jstlfmt_10 callback is tried before the abstract tag callbacks. A handler
                // written for the 1.0 type therefore also answers for the 1.2 type, unless the 1.2
                // callback already returned a value.
                if (result == null) result = caseJstlFmt10_RequestEncodingType(requestEncodingType);
                if (result == null) result = caseAbstractJSPTag(requestEncodingType);
                if (result == null) result = caseAbstractBaseTag(requestEncodingType);
                // defaultCase gets the uncast EObject. It may itself return null, and in that case
                // doSwitch returns null to its caller.
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            // Same fallback order as every other branch. Only the callback names and the cast type
            // change between branches.
            case JstlFmt12Package.SET_LOCALE_TYPE:
            {
                SetLocaleType setLocaleType = (SetLocaleType)theEObject;
                T result = caseSetLocaleType(setLocaleType);
                if (result == null) result = caseJstlFmt10_SetLocaleType(setLocaleType);
                if (result == null) result = caseAbstractJSPTag(setLocaleType);
                if (result == null) result = caseAbstractBaseTag(setLocaleType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case JstlFmt12Package.TIME_ZONE_TYPE:
            {
                TimeZoneType timeZoneType = (TimeZoneType)theEObject;
                T result = caseTimeZoneType(timeZoneType);
                if (result == null) result = caseJstlFmt10_TimeZoneType(timeZoneType);
                if (result == null) result = caseAbstractJSPTag(timeZoneType);
                if (result == null) result = caseAbstractBaseTag(timeZoneType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case JstlFmt12Package.SET_TIME_ZONE_TYPE:
            {
                SetTimeZoneType setTimeZoneType = (SetTimeZoneType)theEObject;
                T result = caseSetTimeZoneType(setTimeZoneType);
                if (result == null) result = caseJstlFmt10_SetTimeZoneType(setTimeZoneType);
                if (result == null) result = caseAbstractJSPTag(setTimeZoneType);
                if (result == null) result = caseAbstractBaseTag(setTimeZoneType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case JstlFmt12Package.BUNDLE_TYPE:
            {
                BundleType bundleType = (BundleType)theEObject;
                T result = caseBundleType(bundleType);
                if (result == null) result = caseJstlFmt10_BundleType(bundleType);
                if (result == null) result = caseAbstractJSPTag(bundleType);
                if (result == null) result = caseAbstractBaseTag(bundleType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case JstlFmt12Package.SET_BUNDLE_TYPE:
            {
                SetBundleType setBundleType = (SetBundleType)theEObject;
                T result = caseSetBundleType(setBundleType);
                if (result == null) result = caseJstlFmt10_SetBundleType(setBundleType);
                if (result == null) result = caseAbstractJSPTag(setBundleType);
                if (result == null) result = caseAbstractBaseTag(setBundleType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case JstlFmt12Package.MESSAGE_TYPE:
            {
                MessageType messageType = (MessageType)theEObject;
                T result = caseMessageType(messageType);
                if (result == null) result = caseJstlFmt10_MessageType(messageType);
                if (result == null) result = caseAbstractJSPTag(messageType);
                if (result == null) result = caseAbstractBaseTag(messageType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case JstlFmt12Package.PARAM_TYPE:
            {
                ParamType paramType = (ParamType)theEObject;
                T result = caseParamType(paramType);
                if (result == null) result = caseJstlFmt10_ParamType(paramType);
                if (result == null) result = caseAbstractJSPTag(paramType);
                if (result == null) result = caseAbstractBaseTag(paramType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            // As in the other branches, overriding caseFormatNumberType to return non-null hides
            // this object from the jstlfmt_10, abstract tag and default callbacks.
            case JstlFmt12Package.FORMAT_NUMBER_TYPE:
            {
                FormatNumberType formatNumberType = (FormatNumberType)theEObject;
                T result = caseFormatNumberType(formatNumberType);
                if (result == null) result = caseJstlFmt10_FormatNumberType(formatNumberType);
                if (result == null) result = caseAbstractJSPTag(formatNumberType);
                if (result == null) result = caseAbstractBaseTag(formatNumberType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case JstlFmt12Package.PARSE_NUMBER_TYPE:
            {
                ParseNumberType parseNumberType = (ParseNumberType)theEObject;
                T result = caseParseNumberType(parseNumberType);
                if (result == null) result = caseJstlFmt10_ParseNumberType(parseNumberType);
                if (result == null) result = caseAbstractJSPTag(parseNumberType);
                if (result == null) result = caseAbstractBaseTag(parseNumberType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case JstlFmt12Package.FORMAT_DATE_TYPE:
            {
                FormatDateType formatDateType = (FormatDateType)theEObject;
                T result = caseFormatDateType(formatDateType);
                if (result == null) result = caseJstlFmt10_FormatDateType(formatDateType);
                if (result == null) result = caseAbstractJSPTag(formatDateType);
                if (result == null) result = caseAbstractBaseTag(formatDateType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case JstlFmt12Package.PARSE_DATE_TYPE:
            {
                ParseDateType parseDateType = (ParseDateType)theEObject;
                T result = caseParseDateType(parseDateType);
                if (result == null) result = caseJstlFmt10_ParseDateType(parseDateType);
                if (result == null) result = caseAbstractJSPTag(parseDateType);
                if (result == null) result = caseAbstractBaseTag(parseDateType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            // An ID outside REQUEST_ENCODING_TYPE to PARSE_DATE_TYPE skips all typed cases and goes
            // straight to defaultCase.
            default: return defaultCase(theEObject);
        }
    }

    /**
     * Returning null lets the dispatch fall through to the jstlfmt_10 callback for the same
     * object. Any non-null value ends the dispatch and becomes the result.
     */
    public T caseRequestEncodingType(RequestEncodingType object)
    {
        return null;
    }

    public T caseSetLocaleType(SetLocaleType object)
    {
        return null;
    }

    /**
     * The first callback tried for a TimeZoneType. Returning null here leads on to
     * caseJstlFmt10_TimeZoneType.
     */
    public T caseTimeZoneType(TimeZoneType object)
    {
        return null;
    }

    public T caseSetTimeZoneType(SetTimeZoneType object)
    {
        return null;
    }

    public T caseBundleType(BundleType object)
    {
        return null;
    }

    public T caseSetBundleType(SetBundleType object)
    {
        return null;
    }

    public T caseMessageType(MessageType object)
    {
        return null;
    }

    public T caseParamType(ParamType object)
    {
        return null;
    }

    /**
     * Returning null passes a FormatNumberType on to caseJstlFmt10_FormatNumberType, then to the
     * abstract tag callbacks.
     */
    public T caseFormatNumberType(FormatNumberType object)
    {
        return null;
    }

    public T caseParseNumberType(ParseNumberType object)
    {
        return null;
    }

    public T caseFormatDateType(FormatDateType object)
    {
        return null;
    }

    public T caseParseDateType(ParseDateType object)
    {
        return null;
    }

    /**
     * Every typed branch calls this as its last typed callback, so overriding it alone gives one
     * handler for all twelve tag types. It runs only if caseAbstractJSPTag returned null first.
     */
    public T caseAbstractBaseTag(AbstractBaseTag object)
    {
        return null;
    }

    /**
     * Reached from every branch once both the 1.2 and jstlfmt_10 callbacks have returned null. It
     * is tried ahead of caseAbstractBaseTag.
     */
    public T caseAbstractJSPTag(AbstractJSPTag object)
    {
        return null;
    }

    /**
     * The parameter uses the fully qualified jstlfmt_10 type because its simple name clashes with
     * the imported 1.2 type of the same name. In this switch it is called with 1.2 objects seen as
     * their 1.0 supertype.
     */
    public T caseJstlFmt10_RequestEncodingType(oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.RequestEncodingType object)
    {
        return null;
    }

    public T caseJstlFmt10_SetLocaleType(oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.SetLocaleType object)
    {
        return null;
    }

    public T caseJstlFmt10_TimeZoneType(oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.TimeZoneType object)
    {
        return null;
    }

    public T caseJstlFmt10_SetTimeZoneType(oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.SetTimeZoneType object)
    {
        return null;
    }

    public T caseJstlFmt10_BundleType(oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.BundleType object)
    {
        return null;
    }

    public T caseJstlFmt10_SetBundleType(oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.SetBundleType object)
    {
        return null;
    }

    /**
     * Gets the 1.2 MessageType viewed as the jstlfmt_10 MessageType, after caseMessageType
     * returned null.
     */
    public T caseJstlFmt10_MessageType(oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.MessageType object)
    {
        return null;
    }

    public T caseJstlFmt10_ParamType(oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.ParamType object)
    {
        return null;
    }

    public T caseJstlFmt10_FormatNumberType(oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatNumberType object)
    {
        return null;
    }

    public T caseJstlFmt10_ParseNumberType(oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.ParseNumberType object)
    {
        return null;
    }

    public T caseJstlFmt10_FormatDateType(oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatDateType object)
    {
        return null;
    }

    /**
     * The last of the twelve jstlfmt_10 callbacks. Like the others, it is called only from its own
     * branch in doSwitch.
     */
    public T caseJstlFmt10_ParseDateType(oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.ParseDateType object)
    {
        return null;
    }

    /**
     * Reached when every typed callback for the object returned null, or when the classifier ID
     * has no case. The base implementation returns null, so an unhandled object yields null
     * overall unless a subclass overrides this method.
     */
    public T defaultCase(EObject object)
    {
        return null;
    }
}
