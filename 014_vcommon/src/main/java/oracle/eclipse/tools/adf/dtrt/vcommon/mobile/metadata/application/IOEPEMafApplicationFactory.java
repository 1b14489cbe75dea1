package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl.OEPEMafApplicationFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface IOEPEMafApplicationFactory extends EFactory {
    /**
     * The singleton instance of the factory.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     */
    IOEPEMafApplicationFactory eINSTANCE = OEPEMafApplicationFactoryImpl.init();

    /**
     * Returns a new object of class '<em>Application</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Application</em>'.
     * @generated
     */
    IApplication createApplication();

    /**
     * Returns a new object of class '<em>Cordova Plugin</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Cordova Plugin</em>'.
     * @generated
     */
    ICordovaPlugin createCordovaPlugin();

    /**
     * Returns a new object of class '<em>Cordova Plugins</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Cordova Plugins</em>'.
     * @generated
     */
    ICordovaPlugins createCordovaPlugins();

    /**
     * Returns a new object of class '<em>Core Cordova Plugin</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Core Cordova Plugin</em>'.
     * @generated
     */
    ICoreCordovaPlugin createCoreCordovaPlugin();

    /**
     * Returns a new object of class '<em>Core Cordova Plugins</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Core Cordova Plugins</em>'.
     * @generated
     */
    ICoreCordovaPlugins createCoreCordovaPlugins();

    /**
     * Returns a new object of class '<em>Document Root</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Document Root</em>'.
     * @generated
     */
    IDocumentRoot createDocumentRoot();

    /**
     * Returns a new object of class '<em>Local Source</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Local Source</em>'.
     * @generated
     */
    ILocalSource createLocalSource();

    /**
     * Returns a new object of class '<em>Plugins</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Plugins</em>'.
     * @generated
     */
    IPlugins createPlugins();

    /**
     * Returns the package supported by this factory.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the package supported by this factory.
     * @generated
     */
    IOEPEMafApplicationPackage getOEPEMafApplicationPackage();

}
