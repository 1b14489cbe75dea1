package oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.impl;

import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.BundleType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.DateTimeStyles;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatDateType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatDateTypes;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatNumberType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatNumberTypes;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.JstlFmt10Factory;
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

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Factory</b>. <!-- end-user-doc -->
 * 
 * @generated
 */
public class JstlFmt10FactoryImpl extends EFactoryImpl implements JstlFmt10Factory
{
    /**
     * Creates the default factory implementation. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public static JstlFmt10Factory init()
    {
        try
        {
            JstlFmt10Factory theJstlFmt10Factory = (JstlFmt10Factory) EPackage.Registry.INSTANCE
                    .getEFactory("http://java.sun.com/jstl/fmt"); //$NON-NLS-1$ 
            if (theJstlFmt10Factory != null)
            {
                return theJstlFmt10Factory;
            }
        }
        catch (Exception exception)
        {
            EcorePlugin.INSTANCE.log(exception);
        }
        return new JstlFmt10FactoryImpl();
    }

    public EObject create(EClass eClass)
    {
        switch (eClass.getClassifierID())
        {
        case JstlFmt10Package.REQUEST_ENCODING_TYPE:
            return createRequestEncodingType();
        case JstlFmt10Package.SET_LOCALE_TYPE:
            return createSetLocaleType();
        case JstlFmt10Package.TIME_ZONE_TYPE:
            return createTimeZoneType();
        case JstlFmt10Package.SET_TIME_ZONE_TYPE:
            return createSetTimeZoneType();
        case JstlFmt10Package.BUNDLE_TYPE:
            return createBundleType();
        case JstlFmt10Package.SET_BUNDLE_TYPE:
            return createSetBundleType();
        case JstlFmt10Package.MESSAGE_TYPE:
            return createMessageType();
        case JstlFmt10Package.PARAM_TYPE:
            return createParamType();
        case JstlFmt10Package.FORMAT_NUMBER_TYPE:
            return createFormatNumberType();
        case JstlFmt10Package.PARSE_NUMBER_TYPE:
            return createParseNumberType();
        case JstlFmt10Package.FORMAT_DATE_TYPE:
            return createFormatDateType();
        case JstlFmt10Package.PARSE_DATE_TYPE:
            return createParseDateType();
        default:
            throw new IllegalArgumentException("The class '" + eClass.getName() //$NON-NLS-1$
                    + "' is not a valid classifier"); //$NON-NLS-1$
        }
    }

    public Object createFromString(EDataType eDataType, String initialValue)
    {
        switch (eDataType.getClassifierID())
        {
        case JstlFmt10Package.FORMAT_NUMBER_TYPES:
            return createFormatNumberTypesFromString(eDataType, initialValue);
        case JstlFmt10Package.FORMAT_DATE_TYPES:
            return createFormatDateTypesFromString(eDataType, initialValue);
        case JstlFmt10Package.DATE_TIME_STYLES:
            return createDateTimeStylesFromString(eDataType, initialValue);
        default:
            throw new IllegalArgumentException("The datatype '" + eDataType.getName() //$NON-NLS-1$
                    + "' is not a valid classifier"); //$NON-NLS-1$
        }
    }

    public String convertToString(EDataType eDataType, Object instanceValue)
    {
        switch (eDataType.getClassifierID())
        {
        case JstlFmt10Package.FORMAT_NUMBER_TYPES:
            return convertFormatNumberTypesToString(eDataType, instanceValue);
        case JstlFmt10Package.FORMAT_DATE_TYPES:
            return convertFormatDateTypesToString(eDataType, instanceValue);
        case JstlFmt10Package.DATE_TIME_STYLES:
            return convertDateTimeStylesToString(eDataType, instanceValue);
        default:
            throw new IllegalArgumentException("The datatype '" + eDataType.getName() //$NON-NLS-1$
                    + "' is not a valid classifier"); //$NON-NLS-1$
        }
    }

    @Override
    public RequestEncodingType createRequestEncodingType()
    {
        RequestEncodingTypeImpl requestEncodingType = new RequestEncodingTypeImpl();
        return requestEncodingType;
    }

    @Override
    public SetLocaleType createSetLocaleType()
    {
        SetLocaleTypeImpl setLocaleType = new SetLocaleTypeImpl();
        return setLocaleType;
    }

    @Override
    public TimeZoneType createTimeZoneType()
    {
        TimeZoneTypeImpl timeZoneType = new TimeZoneTypeImpl();
        return timeZoneType;
    }

    @Override
    public SetTimeZoneType createSetTimeZoneType()
    {
        SetTimeZoneTypeImpl setTimeZoneType = new SetTimeZoneTypeImpl();
        return setTimeZoneType;
    }

    @Override
    public BundleType createBundleType()
    {
        BundleTypeImpl bundleType = new BundleTypeImpl();
        return bundleType;
    }

    @Override
    public SetBundleType createSetBundleType()
    {
        SetBundleTypeImpl setBundleType = new SetBundleTypeImpl();
        return setBundleType;
    }

    @Override
    public MessageType createMessageType()
    {
        MessageTypeImpl messageType = new MessageTypeImpl();
        return messageType;
    }

    @Override
    public ParamType createParamType()
    {
        ParamTypeImpl paramType = new ParamTypeImpl();
        return paramType;
    }

    @Override
    public FormatNumberType createFormatNumberType()
    {
        FormatNumberTypeImpl formatNumberType = new FormatNumberTypeImpl();
        return formatNumberType;
    }

    @Override
    public ParseNumberType createParseNumberType()
    {
        ParseNumberTypeImpl parseNumberType = new ParseNumberTypeImpl();
        return parseNumberType;
    }

    @Override
    public FormatDateType createFormatDateType()
    {
        FormatDateTypeImpl formatDateType = new FormatDateTypeImpl();
        return formatDateType;
    }

    @Override
    public ParseDateType createParseDateType()
    {
        ParseDateTypeImpl parseDateType = new ParseDateTypeImpl();
        return parseDateType;
    }

    @Override
    public FormatNumberTypes createFormatNumberTypes(String literal)
    {
        FormatNumberTypes result = FormatNumberTypes.get(literal);
        if (result == null)
            throw new IllegalArgumentException("The value '" + literal //$NON-NLS-1$
                    + "' is not a valid enumerator of '" + JstlFmt10Package.Literals.FORMAT_NUMBER_TYPES.getName() //$NON-NLS-1$
                    + "'"); //$NON-NLS-1$
        return result;
    }

    public FormatNumberTypes createFormatNumberTypesFromString(EDataType eDataType, String initialValue)
    {
        return createFormatNumberTypes(initialValue);
    }

    @Override
    public String convertFormatNumberTypes(FormatNumberTypes instanceValue)
    {
        return instanceValue == null ? null : instanceValue.toString();
    }

    public String convertFormatNumberTypesToString(EDataType eDataType, Object instanceValue)
    {
        return instanceValue == null ? null : instanceValue.toString();
    }

    @Override
    public FormatDateTypes createFormatDateTypes(String literal)
    {
        FormatDateTypes result = FormatDateTypes.get(literal);
        if (result == null)
            throw new IllegalArgumentException("The value '" + literal //$NON-NLS-1$
                    + "' is not a valid enumerator of '" + JstlFmt10Package.Literals.FORMAT_DATE_TYPES.getName() //$NON-NLS-1$
                    + "'"); //$NON-NLS-1$
        return result;
    }

    public FormatDateTypes createFormatDateTypesFromString(EDataType eDataType, String initialValue)
    {
        return createFormatDateTypes(initialValue);
    }

    @Override
    public String convertFormatDateTypes(FormatDateTypes instanceValue)
    {
        return instanceValue == null ? null : instanceValue.toString();
    }

    public String convertFormatDateTypesToString(EDataType eDataType, Object instanceValue)
    {
        return instanceValue == null ? null : instanceValue.toString();
    }

    @Override
    public DateTimeStyles createDateTimeStyles(String literal)
    {
        DateTimeStyles result = DateTimeStyles.get(literal);
        if (result == null)
            throw new IllegalArgumentException("The value '" + literal //$NON-NLS-1$
                    + "' is not a valid enumerator of '" + JstlFmt10Package.Literals.DATE_TIME_STYLES.getName() //$NON-NLS-1$
                    + "'"); //$NON-NLS-1$
        return result;
    }

    public DateTimeStyles createDateTimeStylesFromString(EDataType eDataType, String initialValue)
    {
        return createDateTimeStyles(initialValue);
    }

    @Override
    public String convertDateTimeStyles(DateTimeStyles instanceValue)
    {
        return instanceValue == null ? null : instanceValue.toString();
    }

    public String convertDateTimeStylesToString(EDataType eDataType, Object instanceValue)
    {
        return instanceValue == null ? null : instanceValue.toString();
    }

    @Override
    public JstlFmt10Package getJstlFmt10Package()
    {
        return (JstlFmt10Package) getEPackage();
    }

    /**
     * @deprecated
     */
    @Deprecated
    public static JstlFmt10Package getPackage()
    {
        return JstlFmt10Package.eINSTANCE;
    }

} // JstlFmt10FactoryImpl
