package oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.impl;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.Scope;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractJSPTagImpl;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.JstlFmt10Package;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.SetLocaleType;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Set Locale Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.impl.SetLocaleTypeImpl#getValue <em>Value</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.impl.SetLocaleTypeImpl#getVariant <em>Variant</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.impl.SetLocaleTypeImpl#getScope <em>Scope</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class SetLocaleTypeImpl 
  extends AbstractJSPTagImpl
  implements SetLocaleType
{


  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  protected SetLocaleTypeImpl() {}

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected EClass eStaticClass() {
    return JstlFmt10Package.Literals.SET_LOCALE_TYPE;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public String getValue() {
    return (String)eGet(JstlFmt10Package.Literals.SET_LOCALE_TYPE__VALUE, true);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void setValue(String newValue) {
    eSet(JstlFmt10Package.Literals.SET_LOCALE_TYPE__VALUE, newValue);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public String getVariant() {
    return (String)eGet(JstlFmt10Package.Literals.SET_LOCALE_TYPE__VARIANT, true);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void setVariant(String newVariant) {
    eSet(JstlFmt10Package.Literals.SET_LOCALE_TYPE__VARIANT, newVariant);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public Scope getScope() {
    return (Scope)eGet(JstlFmt10Package.Literals.SET_LOCALE_TYPE__SCOPE, true);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void setScope(Scope newScope) {
    eSet(JstlFmt10Package.Literals.SET_LOCALE_TYPE__SCOPE, newScope);
  }

} // end SetLocaleTypeImpl
