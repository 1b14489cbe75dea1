package oracle.eclipse.tools.webtier.jstl.model.jstlcore_10;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;

/**
 * 
 * 
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Catch Type</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.CatchType#getVar <em>Var</em>}</li>
 * </ul>
 * </p>
 *
 * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.JstlCore10Package#getCatchType()
 * @model extendedMetaData="name='catch_._type' kind='elementOnly'"
 * @generated NOT
 */
public interface CatchType extends AbstractJSPTag
{

	/**
	 * Returns the value of the '<em><b>Var</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Var</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Var</em>' attribute.
	 * @see #setVar(String)
	 * @generated NOT
	 */
	String getVar();

	/**
	 * Sets the value of the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.CatchType#getVar <em>Var</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Var</em>' attribute.
	 * @see #getVar()
	 * @generated NOT
	 */
	void setVar(String value);
}
