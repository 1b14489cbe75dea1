package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.OEPEMafApplicationPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface IOEPEMafApplicationPackage extends EPackage {
    /**
     * The package name.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    String eNAME = "application";

    /**
     * The package namespace URI.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    String eNS_URI = "http://xmlns.oracle.com/oepe/maf/application/1.0";

    /**
     * The package namespace name.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    String eNS_PREFIX = "oma";

    /**
     * The singleton instance of the package.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     */
    IOEPEMafApplicationPackage eINSTANCE = OEPEMafApplicationPackageImpl.init();

    /**
     * The meta object id for the '{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.ApplicationImpl <em>Application</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.ApplicationImpl
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.OEPEMafApplicationPackageImpl#getApplication()
     * @generated
     */
    int APPLICATION = 0;

    /**
     * The feature id for the '<em><b>Plugin References</b></em>' containment reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int APPLICATION__PLUGIN_REFERENCES = 0;

    /**
     * The feature id for the '<em><b>Plugins</b></em>' containment reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int APPLICATION__PLUGINS = 1;

    /**
     * The number of structural features of the '<em>Application</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int APPLICATION_FEATURE_COUNT = 2;

    /**
     * The number of operations of the '<em>Application</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int APPLICATION_OPERATION_COUNT = 0;

    /**
     * The meta object id for the '{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.PluginImpl <em>Plugin</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.PluginImpl
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.OEPEMafApplicationPackageImpl#getPlugin()
     * @generated
     */
    int PLUGIN = 7;

    /**
     * The feature id for the '<em><b>Description</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int PLUGIN__DESCRIPTION = 0;

    /**
     * The feature id for the '<em><b>Notes</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int PLUGIN__NOTES = 1;

    /**
     * The feature id for the '<em><b>Id</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int PLUGIN__ID = 2;

    /**
     * The feature id for the '<em><b>Label</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int PLUGIN__LABEL = 3;

    /**
     * The feature id for the '<em><b>Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int PLUGIN__NAME = 4;

    /**
     * The feature id for the '<em><b>Plugin Id</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int PLUGIN__PLUGIN_ID = 5;

    /**
     * The feature id for the '<em><b>Version</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int PLUGIN__VERSION = 6;

    /**
     * The number of structural features of the '<em>Plugin</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int PLUGIN_FEATURE_COUNT = 7;

    /**
     * The number of operations of the '<em>Plugin</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int PLUGIN_OPERATION_COUNT = 0;

    /**
     * The meta object id for the '{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.CordovaPluginImpl <em>Cordova Plugin</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.CordovaPluginImpl
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.OEPEMafApplicationPackageImpl#getCordovaPlugin()
     * @generated
     */
    int CORDOVA_PLUGIN = 1;

    /**
     * The feature id for the '<em><b>Description</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int CORDOVA_PLUGIN__DESCRIPTION = PLUGIN__DESCRIPTION;

    /**
     * The feature id for the '<em><b>Notes</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int CORDOVA_PLUGIN__NOTES = PLUGIN__NOTES;

    /**
     * The feature id for the '<em><b>Id</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int CORDOVA_PLUGIN__ID = PLUGIN__ID;

    /**
     * The feature id for the '<em><b>Label</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int CORDOVA_PLUGIN__LABEL = PLUGIN__LABEL;

    /**
     * The feature id for the '<em><b>Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int CORDOVA_PLUGIN__NAME = PLUGIN__NAME;

    /**
     * The feature id for the '<em><b>Plugin Id</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int CORDOVA_PLUGIN__PLUGIN_ID = PLUGIN__PLUGIN_ID;

    /**
     * The feature id for the '<em><b>Version</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int CORDOVA_PLUGIN__VERSION = PLUGIN__VERSION;

    /**
     * The feature id for the '<em><b>Local Source</b></em>' containment reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int CORDOVA_PLUGIN__LOCAL_SOURCE = PLUGIN_FEATURE_COUNT + 0;

    /**
     * The feature id for the '<em><b>Supports Android</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int CORDOVA_PLUGIN__SUPPORTS_ANDROID = PLUGIN_FEATURE_COUNT + 1;

    /**
     * The feature id for the '<em><b>Supports IOS</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int CORDOVA_PLUGIN__SUPPORTS_IOS = PLUGIN_FEATURE_COUNT + 2;

    /**
     * The feature id for the '<em><b>Supports Windows</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int CORDOVA_PLUGIN__SUPPORTS_WINDOWS = PLUGIN_FEATURE_COUNT + 3;

    /**
     * The number of structural features of the '<em>Cordova Plugin</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int CORDOVA_PLUGIN_FEATURE_COUNT = PLUGIN_FEATURE_COUNT + 4;

    /**
     * The number of operations of the '<em>Cordova Plugin</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int CORDOVA_PLUGIN_OPERATION_COUNT = PLUGIN_OPERATION_COUNT + 0;

    /**
     * The meta object id for the '{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.CordovaPluginsImpl <em>Cordova Plugins</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.CordovaPluginsImpl
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.OEPEMafApplicationPackageImpl#getCordovaPlugins()
     * @generated
     */
    int CORDOVA_PLUGINS = 2;

    /**
     * The feature id for the '<em><b>Cordova Plugin</b></em>' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int CORDOVA_PLUGINS__CORDOVA_PLUGIN = 0;

    /**
     * The number of structural features of the '<em>Cordova Plugins</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int CORDOVA_PLUGINS_FEATURE_COUNT = 1;

    /**
     * The number of operations of the '<em>Cordova Plugins</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int CORDOVA_PLUGINS_OPERATION_COUNT = 0;

    /**
     * The meta object id for the '{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.CoreCordovaPluginImpl <em>Core Cordova Plugin</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.CoreCordovaPluginImpl
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.OEPEMafApplicationPackageImpl#getCoreCordovaPlugin()
     * @generated
     */
    int CORE_CORDOVA_PLUGIN = 3;

    /**
     * The feature id for the '<em><b>Description</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int CORE_CORDOVA_PLUGIN__DESCRIPTION = PLUGIN__DESCRIPTION;

    /**
     * The feature id for the '<em><b>Notes</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int CORE_CORDOVA_PLUGIN__NOTES = PLUGIN__NOTES;

    /**
     * The feature id for the '<em><b>Id</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int CORE_CORDOVA_PLUGIN__ID = PLUGIN__ID;

    /**
     * The feature id for the '<em><b>Label</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int CORE_CORDOVA_PLUGIN__LABEL = PLUGIN__LABEL;

    /**
     * The feature id for the '<em><b>Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int CORE_CORDOVA_PLUGIN__NAME = PLUGIN__NAME;

    /**
     * The feature id for the '<em><b>Plugin Id</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int CORE_CORDOVA_PLUGIN__PLUGIN_ID = PLUGIN__PLUGIN_ID;

    /**
     * The feature id for the '<em><b>Version</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int CORE_CORDOVA_PLUGIN__VERSION = PLUGIN__VERSION;

    /**
     * The number of structural features of the '<em>Core Cordova Plugin</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int CORE_CORDOVA_PLUGIN_FEATURE_COUNT = PLUGIN_FEATURE_COUNT + 0;

    /**
     * The number of operations of the '<em>Core Cordova Plugin</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int CORE_CORDOVA_PLUGIN_OPERATION_COUNT = PLUGIN_OPERATION_COUNT + 0;

    /**
     * The meta object id for the '{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.CoreCordovaPluginsImpl <em>Core Cordova Plugins</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.CoreCordovaPluginsImpl
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.OEPEMafApplicationPackageImpl#getCoreCordovaPlugins()
     * @generated
     */
    int CORE_CORDOVA_PLUGINS = 4;

    /**
     * The feature id for the '<em><b>Core Cordova Plugin</b></em>' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int CORE_CORDOVA_PLUGINS__CORE_CORDOVA_PLUGIN = 0;

    /**
     * The number of structural features of the '<em>Core Cordova Plugins</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int CORE_CORDOVA_PLUGINS_FEATURE_COUNT = 1;

    /**
     * The number of operations of the '<em>Core Cordova Plugins</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int CORE_CORDOVA_PLUGINS_OPERATION_COUNT = 0;

    /**
     * The meta object id for the '{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.DocumentRootImpl <em>Document Root</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.DocumentRootImpl
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.OEPEMafApplicationPackageImpl#getDocumentRoot()
     * @generated
     */
    int DOCUMENT_ROOT = 5;

    /**
     * The feature id for the '<em><b>Mixed</b></em>' attribute list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int DOCUMENT_ROOT__MIXED = 0;

    /**
     * The feature id for the '<em><b>XMLNS Prefix Map</b></em>' map.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;

    /**
     * The feature id for the '<em><b>XSI Schema Location</b></em>' map.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;

    /**
     * The feature id for the '<em><b>Application</b></em>' containment reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int DOCUMENT_ROOT__APPLICATION = 3;

    /**
     * The number of structural features of the '<em>Document Root</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int DOCUMENT_ROOT_FEATURE_COUNT = 4;

    /**
     * The number of operations of the '<em>Document Root</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int DOCUMENT_ROOT_OPERATION_COUNT = 0;

    /**
     * The meta object id for the '{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.SourceImpl <em>Source</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.SourceImpl
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.OEPEMafApplicationPackageImpl#getSource()
     * @generated
     */
    int SOURCE = 9;

    /**
     * The feature id for the '<em><b>Uri</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int SOURCE__URI = 0;

    /**
     * The number of structural features of the '<em>Source</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int SOURCE_FEATURE_COUNT = 1;

    /**
     * The number of operations of the '<em>Source</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int SOURCE_OPERATION_COUNT = 0;

    /**
     * The meta object id for the '{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.LocalSourceImpl <em>Local Source</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.LocalSourceImpl
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.OEPEMafApplicationPackageImpl#getLocalSource()
     * @generated
     */
    int LOCAL_SOURCE = 6;

    /**
     * The feature id for the '<em><b>Uri</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int LOCAL_SOURCE__URI = SOURCE__URI;

    /**
     * The feature id for the '<em><b>Checksum</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int LOCAL_SOURCE__CHECKSUM = SOURCE_FEATURE_COUNT + 0;

    /**
     * The number of structural features of the '<em>Local Source</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int LOCAL_SOURCE_FEATURE_COUNT = SOURCE_FEATURE_COUNT + 1;

    /**
     * The number of operations of the '<em>Local Source</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int LOCAL_SOURCE_OPERATION_COUNT = SOURCE_OPERATION_COUNT + 0;

    /**
     * The meta object id for the '{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.PluginsImpl <em>Plugins</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.PluginsImpl
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.OEPEMafApplicationPackageImpl#getPlugins()
     * @generated
     */
    int PLUGINS = 8;

    /**
     * The feature id for the '<em><b>Core Cordova Plugins</b></em>' containment reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int PLUGINS__CORE_CORDOVA_PLUGINS = 0;

    /**
     * The feature id for the '<em><b>Cordova Plugins</b></em>' containment reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int PLUGINS__CORDOVA_PLUGINS = 1;

    /**
     * The number of structural features of the '<em>Plugins</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int PLUGINS_FEATURE_COUNT = 2;

    /**
     * The number of operations of the '<em>Plugins</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int PLUGINS_OPERATION_COUNT = 0;

    /**
     * Returns the meta object for class '{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IApplication <em>Application</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Application</em>'.
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IApplication
     * @generated
     */
    EClass getApplication();

    /**
     * Returns the meta object for the containment reference '{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IApplication#getPluginReferences <em>Plugin References</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the containment reference '<em>Plugin References</em>'.
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IApplication#getPluginReferences()
     * @see #getApplication()
     * @generated
     */
    EReference getApplication_PluginReferences();

    /**
     * Returns the meta object for the containment reference '{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IApplication#getPlugins <em>Plugins</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the containment reference '<em>Plugins</em>'.
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IApplication#getPlugins()
     * @see #getApplication()
     * @generated
     */
    EReference getApplication_Plugins();

    /**
     * Returns the meta object for class '{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugin <em>Cordova Plugin</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Cordova Plugin</em>'.
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugin
     * @generated
     */
    EClass getCordovaPlugin();

    /**
     * Returns the meta object for the containment reference '{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugin#getLocalSource <em>Local Source</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the containment reference '<em>Local Source</em>'.
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugin#getLocalSource()
     * @see #getCordovaPlugin()
     * @generated
     */
    EReference getCordovaPlugin_LocalSource();

    /**
     * Returns the meta object for the attribute '{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugin#isSupportsAndroid <em>Supports Android</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Supports Android</em>'.
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugin#isSupportsAndroid()
     * @see #getCordovaPlugin()
     * @generated
     */
    EAttribute getCordovaPlugin_SupportsAndroid();

    /**
     * Returns the meta object for the attribute '{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugin#isSupportsIOS <em>Supports IOS</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Supports IOS</em>'.
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugin#isSupportsIOS()
     * @see #getCordovaPlugin()
     * @generated
     */
    EAttribute getCordovaPlugin_SupportsIOS();

    /**
     * Returns the meta object for the attribute '{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugin#isSupportsWindows <em>Supports Windows</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Supports Windows</em>'.
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugin#isSupportsWindows()
     * @see #getCordovaPlugin()
     * @generated
     */
    EAttribute getCordovaPlugin_SupportsWindows();

    /**
     * Returns the meta object for class '{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugins <em>Cordova Plugins</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Cordova Plugins</em>'.
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugins
     * @generated
     */
    EClass getCordovaPlugins();

    /**
     * Returns the meta object for the containment reference list '{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugins#getCordovaPlugin <em>Cordova Plugin</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the containment reference list '<em>Cordova Plugin</em>'.
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugins#getCordovaPlugin()
     * @see #getCordovaPlugins()
     * @generated
     */
    EReference getCordovaPlugins_CordovaPlugin();

    /**
     * Returns the meta object for class '{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICoreCordovaPlugin <em>Core Cordova Plugin</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Core Cordova Plugin</em>'.
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICoreCordovaPlugin
     * @generated
     */
    EClass getCoreCordovaPlugin();

    /**
     * Returns the meta object for class '{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICoreCordovaPlugins <em>Core Cordova Plugins</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Core Cordova Plugins</em>'.
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICoreCordovaPlugins
     * @generated
     */
    EClass getCoreCordovaPlugins();

    /**
     * Returns the meta object for the containment reference list '{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICoreCordovaPlugins#getCoreCordovaPlugin <em>Core Cordova Plugin</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the containment reference list '<em>Core Cordova Plugin</em>'.
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICoreCordovaPlugins#getCoreCordovaPlugin()
     * @see #getCoreCordovaPlugins()
     * @generated
     */
    EReference getCoreCordovaPlugins_CoreCordovaPlugin();

    /**
     * Returns the meta object for class '{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IDocumentRoot <em>Document Root</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Document Root</em>'.
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IDocumentRoot
     * @generated
     */
    EClass getDocumentRoot();

    /**
     * Returns the meta object for the attribute list '{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IDocumentRoot#getMixed <em>Mixed</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute list '<em>Mixed</em>'.
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IDocumentRoot#getMixed()
     * @see #getDocumentRoot()
     * @generated
     */
    EAttribute getDocumentRoot_Mixed();

    /**
     * Returns the meta object for the map '{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IDocumentRoot#getXMLNSPrefixMap <em>XMLNS Prefix Map</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the map '<em>XMLNS Prefix Map</em>'.
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IDocumentRoot#getXMLNSPrefixMap()
     * @see #getDocumentRoot()
     * @generated
     */
    EReference getDocumentRoot_XMLNSPrefixMap();

    /**
     * Returns the meta object for the map '{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IDocumentRoot#getXSISchemaLocation <em>XSI Schema Location</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the map '<em>XSI Schema Location</em>'.
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IDocumentRoot#getXSISchemaLocation()
     * @see #getDocumentRoot()
     * @generated
     */
    EReference getDocumentRoot_XSISchemaLocation();

    /**
     * Returns the meta object for the containment reference '{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IDocumentRoot#getApplication <em>Application</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the containment reference '<em>Application</em>'.
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IDocumentRoot#getApplication()
     * @see #getDocumentRoot()
     * @generated
     */
    EReference getDocumentRoot_Application();

    /**
     * Returns the meta object for class '{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ILocalSource <em>Local Source</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Local Source</em>'.
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ILocalSource
     * @generated
     */
    EClass getLocalSource();

    /**
     * Returns the meta object for the attribute '{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ILocalSource#getChecksum <em>Checksum</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Checksum</em>'.
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ILocalSource#getChecksum()
     * @see #getLocalSource()
     * @generated
     */
    EAttribute getLocalSource_Checksum();

    /**
     * Returns the meta object for class '{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IPlugin <em>Plugin</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Plugin</em>'.
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IPlugin
     * @generated
     */
    EClass getPlugin();

    /**
     * Returns the meta object for the attribute '{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IPlugin#getDescription <em>Description</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Description</em>'.
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IPlugin#getDescription()
     * @see #getPlugin()
     * @generated
     */
    EAttribute getPlugin_Description();

    /**
     * Returns the meta object for the attribute '{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IPlugin#getNotes <em>Notes</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Notes</em>'.
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IPlugin#getNotes()
     * @see #getPlugin()
     * @generated
     */
    EAttribute getPlugin_Notes();

    /**
     * Returns the meta object for the attribute '{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IPlugin#getId <em>Id</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Id</em>'.
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IPlugin#getId()
     * @see #getPlugin()
     * @generated
     */
    EAttribute getPlugin_Id();

    /**
     * Returns the meta object for the attribute '{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IPlugin#getLabel <em>Label</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Label</em>'.
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IPlugin#getLabel()
     * @see #getPlugin()
     * @generated
     */
    EAttribute getPlugin_Label();

    /**
     * Returns the meta object for the attribute '{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IPlugin#getName <em>Name</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Name</em>'.
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IPlugin#getName()
     * @see #getPlugin()
     * @generated
     */
    EAttribute getPlugin_Name();

    /**
     * Returns the meta object for the attribute '{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IPlugin#getPluginId <em>Plugin Id</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Plugin Id</em>'.
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IPlugin#getPluginId()
     * @see #getPlugin()
     * @generated
     */
    EAttribute getPlugin_PluginId();

    /**
     * Returns the meta object for the attribute '{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IPlugin#getVersion <em>Version</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Version</em>'.
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IPlugin#getVersion()
     * @see #getPlugin()
     * @generated
     */
    EAttribute getPlugin_Version();

    /**
     * Returns the meta object for class '{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IPlugins <em>Plugins</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Plugins</em>'.
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IPlugins
     * @generated
     */
    EClass getPlugins();

    /**
     * Returns the meta object for the containment reference '{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IPlugins#getCoreCordovaPlugins <em>Core Cordova Plugins</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the containment reference '<em>Core Cordova Plugins</em>'.
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IPlugins#getCoreCordovaPlugins()
     * @see #getPlugins()
     * @generated
     */
    EReference getPlugins_CoreCordovaPlugins();

    /**
     * Returns the meta object for the containment reference '{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IPlugins#getCordovaPlugins <em>Cordova Plugins</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the containment reference '<em>Cordova Plugins</em>'.
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IPlugins#getCordovaPlugins()
     * @see #getPlugins()
     * @generated
     */
    EReference getPlugins_CordovaPlugins();

    /**
     * Returns the meta object for class '{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ISource <em>Source</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Source</em>'.
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ISource
     * @generated
     */
    EClass getSource();

    /**
     * Returns the meta object for the attribute '{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ISource#getUri <em>Uri</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Uri</em>'.
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ISource#getUri()
     * @see #getSource()
     * @generated
     */
    EAttribute getSource_Uri();

    /**
     * Returns the factory that creates the instances of the model.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the factory that creates the instances of the model.
     * @generated
     */
    IOEPEMafApplicationFactory getOEPEMafApplicationFactory();

    /**
     * <!-- begin-user-doc -->
     * Defines literals for the meta objects that represent
     * <ul>
     *   <li>each class,</li>
     *   <li>each feature of each class,</li>
     *   <li>each enum,</li>
     *   <li>and each data type</li>
     * </ul>
     * <!-- end-user-doc -->
     * @generated
     */
    interface Literals {
        /**
         * The meta object literal for the '{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.ApplicationImpl <em>Application</em>}' class.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.ApplicationImpl
         * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.OEPEMafApplicationPackageImpl#getApplication()
         * @generated
         */
        EClass APPLICATION = IOEPEMafApplicationPackage.eINSTANCE.getApplication();

        /**
         * The meta object literal for the '<em><b>Plugin References</b></em>' containment reference feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EReference APPLICATION__PLUGIN_REFERENCES = IOEPEMafApplicationPackage.eINSTANCE.getApplication_PluginReferences();

        /**
         * The meta object literal for the '<em><b>Plugins</b></em>' containment reference feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EReference APPLICATION__PLUGINS = IOEPEMafApplicationPackage.eINSTANCE.getApplication_Plugins();

        /**
         * The meta object literal for the '{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.CordovaPluginImpl <em>Cordova Plugin</em>}' class.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.CordovaPluginImpl
         * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.OEPEMafApplicationPackageImpl#getCordovaPlugin()
         * @generated
         */
        EClass CORDOVA_PLUGIN = IOEPEMafApplicationPackage.eINSTANCE.getCordovaPlugin();

        /**
         * The meta object literal for the '<em><b>Local Source</b></em>' containment reference feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EReference CORDOVA_PLUGIN__LOCAL_SOURCE = IOEPEMafApplicationPackage.eINSTANCE.getCordovaPlugin_LocalSource();

        /**
         * The meta object literal for the '<em><b>Supports Android</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute CORDOVA_PLUGIN__SUPPORTS_ANDROID = IOEPEMafApplicationPackage.eINSTANCE.getCordovaPlugin_SupportsAndroid();

        /**
         * The meta object literal for the '<em><b>Supports IOS</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute CORDOVA_PLUGIN__SUPPORTS_IOS = IOEPEMafApplicationPackage.eINSTANCE.getCordovaPlugin_SupportsIOS();

        /**
         * The meta object literal for the '<em><b>Supports Windows</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute CORDOVA_PLUGIN__SUPPORTS_WINDOWS = IOEPEMafApplicationPackage.eINSTANCE.getCordovaPlugin_SupportsWindows();

        /**
         * The meta object literal for the '{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.CordovaPluginsImpl <em>Cordova Plugins</em>}' class.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.CordovaPluginsImpl
         * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.OEPEMafApplicationPackageImpl#getCordovaPlugins()
         * @generated
         */
        EClass CORDOVA_PLUGINS = IOEPEMafApplicationPackage.eINSTANCE.getCordovaPlugins();

        /**
         * The meta object literal for the '<em><b>Cordova Plugin</b></em>' containment reference list feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EReference CORDOVA_PLUGINS__CORDOVA_PLUGIN = IOEPEMafApplicationPackage.eINSTANCE.getCordovaPlugins_CordovaPlugin();

        /**
         * The meta object literal for the '{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.CoreCordovaPluginImpl <em>Core Cordova Plugin</em>}' class.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.CoreCordovaPluginImpl
         * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.OEPEMafApplicationPackageImpl#getCoreCordovaPlugin()
         * @generated
         */
        EClass CORE_CORDOVA_PLUGIN = IOEPEMafApplicationPackage.eINSTANCE.getCoreCordovaPlugin();

        /**
         * The meta object literal for the '{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.CoreCordovaPluginsImpl <em>Core Cordova Plugins</em>}' class.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.CoreCordovaPluginsImpl
         * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.OEPEMafApplicationPackageImpl#getCoreCordovaPlugins()
         * @generated
         */
        EClass CORE_CORDOVA_PLUGINS = IOEPEMafApplicationPackage.eINSTANCE.getCoreCordovaPlugins();

        /**
         * The meta object literal for the '<em><b>Core Cordova Plugin</b></em>' containment reference list feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EReference CORE_CORDOVA_PLUGINS__CORE_CORDOVA_PLUGIN = IOEPEMafApplicationPackage.eINSTANCE.getCoreCordovaPlugins_CoreCordovaPlugin();

        /**
         * The meta object literal for the '{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.DocumentRootImpl <em>Document Root</em>}' class.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.DocumentRootImpl
         * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.OEPEMafApplicationPackageImpl#getDocumentRoot()
         * @generated
         */
        EClass DOCUMENT_ROOT = IOEPEMafApplicationPackage.eINSTANCE.getDocumentRoot();

        /**
         * The meta object literal for the '<em><b>Mixed</b></em>' attribute list feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute DOCUMENT_ROOT__MIXED = IOEPEMafApplicationPackage.eINSTANCE.getDocumentRoot_Mixed();

        /**
         * The meta object literal for the '<em><b>XMLNS Prefix Map</b></em>' map feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EReference DOCUMENT_ROOT__XMLNS_PREFIX_MAP = IOEPEMafApplicationPackage.eINSTANCE.getDocumentRoot_XMLNSPrefixMap();

        /**
         * The meta object literal for the '<em><b>XSI Schema Location</b></em>' map feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EReference DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = IOEPEMafApplicationPackage.eINSTANCE.getDocumentRoot_XSISchemaLocation();

        /**
         * The meta object literal for the '<em><b>Application</b></em>' containment reference feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EReference DOCUMENT_ROOT__APPLICATION = IOEPEMafApplicationPackage.eINSTANCE.getDocumentRoot_Application();

        /**
         * The meta object literal for the '{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.LocalSourceImpl <em>Local Source</em>}' class.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.LocalSourceImpl
         * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.OEPEMafApplicationPackageImpl#getLocalSource()
         * @generated
         */
        EClass LOCAL_SOURCE = IOEPEMafApplicationPackage.eINSTANCE.getLocalSource();

        /**
         * The meta object literal for the '<em><b>Checksum</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute LOCAL_SOURCE__CHECKSUM = IOEPEMafApplicationPackage.eINSTANCE.getLocalSource_Checksum();

        /**
         * The meta object literal for the '{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.PluginImpl <em>Plugin</em>}' class.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.PluginImpl
         * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.OEPEMafApplicationPackageImpl#getPlugin()
         * @generated
         */
        EClass PLUGIN = IOEPEMafApplicationPackage.eINSTANCE.getPlugin();

        /**
         * The meta object literal for the '<em><b>Description</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute PLUGIN__DESCRIPTION = IOEPEMafApplicationPackage.eINSTANCE.getPlugin_Description();

        /**
         * The meta object literal for the '<em><b>Notes</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute PLUGIN__NOTES = IOEPEMafApplicationPackage.eINSTANCE.getPlugin_Notes();

        /**
         * The meta object literal for the '<em><b>Id</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute PLUGIN__ID = IOEPEMafApplicationPackage.eINSTANCE.getPlugin_Id();

        /**
         * The meta object literal for the '<em><b>Label</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute PLUGIN__LABEL = IOEPEMafApplicationPackage.eINSTANCE.getPlugin_Label();

        /**
         * The meta object literal for the '<em><b>Name</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute PLUGIN__NAME = IOEPEMafApplicationPackage.eINSTANCE.getPlugin_Name();

        /**
         * The meta object literal for the '<em><b>Plugin Id</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute PLUGIN__PLUGIN_ID = IOEPEMafApplicationPackage.eINSTANCE.getPlugin_PluginId();

        /**
         * The meta object literal for the '<em><b>Version</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute PLUGIN__VERSION = IOEPEMafApplicationPackage.eINSTANCE.getPlugin_Version();

        /**
         * The meta object literal for the '{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.PluginsImpl <em>Plugins</em>}' class.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.PluginsImpl
         * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.OEPEMafApplicationPackageImpl#getPlugins()
         * @generated
         */
        EClass PLUGINS = IOEPEMafApplicationPackage.eINSTANCE.getPlugins();

        /**
         * The meta object literal for the '<em><b>Core Cordova Plugins</b></em>' containment reference feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EReference PLUGINS__CORE_CORDOVA_PLUGINS = IOEPEMafApplicationPackage.eINSTANCE.getPlugins_CoreCordovaPlugins();

        /**
         * The meta object literal for the '<em><b>Cordova Plugins</b></em>' containment reference feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EReference PLUGINS__CORDOVA_PLUGINS = IOEPEMafApplicationPackage.eINSTANCE.getPlugins_CordovaPlugins();

        /**
         * The meta object literal for the '{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.SourceImpl <em>Source</em>}' class.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.SourceImpl
         * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.OEPEMafApplicationPackageImpl#getSource()
         * @generated
         */
        EClass SOURCE = IOEPEMafApplicationPackage.eINSTANCE.getSource();

        /**
         * The meta object literal for the '<em><b>Uri</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute SOURCE__URI = IOEPEMafApplicationPackage.eINSTANCE.getSource_Uri();

    }

}
