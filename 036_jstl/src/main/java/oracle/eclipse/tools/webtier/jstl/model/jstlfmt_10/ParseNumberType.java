package oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.Scope;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Parse Number Type</b></em>'. <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.ParseNumberType#getValue <em>Value</em>}</li>
 * <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.ParseNumberType#getType <em>Type</em>}</li>
 * <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.ParseNumberType#getPattern <em>Pattern</em>}</li>
 * <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.ParseNumberType#getParseLocale <em>Parse Locale</em>}
 * </li>
 * <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.ParseNumberType#getIntegerOnly <em>Integer Only</em>}
 * </li>
 * <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.ParseNumberType#getVar <em>Var</em>}</li>
 * <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.ParseNumberType#getScope <em>Scope</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public interface ParseNumberType extends AbstractJSPTag
{
    /**
     * Returns the value of the '<em><b>Value</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Value</em>' attribute.
     * @see #setValue(String)
     * @generated
     */
    String getValue();

    /**
     * Sets the value of the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.ParseNumberType#getValue
     * <em>Value</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>Value</em>' attribute.
     * @see #getValue()
     * @generated
     */
    void setValue(String value);

    /**
     * Returns the value of the '<em><b>Type</b></em>' attribute. The literals are from the enumeration
     * {@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatNumberTypes}. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @return the value of the '<em>Type</em>' attribute.
     * @see oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatNumberTypes
     * @see #setType(FormatNumberTypes)
     * @generated
     */
    FormatNumberTypes getType();

    /**
     * Sets the value of the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.ParseNumberType#getType
     * <em>Type</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>Type</em>' attribute.
     * @see oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatNumberTypes
     * @see #getType()
     * @generated
     */
    void setType(FormatNumberTypes value);

    /**
     * Returns the value of the '<em><b>Pattern</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Pattern</em>' attribute.
     * @see #setPattern(String)
     * @generated
     */
    String getPattern();

    /**
     * Sets the value of the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.ParseNumberType#getPattern
     * <em>Pattern</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>Pattern</em>' attribute.
     * @see #getPattern()
     * @generated
     */
    void setPattern(String value);

    /**
     * Returns the value of the '<em><b>Parse Locale</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Parse Locale</em>' attribute.
     * @see #setParseLocale(String)
     * @generated
     */
    String getParseLocale();

    /**
     * Sets the value of the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.ParseNumberType#getParseLocale
     * <em>Parse Locale</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>Parse Locale</em>' attribute.
     * @see #getParseLocale()
     * @generated
     */
    void setParseLocale(String value);

    /**
     * Returns the value of the '<em><b>Integer Only</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Integer Only</em>' attribute.
     * @see #setIntegerOnly(Boolean)
     * @generated
     */
    Boolean getIntegerOnly();

    /**
     * Sets the value of the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.ParseNumberType#getIntegerOnly
     * <em>Integer Only</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>Integer Only</em>' attribute.
     * @see #getIntegerOnly()
     * @generated
     */
    void setIntegerOnly(Boolean value);

    /**
     * Returns the value of the '<em><b>Var</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Var</em>' attribute.
     * @see #setVar(String)
     * @generated
     */
    String getVar();

    /**
     * Sets the value of the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.ParseNumberType#getVar
     * <em>Var</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>Var</em>' attribute.
     * @see #getVar()
     * @generated
     */
    void setVar(String value);

    /**
     * Returns the value of the '<em><b>Scope</b></em>' attribute. The literals are from the enumeration
     * {@link oracle.eclipse.tools.webtier.jsp.model.jsptagbase.Scope}. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Scope</em>' attribute.
     * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.Scope
     * @see #setScope(Scope)
     * @generated
     */
    Scope getScope();

    /**
     * Sets the value of the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.ParseNumberType#getScope
     * <em>Scope</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>Scope</em>' attribute.
     * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.Scope
     * @see #getScope()
     * @generated
     */
    void setScope(Scope value);

} // ParseNumberType
