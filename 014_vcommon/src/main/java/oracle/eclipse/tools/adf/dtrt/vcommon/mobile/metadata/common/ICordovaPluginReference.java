package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Cordova Plugin Reference</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link ICordovaPluginReference#isEnabledAndroid <em>Enabled Android</em>}</li>
 *   <li>{@link ICordovaPluginReference#isEnabledIOS <em>Enabled IOS</em>}</li>
 *   <li>{@link ICordovaPluginReference#isEnabledWindows <em>Enabled Windows</em>}</li>
 * </ul>
 *
 * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IOEPEMafCommonPackage#getCordovaPluginReference()
 * @model extendedMetaData="name='CordovaPluginReferenceType' kind='empty'"
 *        annotation="http://www.eclipse.org/emf/2002/Ecore constraints='NameChars'"
 *        annotation="http://www.eclipse.org/emf/2002/Ecore/OCL/Pivot NameChars='Tuple {\n\t message : String = \'Plugin Id is required and the version and id shall only contain the letters a to z or A to Z, or the digits 0 to 9, or the special characters hyphen \" - \", \" _ \", SURROGATE and \" . \" and the first character shall be a letter or an _.\',\n\t status : Boolean = \r let startsWithLetterOrUnderscore : Boolean = ((self.id.substring(1, 1) = \'_\' ) \r or \r (self.id.substring(1, 1) &gt;= \'A\' and self.id.substring(1, 1) &lt;= \'Z\' )\r or\r (self.id.substring(1, 1) &gt;= \'a\' and self.id.substring(1, 1) &lt;= \'z\' )) \r in \r self.pluginId.size() &gt; 0 and \r ((let id : String = self.pluginId in id->forAll(c : String | \'0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ_. -\'.indexOf(c) &gt; -1)) and startsWithLetterOrUnderscore) and\r self.version.size() &gt; 0 and \r ((let id : String = self.version in id->forAll(c : String | \'0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ_. -\'.indexOf(c) &gt; -1)) and startsWithLetterOrUnderscore)\n\t\n}.status'"
 * @generated
 */

public interface ICordovaPluginReference extends IPluginReference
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
   * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IOEPEMafCommonPackage#getCordovaPluginReference_EnabledAndroid()
   * @model default="true" unsettable="true" required="true"
   *        extendedMetaData="kind='attribute' name='enabledAndroid'"
   * @generated
   */
  boolean isEnabledAndroid();

  /**
   * Sets the value of the '{@link ICordovaPluginReference#isEnabledAndroid <em>Enabled Android</em>}' attribute.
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
   * Unsets the value of the '{@link ICordovaPluginReference#isEnabledAndroid <em>Enabled Android</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #isSetEnabledAndroid()
   * @see #isEnabledAndroid()
   * @see #setEnabledAndroid(boolean)
   * @generated
   */
  void unsetEnabledAndroid();

  /**
   * Returns whether the value of the '{@link ICordovaPluginReference#isEnabledAndroid <em>Enabled Android</em>}' attribute is set.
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
   * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IOEPEMafCommonPackage#getCordovaPluginReference_EnabledIOS()
   * @model default="true" unsettable="true" required="true"
   *        extendedMetaData="kind='attribute' name='enabledIOS'"
   * @generated
   */
  boolean isEnabledIOS();

  /**
   * Sets the value of the '{@link ICordovaPluginReference#isEnabledIOS <em>Enabled IOS</em>}' attribute.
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
   * Unsets the value of the '{@link ICordovaPluginReference#isEnabledIOS <em>Enabled IOS</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #isSetEnabledIOS()
   * @see #isEnabledIOS()
   * @see #setEnabledIOS(boolean)
   * @generated
   */
  void unsetEnabledIOS();

  /**
   * Returns whether the value of the '{@link ICordovaPluginReference#isEnabledIOS <em>Enabled IOS</em>}' attribute is set.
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
   * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IOEPEMafCommonPackage#getCordovaPluginReference_EnabledWindows()
   * @model default="true" unsettable="true" required="true"
   *        extendedMetaData="kind='attribute' name='enabledWindows'"
   * @generated
   */
  boolean isEnabledWindows();

  /**
   * Sets the value of the '{@link ICordovaPluginReference#isEnabledWindows <em>Enabled Windows</em>}' attribute.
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
   * Unsets the value of the '{@link ICordovaPluginReference#isEnabledWindows <em>Enabled Windows</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #isSetEnabledWindows()
   * @see #isEnabledWindows()
   * @see #setEnabledWindows(boolean)
   * @generated
   */
  void unsetEnabledWindows();

  /**
   * Returns whether the value of the '{@link ICordovaPluginReference#isEnabledWindows <em>Enabled Windows</em>}' attribute is set.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return whether the value of the '<em>Enabled Windows</em>' attribute is set.
   * @see #unsetEnabledWindows()
   * @see #isEnabledWindows()
   * @see #setEnabledWindows(boolean)
   * @generated
   */
  boolean isSetEnabledWindows();

} // ICordovaPluginReference
