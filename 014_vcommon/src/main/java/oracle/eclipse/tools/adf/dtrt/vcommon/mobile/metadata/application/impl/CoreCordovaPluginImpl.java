/*
 * A plug-in of the CORE_CORDOVA_PLUGIN class with no features of its own; all attributes and
 * reflective access come from PluginImpl.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICoreCordovaPlugin;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IOEPEMafApplicationPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * A core Cordova plug-in of a MAF application.
 */
public class CoreCordovaPluginImpl extends PluginImpl implements ICoreCordovaPlugin
{
  protected CoreCordovaPluginImpl()
  {
    super();
  }

  /**
   * This class choice is the only thing that sets it apart from the other plug-in kinds.
   */
  @Override
  protected EClass eStaticClass()
  {
    return IOEPEMafApplicationPackage.Literals.CORE_CORDOVA_PLUGIN;
  }

}
