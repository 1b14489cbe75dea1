/*
 * Implements the Validator Type element of the descriptor model with EMF accessors whose values
 * are held by the _adapter inherited from BoundEObjectImpl. Each value is looked up by the feature
 * eClass() returns for a VALIDATOR_TYPE ID. The class handles three features: a Validator Class
 * string, an Init Param list of InitParamType children and a single Description child. The typed
 * getters and setters talk to the adapter. eGet, eSet, eUnset and eIsSet dispatch reflective calls
 * to them by feature ID and pass any other ID to the superclass.
 */
package oracle.eclipse.tools.webtier.jsp.descriptor.impl;

import java.util.Collection;

import oracle.eclipse.tools.webtier.jsp.descriptor.DescriptionType;
import oracle.eclipse.tools.webtier.jsp.descriptor.DescriptorPackage;
import oracle.eclipse.tools.webtier.jsp.descriptor.InitParamType;
import oracle.eclipse.tools.webtier.jsp.descriptor.ValidatorType;
import oracle.eclipse.tools.xml.model.emfbinding.BoundEObjectImpl;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Validator Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link oracle.eclipse.tools.webtier.jsp.descriptor.impl.ValidatorTypeImpl#getValidatorClass <em>Validator Class</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jsp.descriptor.impl.ValidatorTypeImpl#getInitParam <em>Init Param</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jsp.descriptor.impl.ValidatorTypeImpl#getDescription <em>Description</em>}</li>
 * </ul>
 * </p>
 */
public class ValidatorTypeImpl extends BoundEObjectImpl implements ValidatorType
{
  /**
   * The default value of the '{@link #getValidatorClass() <em>Validator Class</em>}' attribute.
   * @see #getValidatorClass()
   */
  protected static final String VALIDATOR_CLASS_EDEFAULT = null;

  protected ValidatorTypeImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    return DescriptorPackage.Literals.VALIDATOR_TYPE;
  }

  public String getValidatorClass()
  {
    return (String)_adapter.getFeature(eClass().getEStructuralFeature(DescriptorPackage.VALIDATOR_TYPE__VALIDATOR_CLASS));
  }

  public void setValidatorClass(String newValidatorClass)
  {
    _adapter.setFeature(eClass().getEStructuralFeature(DescriptorPackage.VALIDATOR_TYPE__VALIDATOR_CLASS), newValidatorClass);
  }

  /**
   * Returns the adapter's list for Init Param; the cast is unchecked, so it relies on the adapter
   * storing InitParamType elements for this feature.
   */
  public EList<InitParamType> getInitParam()
  {
    return (EList<InitParamType>)_adapter.getFeature(eClass().getEStructuralFeature(DescriptorPackage.VALIDATOR_TYPE__INIT_PARAM));
  }

  public DescriptionType getDescription()
  {
    return (DescriptionType)_adapter.getFeature(eClass().getEStructuralFeature(DescriptorPackage.VALIDATOR_TYPE__DESCRIPTION));
  }

  public NotificationChain basicSetDescription(DescriptionType newDescription, NotificationChain msgs)
  {
    return msgs;
  }

  /**
   * Stores newDescription under the Description feature through the adapter; eUnset passes null
   * here.
   */
  public void setDescription(DescriptionType newDescription)
  {
    _adapter.setFeature(eClass().getEStructuralFeature(DescriptorPackage.VALIDATOR_TYPE__DESCRIPTION), newDescription);
  }

  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
  {
    switch (featureID)
    {
      case DescriptorPackage.VALIDATOR_TYPE__INIT_PARAM:
        // basicRemove takes otherEnd out of the list and adds the resulting notification to msgs
        // instead of triggering a second inverse update.
        return ((InternalEList<?>)getInitParam()).basicRemove(otherEnd, msgs);
      case DescriptorPackage.VALIDATOR_TYPE__DESCRIPTION:
        return basicSetDescription(null, msgs);
    }
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
      case DescriptorPackage.VALIDATOR_TYPE__VALIDATOR_CLASS:
        return getValidatorClass();
      case DescriptorPackage.VALIDATOR_TYPE__INIT_PARAM:
        return getInitParam();
      case DescriptorPackage.VALIDATOR_TYPE__DESCRIPTION:
        return getDescription();
    }
    // Unmatched IDs go to the superclass.
    return super.eGet(featureID, resolve, coreType);
  }

  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
      case DescriptorPackage.VALIDATOR_TYPE__VALIDATOR_CLASS:
        setValidatorClass((String)newValue);
        return;
      case DescriptorPackage.VALIDATOR_TYPE__INIT_PARAM:
        // Clearing first makes this a replacement rather than an append: a list [a, b] set to [c]
        // ends as [c], not [a, b, c]. newValue must be a Collection, or the cast throws
        // ClassCastException.
        getInitParam().clear();
        getInitParam().addAll((Collection<? extends InitParamType>)newValue);
        return;
      case DescriptorPackage.VALIDATOR_TYPE__DESCRIPTION:
        setDescription((DescriptionType)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  public void eUnset(int featureID)
  {
    switch (featureID)
    {
      case DescriptorPackage.VALIDATOR_TYPE__VALIDATOR_CLASS:
        setValidatorClass(VALIDATOR_CLASS_EDEFAULT);
        return;
      case DescriptorPackage.VALIDATOR_TYPE__INIT_PARAM:
        // An unset Init Param is an empty list, matching the isEmpty test in eIsSet.
        getInitParam().clear();
        return;
      case DescriptorPackage.VALIDATOR_TYPE__DESCRIPTION:
        // Description has no default constant; unsetting stores null, which eIsSet treats as
        // unset.
        setDescription((DescriptionType)null);
        return;
    }
    super.eUnset(featureID);
  }

  public boolean eIsSet(int featureID)
  {
    switch (featureID)
    {
      case DescriptorPackage.VALIDATOR_TYPE__VALIDATOR_CLASS:
        // VALIDATOR_CLASS_EDEFAULT is null, so this is a plain non-null test; an empty class name
        // still counts as set.
        return VALIDATOR_CLASS_EDEFAULT == null ? getValidatorClass() != null : !VALIDATOR_CLASS_EDEFAULT.equals(getValidatorClass());
      case DescriptorPackage.VALIDATOR_TYPE__INIT_PARAM:
        return !getInitParam().isEmpty();
      case DescriptorPackage.VALIDATOR_TYPE__DESCRIPTION:
        // A description object counts as set even if its own content is empty.
        return getDescription() != null;
    }
    return super.eIsSet(featureID);
  }
} //ValidatorTypeImpl
