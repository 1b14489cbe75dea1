package oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.impl;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.Scope;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractJSPTagImpl;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.DateTimeStyles;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatDateTypes;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.JstlFmt10Package;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.ParseDateType;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Parse Date Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.impl.ParseDateTypeImpl#getValue <em>Value</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.impl.ParseDateTypeImpl#getType <em>Type</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.impl.ParseDateTypeImpl#getDateStyle <em>Date Style</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.impl.ParseDateTypeImpl#getTimeStyle <em>Time Style</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.impl.ParseDateTypeImpl#getPattern <em>Pattern</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.impl.ParseDateTypeImpl#getTimeZone <em>Time Zone</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.impl.ParseDateTypeImpl#getParseLocale <em>Parse Locale</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.impl.ParseDateTypeImpl#getVar <em>Var</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.impl.ParseDateTypeImpl#getScope <em>Scope</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class ParseDateTypeImpl 
  extends AbstractJSPTagImpl
  implements ParseDateType
{


  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  protected ParseDateTypeImpl() {}

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected EClass eStaticClass() {
    return JstlFmt10Package.Literals.PARSE_DATE_TYPE;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public String getValue() {
    return (String)eGet(JstlFmt10Package.Literals.PARSE_DATE_TYPE__VALUE, true);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void setValue(String newValue) {
    eSet(JstlFmt10Package.Literals.PARSE_DATE_TYPE__VALUE, newValue);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public FormatDateTypes getType() {
    return (FormatDateTypes)eGet(JstlFmt10Package.Literals.PARSE_DATE_TYPE__TYPE, true);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void setType(FormatDateTypes newType) {
    eSet(JstlFmt10Package.Literals.PARSE_DATE_TYPE__TYPE, newType);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public DateTimeStyles getDateStyle() {
    return (DateTimeStyles)eGet(JstlFmt10Package.Literals.PARSE_DATE_TYPE__DATE_STYLE, true);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void setDateStyle(DateTimeStyles newDateStyle) {
    eSet(JstlFmt10Package.Literals.PARSE_DATE_TYPE__DATE_STYLE, newDateStyle);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public DateTimeStyles getTimeStyle() {
    return (DateTimeStyles)eGet(JstlFmt10Package.Literals.PARSE_DATE_TYPE__TIME_STYLE, true);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void setTimeStyle(DateTimeStyles newTimeStyle) {
    eSet(JstlFmt10Package.Literals.PARSE_DATE_TYPE__TIME_STYLE, newTimeStyle);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public String getPattern() {
    return (String)eGet(JstlFmt10Package.Literals.PARSE_DATE_TYPE__PATTERN, true);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void setPattern(String newPattern) {
    eSet(JstlFmt10Package.Literals.PARSE_DATE_TYPE__PATTERN, newPattern);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public String getTimeZone() {
    return (String)eGet(JstlFmt10Package.Literals.PARSE_DATE_TYPE__TIME_ZONE, true);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void setTimeZone(String newTimeZone) {
    eSet(JstlFmt10Package.Literals.PARSE_DATE_TYPE__TIME_ZONE, newTimeZone);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public String getParseLocale() {
    return (String)eGet(JstlFmt10Package.Literals.PARSE_DATE_TYPE__PARSE_LOCALE, true);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void setParseLocale(String newParseLocale) {
    eSet(JstlFmt10Package.Literals.PARSE_DATE_TYPE__PARSE_LOCALE, newParseLocale);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public String getVar() {
    return (String)eGet(JstlFmt10Package.Literals.PARSE_DATE_TYPE__VAR, true);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void setVar(String newVar) {
    eSet(JstlFmt10Package.Literals.PARSE_DATE_TYPE__VAR, newVar);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public Scope getScope() {
    return (Scope)eGet(JstlFmt10Package.Literals.PARSE_DATE_TYPE__SCOPE, true);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void setScope(Scope newScope) {
    eSet(JstlFmt10Package.Literals.PARSE_DATE_TYPE__SCOPE, newScope);
  }

} // end ParseDateTypeImpl
