package oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Bundle Type</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.BundleType#getBasename <em>Basename</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.BundleType#getPrefix <em>Prefix</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public interface BundleType extends AbstractJSPTag {
	/**
	 * Returns the value of the '<em><b>Basename</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Basename</em>' attribute.
	 * @see #setBasename(String)
	 * @generated
	 */
	String getBasename();

	/**
	 * Sets the value of the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.BundleType#getBasename <em>Basename</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Basename</em>' attribute.
	 * @see #getBasename()
	 * @generated
	 */
	void setBasename(String value);

	/**
	 * Returns the value of the '<em><b>Prefix</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Prefix</em>' attribute.
	 * @see #setPrefix(String)
	 * @generated
	 */
	String getPrefix();

	/**
	 * Sets the value of the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.BundleType#getPrefix <em>Prefix</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Prefix</em>' attribute.
	 * @see #getPrefix()
	 * @generated
	 */
	void setPrefix(String value);

} // BundleType
