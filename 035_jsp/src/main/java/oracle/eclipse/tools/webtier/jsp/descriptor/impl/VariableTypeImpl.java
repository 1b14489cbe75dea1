/*
 * Implements the Variable Type element of the descriptor model as an EMF object whose six features
 * are all held by the _adapter inherited from BoundEObjectImpl. Five are strings: Name Given, Name
 * From Attribute, Variable Class, Declare and Scope. Each string feature has a getter and setter
 * that pass the feature eClass() returns for its VARIABLE_TYPE ID to getFeature or setFeature. The
 * sixth feature is a single Description child. eGet, eSet, eUnset and eIsSet dispatch on the
 * feature ID to those accessors, so reflective and typed access read and write the same adapter
 * state, and any other ID goes to the superclass.
 */
package oracle.eclipse.tools.webtier.jsp.descriptor.impl;

import oracle.eclipse.tools.webtier.jsp.descriptor.DescriptionType;
import oracle.eclipse.tools.webtier.jsp.descriptor.DescriptorPackage;
import oracle.eclipse.tools.webtier.jsp.descriptor.VariableType;
import oracle.eclipse.tools.xml.model.emfbinding.BoundEObjectImpl;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Variable Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link oracle.eclipse.tools.webtier.jsp.descriptor.impl.VariableTypeImpl#getNameGiven <em>Name Given</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jsp.descriptor.impl.VariableTypeImpl#getNameFromAttribute <em>Name From Attribute</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jsp.descriptor.impl.VariableTypeImpl#getVariableClass <em>Variable Class</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jsp.descriptor.impl.VariableTypeImpl#getDeclare <em>Declare</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jsp.descriptor.impl.VariableTypeImpl#getScope <em>Scope</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jsp.descriptor.impl.VariableTypeImpl#getDescription <em>Description</em>}</li>
 * </ul>
 * </p>
 */
public class VariableTypeImpl extends BoundEObjectImpl implements VariableType
{
  /**
   * The default value of the '{@link #getNameGiven() <em>Name Given</em>}' attribute.
   * @see #getNameGiven()
   */
  protected static final String NAME_GIVEN_EDEFAULT = null;

  /**
   * The default value of the '{@link #getNameFromAttribute() <em>Name From Attribute</em>}' attribute.
   * @see #getNameFromAttribute()
   */
  protected static final String NAME_FROM_ATTRIBUTE_EDEFAULT = null;

  /**
   * The default value of the '{@link #getVariableClass() <em>Variable Class</em>}' attribute.
   * @see #getVariableClass()
   */
  protected static final String VARIABLE_CLASS_EDEFAULT = null;

  /**
   * The default value of the '{@link #getDeclare() <em>Declare</em>}' attribute.
   * @see #getDeclare()
   */
  protected static final String DECLARE_EDEFAULT = null;

  /**
   * The default value of the '{@link #getScope() <em>Scope</em>}' attribute.
   * @see #getScope()
   */
  protected static final String SCOPE_EDEFAULT = null;

  protected VariableTypeImpl()
  {
    super();
  }

  /**
   * Every accessor resolves its feature by ID on eClass(); the IDs are the VARIABLE_TYPE constants
   * of DescriptorPackage, and each must belong to the class returned here.
   */
  @Override
  protected EClass eStaticClass()
  {
    return DescriptorPackage.Literals.VARIABLE_TYPE;
  }

  /**
   * Name Given and Name From Attribute are independent features: setting one leaves the other
   * unchanged, and nothing here checks whether both or neither are present.
   */
  public String getNameGiven()
  {
    return (String)_adapter.getFeature(eClass().getEStructuralFeature(DescriptorPackage.VARIABLE_TYPE__NAME_GIVEN));
  }

  public void setNameGiven(String newNameGiven)
  {
    _adapter.setFeature(eClass().getEStructuralFeature(DescriptorPackage.VARIABLE_TYPE__NAME_GIVEN), newNameGiven);
  }

  public String getNameFromAttribute()
  {
    return (String)_adapter.getFeature(eClass().getEStructuralFeature(DescriptorPackage.VARIABLE_TYPE__NAME_FROM_ATTRIBUTE));
  }

  public void setNameFromAttribute(String newNameFromAttribute)
  {
    _adapter.setFeature(eClass().getEStructuralFeature(DescriptorPackage.VARIABLE_TYPE__NAME_FROM_ATTRIBUTE), newNameFromAttribute);
  }

  public String getVariableClass()
  {
    return (String)_adapter.getFeature(eClass().getEStructuralFeature(DescriptorPackage.VARIABLE_TYPE__VARIABLE_CLASS));
  }

  /**
   * Variable Class is kept as a plain string; no class loading or name checking happens here.
   */
  public void setVariableClass(String newVariableClass)
  {
    _adapter.setFeature(eClass().getEStructuralFeature(DescriptorPackage.VARIABLE_TYPE__VARIABLE_CLASS), newVariableClass);
  }

  public String getDeclare()
  {
    return (String)_adapter.getFeature(eClass().getEStructuralFeature(DescriptorPackage.VARIABLE_TYPE__DECLARE));
  }

  /**
   * Declare is a String feature, not a boolean, so any text is stored as given; for example,
   * "false" is a non-null value, and eIsSet reports it as set.
   */
  public void setDeclare(String newDeclare)
  {
    _adapter.setFeature(eClass().getEStructuralFeature(DescriptorPackage.VARIABLE_TYPE__DECLARE), newDeclare);
  }

  public String getScope()
  {
    return (String)_adapter.getFeature(eClass().getEStructuralFeature(DescriptorPackage.VARIABLE_TYPE__SCOPE));
  }

  /**
   * Scope is stored as free text; this setter accepts any string and does not restrict it to a set
   * of values.
   */
  public void setScope(String newScope)
  {
    _adapter.setFeature(eClass().getEStructuralFeature(DescriptorPackage.VARIABLE_TYPE__SCOPE), newScope);
  }

  public DescriptionType getDescription()
  {
    return (DescriptionType)_adapter.getFeature(eClass().getEStructuralFeature(DescriptorPackage.VARIABLE_TYPE__DESCRIPTION));
  }

  public NotificationChain basicSetDescription(DescriptionType newDescription, NotificationChain msgs)
  {
    return msgs;
  }

  /**
   * The description object is passed to the adapter under the Description feature; eUnset calls
   * this with null.
   */
  public void setDescription(DescriptionType newDescription)
  {
    _adapter.setFeature(eClass().getEStructuralFeature(DescriptorPackage.VARIABLE_TYPE__DESCRIPTION), newDescription);
  }

  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
  {
    switch (featureID)
    {
      case DescriptorPackage.VARIABLE_TYPE__DESCRIPTION:
        return basicSetDescription(null, msgs);
    }
    // Feature IDs other than Description fall through to the superclass inverse removal; the five
    // string features are attributes, not containments.
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
      case DescriptorPackage.VARIABLE_TYPE__NAME_GIVEN:
        return getNameGiven();
      case DescriptorPackage.VARIABLE_TYPE__NAME_FROM_ATTRIBUTE:
        return getNameFromAttribute();
      case DescriptorPackage.VARIABLE_TYPE__VARIABLE_CLASS:
        return getVariableClass();
      case DescriptorPackage.VARIABLE_TYPE__DECLARE:
        return getDeclare();
      case DescriptorPackage.VARIABLE_TYPE__SCOPE:
        return getScope();
      case DescriptorPackage.VARIABLE_TYPE__DESCRIPTION:
        return getDescription();
    }
    // IDs not matched above are answered by the superclass.
    return super.eGet(featureID, resolve, coreType);
  }

  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
      // Each string case casts newValue to String, so a non-String value throws
      // ClassCastException; null passes the cast and is handed on to the setter.
      case DescriptorPackage.VARIABLE_TYPE__NAME_GIVEN:
        setNameGiven((String)newValue);
        return;
      case DescriptorPackage.VARIABLE_TYPE__NAME_FROM_ATTRIBUTE:
        setNameFromAttribute((String)newValue);
        return;
      case DescriptorPackage.VARIABLE_TYPE__VARIABLE_CLASS:
        setVariableClass((String)newValue);
        return;
      case DescriptorPackage.VARIABLE_TYPE__DECLARE:
        setDeclare((String)newValue);
        return;
      case DescriptorPackage.VARIABLE_TYPE__SCOPE:
        setScope((String)newValue);
        return;
      case DescriptorPackage.VARIABLE_TYPE__DESCRIPTION:
        setDescription((DescriptionType)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  public void eUnset(int featureID)
  {
    switch (featureID)
    {
      // Every string feature is reset to its EDEFAULT constant, which is null for all five, so
      // unsetting writes null through the normal setter.
      case DescriptorPackage.VARIABLE_TYPE__NAME_GIVEN:
        setNameGiven(NAME_GIVEN_EDEFAULT);
        return;
      case DescriptorPackage.VARIABLE_TYPE__NAME_FROM_ATTRIBUTE:
        setNameFromAttribute(NAME_FROM_ATTRIBUTE_EDEFAULT);
        return;
      case DescriptorPackage.VARIABLE_TYPE__VARIABLE_CLASS:
        setVariableClass(VARIABLE_CLASS_EDEFAULT);
        return;
      case DescriptorPackage.VARIABLE_TYPE__DECLARE:
        setDeclare(DECLARE_EDEFAULT);
        return;
      case DescriptorPackage.VARIABLE_TYPE__SCOPE:
        setScope(SCOPE_EDEFAULT);
        return;
      case DescriptorPackage.VARIABLE_TYPE__DESCRIPTION:
        // Description has no EDEFAULT constant; null stands for absent, matching the null test in
        // eIsSet.
        setDescription((DescriptionType)null);
        return;
    }
    super.eUnset(featureID);
  }

  public boolean eIsSet(int featureID)
  {
    switch (featureID)
    {
      case DescriptorPackage.VARIABLE_TYPE__NAME_GIVEN:
        // With NAME_GIVEN_EDEFAULT null, only the first branch of the conditional runs: the
        // feature is set exactly when the getter returns non-null, so "" counts as set.
        return NAME_GIVEN_EDEFAULT == null ? getNameGiven() != null : !NAME_GIVEN_EDEFAULT.equals(getNameGiven());
      case DescriptorPackage.VARIABLE_TYPE__NAME_FROM_ATTRIBUTE:
        return NAME_FROM_ATTRIBUTE_EDEFAULT == null ? getNameFromAttribute() != null : !NAME_FROM_ATTRIBUTE_EDEFAULT.equals(getNameFromAttribute());
      case DescriptorPackage.VARIABLE_TYPE__VARIABLE_CLASS:
        return VARIABLE_CLASS_EDEFAULT == null ? getVariableClass() != null : !VARIABLE_CLASS_EDEFAULT.equals(getVariableClass());
      case DescriptorPackage.VARIABLE_TYPE__DECLARE:
        return DECLARE_EDEFAULT == null ? getDeclare() != null : !DECLARE_EDEFAULT.equals(getDeclare());
      case DescriptorPackage.VARIABLE_TYPE__SCOPE:
        return SCOPE_EDEFAULT == null ? getScope() != null : !SCOPE_EDEFAULT.equals(getScope());
      case DescriptorPackage.VARIABLE_TYPE__DESCRIPTION:
        // Only the presence of the description object is checked, not its content.
        return getDescription() != null;
    }
    // Unknown IDs defer to the superclass check.
    return super.eIsSet(featureID);
  }
} //VariableTypeImpl
