package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IApplication;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugin;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugins;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICoreCordovaPlugin;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICoreCordovaPlugins;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IDocumentRoot;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ILocalSource;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IOEPEMafApplicationFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IOEPEMafApplicationPackage;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IPlugins;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class OEPEMafApplicationFactoryImpl extends EFactoryImpl implements IOEPEMafApplicationFactory {
	/**
	 * Creates the default factory implementation.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static IOEPEMafApplicationFactory init() {
		try {
			IOEPEMafApplicationFactory theOEPEMafApplicationFactory = (IOEPEMafApplicationFactory)EPackage.Registry.INSTANCE.getEFactory("http://xmlns.oracle.com/oepe/maf/application/1.0"); 
			if (theOEPEMafApplicationFactory != null) {
				return theOEPEMafApplicationFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new OEPEMafApplicationFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public OEPEMafApplicationFactoryImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case IOEPEMafApplicationPackage.APPLICATION: return createApplication();
			case IOEPEMafApplicationPackage.CORDOVA_PLUGIN: return createCordovaPlugin();
			case IOEPEMafApplicationPackage.CORDOVA_PLUGINS: return createCordovaPlugins();
			case IOEPEMafApplicationPackage.CORE_CORDOVA_PLUGIN: return createCoreCordovaPlugin();
			case IOEPEMafApplicationPackage.CORE_CORDOVA_PLUGINS: return createCoreCordovaPlugins();
			case IOEPEMafApplicationPackage.DOCUMENT_ROOT: return createDocumentRoot();
			case IOEPEMafApplicationPackage.LOCAL_SOURCE: return createLocalSource();
			case IOEPEMafApplicationPackage.PLUGINS: return createPlugins();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public IApplication createApplication() {
		ApplicationImpl application = new ApplicationImpl();
		return application;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ICordovaPlugin createCordovaPlugin() {
		CordovaPluginImpl cordovaPlugin = new CordovaPluginImpl();
		return cordovaPlugin;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ICordovaPlugins createCordovaPlugins() {
		CordovaPluginsImpl cordovaPlugins = new CordovaPluginsImpl();
		return cordovaPlugins;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ICoreCordovaPlugin createCoreCordovaPlugin() {
		CoreCordovaPluginImpl coreCordovaPlugin = new CoreCordovaPluginImpl();
		return coreCordovaPlugin;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ICoreCordovaPlugins createCoreCordovaPlugins() {
		CoreCordovaPluginsImpl coreCordovaPlugins = new CoreCordovaPluginsImpl();
		return coreCordovaPlugins;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public IDocumentRoot createDocumentRoot() {
		DocumentRootImpl documentRoot = new DocumentRootImpl();
		return documentRoot;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ILocalSource createLocalSource() {
		LocalSourceImpl localSource = new LocalSourceImpl();
		return localSource;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public IPlugins createPlugins() {
		PluginsImpl plugins = new PluginsImpl();
		return plugins;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public IOEPEMafApplicationPackage getOEPEMafApplicationPackage() {
		return (IOEPEMafApplicationPackage)getEPackage();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @deprecated
	 * @generated
	 */
	@Deprecated
	public static IOEPEMafApplicationPackage getPackage() {
		return IOEPEMafApplicationPackage.eINSTANCE;
	}

} //OEPEMafApplicationFactoryImpl
