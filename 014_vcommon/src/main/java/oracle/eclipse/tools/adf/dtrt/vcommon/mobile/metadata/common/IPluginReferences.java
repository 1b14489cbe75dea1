package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>plugin References</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link IPluginReferences#getCoreCordovaPluginReferences <em>Core Cordova Plugin References</em>}</li>
 *   <li>{@link IPluginReferences#getCordovaPluginReferences <em>Cordova Plugin References</em>}</li>
 * </ul>
 *
 * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IOEPEMafCommonPackage#getPluginReferences()
 * @model extendedMetaData="name='PluginReferencesType' kind='elementOnly'"
 * @generated
 */

public interface IPluginReferences extends EObject
{
  /**
   * Returns the value of the '<em><b>Core Cordova Plugin References</b></em>' containment reference.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of the '<em>Core Cordova Plugin References</em>' containment reference isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @return the value of the '<em>Core Cordova Plugin References</em>' containment reference.
   * @see #setCoreCordovaPluginReferences(ICoreCordovaPluginReferences)
   * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IOEPEMafCommonPackage#getPluginReferences_CoreCordovaPluginReferences()
   * @model containment="true"
   *        extendedMetaData="kind='element' name='CoreCordovaPluginReferences' namespace='##targetNamespace'"
   * @generated
   */
  ICoreCordovaPluginReferences getCoreCordovaPluginReferences();

  /**
   * Sets the value of the '{@link IPluginReferences#getCoreCordovaPluginReferences <em>Core Cordova Plugin References</em>}' containment reference.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Core Cordova Plugin References</em>' containment reference.
   * @see #getCoreCordovaPluginReferences()
   * @generated
   */
  void setCoreCordovaPluginReferences(ICoreCordovaPluginReferences value);

  /**
   * Returns the value of the '<em><b>Cordova Plugin References</b></em>' containment reference.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of the '<em>Cordova Plugin References</em>' containment reference isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @return the value of the '<em>Cordova Plugin References</em>' containment reference.
   * @see #setCordovaPluginReferences(ICordovaPluginReferences)
   * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IOEPEMafCommonPackage#getPluginReferences_CordovaPluginReferences()
   * @model containment="true"
   *        extendedMetaData="kind='element' name='CordovaPluginReferences' namespace='##targetNamespace'"
   * @generated
   */
  ICordovaPluginReferences getCordovaPluginReferences();

  /**
   * Sets the value of the '{@link IPluginReferences#getCordovaPluginReferences <em>Cordova Plugin References</em>}' containment reference.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Cordova Plugin References</em>' containment reference.
   * @see #getCordovaPluginReferences()
   * @generated
   */
  void setCordovaPluginReferences(ICordovaPluginReferences value);

} // IPluginReferences
