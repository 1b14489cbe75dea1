/*
 * Adapts one EObject and one of its structural features to EMF's Setting interface, forwarding
 * each get, set, isSet and unset straight to the object's reflective eGet, eSet, eIsSet and
 * eUnset. Both fields are final, so a wrapper always refers to the same pair.
 */
package oracle.eclipse.tools.xml.edit.ui.viewer;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Little wrapper for an EObject/feature pair that passes get, set and unset
 * through to the underlying EObject.
 */
public class EObjectFeatureValue
  implements EStructuralFeature.Setting
{

  private final EStructuralFeature _feature;
  private final EObject _eObject;

  public EObjectFeatureValue(final EObject eObject, final EStructuralFeature feature)
  {
    _eObject = eObject;
    _feature = feature;
  }

  /**
   * The resolve flag passes through to eGet; true asks EMF to resolve proxy references.
   */
  public Object get(final boolean resolve)
  {
    return _eObject.eGet(_feature, resolve);
  }

  public EObject getEObject()
  {
    return _eObject;
  }

  public EStructuralFeature getEStructuralFeature()
  {
    return _feature;
  }

  public boolean isSet()
  {
    return _eObject.eIsSet(_feature);
  }

  public void set(final Object newValue)
  {
    _eObject.eSet(_feature, newValue);
  }

  public void unset()
  {
    _eObject.eUnset(_feature);
  }

}
