package oracle.eclipse.tools.webtier.jsf.model.core;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;

/**
 * A representation of the model object '<em><b>ConvertDateTimeType</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.core.JSFCorePackage#getConvertDateTimeType()
 * @model extendedMetaData="name='convertDateTime_._type' kind='mixed'"
 * @generated
 */
public interface ConvertDateTimeType extends AbstractJSPTag, For {

    /** The '<em><b>Binding</b></em>' attribute. @model */
    String getBinding();

    void setBinding(String value);

    /** The '<em><b>DateStyle</b></em>' attribute. @model */
    String getDateStyle();

    void setDateStyle(String value);

    /** The '<em><b>Locale</b></em>' attribute. @model */
    String getLocale();

    void setLocale(String value);

    /** The '<em><b>Pattern</b></em>' attribute. @model */
    String getPattern();

    void setPattern(String value);

    /** The '<em><b>TimeStyle</b></em>' attribute. @model */
    String getTimeStyle();

    void setTimeStyle(String value);

    /** The '<em><b>TimeZone</b></em>' attribute. @model */
    String getTimeZone();

    void setTimeZone(String value);

    /** The '<em><b>Type</b></em>' attribute. @model */
    String getType();

    void setType(String value);
} // ConvertDateTimeType
