/*
 * Groups the core Cordova plugin container and the regular Cordova plugin container under one
 * object, each held as a single containment reference.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application;

import org.eclipse.emf.ecore.EObject;

public interface IPlugins extends EObject {
    ICoreCordovaPlugins getCoreCordovaPlugins();

    void setCoreCordovaPlugins(ICoreCordovaPlugins coreCordovaPlugins);

    ICordovaPlugins getCordovaPlugins();

    void setCordovaPlugins(ICordovaPlugins cordovaPlugins);
}
