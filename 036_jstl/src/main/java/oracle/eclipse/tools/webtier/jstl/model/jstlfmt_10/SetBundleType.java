package oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.Scope;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Set Bundle Type</b></em>'. <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.SetBundleType#getBasename <em>Basename</em>}</li>
 * <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.SetBundleType#getVar <em>Var</em>}</li>
 * <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.SetBundleType#getScope <em>Scope</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public interface SetBundleType extends AbstractJSPTag
{
    /**
     * Returns the value of the '<em><b>Basename</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Basename</em>' attribute.
     * @see #setBasename(String)
     * @generated
     */
    String getBasename();

    /**
     * Sets the value of the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.SetBundleType#getBasename
     * <em>Basename</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>Basename</em>' attribute.
     * @see #getBasename()
     * @generated
     */
    void setBasename(String value);

    /**
     * Returns the value of the '<em><b>Var</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Var</em>' attribute.
     * @see #setVar(String)
     * @generated
     */
    String getVar();

    /**
     * Sets the value of the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.SetBundleType#getVar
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
     * Sets the value of the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.SetBundleType#getScope
     * <em>Scope</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>Scope</em>' attribute.
     * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.Scope
     * @see #getScope()
     * @generated
     */
    void setScope(Scope value);

} // SetBundleType
