package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.impl;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICordovaPluginReferences;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICoreCordovaPluginReferences;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IOEPEMafCommonPackage;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IPluginReferences;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Plugin References</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.impl.PluginReferencesImpl#getCoreCordovaPluginReferences
 * <em>Core Cordova Plugin References</em>}</li>
 * <li>{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.impl.PluginReferencesImpl#getCordovaPluginReferences
 * <em>Cordova Plugin References</em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public class PluginReferencesImpl extends MinimalEObjectImpl.Container implements
    IPluginReferences
{
  /**
   * The cached value of the '{@link #getCoreCordovaPluginReferences()
   * <em>Core Cordova Plugin References</em>}' containment reference. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   * @see #getCoreCordovaPluginReferences()
   * @generated
   * @ordered
   */
  protected ICoreCordovaPluginReferences coreCordovaPluginReferences;

  /**
   * The cached value of the '{@link #getCordovaPluginReferences()
   * <em>Cordova Plugin References</em>}' containment reference. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   * @see #getCordovaPluginReferences()
   * @generated
   * @ordered
   */
  protected ICordovaPluginReferences cordovaPluginReferences;

  protected PluginReferencesImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    return IOEPEMafCommonPackage.Literals.PLUGIN_REFERENCES;
  }

  @Override
  public ICoreCordovaPluginReferences getCoreCordovaPluginReferences()
  {
    return coreCordovaPluginReferences;
  }

  public NotificationChain
      basicSetCoreCordovaPluginReferences(
          ICoreCordovaPluginReferences newCoreCordovaPluginReferences,
          NotificationChain msgs)
  {
    ICoreCordovaPluginReferences oldCoreCordovaPluginReferences = coreCordovaPluginReferences;
    coreCordovaPluginReferences = newCoreCordovaPluginReferences;
    if (eNotificationRequired())
    {
      ENotificationImpl notification =
        new ENotificationImpl(this, Notification.SET,
            IOEPEMafCommonPackage.PLUGIN_REFERENCES__CORE_CORDOVA_PLUGIN_REFERENCES,
            oldCoreCordovaPluginReferences, newCoreCordovaPluginReferences);
      if (msgs == null)
        msgs = notification;
      else
        msgs.add(notification);
    }
    return msgs;
  }

  @Override
  public void
      setCoreCordovaPluginReferences(
          ICoreCordovaPluginReferences newCoreCordovaPluginReferences)
  {
    if (newCoreCordovaPluginReferences != coreCordovaPluginReferences)
    {
      NotificationChain msgs = null;
      // the opposite-feature id of a containment without inverse
      if (coreCordovaPluginReferences != null)
        msgs =
            ((InternalEObject) coreCordovaPluginReferences).eInverseRemove(
                this,
                EOPPOSITE_FEATURE_BASE - IOEPEMafCommonPackage.PLUGIN_REFERENCES__CORE_CORDOVA_PLUGIN_REFERENCES,
                null,
                msgs);
      if (newCoreCordovaPluginReferences != null)
        msgs =
            ((InternalEObject) newCoreCordovaPluginReferences).eInverseAdd(
                this,
                EOPPOSITE_FEATURE_BASE - IOEPEMafCommonPackage.PLUGIN_REFERENCES__CORE_CORDOVA_PLUGIN_REFERENCES,
                null,
                msgs);
      msgs =
          basicSetCoreCordovaPluginReferences(
              newCoreCordovaPluginReferences,
              msgs);
      if (msgs != null)
        msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET,
          IOEPEMafCommonPackage.PLUGIN_REFERENCES__CORE_CORDOVA_PLUGIN_REFERENCES,
          newCoreCordovaPluginReferences, newCoreCordovaPluginReferences));
  }

  @Override
  public ICordovaPluginReferences getCordovaPluginReferences()
  {
    return cordovaPluginReferences;
  }

  public NotificationChain basicSetCordovaPluginReferences(
      ICordovaPluginReferences newCordovaPluginReferences, NotificationChain msgs)
  {
    ICordovaPluginReferences oldCordovaPluginReferences = cordovaPluginReferences;
    cordovaPluginReferences = newCordovaPluginReferences;
    if (eNotificationRequired())
    {
      ENotificationImpl notification =
        new ENotificationImpl(this,
            Notification.SET,
            IOEPEMafCommonPackage.PLUGIN_REFERENCES__CORDOVA_PLUGIN_REFERENCES,
            oldCordovaPluginReferences, newCordovaPluginReferences);
      if (msgs == null)
        msgs = notification;
      else
        msgs.add(notification);
    }
    return msgs;
  }

  @Override
  public void setCordovaPluginReferences(
      ICordovaPluginReferences newCordovaPluginReferences)
  {
    if (newCordovaPluginReferences != cordovaPluginReferences)
    {
      NotificationChain msgs = null;
      // the opposite-feature id of a containment without inverse
      if (cordovaPluginReferences != null)
        msgs =
            ((InternalEObject) cordovaPluginReferences).eInverseRemove(
                this,
                EOPPOSITE_FEATURE_BASE - IOEPEMafCommonPackage.PLUGIN_REFERENCES__CORDOVA_PLUGIN_REFERENCES,
                null,
                msgs);
      if (newCordovaPluginReferences != null)
        msgs =
            ((InternalEObject) newCordovaPluginReferences).eInverseAdd(
                this,
                EOPPOSITE_FEATURE_BASE - IOEPEMafCommonPackage.PLUGIN_REFERENCES__CORDOVA_PLUGIN_REFERENCES,
                null,
                msgs);
      msgs =
          basicSetCordovaPluginReferences(newCordovaPluginReferences, msgs);
      if (msgs != null)
        msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this,
          Notification.SET,
          IOEPEMafCommonPackage.PLUGIN_REFERENCES__CORDOVA_PLUGIN_REFERENCES,
          newCordovaPluginReferences, newCordovaPluginReferences));
  }

  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd,
      int featureID, NotificationChain msgs)
  {
    switch (featureID)
    {
    case IOEPEMafCommonPackage.PLUGIN_REFERENCES__CORE_CORDOVA_PLUGIN_REFERENCES:
      return basicSetCoreCordovaPluginReferences(null, msgs);
    case IOEPEMafCommonPackage.PLUGIN_REFERENCES__CORDOVA_PLUGIN_REFERENCES:
      return basicSetCordovaPluginReferences(null, msgs);
    }
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
    case IOEPEMafCommonPackage.PLUGIN_REFERENCES__CORE_CORDOVA_PLUGIN_REFERENCES:
      return getCoreCordovaPluginReferences();
    case IOEPEMafCommonPackage.PLUGIN_REFERENCES__CORDOVA_PLUGIN_REFERENCES:
      return getCordovaPluginReferences();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  @Override
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
    case IOEPEMafCommonPackage.PLUGIN_REFERENCES__CORE_CORDOVA_PLUGIN_REFERENCES:
      setCoreCordovaPluginReferences((ICoreCordovaPluginReferences) newValue);
      return;
    case IOEPEMafCommonPackage.PLUGIN_REFERENCES__CORDOVA_PLUGIN_REFERENCES:
      setCordovaPluginReferences((ICordovaPluginReferences) newValue);
      return;
    }
    super.eSet(featureID, newValue);
  }

  @Override
  public void eUnset(int featureID)
  {
    switch (featureID)
    {
    case IOEPEMafCommonPackage.PLUGIN_REFERENCES__CORE_CORDOVA_PLUGIN_REFERENCES:
      setCoreCordovaPluginReferences((ICoreCordovaPluginReferences) null);
      return;
    case IOEPEMafCommonPackage.PLUGIN_REFERENCES__CORDOVA_PLUGIN_REFERENCES:
      setCordovaPluginReferences((ICordovaPluginReferences) null);
      return;
    }
    super.eUnset(featureID);
  }

  @Override
  public boolean eIsSet(int featureID)
  {
    switch (featureID)
    {
    case IOEPEMafCommonPackage.PLUGIN_REFERENCES__CORE_CORDOVA_PLUGIN_REFERENCES:
      return coreCordovaPluginReferences != null;
    case IOEPEMafCommonPackage.PLUGIN_REFERENCES__CORDOVA_PLUGIN_REFERENCES:
      return cordovaPluginReferences != null;
    }
    return super.eIsSet(featureID);
  }

} //PluginReferencesImpl
