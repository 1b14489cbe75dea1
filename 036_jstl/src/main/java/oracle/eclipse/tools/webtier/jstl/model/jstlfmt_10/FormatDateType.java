package oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.Scope;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Format Date Type</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatDateType#getValue <em>Value</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatDateType#getType <em>Type</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatDateType#getDateStyle <em>Date Style</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatDateType#getTimeStyle <em>Time Style</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatDateType#getPattern <em>Pattern</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatDateType#getTimeZone <em>Time Zone</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatDateType#getVar <em>Var</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatDateType#getScope <em>Scope</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public interface FormatDateType extends AbstractJSPTag {
	/**
	 * Returns the value of the '<em><b>Value</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Value</em>' attribute.
	 * @see #setValue(String)
	 * @generated
	 */
	String getValue();

	/**
	 * Sets the value of the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatDateType#getValue <em>Value</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Value</em>' attribute.
	 * @see #getValue()
	 * @generated
	 */
	void setValue(String value);

	/**
	 * Returns the value of the '<em><b>Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Type</em>' attribute.
	 * @see #setType(FormatDateTypes)
	 * @generated
	 */
	FormatDateTypes getType();

	/**
	 * Sets the value of the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatDateType#getType <em>Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Type</em>' attribute.
	 * @see oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatDateTypes
	 * @see #getType()
	 * @generated
	 */
	void setType(FormatDateTypes value);

	/**
	 * Returns the value of the '<em><b>Date Style</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Date Style</em>' attribute.
	 * @see #setDateStyle(DateTimeStyles)
	 * @generated
	 */
	DateTimeStyles getDateStyle();

	/**
	 * Sets the value of the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatDateType#getDateStyle <em>Date Style</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Date Style</em>' attribute.
	 * @see oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.DateTimeStyles
	 * @see #getDateStyle()
	 * @generated
	 */
	void setDateStyle(DateTimeStyles value);

	/**
	 * Returns the value of the '<em><b>Time Style</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Time Style</em>' attribute.
	 * @see #setTimeStyle(DateTimeStyles)
	 * @generated
	 */
	DateTimeStyles getTimeStyle();

	/**
	 * Sets the value of the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatDateType#getTimeStyle <em>Time Style</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Time Style</em>' attribute.
	 * @see oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.DateTimeStyles
	 * @see #getTimeStyle()
	 * @generated
	 */
	void setTimeStyle(DateTimeStyles value);

	/**
	 * Returns the value of the '<em><b>Pattern</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Pattern</em>' attribute.
	 * @see #setPattern(String)
	 * @generated
	 */
	String getPattern();

	/**
	 * Sets the value of the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatDateType#getPattern <em>Pattern</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Pattern</em>' attribute.
	 * @see #getPattern()
	 * @generated
	 */
	void setPattern(String value);

	/**
	 * Returns the value of the '<em><b>Time Zone</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Time Zone</em>' attribute.
	 * @see #setTimeZone(String)
	 * @generated
	 */
	String getTimeZone();

	/**
	 * Sets the value of the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatDateType#getTimeZone <em>Time Zone</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Time Zone</em>' attribute.
	 * @see #getTimeZone()
	 * @generated
	 */
	void setTimeZone(String value);

	/**
	 * Returns the value of the '<em><b>Var</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Var</em>' attribute.
	 * @see #setVar(String)
	 * @generated
	 */
	String getVar();

	/**
	 * Sets the value of the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatDateType#getVar <em>Var</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Var</em>' attribute.
	 * @see #getVar()
	 * @generated
	 */
	void setVar(String value);

	/**
	 * Returns the value of the '<em><b>Scope</b></em>' attribute.
	 * The literals are from the enumeration {@link oracle.eclipse.tools.webtier.jsp.model.jsptagbase.Scope}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Scope</em>' attribute.
	 * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.Scope
	 * @see #setScope(Scope)
	 * @generated
	 */
	Scope getScope();

	/**
	 * Sets the value of the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatDateType#getScope <em>Scope</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Scope</em>' attribute.
	 * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.Scope
	 * @see #getScope()
	 * @generated
	 */
	void setScope(Scope value);

} // FormatDateType
