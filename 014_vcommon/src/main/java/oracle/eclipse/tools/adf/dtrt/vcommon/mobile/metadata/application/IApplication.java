/*
 * Models the top element of an application document as an EMF object that holds two containment
 * references: the plugin references and the plugins.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IPluginReferences;

import org.eclipse.emf.ecore.EObject;

public interface IApplication extends EObject {
    IPluginReferences getPluginReferences();

    void setPluginReferences(IPluginReferences pluginReferences);

    IPlugins getPlugins();

    void setPlugins(IPlugins plugins);
}
