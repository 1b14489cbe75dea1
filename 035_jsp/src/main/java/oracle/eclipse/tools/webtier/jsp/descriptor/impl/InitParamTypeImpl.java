/*
 * Model object for an init-param whose three child features are held through the inherited
 * _adapter rather than in fields. The typed getters and setters pass their feature numbers to eGet
 * and eSet. Those methods look the feature up on eClass() and hand it to the adapter, while other
 * IDs go to BoundEObjectImpl.
 */
package oracle.eclipse.tools.webtier.jsp.descriptor.impl;

import oracle.eclipse.tools.webtier.jsp.descriptor.DescriptionType;
import oracle.eclipse.tools.webtier.jsp.descriptor.DescriptorPackage;
import oracle.eclipse.tools.webtier.jsp.descriptor.InitParamType;
import oracle.eclipse.tools.webtier.jsp.descriptor.ParamNameType;
import oracle.eclipse.tools.webtier.jsp.descriptor.ParamValueType;
import oracle.eclipse.tools.xml.model.emfbinding.BoundEObjectImpl;

import org.eclipse.emf.ecore.EClass;

/**
 * A validator's init-param: param-name (feature 0), param-value (1) and description (2).
 */
public class InitParamTypeImpl extends BoundEObjectImpl implements InitParamType
{
  protected InitParamTypeImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    return DescriptorPackage.Literals.INIT_PARAM_TYPE;
  }

  /**
   * Goes through the overridden eGet, so the value is read from the adapter rather than from a
   * field.
   */
  public ParamNameType getParamName()
  {
    return (ParamNameType)eGet(0, true, true);
  }

  public void setParamName(ParamNameType newParamName)
  {
    eSet(0, newParamName);
  }

  public ParamValueType getParamValue()
  {
    return (ParamValueType)eGet(1, true, true);
  }

  public void setParamValue(ParamValueType newParamValue)
  {
    eSet(1, newParamValue);
  }

  public DescriptionType getDescription()
  {
    return (DescriptionType)eGet(2, true, true);
  }

  public void setDescription(DescriptionType newDescription)
  {
    eSet(2, newDescription);
  }

  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    // Only IDs 0 to 2 are handled here; ID 3, for example, skips the adapter and is handled by the
    // superclass.
    if (featureID >= 0 && featureID <= 2)
      return _adapter.getFeature(eClass().getEStructuralFeature(featureID));
    return super.eGet(featureID, resolve, coreType);
  }

  @Override
  public void eSet(int featureID, Object newValue)
  {
    if (featureID >= 0 && featureID <= 2)
      _adapter.setFeature(eClass().getEStructuralFeature(featureID), newValue);
    else
      super.eSet(featureID, newValue);
  }

  @Override
  public void eUnset(int featureID)
  {
    // Unsetting stores null through eSet, and eIsSet below treats a null value as not set.
    if (featureID >= 0 && featureID <= 2)
      eSet(featureID, null);
    else
      super.eUnset(featureID);
  }

  @Override
  public boolean eIsSet(int featureID)
  {
    // A feature counts as set whenever the adapter returns a non-null value for it.
    if (featureID >= 0 && featureID <= 2)
      return eGet(featureID, true, true) != null;
    return super.eIsSet(featureID);
  }
}
