package oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Request Encoding Type</b></em>'. <!--
 * end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.RequestEncodingType#getValue <em>Value</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public interface RequestEncodingType extends AbstractJSPTag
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
     * Sets the value of the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.RequestEncodingType#getValue
     * <em>Value</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>Value</em>' attribute.
     * @see #getValue()
     * @generated
     */
    void setValue(String value);

} // RequestEncodingType
