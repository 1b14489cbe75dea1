/*
 * Stores one property element of the tlei model: name and value strings, plus a feature map of
 * mixed content that the package's XML mapping fills from the element's attributes and text. Typed
 * accessors and EMF's reflective eGet, eSet, eUnset and eIsSet reach the same fields. The
 * reflective methods switch on the PROPERTY_TYPE__ feature IDs and pass any other ID to
 * EObjectImpl. Reflective sets go through setName and setValue, so listeners get the same SET
 * notification either way.
 */
package oracle.eclipse.tools.xml.model.metadata.tlei.impl;

import oracle.eclipse.tools.xml.model.metadata.tlei.PropertyType;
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
 * An implementation of the model object for a named property of the tag library: mixed text beside a name and a value.
 */
public class PropertyTypeImpl extends EObjectImpl implements PropertyType
{
  /**
   * Null until getMixed first runs. It is built with this object as owner and the mixed feature
   * ID, so its changes notify as changes to that feature.
   */
  protected FeatureMap mixed;

  protected static final String NAME_EDEFAULT = null;

  protected String name = NAME_EDEFAULT;

  protected static final String VALUE_EDEFAULT = null;

  protected String value = VALUE_EDEFAULT;

  protected PropertyTypeImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    return TleiPackage.Literals.PROPERTY_TYPE;
  }

  public FeatureMap getMixed()
  {
    if (mixed == null)
    {
      mixed = new BasicFeatureMap(this, TleiPackage.PROPERTY_TYPE__MIXED);
    }
    return mixed;
  }

  public String getName()
  {
    return name;
  }

  public void setName(String newName)
  {
    String oldName = name;
    name = newName;
    // The old value is saved before the assignment so the SET notification carries both values;
    // when nothing listens or delivery is off, no notification object is built.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.PROPERTY_TYPE__NAME, oldName, name));
  }

  public String getValue()
  {
    return value;
  }

  public void setValue(String newValue)
  {
    String oldValue = value;
    value = newValue;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.PROPERTY_TYPE__VALUE, oldValue, value));
  }

  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
  {
    switch (featureID)
    {
      case TleiPackage.PROPERTY_TYPE__MIXED:
        // Detaching a contained object from the mixed content removes its entry from the map, and
        // that removal is added to the caller's notification chain.
        return ((InternalEList<?>)getMixed()).basicRemove(otherEnd, msgs);
    }
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
      case TleiPackage.PROPERTY_TYPE__MIXED:
        // Callers asking for the core type get the raw feature map; other callers get the map's
        // wrapper view.
        if (coreType) return getMixed();
        return ((FeatureMap.Internal)getMixed()).getWrapper();
      case TleiPackage.PROPERTY_TYPE__NAME:
        return getName();
      case TleiPackage.PROPERTY_TYPE__VALUE:
        return getValue();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  @Override
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
      case TleiPackage.PROPERTY_TYPE__MIXED:
        ((FeatureMap.Internal)getMixed()).set(newValue);
        return;
      case TleiPackage.PROPERTY_TYPE__NAME:
        setName((String)newValue);
        return;
      case TleiPackage.PROPERTY_TYPE__VALUE:
        setValue((String)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  @Override
  public void eUnset(int featureID)
  {
    switch (featureID)
    {
      case TleiPackage.PROPERTY_TYPE__MIXED:
        getMixed().clear();
        return;
      case TleiPackage.PROPERTY_TYPE__NAME:
        setName(NAME_EDEFAULT);
        return;
      case TleiPackage.PROPERTY_TYPE__VALUE:
        setValue(VALUE_EDEFAULT);
        return;
    }
    super.eUnset(featureID);
  }

  @Override
  public boolean eIsSet(int featureID)
  {
    switch (featureID)
    {
      case TleiPackage.PROPERTY_TYPE__MIXED:
        // Reads the field instead of calling getMixed, so asking does not create the map; an empty
        // map counts as unset.
        return mixed != null && !mixed.isEmpty();
      case TleiPackage.PROPERTY_TYPE__NAME:
        return name != null;
      case TleiPackage.PROPERTY_TYPE__VALUE:
        return value != null;
    }
    return super.eIsSet(featureID);
  }

  @Override
  public String toString()
  {
    // An unresolved proxy prints only its proxy form. Otherwise, for name a and value b the text
    // ends with (name: a, value: b), and a null field prints as null.
    if (eIsProxy()) return super.toString();

    StringBuilder result = new StringBuilder(super.toString());
    result.append(" (name: ");
    result.append(name);
    result.append(", value: ");
    result.append(value);
    result.append(')');
    return result.toString();
  }

} // PropertyTypeImpl
