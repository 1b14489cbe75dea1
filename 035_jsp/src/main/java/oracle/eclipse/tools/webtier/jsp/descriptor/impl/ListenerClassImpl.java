/*
 * Model object with one listener-class child, kept by the inherited _adapter under the feature
 * found on eClass(). The reflective methods route ID 0 to the typed accessors, so both paths reach
 * the same stored value, and pass other IDs to BoundEObjectImpl. ListenerTypeImpl builds its id
 * feature on this class.
 */
package oracle.eclipse.tools.webtier.jsp.descriptor.impl;

import oracle.eclipse.tools.webtier.jsp.descriptor.DescriptorPackage;
import oracle.eclipse.tools.webtier.jsp.descriptor.ListenerClass;
import oracle.eclipse.tools.webtier.jsp.descriptor.ListenerClassType;
import oracle.eclipse.tools.xml.model.emfbinding.BoundEObjectImpl;

import org.eclipse.emf.ecore.EClass;

/**
 * An element holding a listener-class.
 */
public class ListenerClassImpl extends BoundEObjectImpl implements ListenerClass
{
  protected ListenerClassImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    return DescriptorPackage.Literals.LISTENER_CLASS;
  }

  public ListenerClassType getListenerClass()
  {
    return (ListenerClassType)_adapter.getFeature(eClass().getEStructuralFeature(DescriptorPackage.LISTENER_CLASS__LISTENER_CLASS));
  }

  public void setListenerClass(ListenerClassType newListenerClass)
  {
    _adapter.setFeature(eClass().getEStructuralFeature(DescriptorPackage.LISTENER_CLASS__LISTENER_CLASS), newListenerClass);
  }

  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    // ID 0 is the listener-class feature; any other ID is left to the superclass.
    return featureID == 0 ? getListenerClass() : super.eGet(featureID, resolve, coreType);
  }

  @Override
  public void eSet(int featureID, Object newValue)
  {
    // The cast throws ClassCastException when the value is not a ListenerClassType.
    if (featureID == 0)
      setListenerClass((ListenerClassType)newValue);
    else
      super.eSet(featureID, newValue);
  }

  @Override
  public void eUnset(int featureID)
  {
    // Unsetting stores null, which eIsSet below reads as not set.
    if (featureID == 0)
      setListenerClass(null);
    else
      super.eUnset(featureID);
  }

  @Override
  public boolean eIsSet(int featureID)
  {
    return featureID == 0 ? getListenerClass() != null : super.eIsSet(featureID);
  }
}
