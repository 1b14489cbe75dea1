package oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.impl;

import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.BundleType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.FormatDateType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.FormatNumberType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.JstlFmt12Factory;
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

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Factory</b>. <!-- end-user-doc -->
 * 
 * @generated
 */
public class JstlFmt12FactoryImpl extends EFactoryImpl implements JstlFmt12Factory {
    /**
     * Creates the default factory implementation. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public static JstlFmt12Factory init() {
        try {
            JstlFmt12Factory theJstlFmt12Factory = (JstlFmt12Factory) EPackage.Registry.INSTANCE.getEFactory("http://java.sun.com/jsp/jstl/fmt");
            if (theJstlFmt12Factory != null) {
                return theJstlFmt12Factory;
            }
        } catch (Exception exception) {
            EcorePlugin.INSTANCE.log(exception);
        }
        return new JstlFmt12FactoryImpl();
    }

    /**
     * Creates an instance of the factory. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public JstlFmt12FactoryImpl() {
        super();
    }

    @Override
    public EObject create(EClass eClass) {
        switch (eClass.getClassifierID()) {
        case JstlFmt12Package.REQUEST_ENCODING_TYPE:
            return createRequestEncodingType();
        case JstlFmt12Package.SET_LOCALE_TYPE:
            return createSetLocaleType();
        case JstlFmt12Package.TIME_ZONE_TYPE:
            return createTimeZoneType();
        case JstlFmt12Package.SET_TIME_ZONE_TYPE:
            return createSetTimeZoneType();
        case JstlFmt12Package.BUNDLE_TYPE:
            return createBundleType();
        case JstlFmt12Package.SET_BUNDLE_TYPE:
            return createSetBundleType();
        case JstlFmt12Package.MESSAGE_TYPE:
            return createMessageType();
        case JstlFmt12Package.PARAM_TYPE:
            return createParamType();
        case JstlFmt12Package.FORMAT_NUMBER_TYPE:
            return createFormatNumberType();
        case JstlFmt12Package.PARSE_NUMBER_TYPE:
            return createParseNumberType();
        case JstlFmt12Package.FORMAT_DATE_TYPE:
            return createFormatDateType();
        case JstlFmt12Package.PARSE_DATE_TYPE:
            return createParseDateType();
        default:
            throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
        }
    }

    @Override
    public RequestEncodingType createRequestEncodingType() {
        RequestEncodingTypeImpl requestEncodingType = new RequestEncodingTypeImpl();
        return requestEncodingType;
    }

    @Override
    public SetLocaleType createSetLocaleType() {
        SetLocaleTypeImpl setLocaleType = new SetLocaleTypeImpl();
        return setLocaleType;
    }

    @Override
    public TimeZoneType createTimeZoneType() {
        TimeZoneTypeImpl timeZoneType = new TimeZoneTypeImpl();
        return timeZoneType;
    }

    @Override
    public SetTimeZoneType createSetTimeZoneType() {
        SetTimeZoneTypeImpl setTimeZoneType = new SetTimeZoneTypeImpl();
        return setTimeZoneType;
    }

    @Override
    public BundleType createBundleType() {
        BundleTypeImpl bundleType = new BundleTypeImpl();
        return bundleType;
    }

    @Override
    public SetBundleType createSetBundleType() {
        SetBundleTypeImpl setBundleType = new SetBundleTypeImpl();
        return setBundleType;
    }

    @Override
    public MessageType createMessageType() {
        MessageTypeImpl messageType = new MessageTypeImpl();
        return messageType;
    }

    @Override
    public ParamType createParamType() {
        ParamTypeImpl paramType = new ParamTypeImpl();
        return paramType;
    }

    @Override
    public FormatNumberType createFormatNumberType() {
        FormatNumberTypeImpl formatNumberType = new FormatNumberTypeImpl();
        return formatNumberType;
    }

    @Override
    public ParseNumberType createParseNumberType() {
        ParseNumberTypeImpl parseNumberType = new ParseNumberTypeImpl();
        return parseNumberType;
    }

    @Override
    public FormatDateType createFormatDateType() {
        FormatDateTypeImpl formatDateType = new FormatDateTypeImpl();
        return formatDateType;
    }

    @Override
    public ParseDateType createParseDateType() {
        ParseDateTypeImpl parseDateType = new ParseDateTypeImpl();
        return parseDateType;
    }

    @Override
    public JstlFmt12Package getJstlFmt12Package() {
        return (JstlFmt12Package) getEPackage();
    }

    /**
     * @deprecated
     */
    @Deprecated
    public static JstlFmt12Package getPackage() {
        return JstlFmt12Package.eINSTANCE;
    }

} //JstlFmt12FactoryImpl
