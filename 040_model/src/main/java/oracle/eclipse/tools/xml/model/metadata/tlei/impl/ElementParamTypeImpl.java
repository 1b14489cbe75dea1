/*
 * Represents an element parameter as an EMF object holding two untyped attributes, name and value,
 * which start as null. The setters store the new value and, only when an adapter is listening,
 * fire a SET notification with the old and new values. The reflective eGet, eSet, eUnset and
 * eIsSet translate the package's feature IDs into calls on those accessors and defer any other ID
 * to the superclass. Null serves as both the default and the unset state, so unsetting and setting
 * null behave the same.
 */
package oracle.eclipse.tools.xml.model.metadata.tlei.impl;

import oracle.eclipse.tools.xml.model.metadata.tlei.ElementParamType;
import oracle.eclipse.tools.xml.model.metadata.tlei.TleiPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object for an element parameter: an untyped name and value.
 */
public class ElementParamTypeImpl extends EObjectImpl implements ElementParamType
{
  protected static final Object NAME_EDEFAULT = null;

  protected Object name = NAME_EDEFAULT;

  protected static final Object VALUE_EDEFAULT = null;

  protected Object value = VALUE_EDEFAULT;

  protected ElementParamTypeImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    return TleiPackage.Literals.ELEMENT_PARAM_TYPE;
  }

  public Object getName()
  {
    return name;
  }

  public void setName(Object newName)
  {
    // Captured before the write so the notification can report what was replaced.
    Object oldName = name;
    name = newName;
    // No notification is created unless a listener is attached.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.ELEMENT_PARAM_TYPE__NAME, oldName, name));
  }

  public Object getValue()
  {
    return value;
  }

  public void setValue(Object newValue)
  {
    Object oldValue = value;
    value = newValue;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.ELEMENT_PARAM_TYPE__VALUE, oldValue, value));
  }

  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
      case TleiPackage.ELEMENT_PARAM_TYPE__NAME:
        return getName();
      case TleiPackage.ELEMENT_PARAM_TYPE__VALUE:
        return getValue();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  @Override
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
      case TleiPackage.ELEMENT_PARAM_TYPE__NAME:
        setName(newValue);
        return;
      case TleiPackage.ELEMENT_PARAM_TYPE__VALUE:
        setValue(newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  @Override
  public void eUnset(int featureID)
  {
    switch (featureID)
    {
      case TleiPackage.ELEMENT_PARAM_TYPE__NAME:
        // Goes through setName, so the event listeners see is a SET to null.
        setName(NAME_EDEFAULT);
        return;
      case TleiPackage.ELEMENT_PARAM_TYPE__VALUE:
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
      case TleiPackage.ELEMENT_PARAM_TYPE__NAME:
        // Setting name to null makes it read as not set again.
        return name != null;
      case TleiPackage.ELEMENT_PARAM_TYPE__VALUE:
        return value != null;
    }
    return super.eIsSet(featureID);
  }

  @Override
  public String toString()
  {
    // For a proxy only the inherited text is returned.
    if (eIsProxy()) return super.toString();

    StringBuilder result = new StringBuilder(super.toString());
    // A value of "v" with no name gives " (name: null, value: v)".
    result.append(" (name: ");
    result.append(name);
    result.append(", value: ");
    result.append(value);
    result.append(')');
    return result.toString();
  }

} // ElementParamTypeImpl
