package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Features</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IFeatures#getFeature <em>Feature</em>}</li>
 * </ul>
 * </p>
 * 
 * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IOEPEMafFeaturesPackage#getFeatures()
 * @generated
 */
public interface IFeatures extends EObject {
	/**
	 * Returns the value of the '<em><b>Feature</b></em>' containment reference list. The list contents are of type
	 * {@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IFeature}. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the value of the '<em>Feature</em>' containment reference list.
	 * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IOEPEMafFeaturesPackage#getFeatures_Feature()
	 * @generated
	 */
	EList<IFeature> getFeature();

} // IFeatures
