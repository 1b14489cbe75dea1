/*
 * Adds a String id, held through the adapter as feature 1 of the LISTENER_TYPE class, on top of
 * the listener-class handling inherited from ListenerClassImpl. Each reflective method claims only
 * ID 1 and defers every other ID, including 0, to the parent, so the chain ends at
 * BoundEObjectImpl.
 */
package oracle.eclipse.tools.webtier.jsp.descriptor.impl;

import oracle.eclipse.tools.webtier.jsp.descriptor.DescriptorPackage;
import oracle.eclipse.tools.webtier.jsp.descriptor.ListenerType;

import org.eclipse.emf.ecore.EClass;

/**
 * A taglib's listener: the listener-class it inherits (feature 0) and an id attribute (1).
 */
public class ListenerTypeImpl extends ListenerClassImpl implements ListenerType
{
  protected ListenerTypeImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    return DescriptorPackage.Literals.LISTENER_TYPE;
  }

  public String getId()
  {
    return (String)_adapter.getFeature(eClass().getEStructuralFeature(1));
  }

  public void setId(String newId)
  {
    _adapter.setFeature(eClass().getEStructuralFeature(1), newId);
  }

  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    return featureID == 1 ? getId() : super.eGet(featureID, resolve, coreType);
  }

  @Override
  public void eSet(int featureID, Object newValue)
  {
    // A value that is not a String fails the cast with ClassCastException.
    if (featureID == 1)
      setId((String)newValue);
    else
      super.eSet(featureID, newValue);
  }

  @Override
  public void eUnset(int featureID)
  {
    if (featureID == 1)
      setId(null);
    else
      super.eUnset(featureID);
  }

  @Override
  public boolean eIsSet(int featureID)
  {
    // A null id, such as one stored by eUnset, counts as not set.
    return featureID == 1 ? getId() != null : super.eIsSet(featureID);
  }
}
