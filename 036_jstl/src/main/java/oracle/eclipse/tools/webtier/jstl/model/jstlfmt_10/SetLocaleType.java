package oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.Scope;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Set Locale Type</b></em>'. <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.SetLocaleType#getValue <em>Value</em>}</li>
 * <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.SetLocaleType#getVariant <em>Variant</em>}</li>
 * <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.SetLocaleType#getScope <em>Scope</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public interface SetLocaleType extends AbstractJSPTag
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
     * Sets the value of the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.SetLocaleType#getValue
     * <em>Value</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>Value</em>' attribute.
     * @see #getValue()
     * @generated
     */
    void setValue(String value);

    /**
     * Returns the value of the '<em><b>Variant</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Variant</em>' attribute.
     * @see #setVariant(String)
     * @generated
     */
    String getVariant();

    /**
     * Sets the value of the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.SetLocaleType#getVariant
     * <em>Variant</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>Variant</em>' attribute.
     * @see #getVariant()
     * @generated
     */
    void setVariant(String value);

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
     * Sets the value of the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.SetLocaleType#getScope
     * <em>Scope</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>Scope</em>' attribute.
     * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.Scope
     * @see #getScope()
     * @generated
     */
    void setScope(Scope value);

} // SetLocaleType
