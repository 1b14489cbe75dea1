/*
 * Holds two untyped values, a taglib UID and a tag name, as an EMF model object whose attributes
 * are declared as Object and default to null. Setters store the value and notify listening
 * adapters, and the reflective eGet, eSet, eUnset and eIsSet methods route the package's feature
 * IDs to those accessors, handing any other ID to EObjectImpl.
 */
package oracle.eclipse.tools.xml.model.metadata.tlei.impl;

import oracle.eclipse.tools.xml.model.metadata.tlei.InheritType;
import oracle.eclipse.tools.xml.model.metadata.tlei.TleiPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Inherit Type</b></em>'.
 */
public class InheritTypeImpl extends EObjectImpl implements InheritType
{
  /**
   * The default value of the '{@link #getTaglibUid() <em>Taglib Uid</em>}' attribute.
   * @see #getTaglibUid()
   */
  protected static final Object TAGLIB_UID_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getTaglibUid() <em>Taglib Uid</em>}' attribute.
   * @see #getTaglibUid()
   */
  protected Object taglibUid = TAGLIB_UID_EDEFAULT;

  /**
   * The default value of the '{@link #getTagName() <em>Tag Name</em>}' attribute.
   * @see #getTagName()
   */
  protected static final Object TAG_NAME_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getTagName() <em>Tag Name</em>}' attribute.
   * @see #getTagName()
   */
  protected Object tagName = TAG_NAME_EDEFAULT;

  protected InheritTypeImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    // Ties this object to the Inherit Type metaclass so the feature IDs below resolve against it.
    return TleiPackage.Literals.INHERIT_TYPE;
  }

  public Object getTaglibUid()
  {
    return taglibUid;
  }

  /**
   * Accepts any object, including null, with no type check; the old value is captured first so
   * listeners get both, and a notification goes out even when the value does not change.
   */
  public void setTaglibUid(Object newTaglibUid)
  {
    Object oldTaglibUid = taglibUid;
    taglibUid = newTaglibUid;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.INHERIT_TYPE__TAGLIB_UID, oldTaglibUid, taglibUid));
  }

  public Object getTagName()
  {
    return tagName;
  }

  public void setTagName(Object newTagName)
  {
    Object oldTagName = tagName;
    tagName = newTagName;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.INHERIT_TYPE__TAG_NAME, oldTagName, tagName));
  }

  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
      case TleiPackage.INHERIT_TYPE__TAGLIB_UID:
        return getTaglibUid();
      case TleiPackage.INHERIT_TYPE__TAG_NAME:
        return getTagName();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  @Override
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
      // No cast is needed because the attribute is typed Object, so any value passed reflectively
      // is stored as is.
      case TleiPackage.INHERIT_TYPE__TAGLIB_UID:
        setTaglibUid(newValue);
        return;
      case TleiPackage.INHERIT_TYPE__TAG_NAME:
        setTagName(newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  @Override
  public void eUnset(int featureID)
  {
    switch (featureID)
    {
      // Unsetting writes the null default through the setter, so listeners are notified of the
      // reset.
      case TleiPackage.INHERIT_TYPE__TAGLIB_UID:
        setTaglibUid(TAGLIB_UID_EDEFAULT);
        return;
      case TleiPackage.INHERIT_TYPE__TAG_NAME:
        setTagName(TAG_NAME_EDEFAULT);
        return;
    }
    super.eUnset(featureID);
  }

  @Override
  public boolean eIsSet(int featureID)
  {
    switch (featureID)
    {
      // Set means non-null here since both defaults are null; equals would only be used if a
      // default were non-null.
      case TleiPackage.INHERIT_TYPE__TAGLIB_UID:
        return TAGLIB_UID_EDEFAULT == null ? taglibUid != null : !TAGLIB_UID_EDEFAULT.equals(taglibUid);
      case TleiPackage.INHERIT_TYPE__TAG_NAME:
        return TAG_NAME_EDEFAULT == null ? tagName != null : !TAG_NAME_EDEFAULT.equals(tagName);
    }
    return super.eIsSet(featureID);
  }

  @Override
  public String toString()
  {
    // Proxies print only the base description; otherwise both values are appended through their
    // own toString, with null printed as null.
    if (eIsProxy()) return super.toString();

    StringBuilder result = new StringBuilder(super.toString());
    result.append(" (taglibUid: ");
    result.append(taglibUid);
    result.append(", tagName: ");
    result.append(tagName);
    result.append(')');
    return result.toString();
  }

} // InheritTypeImpl
