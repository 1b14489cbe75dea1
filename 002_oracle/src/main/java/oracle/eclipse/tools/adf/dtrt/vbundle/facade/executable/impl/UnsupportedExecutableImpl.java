/*
 * EMF implementation class for an executable of the unsupported kind: eStaticClass returns its
 * literal from the executable package.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.UnsupportedExecutable;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonBundleIcon;

import org.eclipse.emf.ecore.EClass;

public class UnsupportedExecutableImpl extends ExecutableImpl implements UnsupportedExecutable {
  protected UnsupportedExecutableImpl() {
    super();
  }

  @Override
  protected EClass eStaticClass() {
    return ExecutablePackage.Literals.UNSUPPORTED_EXECUTABLE;
  }

  /**
   * Always returns the unsupported-binding icon, the same icon the unsupported control binding
   * uses for non-DVT namespaces.
   */
  @Override
  public ImageManager.IImageData getImageData() {
    return DTRTvCommonBundleIcon.UNSUPPORTED_BINDING;
  }

}
