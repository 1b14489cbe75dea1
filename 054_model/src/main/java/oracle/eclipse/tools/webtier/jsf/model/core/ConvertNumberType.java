package oracle.eclipse.tools.webtier.jsf.model.core;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;

/**
 * A representation of the model object '<em><b>ConvertNumberType</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.core.JSFCorePackage#getConvertNumberType()
 * @model extendedMetaData="name='convertNumber_._type' kind='mixed'"
 * @generated
 */
public interface ConvertNumberType extends AbstractJSPTag, For {

    /** The '<em><b>Binding</b></em>' attribute. @model */
    String getBinding();

    void setBinding(String value);

    /** The '<em><b>CurrencyCode</b></em>' attribute. @model */
    String getCurrencyCode();

    void setCurrencyCode(String value);

    /** The '<em><b>CurrencySymbol</b></em>' attribute. @model */
    String getCurrencySymbol();

    void setCurrencySymbol(String value);

    /** The '<em><b>GroupingUsed</b></em>' attribute. @model */
    String getGroupingUsed();

    void setGroupingUsed(String value);

    /** The '<em><b>IntegerOnly</b></em>' attribute. @model */
    String getIntegerOnly();

    void setIntegerOnly(String value);

    /** The '<em><b>Locale</b></em>' attribute. @model */
    String getLocale();

    void setLocale(String value);

    /** The '<em><b>MaxFractionDigits</b></em>' attribute. @model */
    String getMaxFractionDigits();

    void setMaxFractionDigits(String value);

    /** The '<em><b>MaxIntegerDigits</b></em>' attribute. @model */
    String getMaxIntegerDigits();

    void setMaxIntegerDigits(String value);

    /** The '<em><b>MinFractionDigits</b></em>' attribute. @model */
    String getMinFractionDigits();

    void setMinFractionDigits(String value);

    /** The '<em><b>MinIntegerDigits</b></em>' attribute. @model */
    String getMinIntegerDigits();

    void setMinIntegerDigits(String value);

    /** The '<em><b>Pattern</b></em>' attribute. @model */
    String getPattern();

    void setPattern(String value);

    /** The '<em><b>Type</b></em>' attribute. @model */
    String getType();

    void setType(String value);
} // ConvertNumberType
