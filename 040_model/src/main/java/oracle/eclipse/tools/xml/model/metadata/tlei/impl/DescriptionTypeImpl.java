/*
 * Holds a description as an EMF model object. It has a feature map of mixed text and child
 * content, created on first use, plus two untyped attributes, bundle and key. The typed setters
 * store a value and, when a listener is attached, send a SET notification. The reflective eGet,
 * eSet, eUnset and eIsSet switch on the package's feature IDs, route to those same accessors, and
 * pass any other ID to the superclass. For bundle and key, null is both the default and the unset
 * state, so setting null and unsetting have the same effect.
 */
package oracle.eclipse.tools.xml.model.metadata.tlei.impl;

import oracle.eclipse.tools.xml.model.metadata.tlei.DescriptionType;
import oracle.eclipse.tools.xml.model.metadata.tlei.TleiPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object for a description: mixed text with an optional bundle and key.
 */
public class DescriptionTypeImpl extends EObjectImpl implements DescriptionType
{
  /**
   * Stays null until getMixed first runs; eIsSet treats a null map the same as an empty one.
   */
  protected FeatureMap mixed;

  protected static final Object BUNDLE_EDEFAULT = null;

  protected Object bundle = BUNDLE_EDEFAULT;

  protected static final Object KEY_EDEFAULT = null;

  protected Object key = KEY_EDEFAULT;

  protected DescriptionTypeImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    return TleiPackage.Literals.DESCRIPTION_TYPE;
  }

  public FeatureMap getMixed()
  {
    if (mixed == null)
    {
      mixed = new BasicFeatureMap(this, TleiPackage.DESCRIPTION_TYPE__MIXED);
    }
    return mixed;
  }

  public Object getBundle()
  {
    return bundle;
  }

  public void setBundle(Object newBundle)
  {
    Object oldBundle = bundle;
    bundle = newBundle;
    // The old value is kept before the write so the notification can carry old and new values;
    // eNotificationRequired is false when nothing listens, which skips building the notification.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.DESCRIPTION_TYPE__BUNDLE, oldBundle, bundle));
  }

  public Object getKey()
  {
    return key;
  }

  public void setKey(Object newKey)
  {
    Object oldKey = key;
    key = newKey;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.DESCRIPTION_TYPE__KEY, oldKey, key));
  }

  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
  {
    switch (featureID)
    {
      case TleiPackage.DESCRIPTION_TYPE__MIXED:
        // basicRemove takes the object out of the map without starting another inverse update and
        // adds its notification to msgs for the caller to dispatch.
        return ((InternalEList<?>)getMixed()).basicRemove(otherEnd, msgs);
    }
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
      case TleiPackage.DESCRIPTION_TYPE__MIXED:
        // Callers asking for the core type get the raw feature map; others get the map's wrapper
        // view.
        if (coreType) return getMixed();
        return ((FeatureMap.Internal)getMixed()).getWrapper();
      case TleiPackage.DESCRIPTION_TYPE__BUNDLE:
        return getBundle();
      case TleiPackage.DESCRIPTION_TYPE__KEY:
        return getKey();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  @Override
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
      // set replaces the whole content of the map with the given collection rather than appending
      // to it.
      case TleiPackage.DESCRIPTION_TYPE__MIXED:
        ((FeatureMap.Internal)getMixed()).set(newValue);
        return;
      case TleiPackage.DESCRIPTION_TYPE__BUNDLE:
        setBundle(newValue);
        return;
      case TleiPackage.DESCRIPTION_TYPE__KEY:
        setKey(newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  @Override
  public void eUnset(int featureID)
  {
    switch (featureID)
    {
      case TleiPackage.DESCRIPTION_TYPE__MIXED:
        getMixed().clear();
        return;
      case TleiPackage.DESCRIPTION_TYPE__BUNDLE:
        // Goes through the setter, so listeners see a SET notification to null rather than an
        // UNSET one.
        setBundle(BUNDLE_EDEFAULT);
        return;
      case TleiPackage.DESCRIPTION_TYPE__KEY:
        setKey(KEY_EDEFAULT);
        return;
    }
    super.eUnset(featureID);
  }

  @Override
  public boolean eIsSet(int featureID)
  {
    switch (featureID)
    {
      case TleiPackage.DESCRIPTION_TYPE__MIXED:
        // Reads the field directly, so asking whether mixed is set never creates the map.
        return mixed != null && !mixed.isEmpty();
      case TleiPackage.DESCRIPTION_TYPE__BUNDLE:
        return bundle != null;
      case TleiPackage.DESCRIPTION_TYPE__KEY:
        return key != null;
    }
    return super.eIsSet(featureID);
  }

  @Override
  public String toString()
  {
    // A proxy prints only the inherited text, without its attribute values.
    if (eIsProxy()) return super.toString();

    StringBuilder result = new StringBuilder(super.toString());
    // With bundle "b" and no key, the text ends in " (bundle: b, key: null)".
    result.append(" (bundle: ");
    result.append(bundle);
    result.append(", key: ");
    result.append(key);
    result.append(')');
    return result.toString();
  }

} // DescriptionTypeImpl
