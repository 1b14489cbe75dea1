package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Cordova Plugin References</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link ICordovaPluginReferences#getPluginReference <em>Plugin Reference</em>}</li>
 * </ul>
 *
 * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IOEPEMafCommonPackage#getCordovaPluginReferences()
 * @model extendedMetaData="name='CordovaPluginReferencesType' kind='elementOnly'"
 *        annotation="http://www.eclipse.org/emf/2002/Ecore/OCL/Pivot constraints='UniqueIds'"
 *        annotation="http://www.eclipse.org/emf/2002/Ecore constraints='UniqueIds'"
 *        annotation="http://www.eclipse.org/emf/2002/Ecore/OCL UniqueIds='Tuple {\n\t message : String = \'Core cordova plugins must each have unique references whose id is not empty\', &apos;status&apos; : Boolean = pluginReference->forAll(x | x.id&lt;>\'\' implies pluginReference->forAll(y | y&lt;>x implies y.id&lt;>x.id))\r}.status'"
 * @generated
 */

public interface ICordovaPluginReferences extends EObject
{
  /**
   * Returns the value of the '<em><b>Plugin Reference</b></em>' containment reference list.
   * The list contents are of type {@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICordovaPluginReference}.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of the '<em>Plugin Reference</em>' containment reference list isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @return the value of the '<em>Plugin Reference</em>' containment reference list.
   * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IOEPEMafCommonPackage#getCordovaPluginReferences_PluginReference()
   * @model containment="true"
   *        extendedMetaData="kind='element' name='PluginReference' namespace='##targetNamespace'"
   * @generated
   */
  EList<ICordovaPluginReference> getPluginReference();

} // ICordovaPluginReferences
