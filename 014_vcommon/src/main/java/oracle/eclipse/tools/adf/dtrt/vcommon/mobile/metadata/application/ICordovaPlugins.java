/*
 * A container object whose list holds the Cordova plugin entries as contained children.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface ICordovaPlugins extends EObject {
    EList<ICordovaPlugin> getCordovaPlugin();
}
