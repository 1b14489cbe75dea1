/*
 * Holds two untyped values, subtype and variation, for one tlei model object; both are null until
 * set. The setters store the value and send a SET notification with the old and new values only
 * when eNotificationRequired reports that one is needed. eGet, eSet, eUnset and eIsSet route this
 * package's feature IDs to these fields and pass any other ID to EObjectImpl.
 */
package oracle.eclipse.tools.xml.model.metadata.tlei.impl;

import oracle.eclipse.tools.xml.model.metadata.tlei.TleiMetadataValuesType;
import oracle.eclipse.tools.xml.model.metadata.tlei.TleiPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class TleiMetadataValuesTypeImpl extends EObjectImpl implements TleiMetadataValuesType
{
  /**
   * Because the default is null, eUnset writes null back and eIsSet reduces to a null check on the
   * field.
   */
  protected static final Object SUBTYPE_EDEFAULT = null;
  protected Object subtype = SUBTYPE_EDEFAULT;

  protected static final Object VARIATION_EDEFAULT = null;
  protected Object variation = VARIATION_EDEFAULT;

  /**
   * Protected; TleiFactoryImpl, in the same package, builds instances.
   */
  protected TleiMetadataValuesTypeImpl()
  {
    super();
  }

  protected EClass eStaticClass()
  {
    return TleiPackage.Literals.TLEI_METADATA_VALUES_TYPE;
  }

  public Object getSubtype()
  {
    return subtype;
  }

  public void setSubtype(Object newSubtype)
  {
    Object oldSubtype = subtype;
    subtype = newSubtype;
    // The old value is captured before assignment so the notification can carry both; when no
    // notification is required, no notification object is created.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.TLEI_METADATA_VALUES_TYPE__SUBTYPE, oldSubtype, subtype));
  }

  public Object getVariation()
  {
    return variation;
  }

  public void setVariation(Object newVariation)
  {
    Object oldVariation = variation;
    variation = newVariation;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.TLEI_METADATA_VALUES_TYPE__VARIATION, oldVariation, variation));
  }

  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
      case TleiPackage.TLEI_METADATA_VALUES_TYPE__SUBTYPE:
        return getSubtype();
      case TleiPackage.TLEI_METADATA_VALUES_TYPE__VARIATION:
        return getVariation();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
      case TleiPackage.TLEI_METADATA_VALUES_TYPE__SUBTYPE:
        setSubtype(newValue);
        return;
      case TleiPackage.TLEI_METADATA_VALUES_TYPE__VARIATION:
        setVariation(newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  public void eUnset(int featureID)
  {
    switch (featureID)
    {
      case TleiPackage.TLEI_METADATA_VALUES_TYPE__SUBTYPE:
        // Unsetting goes through the setter, so listeners see a SET back to null rather than an
        // UNSET event.
        setSubtype(SUBTYPE_EDEFAULT);
        return;
      case TleiPackage.TLEI_METADATA_VALUES_TYPE__VARIATION:
        setVariation(VARIATION_EDEFAULT);
        return;
    }
    super.eUnset(featureID);
  }

  public boolean eIsSet(int featureID)
  {
    switch (featureID)
    {
      case TleiPackage.TLEI_METADATA_VALUES_TYPE__SUBTYPE:
        // Example: after setSubtype("x") this returns true; after eUnset or setSubtype(null) it
        // returns false, since a stored null counts as not set.
        return SUBTYPE_EDEFAULT == null ? subtype != null : !SUBTYPE_EDEFAULT.equals(subtype);
      case TleiPackage.TLEI_METADATA_VALUES_TYPE__VARIATION:
        return VARIATION_EDEFAULT == null ? variation != null : !VARIATION_EDEFAULT.equals(variation);
    }
    return super.eIsSet(featureID);
  }

  public String toString()
  {
    // A proxy prints only the superclass text, without the field values.
    if (eIsProxy()) return super.toString();

    StringBuilder result = new StringBuilder(super.toString());
    result.append(" (subtype: ");
    result.append(subtype);
    result.append(", variation: ");
    result.append(variation);
    result.append(')');
    return result.toString();
  }

} // TleiMetadataValuesTypeImpl
