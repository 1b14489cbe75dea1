/*
 * Holds the application's core Cordova plug-ins as an EMF containment list that is created on
 * first access. Adding a plug-in makes this object its container. eInverseRemove takes one out
 * when it is detached elsewhere. The reflective methods expose the list under one feature ID and
 * pass the rest to the superclass.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl;

import java.util.Collection;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICoreCordovaPlugin;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICoreCordovaPlugins;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IOEPEMafApplicationPackage;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * The list of the core Cordova plug-ins of a MAF application.
 */
public class CoreCordovaPluginsImpl extends MinimalEObjectImpl.Container implements ICoreCordovaPlugins
{
  protected CoreCordovaPluginsImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    return IOEPEMafApplicationPackage.Literals.CORE_CORDOVA_PLUGINS;
  }

  /**
   * Null until getCoreCordovaPlugin is first called. eIsSet reads the field directly, so a check
   * does not create the list.
   */
  protected EList<ICoreCordovaPlugin> coreCordovaPlugin;

  public EList<ICoreCordovaPlugin> getCoreCordovaPlugin()
  {
    if (coreCordovaPlugin == null)
    {
      // The containment list sets this object as container of each added plug-in and notifies
      // under the CORE_CORDOVA_PLUGINS__CORE_CORDOVA_PLUGIN feature ID.
      coreCordovaPlugin = new EObjectContainmentEList<ICoreCordovaPlugin>(ICoreCordovaPlugin.class, this, IOEPEMafApplicationPackage.CORE_CORDOVA_PLUGINS__CORE_CORDOVA_PLUGIN);
    }
    return coreCordovaPlugin;
  }

  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
  {
    switch (featureID)
    {
      case IOEPEMafApplicationPackage.CORE_CORDOVA_PLUGINS__CORE_CORDOVA_PLUGIN:
        // basicRemove drops the plug-in without calling back into it, since it is already leaving
        // this container.
        return ((InternalEList<?>)getCoreCordovaPlugin()).basicRemove(otherEnd, msgs);
    }
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }
  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
      case IOEPEMafApplicationPackage.CORE_CORDOVA_PLUGINS__CORE_CORDOVA_PLUGIN:
        return getCoreCordovaPlugin();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
      case IOEPEMafApplicationPackage.CORE_CORDOVA_PLUGINS__CORE_CORDOVA_PLUGIN:
        // Replaces the whole content: the list is cleared, then filled from newValue, which must
        // be a Collection of ICoreCordovaPlugin.
        getCoreCordovaPlugin().clear();
        getCoreCordovaPlugin().addAll((Collection<? extends ICoreCordovaPlugin>)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  @Override
  public void eUnset(int featureID)
  {
    switch (featureID)
    {
      case IOEPEMafApplicationPackage.CORE_CORDOVA_PLUGINS__CORE_CORDOVA_PLUGIN:
        // Unsetting empties the list but keeps the list object.
        getCoreCordovaPlugin().clear();
        return;
    }
    super.eUnset(featureID);
  }

  @Override
  public boolean eIsSet(int featureID)
  {
    switch (featureID)
    {
      case IOEPEMafApplicationPackage.CORE_CORDOVA_PLUGINS__CORE_CORDOVA_PLUGIN:
        // An empty list counts as unset, the same as one never created.
        return coreCordovaPlugin != null && !coreCordovaPlugin.isEmpty();
    }
    return super.eIsSet(featureID);
  }
}
