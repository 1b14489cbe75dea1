package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.impl.OEPEMafFeaturesPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * <!-- begin-user-doc --> The <b>Package</b> for the model. It contains accessors for the meta objects to represent
 * <ul>
 * <li>each class,</li>
 * <li>each feature of each class,</li>
 * <li>each operation of each class,</li>
 * <li>each enum,</li>
 * <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * 
 * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IOEPEMafFeaturesFactory
 * @model kind="package"
 * @generated
 */
public interface IOEPEMafFeaturesPackage extends EPackage {
	/**
	 * The package name. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	String eNAME = "features";

	/**
	 * The package namespace URI. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	String eNS_URI = "http://xmlns.oracle.com/oepe/maf/features/1.0";

	/**
	 * The package namespace name. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	String eNS_PREFIX = "omf";

	/**
	 * The singleton instance of the package. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	IOEPEMafFeaturesPackage eINSTANCE = OEPEMafFeaturesPackageImpl.init();

	/**
	 * The meta object id for the '
	 * {@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.impl.DocumentRootImpl
	 * <em>Document Root</em>}' class. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.impl.DocumentRootImpl
	 * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.impl.OEPEMafFeaturesPackageImpl#getDocumentRoot()
	 * @generated
	 */
	int DOCUMENT_ROOT = 0;

	/**
	 * The feature id for the '<em><b>Mixed</b></em>' attribute list. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int DOCUMENT_ROOT__MIXED = 0;

	/**
	 * The feature id for the '<em><b>XMLNS Prefix Map</b></em>' map. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;

	/**
	 * The feature id for the '<em><b>XSI Schema Location</b></em>' map. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;

	/**
	 * The feature id for the '<em><b>Features</b></em>' containment reference. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int DOCUMENT_ROOT__FEATURES = 3;

	/**
	 * The number of structural features of the '<em>Document Root</em>' class. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int DOCUMENT_ROOT_FEATURE_COUNT = 4;

	/**
	 * The number of operations of the '<em>Document Root</em>' class. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int DOCUMENT_ROOT_OPERATION_COUNT = 0;

	/**
	 * The meta object id for the '
	 * {@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.impl.FeatureImpl <em>Feature</em>}' class. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.impl.FeatureImpl
	 * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.impl.OEPEMafFeaturesPackageImpl#getFeature()
	 * @generated
	 */
	int FEATURE = 1;

	/**
	 * The feature id for the '<em><b>Plugin References</b></em>' containment reference. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int FEATURE__PLUGIN_REFERENCES = 0;

	/**
	 * The feature id for the '<em><b>Feature Reference</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int FEATURE__FEATURE_REFERENCE = 1;

	/**
	 * The feature id for the '<em><b>Requests Native Access</b></em>' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int FEATURE__REQUESTS_NATIVE_ACCESS = 2;

	/**
	 * The number of structural features of the '<em>Feature</em>' class. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int FEATURE_FEATURE_COUNT = 3;

	/**
	 * The number of operations of the '<em>Feature</em>' class. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int FEATURE_OPERATION_COUNT = 0;

	/**
	 * The meta object id for the '
	 * {@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.impl.FeaturesImpl <em>Features</em>}' class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.impl.FeaturesImpl
	 * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.impl.OEPEMafFeaturesPackageImpl#getFeatures()
	 * @generated
	 */
	int FEATURES = 2;

	/**
	 * The feature id for the '<em><b>Feature</b></em>' containment reference list. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int FEATURES__FEATURE = 0;

	/**
	 * The number of structural features of the '<em>Features</em>' class. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int FEATURES_FEATURE_COUNT = 1;

	/**
	 * The number of operations of the '<em>Features</em>' class. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int FEATURES_OPERATION_COUNT = 0;

	/**
	 * The meta object id for the '<em>Adfmf Component Id</em>' data type. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see java.lang.String
	 * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.impl.OEPEMafFeaturesPackageImpl#getAdfmfComponentId()
	 * @generated
	 */
	int ADFMF_COMPONENT_ID = 3;

	/**
	 * Returns the meta object for class '{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IDocumentRoot <em>Document Root</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Document Root</em>'.
	 * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IDocumentRoot
	 * @generated
	 */
	EClass getDocumentRoot();

	/**
	 * Returns the meta object for the attribute list '
	 * {@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IDocumentRoot#getMixed <em>Mixed</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute list '<em>Mixed</em>'.
	 * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IDocumentRoot#getMixed()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	EAttribute getDocumentRoot_Mixed();

	/**
	 * Returns the meta object for the map '
	 * {@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IDocumentRoot#getXMLNSPrefixMap <em>XMLNS Prefix Map</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the map '<em>XMLNS Prefix Map</em>'.
	 * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IDocumentRoot#getXMLNSPrefixMap()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	EReference getDocumentRoot_XMLNSPrefixMap();

	/**
	 * Returns the meta object for the map '
	 * {@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IDocumentRoot#getXSISchemaLocation <em>XSI Schema Location</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the map '<em>XSI Schema Location</em>'.
	 * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IDocumentRoot#getXSISchemaLocation()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	EReference getDocumentRoot_XSISchemaLocation();

	/**
	 * Returns the meta object for the containment reference '
	 * {@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IDocumentRoot#getFeatures <em>Features</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference '<em>Features</em>'.
	 * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IDocumentRoot#getFeatures()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	EReference getDocumentRoot_Features();

	/**
	 * Returns the meta object for class '{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IFeature <em>Feature</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Feature</em>'.
	 * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IFeature
	 * @generated
	 */
	EClass getFeature();

	/**
	 * Returns the meta object for the containment reference '
	 * {@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IFeature#getPluginReferences <em>Plugin References</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference '<em>Plugin References</em>'.
	 * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IFeature#getPluginReferences()
	 * @see #getFeature()
	 * @generated
	 */
	EReference getFeature_PluginReferences();

	/**
	 * Returns the meta object for the attribute '
	 * {@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IFeature#getFeatureReference <em>Feature Reference</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Feature Reference</em>'.
	 * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IFeature#getFeatureReference()
	 * @see #getFeature()
	 * @generated
	 */
	EAttribute getFeature_FeatureReference();

	/**
	 * Returns the meta object for the attribute '
	 * {@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IFeature#isRequestsNativeAccess <em>Requests Native Access</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Requests Native Access</em>'.
	 * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IFeature#isRequestsNativeAccess()
	 * @see #getFeature()
	 * @generated
	 */
	EAttribute getFeature_RequestsNativeAccess();

	/**
	 * Returns the meta object for class '{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IFeatures <em>Features</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Features</em>'.
	 * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IFeatures
	 * @generated
	 */
	EClass getFeatures();

	/**
	 * Returns the meta object for the containment reference list '
	 * {@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IFeatures#getFeature <em>Feature</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the containment reference list '<em>Feature</em>'.
	 * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IFeatures#getFeature()
	 * @see #getFeatures()
	 * @generated
	 */
	EReference getFeatures_Feature();

	/**
	 * Returns the meta object for data type '{@link java.lang.String <em>Adfmf Component Id</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for data type '<em>Adfmf Component Id</em>'.
	 * @see java.lang.String
	 * @generated
	 */
	EDataType getAdfmfComponentId();

	/**
	 * Returns the factory that creates the instances of the model. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	IOEPEMafFeaturesFactory getOEPEMafFeaturesFactory();

	/**
	 * <!-- begin-user-doc --> Defines literals for the meta objects that represent
	 * <ul>
	 * <li>each class,</li>
	 * <li>each feature of each class,</li>
	 * <li>each operation of each class,</li>
	 * <li>each enum,</li>
	 * <li>and each data type</li>
	 * </ul>
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	interface Literals {
		/**
		 * The meta object literal for the '
		 * {@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.impl.DocumentRootImpl <em>Document Root</em>}' class. <!--
		 * begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.impl.DocumentRootImpl
		 * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.impl.OEPEMafFeaturesPackageImpl#getDocumentRoot()
		 * @generated
		 */
		EClass DOCUMENT_ROOT = eINSTANCE.getDocumentRoot();

		/**
		 * The meta object literal for the '<em><b>Mixed</b></em>' attribute list feature. <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute DOCUMENT_ROOT__MIXED = eINSTANCE.getDocumentRoot_Mixed();

		/**
		 * The meta object literal for the '<em><b>XMLNS Prefix Map</b></em>' map feature. <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EReference DOCUMENT_ROOT__XMLNS_PREFIX_MAP = eINSTANCE.getDocumentRoot_XMLNSPrefixMap();

		/**
		 * The meta object literal for the '<em><b>XSI Schema Location</b></em>' map feature. <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EReference DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = eINSTANCE.getDocumentRoot_XSISchemaLocation();

		/**
		 * The meta object literal for the '<em><b>Features</b></em>' containment reference feature. <!--
		 * begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EReference DOCUMENT_ROOT__FEATURES = eINSTANCE.getDocumentRoot_Features();

		/**
		 * The meta object literal for the '
		 * {@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.impl.FeatureImpl <em>Feature</em>}' class.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.impl.FeatureImpl
		 * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.impl.OEPEMafFeaturesPackageImpl#getFeature()
		 * @generated
		 */
		EClass FEATURE = eINSTANCE.getFeature();

		/**
		 * The meta object literal for the '<em><b>Plugin References</b></em>' containment reference feature. <!--
		 * begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EReference FEATURE__PLUGIN_REFERENCES = eINSTANCE.getFeature_PluginReferences();

		/**
		 * The meta object literal for the '<em><b>Feature Reference</b></em>' attribute feature. <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute FEATURE__FEATURE_REFERENCE = eINSTANCE.getFeature_FeatureReference();

		/**
		 * The meta object literal for the '<em><b>Requests Native Access</b></em>' attribute feature. <!--
		 * begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute FEATURE__REQUESTS_NATIVE_ACCESS = eINSTANCE.getFeature_RequestsNativeAccess();

		/**
		 * The meta object literal for the '
		 * {@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.impl.FeaturesImpl <em>Features</em>}' class.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.impl.FeaturesImpl
		 * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.impl.OEPEMafFeaturesPackageImpl#getFeatures()
		 * @generated
		 */
		EClass FEATURES = eINSTANCE.getFeatures();

		/**
		 * The meta object literal for the '<em><b>Feature</b></em>' containment reference list feature. <!--
		 * begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EReference FEATURES__FEATURE = eINSTANCE.getFeatures_Feature();

		/**
		 * The meta object literal for the '<em>Adfmf Component Id</em>' data type. <!-- begin-user-doc --> <!--
		 * end-user-doc -->
		 * 
		 * @see java.lang.String
		 * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.impl.OEPEMafFeaturesPackageImpl#getAdfmfComponentId()
		 * @generated
		 */
		EDataType ADFMF_COMPONENT_ID = eINSTANCE.getAdfmfComponentId();

	}

} // IOEPEMafFeaturesPackage
