package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Document Root</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IDocumentRoot#getMixed <em>Mixed</em>}</li>
 * <li>{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IDocumentRoot#getXMLNSPrefixMap
 * <em>XMLNS Prefix Map</em>}</li>
 * <li>{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IDocumentRoot#getXSISchemaLocation
 * <em>XSI Schema Location</em>}</li>
 * <li>{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IDocumentRoot#getFeatures
 * <em>Features</em>}</li>
 * </ul>
 * </p>
 * 
 * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IOEPEMafFeaturesPackage#getDocumentRoot()
 * @generated
 */
public interface IDocumentRoot extends EObject {
	/**
	 * Returns the value of the '<em><b>Mixed</b></em>' attribute list. The list contents are of type
	 * {@link org.eclipse.emf.ecore.util.FeatureMap.Entry}. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Mixed</em>' attribute list.
	 * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IOEPEMafFeaturesPackage#getDocumentRoot_Mixed()
	 * @generated
	 */
	FeatureMap getMixed();

	/**
	 * Returns the value of the '<em><b>XMLNS Prefix Map</b></em>' map. The key is of type
	 * {@link org.eclipse.emf.ecore.EString}, and the value is of type {@link org.eclipse.emf.ecore.EString}. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>XMLNS Prefix Map</em>' map.
	 * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IOEPEMafFeaturesPackage#getDocumentRoot_XMLNSPrefixMap()
	 * @generated
	 */
	EMap<String, String> getXMLNSPrefixMap();

	/**
	 * Returns the value of the '<em><b>XSI Schema Location</b></em>' map. The key is of type
	 * {@link org.eclipse.emf.ecore.EString}, and the value is of type {@link org.eclipse.emf.ecore.EString}. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>XSI Schema Location</em>' map.
	 * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IOEPEMafFeaturesPackage#getDocumentRoot_XSISchemaLocation()
	 * @generated
	 */
	EMap<String, String> getXSISchemaLocation();

	/**
	 * Returns the value of the '<em><b>Features</b></em>' containment reference. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the value of the '<em>Features</em>' containment reference.
	 * @see #setFeatures(IFeatures)
	 * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IOEPEMafFeaturesPackage#getDocumentRoot_Features()
	 * @generated
	 */
	IFeatures getFeatures();

	/**
	 * Sets the value of the '
	 * {@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IDocumentRoot#getFeatures <em>Features</em>}'
	 * containment reference. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Features</em>' containment reference.
	 * @see #getFeatures()
	 * @generated
	 */
	void setFeatures(IFeatures value);

} // IDocumentRoot
