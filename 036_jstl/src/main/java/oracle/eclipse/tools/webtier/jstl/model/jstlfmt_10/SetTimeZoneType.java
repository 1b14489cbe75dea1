package oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.Scope;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Set Time Zone Type</b></em>'. <!-- end-user-doc
 * -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.SetTimeZoneType#getValue <em>Value</em>}</li>
 * <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.SetTimeZoneType#getVar <em>Var</em>}</li>
 * <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.SetTimeZoneType#getScope <em>Scope</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public interface SetTimeZoneType extends AbstractJSPTag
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
     * Sets the value of the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.SetTimeZoneType#getValue
     * <em>Value</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>Value</em>' attribute.
     * @see #getValue()
     * @generated
     */
    void setValue(String value);

    /**
     * Returns the value of the '<em><b>Var</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Var</em>' attribute.
     * @see #setVar(String)
     * @generated
     */
    String getVar();

    /**
     * Sets the value of the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.SetTimeZoneType#getVar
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
     * Sets the value of the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.SetTimeZoneType#getScope
     * <em>Scope</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>Scope</em>' attribute.
     * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.Scope
     * @see #getScope()
     * @generated
     */
    void setScope(Scope value);

} // SetTimeZoneType
