/*
 * Holds the application's Cordova plug-ins as an EMF containment list that is created on first
 * access. Adding a plug-in to the list makes this object its container. eInverseRemove takes a
 * plug-in out when it is detached elsewhere. The reflective methods expose the list under one
 * feature ID and pass other IDs to the superclass.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl;

import java.util.Collection;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugin;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugins;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IOEPEMafApplicationPackage;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * The list of the Cordova plug-ins of a MAF application.
 */
public class CordovaPluginsImpl extends MinimalEObjectImpl.Container implements ICordovaPlugins
{
  protected CordovaPluginsImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    return IOEPEMafApplicationPackage.Literals.CORDOVA_PLUGINS;
  }

  /**
   * Null until getCordovaPlugin is first called. eIsSet reads the field directly, so checking it
   * does not create the list.
   */
  protected EList<ICordovaPlugin> cordovaPlugin;

  public EList<ICordovaPlugin> getCordovaPlugin()
  {
    if (cordovaPlugin == null)
    {
      // The containment list sets this object as each added plug-in's container and notifies under
      // the CORDOVA_PLUGINS__CORDOVA_PLUGIN feature ID.
      cordovaPlugin = new EObjectContainmentEList<ICordovaPlugin>(ICordovaPlugin.class, this, IOEPEMafApplicationPackage.CORDOVA_PLUGINS__CORDOVA_PLUGIN);
    }
    return cordovaPlugin;
  }

  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
  {
    switch (featureID)
    {
      case IOEPEMafApplicationPackage.CORDOVA_PLUGINS__CORDOVA_PLUGIN:
        // basicRemove takes the plug-in out without calling back into it, since it is already
        // leaving.
        return ((InternalEList<?>)getCordovaPlugin()).basicRemove(otherEnd, msgs);
    }
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }
  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
      case IOEPEMafApplicationPackage.CORDOVA_PLUGINS__CORDOVA_PLUGIN:
        return getCordovaPlugin();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
      case IOEPEMafApplicationPackage.CORDOVA_PLUGINS__CORDOVA_PLUGIN:
        // The content is replaced as a whole: cleared, then filled from newValue, which must be a
        // Collection of ICordovaPlugin.
        getCordovaPlugin().clear();
        getCordovaPlugin().addAll((Collection<? extends ICordovaPlugin>)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  @Override
  public void eUnset(int featureID)
  {
    switch (featureID)
    {
      case IOEPEMafApplicationPackage.CORDOVA_PLUGINS__CORDOVA_PLUGIN:
        // Unsetting empties the list; the list object itself stays.
        getCordovaPlugin().clear();
        return;
    }
    super.eUnset(featureID);
  }

  @Override
  public boolean eIsSet(int featureID)
  {
    switch (featureID)
    {
      case IOEPEMafApplicationPackage.CORDOVA_PLUGINS__CORDOVA_PLUGIN:
        // An empty list counts as unset, the same as a list never created.
        return cordovaPlugin != null && !cordovaPlugin.isEmpty();
    }
    return super.eIsSet(featureID);
  }
}
