/*
 * Holds the two optional containment children of a plugins element and keeps EMF's container links
 * and change notifications consistent when either child is replaced. Each public setter detaches
 * the old child and attaches the new one, then calls its basicSet method. That method stores the
 * field and appends a SET notification to a shared chain, which the setter dispatches once at the
 * end. eInverseRemove is the path a child takes back into this object when it leaves, and the
 * reflective eGet, eSet, eUnset and eIsSet route the two feature IDs to the same getters and
 * setters.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugins;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICoreCordovaPlugins;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IOEPEMafApplicationPackage;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IPlugins;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * Model object holding two contained children, the core Cordova plugins and the Cordova plugins;
 * PLUGINS__CORE_CORDOVA_PLUGINS and PLUGINS__CORDOVA_PLUGINS index them in every reflective switch
 * below.
 */
public class PluginsImpl extends MinimalEObjectImpl.Container implements IPlugins
{

  /**
   * Contained core plugins child; null means absent, which eIsSet reports as not set.
   */
  protected ICoreCordovaPlugins coreCordovaPlugins;

  /**
   * Contained Cordova plugins child, with the same rule that null means unset.
   */
  protected ICordovaPlugins cordovaPlugins;

  protected PluginsImpl()
  {
    super();
  }

  /**
   * Ties this implementation to the PLUGINS class in the package, which is the class the feature
   * IDs used below are numbered against.
   */
  @Override
  protected EClass eStaticClass()
  {
    return IOEPEMafApplicationPackage.Literals.PLUGINS;
  }

  public ICoreCordovaPlugins getCoreCordovaPlugins()
  {
    return coreCordovaPlugins;
  }

  /**
   * Stores the field without touching either child's container link, so the caller must handle
   * those. The notification is built only when listeners exist; it becomes the chain when msgs is
   * null or is added to it otherwise, and the caller must dispatch the returned chain.
   */
  public NotificationChain basicSetCoreCordovaPlugins(ICoreCordovaPlugins newCoreCordovaPlugins, NotificationChain msgs)
  {
    ICoreCordovaPlugins oldCoreCordovaPlugins = coreCordovaPlugins;
    coreCordovaPlugins = newCoreCordovaPlugins;
    if (eNotificationRequired())
    {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, IOEPEMafApplicationPackage.PLUGINS__CORE_CORDOVA_PLUGINS, oldCoreCordovaPlugins,
          newCoreCordovaPlugins);
      if (msgs == null)
        msgs = notification;
      else
        msgs.add(notification);
    }
    return msgs;
  }

  public void setCoreCordovaPlugins(ICoreCordovaPlugins newCoreCordovaPlugins)
  {
    // The negative feature ID passed to the children marks this object as their container under
    // PLUGINS__CORE_CORDOVA_PLUGINS, so the old child is detached before the new one is attached
    // and its container set.
    if (newCoreCordovaPlugins != coreCordovaPlugins)
    {
      NotificationChain msgs = null;
      if (coreCordovaPlugins != null)
        msgs = ((InternalEObject) coreCordovaPlugins).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - IOEPEMafApplicationPackage.PLUGINS__CORE_CORDOVA_PLUGINS, null, msgs);
      if (newCoreCordovaPlugins != null)
        msgs = ((InternalEObject) newCoreCordovaPlugins).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - IOEPEMafApplicationPackage.PLUGINS__CORE_CORDOVA_PLUGINS, null, msgs);
      msgs = basicSetCoreCordovaPlugins(newCoreCordovaPlugins, msgs);
      if (msgs != null)
        msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, IOEPEMafApplicationPackage.PLUGINS__CORE_CORDOVA_PLUGINS, newCoreCordovaPlugins, newCoreCordovaPlugins));
  }

  public ICordovaPlugins getCordovaPlugins()
  {
    return cordovaPlugins;
  }

  public NotificationChain basicSetCordovaPlugins(ICordovaPlugins newCordovaPlugins, NotificationChain msgs)
  {
    ICordovaPlugins oldCordovaPlugins = cordovaPlugins;
    cordovaPlugins = newCordovaPlugins;
    if (eNotificationRequired())
    {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, IOEPEMafApplicationPackage.PLUGINS__CORDOVA_PLUGINS, oldCordovaPlugins,
          newCordovaPlugins);
      if (msgs == null)
        msgs = notification;
      else
        msgs.add(notification);
    }
    return msgs;
  }

  public void setCordovaPlugins(ICordovaPlugins newCordovaPlugins)
  {
    // Same sequence as the core plugins setter, but the container feature is PLUGINS__CORDOVA_PLUGINS.
    if (newCordovaPlugins != cordovaPlugins)
    {
      NotificationChain msgs = null;
      if (cordovaPlugins != null)
        msgs = ((InternalEObject) cordovaPlugins).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - IOEPEMafApplicationPackage.PLUGINS__CORDOVA_PLUGINS, null, msgs);
      if (newCordovaPlugins != null)
        msgs = ((InternalEObject) newCordovaPlugins).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - IOEPEMafApplicationPackage.PLUGINS__CORDOVA_PLUGINS, null, msgs);
      msgs = basicSetCordovaPlugins(newCordovaPlugins, msgs);
      if (msgs != null)
        msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, IOEPEMafApplicationPackage.PLUGINS__CORDOVA_PLUGINS, newCordovaPlugins, newCordovaPlugins));
  }

  /**
   * Reached from a child's side when it leaves this container, for example when it is set into
   * another parent. It only clears the field through basicSet, because calling the setter would
   * try to remove the child again; other IDs go to the superclass.
   */
  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
  {
    switch (featureID)
    {
    case IOEPEMafApplicationPackage.PLUGINS__CORE_CORDOVA_PLUGINS:
      return basicSetCoreCordovaPlugins(null, msgs);
    case IOEPEMafApplicationPackage.PLUGINS__CORDOVA_PLUGINS:
      return basicSetCordovaPlugins(null, msgs);
    }
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  /**
   * The resolve and coreType flags are not used for the two features here, since the children are
   * held directly; unknown IDs defer to the superclass.
   */
  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
    case IOEPEMafApplicationPackage.PLUGINS__CORE_CORDOVA_PLUGINS:
      return getCoreCordovaPlugins();
    case IOEPEMafApplicationPackage.PLUGINS__CORDOVA_PLUGINS:
      return getCordovaPlugins();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  /**
   * newValue is cast to the feature's type, so a value of another type throws ClassCastException;
   * the setter then carries out the container moves.
   */
  @Override
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
    case IOEPEMafApplicationPackage.PLUGINS__CORE_CORDOVA_PLUGINS:
      setCoreCordovaPlugins((ICoreCordovaPlugins) newValue);
      return;
    case IOEPEMafApplicationPackage.PLUGINS__CORDOVA_PLUGINS:
      setCordovaPlugins((ICordovaPlugins) newValue);
      return;
    }
    super.eSet(featureID, newValue);
  }

  /**
   * Unsetting is the same as setting null, which detaches the current child through the setter and
   * notifies.
   */
  @Override
  public void eUnset(int featureID)
  {
    switch (featureID)
    {
    case IOEPEMafApplicationPackage.PLUGINS__CORE_CORDOVA_PLUGINS:
      setCoreCordovaPlugins((ICoreCordovaPlugins) null);
      return;
    case IOEPEMafApplicationPackage.PLUGINS__CORDOVA_PLUGINS:
      setCordovaPlugins((ICordovaPlugins) null);
      return;
    }
    super.eUnset(featureID);
  }

  /**
   * A feature counts as set exactly when its field is non-null, so eUnset and setting null both
   * make it report false.
   */
  @Override
  public boolean eIsSet(int featureID)
  {
    switch (featureID)
    {
    case IOEPEMafApplicationPackage.PLUGINS__CORE_CORDOVA_PLUGINS:
      return coreCordovaPlugins != null;
    case IOEPEMafApplicationPackage.PLUGINS__CORDOVA_PLUGINS:
      return cordovaPlugins != null;
    }
    return super.eIsSet(featureID);
  }

}
