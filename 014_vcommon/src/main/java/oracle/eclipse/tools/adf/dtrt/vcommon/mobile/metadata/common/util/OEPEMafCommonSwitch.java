package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.util;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICordovaPluginReference;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICordovaPluginReferences;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICoreCordovaPluginReference;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICoreCordovaPluginReferences;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IOEPEMafCommonPackage;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IPluginReference;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IPluginReferences;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * <!-- begin-user-doc --> The <b>Switch</b> for the model's inheritance
 * hierarchy. It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object and proceeding up the
 * inheritance hierarchy until a non-null result is returned, which is the
 * result of the switch. <!-- end-user-doc -->
 * 
 * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IOEPEMafCommonPackage
 * @generated
 */
public class OEPEMafCommonSwitch<T> extends Switch<T>
{
  protected static IOEPEMafCommonPackage modelPackage;

  public OEPEMafCommonSwitch()
  {
    if (modelPackage == null)
    {
      modelPackage = IOEPEMafCommonPackage.eINSTANCE;
    }
  }

  @Override
  protected boolean isSwitchFor(EPackage ePackage)
  {
    if (ePackage == modelPackage)
    {
      return true;
    }
    return false;
  }

  @Override
  protected T doSwitch(int classifierID, EObject theEObject)
  {
    switch (classifierID)
    {
    case IOEPEMafCommonPackage.CORDOVA_PLUGIN_REFERENCE:
    {
      ICordovaPluginReference cordovaPluginReference =
        (ICordovaPluginReference) theEObject;
      T result = caseCordovaPluginReference(cordovaPluginReference);
      if (result == null)
        result = casePluginReference(cordovaPluginReference);
      if (result == null)
        result = defaultCase(theEObject);
      return result;
    }
    case IOEPEMafCommonPackage.CORDOVA_PLUGIN_REFERENCES:
    {
      ICordovaPluginReferences cordovaPluginReferences =
        (ICordovaPluginReferences) theEObject;
      T result = caseCordovaPluginReferences(cordovaPluginReferences);
      if (result == null)
        result = defaultCase(theEObject);
      return result;
    }
    case IOEPEMafCommonPackage.CORE_CORDOVA_PLUGIN_REFERENCE:
    {
      ICoreCordovaPluginReference coreCordovaPluginReference =
        (ICoreCordovaPluginReference) theEObject;
      T result = caseCoreCordovaPluginReference(coreCordovaPluginReference);
      if (result == null)
        result = casePluginReference(coreCordovaPluginReference);
      if (result == null)
        result = defaultCase(theEObject);
      return result;
    }
    case IOEPEMafCommonPackage.CORE_CORDOVA_PLUGIN_REFERENCES:
    {
      ICoreCordovaPluginReferences coreCordovaPluginReferences =
        (ICoreCordovaPluginReferences) theEObject;
      T result = caseCoreCordovaPluginReferences(coreCordovaPluginReferences);
      if (result == null)
        result = defaultCase(theEObject);
      return result;
    }
    case IOEPEMafCommonPackage.PLUGIN_REFERENCE:
    {
      IPluginReference pluginReference = (IPluginReference) theEObject;
      T result = casePluginReference(pluginReference);
      if (result == null)
        result = defaultCase(theEObject);
      return result;
    }
    case IOEPEMafCommonPackage.PLUGIN_REFERENCES:
    {
      IPluginReferences pluginReferences = (IPluginReferences) theEObject;
      T result = casePluginReferences(pluginReferences);
      if (result == null)
        result = defaultCase(theEObject);
      return result;
    }
    default:
      return defaultCase(theEObject);
    }
  }

  /**
   * <!-- begin-user-doc --> Returns the result of interpreting the object as an
   * instance of '<em>Cordova Plugin Reference</em>'. <!-- begin-user-doc -->
   * This implementation returns null; returning a non-null result will
   * terminate the switch. <!-- end-user-doc -->
   * 
   * @param object
   *          the target of the switch.
   * @return the result of interpreting the object as an instance of '
   *         <em>Cordova Plugin Reference</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseCordovaPluginReference(ICordovaPluginReference object)
  {
    return null;
  }

  /**
   * <!-- begin-user-doc --> Returns the result of interpreting the object as an
   * instance of '<em>Cordova Plugin References</em>'. <!-- begin-user-doc -->
   * This implementation returns null; returning a non-null result will
   * terminate the switch. <!-- end-user-doc -->
   * 
   * @param object
   *          the target of the switch.
   * @return the result of interpreting the object as an instance of '
   *         <em>Cordova Plugin References</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseCordovaPluginReferences(ICordovaPluginReferences object)
  {
    return null;
  }

  /**
   * <!-- begin-user-doc --> Returns the result of interpreting the object as an
   * instance of '<em>Core Cordova Plugin Reference</em>'. <!--
   * begin-user-doc --> This implementation returns null; returning a non-null
   * result will terminate the switch. <!-- end-user-doc -->
   * 
   * @param object
   *          the target of the switch.
   * @return the result of interpreting the object as an instance of '
   *         <em>Core Cordova Plugin Reference</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseCoreCordovaPluginReference(ICoreCordovaPluginReference object)
  {
    return null;
  }

  /**
   * <!-- begin-user-doc --> Returns the result of interpreting the object as an
   * instance of '<em>Core Cordova Plugin References</em>'. <!--
   * begin-user-doc --> This implementation returns null; returning a non-null
   * result will terminate the switch. <!-- end-user-doc -->
   * 
   * @param object
   *          the target of the switch.
   * @return the result of interpreting the object as an instance of '
   *         <em>Core Cordova Plugin References</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseCoreCordovaPluginReferences(ICoreCordovaPluginReferences object)
  {
    return null;
  }

  /**
   * <!-- begin-user-doc --> Returns the result of interpreting the object as an
   * instance of '<em>Plugin Reference</em>'. <!-- begin-user-doc --> This
   * implementation returns null; returning a non-null result will terminate the
   * switch. <!-- end-user-doc -->
   * 
   * @param object
   *          the target of the switch.
   * @return the result of interpreting the object as an instance of '
   *         <em>Plugin Reference</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T casePluginReference(IPluginReference object)
  {
    return null;
  }

  /**
   * <!-- begin-user-doc --> Returns the result of interpreting the object as an
   * instance of '<em>Plugin References</em>'. <!-- begin-user-doc --> This
   * implementation returns null; returning a non-null result will terminate the
   * switch. <!-- end-user-doc -->
   * 
   * @param object
   *          the target of the switch.
   * @return the result of interpreting the object as an instance of '
   *         <em>Plugin References</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T casePluginReferences(IPluginReferences object)
  {
    return null;
  }

  /**
   * <!-- begin-user-doc --> Returns the result of interpreting the object as an
   * instance of '<em>EObject</em>'. <!-- begin-user-doc --> This
   * implementation returns null; returning a non-null result will terminate the
   * switch, but this is the last case anyway. <!-- end-user-doc -->
   * 
   * @param object
   *          the target of the switch.
   * @return the result of interpreting the object as an instance of '
   *         <em>EObject</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  @Override
  public T defaultCase(EObject object)
  {
    return null;
  }

} // OEPEMafCommonSwitch
