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

  protected ILocalSource localSource;

  public ILocalSource getLocalSource()
  {
    return localSource;
  }

  public NotificationChain basicSetLocalSource(ILocalSource newLocalSource, NotificationChain msgs)
  {
    ILocalSource old = localSource;
    localSource = newLocalSource;
    if (eNotificationRequired())
    {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 7, old, newLocalSource);
      if (msgs == null)
        msgs = notification;
      else
        msgs.add(notification);
    }
    return msgs;
  }

  public void setLocalSource(ILocalSource newLocalSource)
  {
    if (newLocalSource != localSource)
    {
      NotificationChain msgs = null;
      if (localSource != null)
        msgs = ((InternalEObject)localSource).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 7, null, msgs);
      if (newLocalSource != null)
        msgs = ((InternalEObject)newLocalSource).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 7, null, msgs);
      msgs = basicSetLocalSource(newLocalSource, msgs);
      if (msgs != null)
        msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 7, newLocalSource, newLocalSource));
  }

  protected static final boolean SUPPORTSANDROID_EDEFAULT = false;
  protected boolean supportsAndroid = SUPPORTSANDROID_EDEFAULT;
  protected boolean supportsAndroidESet;

  public boolean isSupportsAndroid()
  {
    return supportsAndroid;
  }

  public void setSupportsAndroid(boolean newSupportsAndroid)
  {
    boolean old = supportsAndroid;
    supportsAndroid = newSupportsAndroid;
    boolean oldESet = supportsAndroidESet;
    supportsAndroidESet = true;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 8, old, supportsAndroid, !oldESet));
  }

  public void unsetSupportsAndroid()
  {
    boolean old = supportsAndroid;
    boolean oldESet = supportsAndroidESet;
    supportsAndroid = SUPPORTSANDROID_EDEFAULT;
    supportsAndroidESet = false;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.UNSET, 8, old, SUPPORTSANDROID_EDEFAULT, oldESet));
  }

  public boolean isSetSupportsAndroid()
  {
    return supportsAndroidESet;
  }

  protected static final boolean SUPPORTSIOS_EDEFAULT = false;
  protected boolean supportsIOS = SUPPORTSIOS_EDEFAULT;
  protected boolean supportsIOSESet;

  public boolean isSupportsIOS()
  {
    return supportsIOS;
  }

  public void setSupportsIOS(boolean newSupportsIOS)
  {
    boolean old = supportsIOS;
    supportsIOS = newSupportsIOS;
    boolean oldESet = supportsIOSESet;
    supportsIOSESet = true;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 9, old, supportsIOS, !oldESet));
  }

  public void unsetSupportsIOS()
  {
    boolean old = supportsIOS;
    boolean oldESet = supportsIOSESet;
    supportsIOS = SUPPORTSIOS_EDEFAULT;
    supportsIOSESet = false;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.UNSET, 9, old, SUPPORTSIOS_EDEFAULT, oldESet));
  }

  public boolean isSetSupportsIOS()
  {
    return supportsIOSESet;
  }

  protected static final boolean SUPPORTSWINDOWS_EDEFAULT = false;
  protected boolean supportsWindows = SUPPORTSWINDOWS_EDEFAULT;
  protected boolean supportsWindowsESet;

  public boolean isSupportsWindows()
  {
    return supportsWindows;
  }

  public void setSupportsWindows(boolean newSupportsWindows)
  {
    boolean old = supportsWindows;
    supportsWindows = newSupportsWindows;
    boolean oldESet = supportsWindowsESet;
    supportsWindowsESet = true;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 10, old, supportsWindows, !oldESet));
  }

  public void unsetSupportsWindows()
  {
    boolean old = supportsWindows;
    boolean oldESet = supportsWindowsESet;
    supportsWindows = SUPPORTSWINDOWS_EDEFAULT;
    supportsWindowsESet = false;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.UNSET, 10, old, SUPPORTSWINDOWS_EDEFAULT, oldESet));
  }

  public boolean isSetSupportsWindows()
  {
    return supportsWindowsESet;
  }

  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
  {
    switch (featureID)
    {
      case 7:
        return basicSetLocalSource(null, msgs);
    }
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }
  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
      case 7:
        return getLocalSource();
      case 8:
        return isSupportsAndroid();
      case 9:
        return isSupportsIOS();
      case 10:
        return isSupportsWindows();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  @Override
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
      case 7:
        setLocalSource((ILocalSource)newValue);
        return;
      case 8:
        setSupportsAndroid((Boolean)newValue);
        return;
      case 9:
        setSupportsIOS((Boolean)newValue);
        return;
      case 10:
        setSupportsWindows((Boolean)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  @Override
  public void eUnset(int featureID)
  {
    switch (featureID)
    {
      case 7:
        setLocalSource((ILocalSource)null);
        return;
      case 8:
        unsetSupportsAndroid();
        return;
      case 9:
        unsetSupportsIOS();
        return;
      case 10:
        unsetSupportsWindows();
        return;
    }
    super.eUnset(featureID);
  }

  @Override
  public boolean eIsSet(int featureID)
  {
    switch (featureID)
    {
      case 7:
        return localSource != null;
      case 8:
        return isSetSupportsAndroid();
      case 9:
        return isSetSupportsIOS();
      case 10:
        return isSetSupportsWindows();
    }
    return super.eIsSet(featureID);
  }
}
