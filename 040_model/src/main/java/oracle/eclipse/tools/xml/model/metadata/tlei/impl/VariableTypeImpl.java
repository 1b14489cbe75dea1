package oracle.eclipse.tools.xml.model.metadata.tlei.impl;

import oracle.eclipse.tools.xml.model.metadata.tlei.TleiPackage;
import oracle.eclipse.tools.xml.model.metadata.tlei.VariableType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Variable Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.VariableTypeImpl#getNameGiven <em>Name Given</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.VariableTypeImpl#getNameFromAttribute <em>Name From Attribute</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.VariableTypeImpl#getTypeFromAttribute <em>Type From Attribute</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.VariableTypeImpl#getVariableType <em>Variable Type</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.VariableTypeImpl#getScopeGiven <em>Scope Given</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.VariableTypeImpl#getScopeFromAttribute <em>Scope From Attribute</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.VariableTypeImpl#getDeclare <em>Declare</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.VariableTypeImpl#getDescriptionVar <em>Description Var</em>}</li>
 * </ul>
 *
 * @generated
 */
public class VariableTypeImpl extends EObjectImpl implements VariableType
{
  /**
   * The default value of the '{@link #getNameGiven() <em>Name Given</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getNameGiven()
   * @generated
   * @ordered
   */
  protected static final String NAME_GIVEN_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getNameGiven() <em>Name Given</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getNameGiven()
   * @generated
   * @ordered
   */
  protected String nameGiven = NAME_GIVEN_EDEFAULT;

  /**
   * The default value of the '{@link #getNameFromAttribute() <em>Name From Attribute</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getNameFromAttribute()
   * @generated
   * @ordered
   */
  protected static final String NAME_FROM_ATTRIBUTE_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getNameFromAttribute() <em>Name From Attribute</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getNameFromAttribute()
   * @generated
   * @ordered
   */
  protected String nameFromAttribute = NAME_FROM_ATTRIBUTE_EDEFAULT;

  /**
   * The default value of the '{@link #getTypeFromAttribute() <em>Type From Attribute</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getTypeFromAttribute()
   * @generated
   * @ordered
   */
  protected static final String TYPE_FROM_ATTRIBUTE_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getTypeFromAttribute() <em>Type From Attribute</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getTypeFromAttribute()
   * @generated
   * @ordered
   */
  protected String typeFromAttribute = TYPE_FROM_ATTRIBUTE_EDEFAULT;

  /**
   * The default value of the '{@link #getVariableType() <em>Variable Type</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getVariableType()
   * @generated
   * @ordered
   */
  protected static final String VARIABLE_TYPE_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getVariableType() <em>Variable Type</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getVariableType()
   * @generated
   * @ordered
   */
  protected String variableType = VARIABLE_TYPE_EDEFAULT;

  /**
   * The default value of the '{@link #getScopeGiven() <em>Scope Given</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getScopeGiven()
   * @generated
   * @ordered
   */
  protected static final String SCOPE_GIVEN_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getScopeGiven() <em>Scope Given</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getScopeGiven()
   * @generated
   * @ordered
   */
  protected String scopeGiven = SCOPE_GIVEN_EDEFAULT;

  /**
   * The default value of the '{@link #getScopeFromAttribute() <em>Scope From Attribute</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getScopeFromAttribute()
   * @generated
   * @ordered
   */
  protected static final String SCOPE_FROM_ATTRIBUTE_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getScopeFromAttribute() <em>Scope From Attribute</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getScopeFromAttribute()
   * @generated
   * @ordered
   */
  protected String scopeFromAttribute = SCOPE_FROM_ATTRIBUTE_EDEFAULT;

  /**
   * The default value of the '{@link #getDeclare() <em>Declare</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getDeclare()
   * @generated
   * @ordered
   */
  protected static final String DECLARE_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getDeclare() <em>Declare</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getDeclare()
   * @generated
   * @ordered
   */
  protected String declare = DECLARE_EDEFAULT;

  /**
   * The default value of the '{@link #getDescriptionVar() <em>Description Var</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getDescriptionVar()
   * @generated
   * @ordered
   */
  protected static final String DESCRIPTION_VAR_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getDescriptionVar() <em>Description Var</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getDescriptionVar()
   * @generated
   * @ordered
   */
  protected String descriptionVar = DESCRIPTION_VAR_EDEFAULT;

  protected VariableTypeImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    return TleiPackage.Literals.VARIABLE_TYPE;
  }

  public String getNameGiven()
  {
    return nameGiven;
  }

  public void setNameGiven(String newNameGiven)
  {
    String oldNameGiven = nameGiven;
    nameGiven = newNameGiven;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.VARIABLE_TYPE__NAME_GIVEN, oldNameGiven, nameGiven));
  }

  public String getNameFromAttribute()
  {
    return nameFromAttribute;
  }

  public void setNameFromAttribute(String newNameFromAttribute)
  {
    String oldNameFromAttribute = nameFromAttribute;
    nameFromAttribute = newNameFromAttribute;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.VARIABLE_TYPE__NAME_FROM_ATTRIBUTE, oldNameFromAttribute, nameFromAttribute));
  }

  public String getTypeFromAttribute()
  {
    return typeFromAttribute;
  }

  public void setTypeFromAttribute(String newTypeFromAttribute)
  {
    String oldTypeFromAttribute = typeFromAttribute;
    typeFromAttribute = newTypeFromAttribute;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.VARIABLE_TYPE__TYPE_FROM_ATTRIBUTE, oldTypeFromAttribute, typeFromAttribute));
  }

  public String getVariableType()
  {
    return variableType;
  }

  public void setVariableType(String newVariableType)
  {
    String oldVariableType = variableType;
    variableType = newVariableType;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.VARIABLE_TYPE__VARIABLE_TYPE, oldVariableType, variableType));
  }

  public String getScopeGiven()
  {
    return scopeGiven;
  }

  public void setScopeGiven(String newScopeGiven)
  {
    String oldScopeGiven = scopeGiven;
    scopeGiven = newScopeGiven;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.VARIABLE_TYPE__SCOPE_GIVEN, oldScopeGiven, scopeGiven));
  }

  public String getScopeFromAttribute()
  {
    return scopeFromAttribute;
  }

  public void setScopeFromAttribute(String newScopeFromAttribute)
  {
    String oldScopeFromAttribute = scopeFromAttribute;
    scopeFromAttribute = newScopeFromAttribute;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.VARIABLE_TYPE__SCOPE_FROM_ATTRIBUTE, oldScopeFromAttribute, scopeFromAttribute));
  }

  public String getDeclare()
  {
    return declare;
  }

  public void setDeclare(String newDeclare)
  {
    String oldDeclare = declare;
    declare = newDeclare;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.VARIABLE_TYPE__DECLARE, oldDeclare, declare));
  }

  public String getDescriptionVar()
  {
    return descriptionVar;
  }

  public void setDescriptionVar(String newDescriptionVar)
  {
    String oldDescriptionVar = descriptionVar;
    descriptionVar = newDescriptionVar;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.VARIABLE_TYPE__DESCRIPTION_VAR, oldDescriptionVar, descriptionVar));
  }

  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
      case TleiPackage.VARIABLE_TYPE__NAME_GIVEN:
        return getNameGiven();
      case TleiPackage.VARIABLE_TYPE__NAME_FROM_ATTRIBUTE:
        return getNameFromAttribute();
      case TleiPackage.VARIABLE_TYPE__TYPE_FROM_ATTRIBUTE:
        return getTypeFromAttribute();
      case TleiPackage.VARIABLE_TYPE__VARIABLE_TYPE:
        return getVariableType();
      case TleiPackage.VARIABLE_TYPE__SCOPE_GIVEN:
        return getScopeGiven();
      case TleiPackage.VARIABLE_TYPE__SCOPE_FROM_ATTRIBUTE:
        return getScopeFromAttribute();
      case TleiPackage.VARIABLE_TYPE__DECLARE:
        return getDeclare();
      case TleiPackage.VARIABLE_TYPE__DESCRIPTION_VAR:
        return getDescriptionVar();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  @Override
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
      case TleiPackage.VARIABLE_TYPE__NAME_GIVEN:
        setNameGiven((String)newValue);
        return;
      case TleiPackage.VARIABLE_TYPE__NAME_FROM_ATTRIBUTE:
        setNameFromAttribute((String)newValue);
        return;
      case TleiPackage.VARIABLE_TYPE__TYPE_FROM_ATTRIBUTE:
        setTypeFromAttribute((String)newValue);
        return;
      case TleiPackage.VARIABLE_TYPE__VARIABLE_TYPE:
        setVariableType((String)newValue);
        return;
      case TleiPackage.VARIABLE_TYPE__SCOPE_GIVEN:
        setScopeGiven((String)newValue);
        return;
      case TleiPackage.VARIABLE_TYPE__SCOPE_FROM_ATTRIBUTE:
        setScopeFromAttribute((String)newValue);
        return;
      case TleiPackage.VARIABLE_TYPE__DECLARE:
        setDeclare((String)newValue);
        return;
      case TleiPackage.VARIABLE_TYPE__DESCRIPTION_VAR:
        setDescriptionVar((String)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  @Override
  public void eUnset(int featureID)
  {
    switch (featureID)
    {
      case TleiPackage.VARIABLE_TYPE__NAME_GIVEN:
        setNameGiven(NAME_GIVEN_EDEFAULT);
        return;
      case TleiPackage.VARIABLE_TYPE__NAME_FROM_ATTRIBUTE:
        setNameFromAttribute(NAME_FROM_ATTRIBUTE_EDEFAULT);
        return;
      case TleiPackage.VARIABLE_TYPE__TYPE_FROM_ATTRIBUTE:
        setTypeFromAttribute(TYPE_FROM_ATTRIBUTE_EDEFAULT);
        return;
      case TleiPackage.VARIABLE_TYPE__VARIABLE_TYPE:
        setVariableType(VARIABLE_TYPE_EDEFAULT);
        return;
      case TleiPackage.VARIABLE_TYPE__SCOPE_GIVEN:
        setScopeGiven(SCOPE_GIVEN_EDEFAULT);
        return;
      case TleiPackage.VARIABLE_TYPE__SCOPE_FROM_ATTRIBUTE:
        setScopeFromAttribute(SCOPE_FROM_ATTRIBUTE_EDEFAULT);
        return;
      case TleiPackage.VARIABLE_TYPE__DECLARE:
        setDeclare(DECLARE_EDEFAULT);
        return;
      case TleiPackage.VARIABLE_TYPE__DESCRIPTION_VAR:
        setDescriptionVar(DESCRIPTION_VAR_EDEFAULT);
        return;
    }
    super.eUnset(featureID);
  }

  @Override
  public boolean eIsSet(int featureID)
  {
    switch (featureID)
    {
      case TleiPackage.VARIABLE_TYPE__NAME_GIVEN:
        return NAME_GIVEN_EDEFAULT == null ? nameGiven != null : !NAME_GIVEN_EDEFAULT.equals(nameGiven);
      case TleiPackage.VARIABLE_TYPE__NAME_FROM_ATTRIBUTE:
        return NAME_FROM_ATTRIBUTE_EDEFAULT == null ? nameFromAttribute != null : !NAME_FROM_ATTRIBUTE_EDEFAULT.equals(nameFromAttribute);
      case TleiPackage.VARIABLE_TYPE__TYPE_FROM_ATTRIBUTE:
        return TYPE_FROM_ATTRIBUTE_EDEFAULT == null ? typeFromAttribute != null : !TYPE_FROM_ATTRIBUTE_EDEFAULT.equals(typeFromAttribute);
      case TleiPackage.VARIABLE_TYPE__VARIABLE_TYPE:
        return VARIABLE_TYPE_EDEFAULT == null ? variableType != null : !VARIABLE_TYPE_EDEFAULT.equals(variableType);
      case TleiPackage.VARIABLE_TYPE__SCOPE_GIVEN:
        return SCOPE_GIVEN_EDEFAULT == null ? scopeGiven != null : !SCOPE_GIVEN_EDEFAULT.equals(scopeGiven);
      case TleiPackage.VARIABLE_TYPE__SCOPE_FROM_ATTRIBUTE:
        return SCOPE_FROM_ATTRIBUTE_EDEFAULT == null ? scopeFromAttribute != null : !SCOPE_FROM_ATTRIBUTE_EDEFAULT.equals(scopeFromAttribute);
      case TleiPackage.VARIABLE_TYPE__DECLARE:
        return DECLARE_EDEFAULT == null ? declare != null : !DECLARE_EDEFAULT.equals(declare);
      case TleiPackage.VARIABLE_TYPE__DESCRIPTION_VAR:
        return DESCRIPTION_VAR_EDEFAULT == null ? descriptionVar != null : !DESCRIPTION_VAR_EDEFAULT.equals(descriptionVar);
    }
    return super.eIsSet(featureID);
  }

  @Override
  public String toString()
  {
    if (eIsProxy()) return super.toString();

    StringBuilder result = new StringBuilder(super.toString());
    result.append(" (nameGiven: ");
    result.append(nameGiven);
    result.append(", nameFromAttribute: ");
    result.append(nameFromAttribute);
    result.append(", typeFromAttribute: ");
    result.append(typeFromAttribute);
    result.append(", variableType: ");
    result.append(variableType);
    result.append(", scopeGiven: ");
    result.append(scopeGiven);
    result.append(", scopeFromAttribute: ");
    result.append(scopeFromAttribute);
    result.append(", declare: ");
    result.append(declare);
    result.append(", descriptionVar: ");
    result.append(descriptionVar);
    result.append(')');
    return result.toString();
  }

} //VariableTypeImpl
