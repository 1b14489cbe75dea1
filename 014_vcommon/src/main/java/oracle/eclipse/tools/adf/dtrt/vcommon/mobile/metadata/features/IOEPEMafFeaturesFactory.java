package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.impl.OEPEMafFeaturesFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc --> The <b>Factory</b> for the model. It provides a create method for each non-abstract class of
 * the model. <!-- end-user-doc -->
 * 
 * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IOEPEMafFeaturesPackage
 * @generated
 */
public interface IOEPEMafFeaturesFactory extends EFactory {
	/**
	 * The singleton instance of the factory <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	IOEPEMafFeaturesFactory eINSTANCE = OEPEMafFeaturesFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Document Root</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>Document Root</em>'.
	 * @generated
	 */
	IDocumentRoot createDocumentRoot();

	/**
	 * Returns a new object of class '<em>Feature</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>Feature</em>'.
	 * @generated
	 */
	IFeature createFeature();

	/**
	 * Returns a new object of class '<em>Features</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>Features</em>'.
	 * @generated
	 */
	IFeatures createFeatures();

	/**
	 * Returns the package supported by this factory. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the package supported by this factory.
	 * @generated
	 */
	IOEPEMafFeaturesPackage getOEPEMafFeaturesPackage();

} // IOEPEMafFeaturesFactory
