/*
 * A core plugin type that adds no features to the seven attributes it inherits from the plugin
 * type.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application;

public interface ICoreCordovaPlugin extends IPlugin {
}
