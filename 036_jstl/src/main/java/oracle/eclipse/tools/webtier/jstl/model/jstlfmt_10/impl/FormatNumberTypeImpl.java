package oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.impl;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.Scope;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractJSPTagImpl;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatNumberType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatNumberTypes;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.JstlFmt10Package;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Format Number Type</b></em>'. <!--
 * end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.impl.FormatNumberTypeImpl#getValue <em>Value</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.impl.FormatNumberTypeImpl#getType <em>Type</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.impl.FormatNumberTypeImpl#getPattern <em>Pattern</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.impl.FormatNumberTypeImpl#getCurrencyCode <em>Currency Code</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.impl.FormatNumberTypeImpl#getCurrencySymbol <em>Currency Symbol</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.impl.FormatNumberTypeImpl#getGroupingUsed <em>Grouping Used</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.impl.FormatNumberTypeImpl#getMaxIntegerDigits <em>Max Integer Digits</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.impl.FormatNumberTypeImpl#getMinIntegerDigits <em>Min Integer Digits</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.impl.FormatNumberTypeImpl#getMaxFractionDigits <em>Max Fraction Digits</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.impl.FormatNumberTypeImpl#getMinFractionDigits <em>Min Fraction Digits</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.impl.FormatNumberTypeImpl#getVar <em>Var</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.impl.FormatNumberTypeImpl#getScope <em>Scope</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class FormatNumberTypeImpl extends AbstractJSPTagImpl implements FormatNumberType
{
    protected FormatNumberTypeImpl()
    {
        super();
    }

    @Override
    protected EClass eStaticClass()
    {
        return JstlFmt10Package.Literals.FORMAT_NUMBER_TYPE;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Value</em>' attribute.
     * @generated
     */
    @Override
    public String getValue()
    {
        return (String) eGet(JstlFmt10Package.Literals.FORMAT_NUMBER_TYPE__VALUE, true);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param newValue
     *            the new value of the '<em>Value</em>' attribute.
     * @generated
     */
    @Override
    public void setValue(String newValue)
    {
        eSet(JstlFmt10Package.Literals.FORMAT_NUMBER_TYPE__VALUE, newValue);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Type</em>' attribute.
     * @generated
     */
    @Override
    public FormatNumberTypes getType()
    {
        return (FormatNumberTypes) eGet(JstlFmt10Package.Literals.FORMAT_NUMBER_TYPE__TYPE, true);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param newType
     *            the new value of the '<em>Type</em>' attribute.
     * @generated
     */
    @Override
    public void setType(FormatNumberTypes newType)
    {
        eSet(JstlFmt10Package.Literals.FORMAT_NUMBER_TYPE__TYPE, newType);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Pattern</em>' attribute.
     * @generated
     */
    @Override
    public String getPattern()
    {
        return (String) eGet(JstlFmt10Package.Literals.FORMAT_NUMBER_TYPE__PATTERN, true);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param newPattern
     *            the new value of the '<em>Pattern</em>' attribute.
     * @generated
     */
    @Override
    public void setPattern(String newPattern)
    {
        eSet(JstlFmt10Package.Literals.FORMAT_NUMBER_TYPE__PATTERN, newPattern);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Currency Code</em>' attribute.
     * @generated
     */
    @Override
    public String getCurrencyCode()
    {
        return (String) eGet(JstlFmt10Package.Literals.FORMAT_NUMBER_TYPE__CURRENCY_CODE, true);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param newCurrencyCode
     *            the new value of the '<em>Currency Code</em>' attribute.
     * @generated
     */
    @Override
    public void setCurrencyCode(String newCurrencyCode)
    {
        eSet(JstlFmt10Package.Literals.FORMAT_NUMBER_TYPE__CURRENCY_CODE, newCurrencyCode);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Currency Symbol</em>' attribute.
     * @generated
     */
    @Override
    public String getCurrencySymbol()
    {
        return (String) eGet(JstlFmt10Package.Literals.FORMAT_NUMBER_TYPE__CURRENCY_SYMBOL, true);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param newCurrencySymbol
     *            the new value of the '<em>Currency Symbol</em>' attribute.
     * @generated
     */
    @Override
    public void setCurrencySymbol(String newCurrencySymbol)
    {
        eSet(JstlFmt10Package.Literals.FORMAT_NUMBER_TYPE__CURRENCY_SYMBOL, newCurrencySymbol);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Grouping Used</em>' attribute.
     * @generated
     */
    @Override
    public Boolean getGroupingUsed()
    {
        return (Boolean) eGet(JstlFmt10Package.Literals.FORMAT_NUMBER_TYPE__GROUPING_USED, true);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param newGroupingUsed
     *            the new value of the '<em>Grouping Used</em>' attribute.
     * @generated
     */
    @Override
    public void setGroupingUsed(Boolean newGroupingUsed)
    {
        eSet(JstlFmt10Package.Literals.FORMAT_NUMBER_TYPE__GROUPING_USED, newGroupingUsed);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Max Integer Digits</em>' attribute.
     * @generated
     */
    @Override
    public String getMaxIntegerDigits()
    {
        return (String) eGet(JstlFmt10Package.Literals.FORMAT_NUMBER_TYPE__MAX_INTEGER_DIGITS, true);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param newMaxIntegerDigits
     *            the new value of the '<em>Max Integer Digits</em>' attribute.
     * @generated
     */
    @Override
    public void setMaxIntegerDigits(String newMaxIntegerDigits)
    {
        eSet(JstlFmt10Package.Literals.FORMAT_NUMBER_TYPE__MAX_INTEGER_DIGITS, newMaxIntegerDigits);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Min Integer Digits</em>' attribute.
     * @generated
     */
    @Override
    public String getMinIntegerDigits()
    {
        return (String) eGet(JstlFmt10Package.Literals.FORMAT_NUMBER_TYPE__MIN_INTEGER_DIGITS, true);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param newMinIntegerDigits
     *            the new value of the '<em>Min Integer Digits</em>' attribute.
     * @generated
     */
    @Override
    public void setMinIntegerDigits(String newMinIntegerDigits)
    {
        eSet(JstlFmt10Package.Literals.FORMAT_NUMBER_TYPE__MIN_INTEGER_DIGITS, newMinIntegerDigits);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Max Fraction Digits</em>' attribute.
     * @generated
     */
    @Override
    public String getMaxFractionDigits()
    {
        return (String) eGet(JstlFmt10Package.Literals.FORMAT_NUMBER_TYPE__MAX_FRACTION_DIGITS, true);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param newMaxFractionDigits
     *            the new value of the '<em>Max Fraction Digits</em>' attribute.
     * @generated
     */
    @Override
    public void setMaxFractionDigits(String newMaxFractionDigits)
    {
        eSet(JstlFmt10Package.Literals.FORMAT_NUMBER_TYPE__MAX_FRACTION_DIGITS, newMaxFractionDigits);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Min Fraction Digits</em>' attribute.
     * @generated
     */
    @Override
    public String getMinFractionDigits()
    {
        return (String) eGet(JstlFmt10Package.Literals.FORMAT_NUMBER_TYPE__MIN_FRACTION_DIGITS, true);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param newMinFractionDigits
     *            the new value of the '<em>Min Fraction Digits</em>' attribute.
     * @generated
     */
    @Override
    public void setMinFractionDigits(String newMinFractionDigits)
    {
        eSet(JstlFmt10Package.Literals.FORMAT_NUMBER_TYPE__MIN_FRACTION_DIGITS, newMinFractionDigits);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Var</em>' attribute.
     * @generated
     */
    @Override
    public String getVar()
    {
        return (String) eGet(JstlFmt10Package.Literals.FORMAT_NUMBER_TYPE__VAR, true);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param newVar
     *            the new value of the '<em>Var</em>' attribute.
     * @generated
     */
    @Override
    public void setVar(String newVar)
    {
        eSet(JstlFmt10Package.Literals.FORMAT_NUMBER_TYPE__VAR, newVar);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Scope</em>' attribute.
     * @generated
     */
    @Override
    public Scope getScope()
    {
        return (Scope) eGet(JstlFmt10Package.Literals.FORMAT_NUMBER_TYPE__SCOPE, true);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param newScope
     *            the new value of the '<em>Scope</em>' attribute.
     * @generated
     */
    @Override
    public void setScope(Scope newScope)
    {
        eSet(JstlFmt10Package.Literals.FORMAT_NUMBER_TYPE__SCOPE, newScope);
    }

} // FormatNumberTypeImpl
