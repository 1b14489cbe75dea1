package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Core Cordova Plugin Reference</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link ICoreCordovaPluginReference#isEnabledAndroid <em>Enabled Android</em>}</li>
 *   <li>{@link ICoreCordovaPluginReference#isEnabledIOS <em>Enabled IOS</em>}</li>
 *   <li>{@link ICoreCordovaPluginReference#isEnabledWindows <em>Enabled Windows</em>}</li>
 * </ul>
 *
 * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IOEPEMafCommonPackage#getCoreCordovaPluginReference()
 * @model extendedMetaData="name='CoreCordovaPluginReferenceType' kind='empty'"
 * @generated
 */

public interface ICoreCordovaPluginReference extends IPluginReference
{
  /**
   * Returns the value of the '<em><b>Enabled Android</b></em>' attribute.
   * The default value is <code>"true"</code>.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of the '<em>Enabled Android</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @return the value of the '<em>Enabled Android</em>' attribute.
   * @see #isSetEnabledAndroid()
   * @see #unsetEnabledAndroid()
   * @see #setEnabledAndroid(boolean)
   * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IOEPEMafCommonPackage#getCoreCordovaPluginReference_EnabledAndroid()
   * @model default="true" unsettable="true" required="true"
   *        extendedMetaData="kind='attribute' name='enabledAndroid'"
   * @generated
   */
  boolean isEnabledAndroid();

  /**
   * Sets the value of the '{@link ICoreCordovaPluginReference#isEnabledAndroid <em>Enabled Android</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Enabled Android</em>' attribute.
   * @see #isSetEnabledAndroid()
   * @see #unsetEnabledAndroid()
   * @see #isEnabledAndroid()
   * @generated
   */
  void setEnabledAndroid(boolean value);

  /**
   * Unsets the value of the '{@link ICoreCordovaPluginReference#isEnabledAndroid <em>Enabled Android</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #isSetEnabledAndroid()
   * @see #isEnabledAndroid()
   * @see #setEnabledAndroid(boolean)
   * @generated
   */
  void unsetEnabledAndroid();

  /**
   * Returns whether the value of the '{@link ICoreCordovaPluginReference#isEnabledAndroid <em>Enabled Android</em>}' attribute is set.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return whether the value of the '<em>Enabled Android</em>' attribute is set.
   * @see #unsetEnabledAndroid()
   * @see #isEnabledAndroid()
   * @see #setEnabledAndroid(boolean)
   * @generated
   */
  boolean isSetEnabledAndroid();

  /**
   * Returns the value of the '<em><b>Enabled IOS</b></em>' attribute.
   * The default value is <code>"true"</code>.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of the '<em>Enabled IOS</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @return the value of the '<em>Enabled IOS</em>' attribute.
   * @see #isSetEnabledIOS()
   * @see #unsetEnabledIOS()
   * @see #setEnabledIOS(boolean)
   * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IOEPEMafCommonPackage#getCoreCordovaPluginReference_EnabledIOS()
   * @model default="true" unsettable="true" required="true"
   *        extendedMetaData="kind='attribute' name='enabledIOS'"
   * @generated
   */
  boolean isEnabledIOS();

  /**
   * Sets the value of the '{@link ICoreCordovaPluginReference#isEnabledIOS <em>Enabled IOS</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Enabled IOS</em>' attribute.
   * @see #isSetEnabledIOS()
   * @see #unsetEnabledIOS()
   * @see #isEnabledIOS()
   * @generated
   */
  void setEnabledIOS(boolean value);

  /**
   * Unsets the value of the '{@link ICoreCordovaPluginReference#isEnabledIOS <em>Enabled IOS</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #isSetEnabledIOS()
   * @see #isEnabledIOS()
   * @see #setEnabledIOS(boolean)
   * @generated
   */
  void unsetEnabledIOS();

  /**
   * Returns whether the value of the '{@link ICoreCordovaPluginReference#isEnabledIOS <em>Enabled IOS</em>}' attribute is set.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return whether the value of the '<em>Enabled IOS</em>' attribute is set.
   * @see #unsetEnabledIOS()
   * @see #isEnabledIOS()
   * @see #setEnabledIOS(boolean)
   * @generated
   */
  boolean isSetEnabledIOS();

  /**
   * Returns the value of the '<em><b>Enabled Windows</b></em>' attribute.
   * The default value is <code>"true"</code>.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of the '<em>Enabled Windows</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @return the value of the '<em>Enabled Windows</em>' attribute.
   * @see #isSetEnabledWindows()
   * @see #unsetEnabledWindows()
   * @see #setEnabledWindows(boolean)
   * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IOEPEMafCommonPackage#getCoreCordovaPluginReference_EnabledWindows()
   * @model default="true" unsettable="true" required="true"
   *        extendedMetaData="kind='attribute' name='enabledWindows'"
   * @generated
   */
  boolean isEnabledWindows();

  /**
   * Sets the value of the '{@link ICoreCordovaPluginReference#isEnabledWindows <em>Enabled Windows</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Enabled Windows</em>' attribute.
   * @see #isSetEnabledWindows()
   * @see #unsetEnabledWindows()
   * @see #isEnabledWindows()
   * @generated
   */
  void setEnabledWindows(boolean value);

  /**
   * Unsets the value of the '{@link ICoreCordovaPluginReference#isEnabledWindows <em>Enabled Windows</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #isSetEnabledWindows()
   * @see #isEnabledWindows()
   * @see #setEnabledWindows(boolean)
   * @generated
   */
  void unsetEnabledWindows();

  /**
   * Returns whether the value of the '{@link ICoreCordovaPluginReference#isEnabledWindows <em>Enabled Windows</em>}' attribute is set.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return whether the value of the '<em>Enabled Windows</em>' attribute is set.
   * @see #unsetEnabledWindows()
   * @see #isEnabledWindows()
   * @see #setEnabledWindows(boolean)
   * @generated
   */
  boolean isSetEnabledWindows();

} // ICoreCordovaPluginReference
