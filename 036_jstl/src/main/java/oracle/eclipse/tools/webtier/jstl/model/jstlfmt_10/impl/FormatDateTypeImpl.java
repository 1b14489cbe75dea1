package oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.impl;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.Scope;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractJSPTagImpl;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.DateTimeStyles;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatDateType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatDateTypes;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.JstlFmt10Package;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Format Date Type</b></em>'. <!--
 * end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.impl.FormatDateTypeImpl#getValue <em>Value</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.impl.FormatDateTypeImpl#getType <em>Type</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.impl.FormatDateTypeImpl#getDateStyle <em>Date Style</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.impl.FormatDateTypeImpl#getTimeStyle <em>Time Style</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.impl.FormatDateTypeImpl#getPattern <em>Pattern</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.impl.FormatDateTypeImpl#getTimeZone <em>Time Zone</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.impl.FormatDateTypeImpl#getVar <em>Var</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.impl.FormatDateTypeImpl#getScope <em>Scope</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class FormatDateTypeImpl extends AbstractJSPTagImpl implements FormatDateType
{
    protected FormatDateTypeImpl()
    {
        super();
    }

    @Override
    protected EClass eStaticClass()
    {
        return JstlFmt10Package.Literals.FORMAT_DATE_TYPE;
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
        return (String) eGet(JstlFmt10Package.Literals.FORMAT_DATE_TYPE__VALUE, true);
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
        eSet(JstlFmt10Package.Literals.FORMAT_DATE_TYPE__VALUE, newValue);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Type</em>' attribute.
     * @generated
     */
    @Override
    public FormatDateTypes getType()
    {
        return (FormatDateTypes) eGet(JstlFmt10Package.Literals.FORMAT_DATE_TYPE__TYPE, true);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param newType
     *            the new value of the '<em>Type</em>' attribute.
     * @generated
     */
    @Override
    public void setType(FormatDateTypes newType)
    {
        eSet(JstlFmt10Package.Literals.FORMAT_DATE_TYPE__TYPE, newType);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Date Style</em>' attribute.
     * @generated
     */
    @Override
    public DateTimeStyles getDateStyle()
    {
        return (DateTimeStyles) eGet(JstlFmt10Package.Literals.FORMAT_DATE_TYPE__DATE_STYLE, true);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param newDateStyle
     *            the new value of the '<em>Date Style</em>' attribute.
     * @generated
     */
    @Override
    public void setDateStyle(DateTimeStyles newDateStyle)
    {
        eSet(JstlFmt10Package.Literals.FORMAT_DATE_TYPE__DATE_STYLE, newDateStyle);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Time Style</em>' attribute.
     * @generated
     */
    @Override
    public DateTimeStyles getTimeStyle()
    {
        return (DateTimeStyles) eGet(JstlFmt10Package.Literals.FORMAT_DATE_TYPE__TIME_STYLE, true);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param newTimeStyle
     *            the new value of the '<em>Time Style</em>' attribute.
     * @generated
     */
    @Override
    public void setTimeStyle(DateTimeStyles newTimeStyle)
    {
        eSet(JstlFmt10Package.Literals.FORMAT_DATE_TYPE__TIME_STYLE, newTimeStyle);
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
        return (String) eGet(JstlFmt10Package.Literals.FORMAT_DATE_TYPE__PATTERN, true);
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
        eSet(JstlFmt10Package.Literals.FORMAT_DATE_TYPE__PATTERN, newPattern);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Time Zone</em>' attribute.
     * @generated
     */
    @Override
    public String getTimeZone()
    {
        return (String) eGet(JstlFmt10Package.Literals.FORMAT_DATE_TYPE__TIME_ZONE, true);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param newTimeZone
     *            the new value of the '<em>Time Zone</em>' attribute.
     * @generated
     */
    @Override
    public void setTimeZone(String newTimeZone)
    {
        eSet(JstlFmt10Package.Literals.FORMAT_DATE_TYPE__TIME_ZONE, newTimeZone);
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
        return (String) eGet(JstlFmt10Package.Literals.FORMAT_DATE_TYPE__VAR, true);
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
        eSet(JstlFmt10Package.Literals.FORMAT_DATE_TYPE__VAR, newVar);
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
        return (Scope) eGet(JstlFmt10Package.Literals.FORMAT_DATE_TYPE__SCOPE, true);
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
        eSet(JstlFmt10Package.Literals.FORMAT_DATE_TYPE__SCOPE, newScope);
    }

} // FormatDateTypeImpl
