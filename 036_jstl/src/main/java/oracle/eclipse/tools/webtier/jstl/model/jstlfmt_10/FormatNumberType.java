package oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.Scope;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Format Number Type</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatNumberType#getValue <em>Value</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatNumberType#getType <em>Type</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatNumberType#getPattern <em>Pattern</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatNumberType#getCurrencyCode <em>Currency Code</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatNumberType#getCurrencySymbol <em>Currency Symbol</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatNumberType#getGroupingUsed <em>Grouping Used</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatNumberType#getMaxIntegerDigits <em>Max Integer Digits</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatNumberType#getMinIntegerDigits <em>Min Integer Digits</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatNumberType#getMaxFractionDigits <em>Max Fraction Digits</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatNumberType#getMinFractionDigits <em>Min Fraction Digits</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatNumberType#getVar <em>Var</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatNumberType#getScope <em>Scope</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public interface FormatNumberType extends AbstractJSPTag {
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
	 * Sets the value of the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatNumberType#getValue <em>Value</em>}' attribute.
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
	 * @see #setType(FormatNumberTypes)
	 * @generated
	 */
	FormatNumberTypes getType();

	/**
	 * Sets the value of the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatNumberType#getType <em>Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Type</em>' attribute.
	 * @see oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatNumberTypes
	 * @see #getType()
	 * @generated
	 */
	void setType(FormatNumberTypes value);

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
	 * Sets the value of the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatNumberType#getPattern <em>Pattern</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Pattern</em>' attribute.
	 * @see #getPattern()
	 * @generated
	 */
	void setPattern(String value);

	/**
	 * Returns the value of the '<em><b>Currency Code</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Currency Code</em>' attribute.
	 * @see #setCurrencyCode(String)
	 * @generated
	 */
	String getCurrencyCode();

	/**
	 * Sets the value of the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatNumberType#getCurrencyCode <em>Currency Code</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Currency Code</em>' attribute.
	 * @see #getCurrencyCode()
	 * @generated
	 */
	void setCurrencyCode(String value);

	/**
	 * Returns the value of the '<em><b>Currency Symbol</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Currency Symbol</em>' attribute.
	 * @see #setCurrencySymbol(String)
	 * @generated
	 */
	String getCurrencySymbol();

	/**
	 * Sets the value of the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatNumberType#getCurrencySymbol <em>Currency Symbol</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Currency Symbol</em>' attribute.
	 * @see #getCurrencySymbol()
	 * @generated
	 */
	void setCurrencySymbol(String value);

	/**
	 * Returns the value of the '<em><b>Grouping Used</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Grouping Used</em>' attribute.
	 * @see #setGroupingUsed(Boolean)
	 * @generated
	 */
	Boolean getGroupingUsed();

	/**
	 * Sets the value of the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatNumberType#getGroupingUsed <em>Grouping Used</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Grouping Used</em>' attribute.
	 * @see #getGroupingUsed()
	 * @generated
	 */
	void setGroupingUsed(Boolean value);

	/**
	 * Returns the value of the '<em><b>Max Integer Digits</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Max Integer Digits</em>' attribute.
	 * @see #setMaxIntegerDigits(String)
	 * @generated
	 */
	String getMaxIntegerDigits();

	/**
	 * Sets the value of the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatNumberType#getMaxIntegerDigits <em>Max Integer Digits</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Max Integer Digits</em>' attribute.
	 * @see #getMaxIntegerDigits()
	 * @generated
	 */
	void setMaxIntegerDigits(String value);

	/**
	 * Returns the value of the '<em><b>Min Integer Digits</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Min Integer Digits</em>' attribute.
	 * @see #setMinIntegerDigits(String)
	 * @generated
	 */
	String getMinIntegerDigits();

	/**
	 * Sets the value of the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatNumberType#getMinIntegerDigits <em>Min Integer Digits</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Min Integer Digits</em>' attribute.
	 * @see #getMinIntegerDigits()
	 * @generated
	 */
	void setMinIntegerDigits(String value);

	/**
	 * Returns the value of the '<em><b>Max Fraction Digits</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Max Fraction Digits</em>' attribute.
	 * @see #setMaxFractionDigits(String)
	 * @generated
	 */
	String getMaxFractionDigits();

	/**
	 * Sets the value of the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatNumberType#getMaxFractionDigits <em>Max Fraction Digits</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Max Fraction Digits</em>' attribute.
	 * @see #getMaxFractionDigits()
	 * @generated
	 */
	void setMaxFractionDigits(String value);

	/**
	 * Returns the value of the '<em><b>Min Fraction Digits</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Min Fraction Digits</em>' attribute.
	 * @see #setMinFractionDigits(String)
	 * @generated
	 */
	String getMinFractionDigits();

	/**
	 * Sets the value of the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatNumberType#getMinFractionDigits <em>Min Fraction Digits</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Min Fraction Digits</em>' attribute.
	 * @see #getMinFractionDigits()
	 * @generated
	 */
	void setMinFractionDigits(String value);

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
	 * Sets the value of the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatNumberType#getVar <em>Var</em>}' attribute.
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
	 * Sets the value of the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatNumberType#getScope <em>Scope</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Scope</em>' attribute.
	 * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.Scope
	 * @see #getScope()
	 * @generated
	 */
	void setScope(Scope value);

} // FormatNumberType
