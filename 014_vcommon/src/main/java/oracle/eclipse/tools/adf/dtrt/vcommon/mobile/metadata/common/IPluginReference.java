package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>plugin Reference</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link IPluginReference#getNotes <em>Notes</em>}</li>
 *   <li>{@link IPluginReference#getId <em>Id</em>}</li>
 *   <li>{@link IPluginReference#getPluginId <em>Plugin Id</em>}</li>
 *   <li>{@link IPluginReference#getVersion <em>Version</em>}</li>
 * </ul>
 *
 * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IOEPEMafCommonPackage#getPluginReference()
 * @model abstract="true"
 *        extendedMetaData="name='PluginReferenceType' kind='empty'"
 * @generated
 */

public interface IPluginReference extends EObject
{
  /**
   * Returns the value of the '<em><b>Notes</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of the '<em>Notes</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @return the value of the '<em>Notes</em>' attribute.
   * @see #setNotes(String)
   * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IOEPEMafCommonPackage#getPluginReference_Notes()
   * @model dataType="org.eclipse.emf.ecore.xml.type.String"
   *        extendedMetaData="kind='attribute' name='notes'"
   * @generated
   */
  String getNotes();

  /**
   * Sets the value of the '{@link IPluginReference#getNotes <em>Notes</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Notes</em>' attribute.
   * @see #getNotes()
   * @generated
   */
  void setNotes(String value);

  /**
   * Returns the value of the '<em><b>Id</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of the '<em>Id</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @return the value of the '<em>Id</em>' attribute.
   * @see #setId(String)
   * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IOEPEMafCommonPackage#getPluginReference_Id()
   * @model dataType="oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ComponentId"
   *        extendedMetaData="kind='attribute' name='id'"
   * @generated
   */
  String getId();

  /**
   * Sets the value of the '{@link IPluginReference#getId <em>Id</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Id</em>' attribute.
   * @see #getId()
   * @generated
   */
  void setId(String value);

  /**
   * Returns the value of the '<em><b>Plugin Id</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of the '<em>Plugin Id</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @return the value of the '<em>Plugin Id</em>' attribute.
   * @see #setPluginId(String)
   * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IOEPEMafCommonPackage#getPluginReference_PluginId()
   * @model dataType="oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.NotEmptyString" required="true"
   *        extendedMetaData="kind='attribute' name='pluginId'"
   * @generated
   */
  String getPluginId();

  /**
   * Sets the value of the '{@link IPluginReference#getPluginId <em>Plugin Id</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Plugin Id</em>' attribute.
   * @see #getPluginId()
   * @generated
   */
  void setPluginId(String value);

  /**
   * Returns the value of the '<em><b>Version</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of the '<em>Version</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @return the value of the '<em>Version</em>' attribute.
   * @see #setVersion(String)
   * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IOEPEMafCommonPackage#getPluginReference_Version()
   * @model dataType="oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ComponentId"
   *        extendedMetaData="kind='attribute' name='version'"
   * @generated
   */
  String getVersion();

  /**
   * Sets the value of the '{@link IPluginReference#getVersion <em>Version</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Version</em>' attribute.
   * @see #getVersion()
   * @generated
   */
  void setVersion(String value);

} // IPluginReference
