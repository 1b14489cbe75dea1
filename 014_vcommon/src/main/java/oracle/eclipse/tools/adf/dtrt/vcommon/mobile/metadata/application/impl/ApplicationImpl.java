/*
 * An EMF object for the application element with two single child features, plug-in references and
 * plug-ins, reached through typed accessors or through the reflective eGet/eSet/eUnset/eIsSet
 * switches keyed by feature IDs of IOEPEMafApplicationPackage. A setter follows the EMF
 * containment pattern. It detaches the old child with eInverseRemove and attaches the new one with
 * eInverseAdd. Then basicSet stores the field, and all notifications gather in one
 * NotificationChain that is dispatched at the end. When a child is detached from elsewhere,
 * eInverseRemove here clears the matching field.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IApplication;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IOEPEMafApplicationPackage;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IPlugins;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IPluginReferences;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * The application element of a MAF application descriptor: its plug-in references and plug-ins.
 */
public class ApplicationImpl extends MinimalEObjectImpl.Container implements IApplication
{
  protected ApplicationImpl()
  {
    super();
  }

  /**
   * The feature IDs used by the reflective switches belong to the APPLICATION class returned here.
   */
  @Override
  protected EClass eStaticClass()
  {
    return IOEPEMafApplicationPackage.Literals.APPLICATION;
  }

  /**
   * Null when unset; eIsSet reports exactly that.
   */
  protected IPluginReferences pluginReferences;

  public IPluginReferences getPluginReferences()
  {
    return pluginReferences;
  }

  /**
   * Only swaps the field and queues a SET notification with old and new values. It leaves the
   * child's container link alone, so callers do the inverse add or remove themselves, as
   * setPluginReferences and eInverseRemove do. When msgs is null the notification itself becomes
   * the chain.
   */
  public NotificationChain basicSetPluginReferences(IPluginReferences newPluginReferences, NotificationChain msgs)
  {
    IPluginReferences old = pluginReferences;
    pluginReferences = newPluginReferences;
    if (eNotificationRequired())
    {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, IOEPEMafApplicationPackage.APPLICATION__PLUGIN_REFERENCES, old, newPluginReferences);
      if (msgs == null)
        msgs = notification;
      else
        msgs.add(notification);
    }
    return msgs;
  }

  /**
   * When the value is the same object, nothing is detached or attached, but a SET notification
   * with equal old and new values is still sent if listeners want it.
   */
  public void setPluginReferences(IPluginReferences newPluginReferences)
  {
    if (newPluginReferences != pluginReferences)
    {
      // The old child is removed before the new one is added. EOPPOSITE_FEATURE_BASE minus the
      // feature ID is EMF's encoding for a containment with no explicit opposite reference.
      NotificationChain msgs = null;
      if (pluginReferences != null)
        msgs = ((InternalEObject)pluginReferences).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - IOEPEMafApplicationPackage.APPLICATION__PLUGIN_REFERENCES, null, msgs);
      if (newPluginReferences != null)
        msgs = ((InternalEObject)newPluginReferences).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - IOEPEMafApplicationPackage.APPLICATION__PLUGIN_REFERENCES, null, msgs);
      msgs = basicSetPluginReferences(newPluginReferences, msgs);
      // Dispatching once at the end lets listeners see the changes only after both ends and the
      // field agree.
      if (msgs != null)
        msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, IOEPEMafApplicationPackage.APPLICATION__PLUGIN_REFERENCES, newPluginReferences, newPluginReferences));
  }

  /**
   * The plug-ins child; null when unset.
   */
  protected IPlugins plugins;

  public IPlugins getPlugins()
  {
    return plugins;
  }

  /**
   * Same as basicSetPluginReferences, for the plug-ins feature.
   */
  public NotificationChain basicSetPlugins(IPlugins newPlugins, NotificationChain msgs)
  {
    IPlugins old = plugins;
    plugins = newPlugins;
    if (eNotificationRequired())
    {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, IOEPEMafApplicationPackage.APPLICATION__PLUGINS, old, newPlugins);
      if (msgs == null)
        msgs = notification;
      else
        msgs.add(notification);
    }
    return msgs;
  }

  /**
   * Same detach, attach and dispatch order as setPluginReferences.
   */
  public void setPlugins(IPlugins newPlugins)
  {
    if (newPlugins != plugins)
    {
      NotificationChain msgs = null;
      if (plugins != null)
        msgs = ((InternalEObject)plugins).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - IOEPEMafApplicationPackage.APPLICATION__PLUGINS, null, msgs);
      if (newPlugins != null)
        msgs = ((InternalEObject)newPlugins).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - IOEPEMafApplicationPackage.APPLICATION__PLUGINS, null, msgs);
      msgs = basicSetPlugins(newPlugins, msgs);
      if (msgs != null)
        msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, IOEPEMafApplicationPackage.APPLICATION__PLUGINS, newPlugins, newPlugins));
  }

  /**
   * Called when a child leaves this container. The field is cleared with basicSet only, since the
   * child has already been detached. Other IDs go to the superclass.
   */
  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
  {
    switch (featureID)
    {
      case IOEPEMafApplicationPackage.APPLICATION__PLUGIN_REFERENCES:
        return basicSetPluginReferences(null, msgs);
      case IOEPEMafApplicationPackage.APPLICATION__PLUGINS:
        return basicSetPlugins(null, msgs);
    }
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }
  /**
   * resolve and coreType play no part for these two features.
   */
  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
      case IOEPEMafApplicationPackage.APPLICATION__PLUGIN_REFERENCES:
        return getPluginReferences();
      case IOEPEMafApplicationPackage.APPLICATION__PLUGINS:
        return getPlugins();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  /**
   * newValue is cast to the feature's type, so a value of the wrong type throws
   * ClassCastException.
   */
  @Override
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
      case IOEPEMafApplicationPackage.APPLICATION__PLUGIN_REFERENCES:
        setPluginReferences((IPluginReferences)newValue);
        return;
      case IOEPEMafApplicationPackage.APPLICATION__PLUGINS:
        setPlugins((IPlugins)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  /**
   * Unsetting is the same as setting null, including the inverse removal from the old child.
   */
  @Override
  public void eUnset(int featureID)
  {
    switch (featureID)
    {
      case IOEPEMafApplicationPackage.APPLICATION__PLUGIN_REFERENCES:
        setPluginReferences((IPluginReferences)null);
        return;
      case IOEPEMafApplicationPackage.APPLICATION__PLUGINS:
        setPlugins((IPlugins)null);
        return;
    }
    super.eUnset(featureID);
  }

  /**
   * There is no separate set flag, so non-null means set.
   */
  @Override
  public boolean eIsSet(int featureID)
  {
    switch (featureID)
    {
      case IOEPEMafApplicationPackage.APPLICATION__PLUGIN_REFERENCES:
        return pluginReferences != null;
      case IOEPEMafApplicationPackage.APPLICATION__PLUGINS:
        return plugins != null;
    }
    return super.eIsSet(featureID);
  }
}
