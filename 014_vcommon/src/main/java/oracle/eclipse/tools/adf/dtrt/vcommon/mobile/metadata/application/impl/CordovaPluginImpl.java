/*
 * Extends the plug-in base with a contained local source and three platform flags. The local
 * source follows the same detach, attach and dispatch pattern as the application's children. Each
 * flag is unsettable: it keeps its value plus an ESet flag, so eIsSet can tell an explicit false
 * apart from a flag that was never set. Unsetting restores false and clears the ESet flag. The
 * reflective methods handle these four feature IDs and pass the rest to PluginImpl, so the
 * inherited string attributes stay reachable.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugin;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ILocalSource;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IOEPEMafApplicationPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * A Cordova plug-in of a MAF application, with its local source and supported platforms.
 */
public class CordovaPluginImpl extends PluginImpl implements ICordovaPlugin
{
  protected CordovaPluginImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    return IOEPEMafApplicationPackage.Literals.CORDOVA_PLUGIN;
  }

  /**
   * Null when unset; eIsSet reports exactly that.
   */
  protected ILocalSource localSource;

  public ILocalSource getLocalSource()
  {
    return localSource;
  }

  /**
   * Only swaps the field and queues a SET notification. The container link is handled by
   * setLocalSource or by the caller of eInverseRemove.
   */
  public NotificationChain basicSetLocalSource(ILocalSource newLocalSource, NotificationChain msgs)
  {
    ILocalSource old = localSource;
    localSource = newLocalSource;
    if (eNotificationRequired())
    {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, IOEPEMafApplicationPackage.CORDOVA_PLUGIN__LOCAL_SOURCE, old, newLocalSource);
      if (msgs == null)
        msgs = notification;
      else
        msgs.add(notification);
    }
    return msgs;
  }

  /**
   * Equal values skip detach and attach but still send a SET notification with equal old and new
   * values.
   */
  public void setLocalSource(ILocalSource newLocalSource)
  {
    if (newLocalSource != localSource)
    {
      NotificationChain msgs = null;
      // The old source is detached before the new one is attached, and one chain is dispatched
      // after the field is stored.
      if (localSource != null)
        msgs = ((InternalEObject)localSource).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - IOEPEMafApplicationPackage.CORDOVA_PLUGIN__LOCAL_SOURCE, null, msgs);
      if (newLocalSource != null)
        msgs = ((InternalEObject)newLocalSource).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - IOEPEMafApplicationPackage.CORDOVA_PLUGIN__LOCAL_SOURCE, null, msgs);
      msgs = basicSetLocalSource(newLocalSource, msgs);
      if (msgs != null)
        msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, IOEPEMafApplicationPackage.CORDOVA_PLUGIN__LOCAL_SOURCE, newLocalSource, newLocalSource));
  }

  /**
   * Default for the flag. supportsAndroidESet records whether a value was given explicitly,
   * separate from the value itself.
   */
  protected static final boolean SUPPORTSANDROID_EDEFAULT = false;
  protected boolean supportsAndroid = SUPPORTSANDROID_EDEFAULT;
  protected boolean supportsAndroidESet;

  public boolean isSupportsAndroid()
  {
    return supportsAndroid;
  }

  /**
   * The flag is marked as set even when the value does not change. The last notification argument,
   * !oldESet, is true only when the set state changes. For example, setSupportsAndroid(false) on a
   * new object keeps the value false, makes isSetSupportsAndroid true, and notifies with that
   * argument true.
   */
  public void setSupportsAndroid(boolean newSupportsAndroid)
  {
    boolean old = supportsAndroid;
    supportsAndroid = newSupportsAndroid;
    boolean oldESet = supportsAndroidESet;
    supportsAndroidESet = true;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, IOEPEMafApplicationPackage.CORDOVA_PLUGIN__SUPPORTS_ANDROID, old, supportsAndroid, !oldESet));
  }

  /**
   * Resets to the default and clears the set flag. oldESet is passed on so the notification shows
   * whether the set state changed. For example, after setSupportsAndroid(true), unsetting notifies
   * old true, new false, with a set-state change.
   */
  public void unsetSupportsAndroid()
  {
    boolean old = supportsAndroid;
    boolean oldESet = supportsAndroidESet;
    supportsAndroid = SUPPORTSANDROID_EDEFAULT;
    supportsAndroidESet = false;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.UNSET, IOEPEMafApplicationPackage.CORDOVA_PLUGIN__SUPPORTS_ANDROID, old, SUPPORTSANDROID_EDEFAULT, oldESet));
  }

  /**
   * Tracks explicit setting, not the value, so it can be true while the value equals the false
   * default.
   */
  public boolean isSetSupportsAndroid()
  {
    return supportsAndroidESet;
  }

  /**
   * The iOS flag keeps the same value-plus-ESet pairing as the Android flag.
   */
  protected static final boolean SUPPORTSIOS_EDEFAULT = false;
  protected boolean supportsIOS = SUPPORTSIOS_EDEFAULT;
  protected boolean supportsIOSESet;

  public boolean isSupportsIOS()
  {
    return supportsIOS;
  }

  /**
   * Same rules as setSupportsAndroid: marks the flag set and reports a set-state change only on
   * the first set after an unset.
   */
  public void setSupportsIOS(boolean newSupportsIOS)
  {
    boolean old = supportsIOS;
    supportsIOS = newSupportsIOS;
    boolean oldESet = supportsIOSESet;
    supportsIOSESet = true;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, IOEPEMafApplicationPackage.CORDOVA_PLUGIN__SUPPORTS_IOS, old, supportsIOS, !oldESet));
  }

  /**
   * Same as unsetSupportsAndroid: back to false with the set flag cleared.
   */
  public void unsetSupportsIOS()
  {
    boolean old = supportsIOS;
    boolean oldESet = supportsIOSESet;
    supportsIOS = SUPPORTSIOS_EDEFAULT;
    supportsIOSESet = false;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.UNSET, IOEPEMafApplicationPackage.CORDOVA_PLUGIN__SUPPORTS_IOS, old, SUPPORTSIOS_EDEFAULT, oldESet));
  }

  public boolean isSetSupportsIOS()
  {
    return supportsIOSESet;
  }

  /**
   * The Windows flag keeps the same value-plus-ESet pairing as the other two flags.
   */
  protected static final boolean SUPPORTSWINDOWS_EDEFAULT = false;
  protected boolean supportsWindows = SUPPORTSWINDOWS_EDEFAULT;
  protected boolean supportsWindowsESet;

  public boolean isSupportsWindows()
  {
    return supportsWindows;
  }

  /**
   * Same rules as setSupportsAndroid, for the Windows flag.
   */
  public void setSupportsWindows(boolean newSupportsWindows)
  {
    boolean old = supportsWindows;
    supportsWindows = newSupportsWindows;
    boolean oldESet = supportsWindowsESet;
    supportsWindowsESet = true;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, IOEPEMafApplicationPackage.CORDOVA_PLUGIN__SUPPORTS_WINDOWS, old, supportsWindows, !oldESet));
  }

  /**
   * Same as unsetSupportsAndroid, for the Windows flag.
   */
  public void unsetSupportsWindows()
  {
    boolean old = supportsWindows;
    boolean oldESet = supportsWindowsESet;
    supportsWindows = SUPPORTSWINDOWS_EDEFAULT;
    supportsWindowsESet = false;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.UNSET, IOEPEMafApplicationPackage.CORDOVA_PLUGIN__SUPPORTS_WINDOWS, old, SUPPORTSWINDOWS_EDEFAULT, oldESet));
  }

  public boolean isSetSupportsWindows()
  {
    return supportsWindowsESet;
  }

  /**
   * Only the local source is a contained child. The flags hold no objects, so other IDs go to
   * PluginImpl.
   */
  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
  {
    switch (featureID)
    {
      case IOEPEMafApplicationPackage.CORDOVA_PLUGIN__LOCAL_SOURCE:
        return basicSetLocalSource(null, msgs);
    }
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }
  /**
   * Flag values are returned boxed as Boolean.
   */
  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
      case IOEPEMafApplicationPackage.CORDOVA_PLUGIN__LOCAL_SOURCE:
        return getLocalSource();
      case IOEPEMafApplicationPackage.CORDOVA_PLUGIN__SUPPORTS_ANDROID:
        return isSupportsAndroid();
      case IOEPEMafApplicationPackage.CORDOVA_PLUGIN__SUPPORTS_IOS:
        return isSupportsIOS();
      case IOEPEMafApplicationPackage.CORDOVA_PLUGIN__SUPPORTS_WINDOWS:
        return isSupportsWindows();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  /**
   * The (Boolean) cast unboxes, so a null newValue for a flag throws NullPointerException.
   */
  @Override
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
      case IOEPEMafApplicationPackage.CORDOVA_PLUGIN__LOCAL_SOURCE:
        setLocalSource((ILocalSource)newValue);
        return;
      case IOEPEMafApplicationPackage.CORDOVA_PLUGIN__SUPPORTS_ANDROID:
        setSupportsAndroid((Boolean)newValue);
        return;
      case IOEPEMafApplicationPackage.CORDOVA_PLUGIN__SUPPORTS_IOS:
        setSupportsIOS((Boolean)newValue);
        return;
      case IOEPEMafApplicationPackage.CORDOVA_PLUGIN__SUPPORTS_WINDOWS:
        setSupportsWindows((Boolean)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  /**
   * Flags go through their unset methods, so their set state is cleared rather than just set to
   * false.
   */
  @Override
  public void eUnset(int featureID)
  {
    switch (featureID)
    {
      case IOEPEMafApplicationPackage.CORDOVA_PLUGIN__LOCAL_SOURCE:
        setLocalSource((ILocalSource)null);
        return;
      case IOEPEMafApplicationPackage.CORDOVA_PLUGIN__SUPPORTS_ANDROID:
        unsetSupportsAndroid();
        return;
      case IOEPEMafApplicationPackage.CORDOVA_PLUGIN__SUPPORTS_IOS:
        unsetSupportsIOS();
        return;
      case IOEPEMafApplicationPackage.CORDOVA_PLUGIN__SUPPORTS_WINDOWS:
        unsetSupportsWindows();
        return;
    }
    super.eUnset(featureID);
  }

  /**
   * Flags report their ESet state, not their value; after setSupportsIOS(false), eIsSet is true
   * even though the value equals the default.
   */
  @Override
  public boolean eIsSet(int featureID)
  {
    switch (featureID)
    {
      case IOEPEMafApplicationPackage.CORDOVA_PLUGIN__LOCAL_SOURCE:
        return localSource != null;
      case IOEPEMafApplicationPackage.CORDOVA_PLUGIN__SUPPORTS_ANDROID:
        return isSetSupportsAndroid();
      case IOEPEMafApplicationPackage.CORDOVA_PLUGIN__SUPPORTS_IOS:
        return isSetSupportsIOS();
      case IOEPEMafApplicationPackage.CORDOVA_PLUGIN__SUPPORTS_WINDOWS:
        return isSetSupportsWindows();
    }
    return super.eIsSet(featureID);
  }
}
